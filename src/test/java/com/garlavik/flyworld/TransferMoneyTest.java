/*
 * Robolectric tests of the transfer-money flow, from the main screen's transfer button through
 * amount entry, rate choice, coupons, payee choice, the payment sheet and the preview, to sending.
 * Each test logs in and opens the screen through open(), and almost every test does that first,
 * because open() waits until the spinners, the recent payees and the spot rate have loaded. The
 * other helpers drive views the way a user would and idle the main looper after each change, so
 * the screen's listeners have run before a test asserts. Manager calls made directly from a test
 * are matched to the local broadcast that reports each result.
 */
package com.garlavik.flyworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlavik.flyworld.activity.AddPayeeActivity;
import com.garlavik.flyworld.activity.MainActivity;
import com.garlavik.flyworld.activity.TransferMoneyActivity;
import com.garlavik.flyworld.fragments.transferMoney.AmountSelectionFragment;
import com.garlavik.flyworld.fragments.transferMoney.FailureDFragment;
import com.garlavik.flyworld.fragments.transferMoney.SelectPayeeFragment;
import com.garlavik.flyworld.fragments.transferMoney.TransferPreviewFragment;
import com.garlavik.flyworld.manager.ObjectFactory;
import com.garlavik.flyworld.manager.PayeeManager;
import com.garlavik.flyworld.manager.ProfileManager;
import com.garlavik.flyworld.models.BankAccountDetailsResponse;
import com.garlavik.flyworld.models.Coupon.GetCouponAmountRequest;
import com.garlavik.flyworld.models.payeeManagement.AddPayeeProfileRequest;
import com.garlavik.flyworld.models.payeeManagement.PayeeProfileResponse;
import com.garlavik.flyworld.models.user.TransactionListResponse;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

public class TransferMoneyTest extends AppTestCase {

    /** Logs in, opens the main screen, taps its Transfer money button and waits for the lists. */
    private TransferMoneyActivity open() {
        // Logging in first means the main screen and the managers have an access token for the
        // server calls that fill the lists.
        logIn();
        MainActivity main = launch(MainActivity.class, new Intent(context, MainActivity.class));
        click(main.findViewById(R.id.btn_transfer_money));
        // The transfer screen is not started from here. It is built from the intent the main
        // screen asked to start, so the test also checks that the button targets this activity.
        TransferMoneyActivity screen = launch(TransferMoneyActivity.class, shadowOf(main).getNextStartedActivity());
        // More than one item is required in the recent-payee list because position 0 is the
        // add-payee tile, so a count of 2 means one real payee has arrived. A spot value other
        // than "0.00" means the rates have loaded.
        waitFor(() -> count(screen, R.id.spinner_deposit_method) > 0 && count(screen, R.id.spinner_country) > 0
                && count(screen, R.id.spinnerSourceOfIncome) > 0 && count(screen, R.id.spinnerPurposeOfTransfer) > 0
                && count(screen, R.id.rv_payee) > 1 && !text(screen, R.id.tvSpotValue).equals("0.00"));
        return screen;
    }

    /**
     * Reads the item count of a Spinner, or else of a RecyclerView's adapter. Any other view type
     * fails the cast with ClassCastException.
     */
    private static int count(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view instanceof Spinner ? ((Spinner) view).getCount() : ((RecyclerView) view).getAdapter().getItemCount();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        // The field gets focus before its text is set, as it would when a user types. The looper
        // is then idled so that text watchers and posted work finish before the caller reads the
        // converted amounts.
        EditText field = screen.findViewById(id);
        field.requestFocus();
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void select(Activity screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Salary, family support and 5520 INR (100 AUD at the normal rate of 55.2). */
    private static void fill(Activity screen) {
        select(screen, R.id.spinnerSourceOfIncome, 1);
        select(screen, R.id.spinnerPurposeOfTransfer, 1);
        // 5520 INR / 55.2 INR per AUD = 100.00 AUD, the amount most tests expect after this fill.
        type(screen, R.id.etAmountInr, "5520");
    }

    private static View tile(Activity screen, int position) {
        // Answers the laid-out item view at that adapter position. Position 0 is the add-payee
        // tile and position 1 is the first recent payee.
        return ((RecyclerView) screen.findViewById(R.id.rv_payee)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the rate list, picks the spot rate and continues past its notice; answers the notice. */
    private static Dialog chooseSpotRate(Activity screen) {
        click(screen.findViewById(R.id.text_select_option));
        click(screen.findViewById(R.id.text_spot_rate));
        // Choosing the spot rate opens a notice dialog. It is returned so that callers can read
        // its spot date.
        Dialog notice = ShadowDialog.getLatestDialog();
        click(notice.findViewById(R.id.button_continue_alert));
        return notice;
    }

    /** Fills the form for Ravi Kumar, taps Next and continues in the payment sheet. */
    private static void toPreview(Activity screen, boolean paymentLink) {
        fill(screen);
        // Tile 1 is the first recent payee, whose payee id is "3" in the tile test below.
        click(tile(screen, 1));
        click(screen.findViewById(R.id.btnNext));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // With paymentLink true, the payment-link option in the sheet is chosen before continuing.
        // Otherwise the sheet's default bank transfer is kept.
        if (paymentLink) {
            click(sheet.findViewById(R.id.view_poli_payment));
        }
        click(sheet.findViewById(R.id.button_continue));
    }

    private void goOffline() {
        // A null active network makes the app's connectivity checks see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Taps send on the preview and answers the dialog that shows the bank account and reference. */
    private static Dialog sendAndWaitForBankDialog(Activity screen) {
        click(screen.findViewById(R.id.btnSendTransPrev));
        // The bank-transfer dialog is recognised by its due-description view, because the progress
        // or other dialogs may be the latest one before it appears.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_due_des) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the form, opens more payees and waits until the list shows this many payees. */
    private static void toMorePayees(Activity screen, int payees) {
        fill(screen);
        click(screen.findViewById(R.id.tvMorePayeeList));
        // The more-payees list loads asynchronously, so waiting for an exact count makes sure the
        // list holds the expected payees before the test taps them.
        waitFor(() -> count(screen, R.id.rvSelectPayee) == payees);
    }

    private PayeeProfileResponse selectedPayee() {
        // The payee manager holds the payee chosen on any of the payee screens, and null once a
        // choice is cleared.
        return ObjectFactory.getInstance().getPayeeManager(context).getSelectedPayee();
    }

    private static Fragment current(TransferMoneyActivity screen) {
        // The screen swaps its steps in one container, so the fragment there tells which step is
        // showing.
        return screen.getSupportFragmentManager().findFragmentById(R.id.container_transfer_money);
    }

    /** Runs a manager call and waits for its broadcast; answers the broadcast's status. */
    private boolean call(String action, Runnable request) {
        // A one-element array lets the receiver write the result. Null means no broadcast has
        // arrived yet.
        Boolean[] status = {null};
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Each manager broadcast carries its status under the action name plus "_STATUS".
                // A missing extra counts as false.
                status[0] = intent.getBooleanExtra(action + "_STATUS", false);
            }
        }, new IntentFilter(action));
        // The receiver is registered before the request runs, so a broadcast that arrives quickly
        // is not missed.
        request.run();
        waitFor(() -> status[0] != null);
        return status[0];
    }

    private String token() {
        return ObjectFactory.getInstance().getAppPreference(context).getAccessToken();
    }

    @Test
    public void homeButtonOpensTransferWithListsRatesAndRecentPayees() {
        TransferMoneyActivity screen = open();
        Spinner country = screen.findViewById(R.id.spinner_country);
        Spinner deposit = screen.findViewById(R.id.spinner_deposit_method);
        // Country and deposit method are fixed for this flow, shown selected but disabled.
        assertEquals("India", country.getSelectedItem());
        assertFalse(country.isEnabled());
        assertEquals("Bank Transfer", deposit.getSelectedItem());
        assertFalse(deposit.isEnabled());
        // Both rates appear at once: the normal rate of 55.2 and the spot rate of 56.1.
        assertEquals("55.2 INR", text(screen, R.id.tvOneAudInrAmountSel));
        assertEquals("56.1 INR", text(screen, R.id.tvSpotValue));
        // Two items are the add-payee tile plus the one payee that the logged-in user starts with.
        assertEquals(2, count(screen, R.id.rv_payee));
    }

    @Test
    public void amountsConvertBothWaysAtNormalRateThenSpotRate() {
        TransferMoneyActivity screen = open();
        // Typing INR fills AUD: 5520 / 55.2 = 100.00. The subtotal adds the 5 AUD fee shown on the
        // preview, giving 105.00.
        type(screen, R.id.etAmountInr, "5520");
        assertEquals("100.00", text(screen, R.id.etAmountAud));
        assertEquals("100.00 AUD", text(screen, R.id.tvSentAmount));
        assertEquals("105.00 AUD", text(screen, R.id.tvSubTotal));
        assertEquals("5520.00 INR", text(screen, R.id.tvTotalAmount));
        // Typing AUD fills INR the other way: 200 × 55.2 = 11040.00, and the subtotal becomes 200
        // + 5 = 205.00.
        type(screen, R.id.etAmountAud, "200");
        assertEquals("11040.00", text(screen, R.id.etAmountInr));
        assertEquals("205.00 AUD", text(screen, R.id.tvSubTotal));

        // Switching to the spot rate recomputes from the INR amount: 11040 / 56.1 = 196.79 AUD,
        // then back 196.79 × 56.1 = 11039.92 INR, with a subtotal of 196.79 + 5 = 201.79.
        assertTrue(text(chooseSpotRate(screen), R.id.text_spot_date).startsWith("SPOT Date :"));
        assertEquals("SPOT  Rate: 56.1", text(screen, R.id.text_select_option));
        assertEquals("196.79", text(screen, R.id.etAmountAud));
        assertEquals("11039.92", text(screen, R.id.etAmountInr));
        assertEquals("201.79 AUD", text(screen, R.id.tvSubTotal));
    }

    @Test
    public void recentTilesSelectAndClearThePayeeAndTheFirstAddsOne() {
        TransferMoneyActivity screen = open();
        // Tapping a recent tile selects that payee and shows its check icon. Tapping the same tile
        // again clears the selection.
        click(tile(screen, 1));
        assertEquals("3", selectedPayee().getiD());
        assertEquals(View.VISIBLE, tile(screen, 1).findViewById(R.id.check_icon).getVisibility());
        click(tile(screen, 1));
        assertNull(selectedPayee());
        // The first tile is not a payee. It starts the add-payee screen.
        click(tile(screen, 0));
        assertEquals(AddPayeeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void morePayeesNeedsATapAndSearchSelectsTheTappedPayee() {
        TransferMoneyActivity screen = open();
        // A second payee is added through the API first, so the more-payees list has two entries
        // to filter.
        AddPayeeProfileRequest meera = new AddPayeeProfileRequest();
        meera.setUserID(1);
        meera.setFirstName("Meera");
        meera.setLastName("Iyer");
        meera.setAccountName("Meera Iyer");
        assertTrue(call(PayeeManager.BROADCAST_ADD_PAYEE_PROFILE,
                () -> ObjectFactory.getInstance().getPayeeManager(screen).apiAddPayee(token(), meera)));
        fill(screen);
        click(screen.findViewById(R.id.tvMorePayeeList));
        waitFor(() -> count(screen, R.id.rvSelectPayee) == 2);
        // Continuing with no payee chosen is refused with a toast and does not advance.
        click(screen.findViewById(R.id.btnContinueSelectPayee));
        assertEquals("Please select a payee", lastToast());
        ((SearchView) screen.findViewById(R.id.svSelectPayee)).setQuery("Meera", false);
        waitFor(() -> count(screen, R.id.rvSelectPayee) == 1);
        RecyclerView list = screen.findViewById(R.id.rvSelectPayee);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_manage_payee_list));
        assertEquals("Meera", selectedPayee().getFirstName());
        click(screen.findViewById(R.id.btnContinueSelectPayee));
        // Continuing from the more-payees list opens the same payment sheet as Next, and its
        // continue leads to the preview for that payee.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_continue));
        assertEquals("Meera Iyer", text(screen, R.id.tvPreviewPayeeAccName));
    }

    @Test
    public void couponNeedsACodeUnknownChangesNothingKnownLowersSubtotal() {
        TransferMoneyActivity screen = open();
        type(screen, R.id.etAmountInr, "5520");
        EditText code = screen.findViewById(R.id.tiet_couponCode);
        // With an empty code the apply button marks the field with an error instead of asking the
        // server.
        click(screen.findViewById(R.id.btn_couponCodeApply));
        assertEquals("Coupon Code not Entered!", code.getError().toString());

        code.setText("NOPE");
        click(screen.findViewById(R.id.btn_couponCodeApply));
        waitFor(() -> "Coupon code NOPE is not valid".equals(lastToast()));
        // A code the server does not know leaves the subtotal at 100 + 5 = 105.00 AUD.
        assertEquals("105.00 AUD", text(screen, R.id.tvSubTotal));

        // The app sends the INR amount and takes the discount as AUD: 10% of 100 AUD.
        code.setText("FLY10");
        click(screen.findViewById(R.id.btn_couponCodeApply));
        // With the code accepted, the subtotal is 105 − 10 = 95.00 AUD.
        waitFor(() -> text(screen, R.id.tvSubTotal).equals("95.00 AUD"));
        assertEquals("Coupon FLY10 applied: 10.00 AUD off", lastToast());
        assertEquals(lastToast(), text(screen, R.id.tv_coupon_code_applied));
        assertEquals("10.00 AUD", text(screen, R.id.tvCouponDiscountAmount));
    }

    @Test
    public void refusedCouponIsReportedAsRefused() {
        logIn();
        // Calls the coupon API directly with a code the server refuses. The broadcast status must
        // be false.
        assertFalse(call(ProfileManager.BROADCAST_GET_COUPON_AMOUNT_REQUEST, () -> ObjectFactory.getInstance().getProfileManager(context)
                .apiGetCouponCodeAmount(token(), new GetCouponAmountRequest(1, 5520f, "NOPE", 1))));
    }

    @Test
    public void nextOpensPaymentSheetThenPreviewWithAmountsAndPayeeBank() {
        TransferMoneyActivity screen = open();
        toPreview(screen, false);
        assertTrue(current(screen) instanceof TransferPreviewFragment);
        // The view ids and expected texts are parallel arrays, checked pair by pair.
        int[] views = {R.id.tvPreviewExchangeRate, R.id.tvPreviewSendAmount, R.id.tvPreviewSubTotal, R.id.tvPreviewFees,
                R.id.tvPreviewTotalAmount, R.id.tvPreviewPurposeOfTransfer, R.id.tvPreviewSourceOfIncome, R.id.tvDiscount,
                R.id.tvPreviewPayeeAccName, R.id.tvPreviewAccountNo, R.id.tvPreviewBankName, R.id.tvPreviewIfsc,
                R.id.tvPreviewCountry, R.id.tvPreviewAccType, R.id.tvPreviewState};
        // The fee shows as "AUD 5" without decimals, and the subtotal of 100 + 5 = 105.00. The
        // discount is 0.00 because no coupon is applied.
        String[] shown = {"INR 55.2", "AUD 100.00", "AUD 105.00", "AUD 5", "INR 5520.00", "Family Support", "Salary", "AUD 0.00",
                "Ravi Kumar", "30012345678", "State Bank of India", "SBIN0001234", "India", "Savings", "Karnataka"};
        for (int i = 0; i < views.length; i++) {
            assertEquals(shown[i], text(screen, views[i]));
        }
    }

    @Test
    public void sendByBankStoresTheTransferAndShowsAccountAndReference() {
        TransferMoneyActivity screen = open();
        toPreview(screen, false);
        // The bank account details load separately. Waiting for them means the dialog shown after
        // send has an account to display.
        waitFor(() -> ObjectFactory.getInstance().getUtilsManager(context).getBankAccountDetailsResponses() != null);
        click(screen.findViewById(R.id.btnSendTransPrev));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_due_des) != null);
        Dialog bank = ShadowDialog.getLatestDialog();

        ProfileManager profile = ObjectFactory.getInstance().getProfileManager(screen);
        // The server's transaction list is fetched afterwards. Entry 0 is expected to be the
        // transfer just sent, whose id the profile manager kept.
        assertTrue(call(ProfileManager.BROADCAST_GET_TRANSACTION_LIST, () -> profile.apiGetTransactionList(token(), "1")));
        TransactionListResponse stored = profile.getTransactionListResponses().get(0);
        assertEquals(profile.getTransactionId(), String.valueOf(stored.getiD()));
        assertEquals(5520f, stored.getTotalAmount(), 0.01f);
        assertEquals("Ravi", stored.getFirstName());
        // The reference shown is the string resource label followed by "FM" and the stored
        // transaction id.
        assertEquals(screen.getString(R.string.ref_no) + ": FM" + stored.getiD(), text(bank, R.id.text_ref_no));
        // The amount the user must pay is the subtotal, 105.00 AUD, not the sent amount.
        assertTrue(text(bank, R.id.text_due_des).startsWith("Please transfer 105.00 AUD "));
        assertEquals("10234567", text(bank, R.id.account_number));
        assertEquals("Commonwealth Bank", text(bank, R.id.bank_name));
        click(bank.findViewById(R.id.button_continue_alert));
        // Continuing from the bank dialog finishes the transfer screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sendAtSpotRateByPaymentLinkShowsTheLinkDialog() {
        TransferMoneyActivity screen = open();
        chooseSpotRate(screen);
        toPreview(screen, true);
        // After the sheet continues with the payment link, a further alert dialog is shown. It is
        // answered here before the preview is checked.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_continue_alert));
        // The preview keeps the spot rate chosen before the form was filled.
        assertEquals("INR 56.1", text(screen, R.id.tvPreviewExchangeRate));
        click(screen.findViewById(R.id.btnSendTransPrev));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_view_des_bottom) != null);
        Dialog link = ShadowDialog.getLatestDialog();
        assertEquals("Transfer the money through the \nlink provided in the SMS", text(link, R.id.text_view_des_bottom));
        // The link dialog shows the spot date, because the transfer was made at the spot rate.
        assertEquals(View.VISIBLE, link.findViewById(R.id.text_spot_date).getVisibility());
        click(link.findViewById(R.id.button_continue_alert));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedSendShowsFailureAndTheSendButtonAgain() {
        TransferMoneyActivity screen = open();
        toPreview(screen, false);
        // The payee is deleted elsewhere before the transfer is sent, so the server refuses it.
        assertTrue(call(PayeeManager.BROADCAST_DELETE_PAYEE,
                () -> ObjectFactory.getInstance().getPayeeManager(screen).apiDeletePayee(token(), "3")));
        click(screen.findViewById(R.id.btnSendTransPrev));
        // The failure screen appears as a child of the preview fragment, not in the activity's
        // container.
        waitFor(() -> !current(screen).getChildFragmentManager().getFragments().isEmpty());
        assertTrue(current(screen).getChildFragmentManager().getFragments().get(0) instanceof FailureDFragment);
        View send = screen.findViewById(R.id.btnSendTransPrev);
        // After a refused send, the send button is enabled and visible again, so the user can
        // retry.
        assertTrue(send.isEnabled());
        assertEquals(View.VISIBLE, send.getVisibility());
    }

    @Test
    public void nextRefusesIncompleteOrTooLargeTransfers() {
        TransferMoneyActivity screen = open();
        // Each pass taps Next, expects the message for the first missing or invalid input, then
        // applies that input's fix. Every check before the last must leave the payment sheet
        // closed.
        String[] expected = {screen.getString(R.string.error_source_of_income), screen.getString(R.string.error_purpose_of_transfer),
                "Please enter the amount", "Please enter valid amount", "Please select a Payee", screen.getString(R.string.error_maximum_limit)};
        // "0552" INR is rejected as an invalid amount. The next fix types 10001 AUD, which passes
        // that check but is later refused for the maximum limit; 10000 AUD is then accepted.
        Runnable[] fixes = {() -> select(screen, R.id.spinnerSourceOfIncome, 1), () -> select(screen, R.id.spinnerPurposeOfTransfer, 1),
                () -> type(screen, R.id.etAmountInr, "0552"), () -> type(screen, R.id.etAmountAud, "10001"),
                () -> click(tile(screen, 1)), () -> type(screen, R.id.etAmountAud, "10000")};
        for (int i = 0; i < expected.length; i++) {
            click(screen.findViewById(R.id.btnNext));
            assertEquals(expected[i], lastToast());
            assertFalse(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
            fixes[i].run();
        }
        // With all six inputs fixed, Next opens the payment sheet as a BottomSheetDialog.
        click(screen.findViewById(R.id.btnNext));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    @Test
    public void paymentLinkPickedThenSheetReopenedOnBankSendsByBank() {
        TransferMoneyActivity screen = open();
        fill(screen);
        click(tile(screen, 1));
        click(screen.findViewById(R.id.btnNext));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.view_poli_payment));
        // Cancelling the sheet after picking the payment link, then reopening it and continuing
        // with its default, must send by bank. The bank dialog's account number proves it.
        sheet.cancel();
        click(screen.findViewById(R.id.btnNext));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_continue));
        waitFor(() -> ObjectFactory.getInstance().getUtilsManager(context).getBankAccountDetailsResponses() != null);
        assertEquals("10234567", text(sendAndWaitForBankDialog(screen), R.id.account_number));
    }

    @Test
    public void morePayeesPaymentLinkPickedThenSheetReopenedOnBankSendsByBank() {
        TransferMoneyActivity screen = open();
        // This follows the same cancel-and-reopen path, but through the more-payees list's
        // continue button instead of Next.
        toMorePayees(screen, 1);
        RecyclerView list = screen.findViewById(R.id.rvSelectPayee);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cl_manage_payee_list));
        click(screen.findViewById(R.id.btnContinueSelectPayee));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.view_poli_payment));
        sheet.cancel();
        click(screen.findViewById(R.id.btnContinueSelectPayee));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button_continue));
        waitFor(() -> ObjectFactory.getInstance().getUtilsManager(context).getBankAccountDetailsResponses() != null);
        assertEquals("10234567", text(sendAndWaitForBankDialog(screen), R.id.account_number));
    }

    @Test
    public void sendWhileOfflineLeavesTheSendButtonUsable() {
        TransferMoneyActivity screen = open();
        toPreview(screen, false);
        // The connection drops only after the preview is built, so the send itself is what runs
        // offline.
        goOffline();
        click(screen.findViewById(R.id.btnSendTransPrev));
        assertTrue(screen.findViewById(R.id.btnSendTransPrev).isEnabled());
        Dialog latest = ShadowDialog.getLatestDialog();
        // No progress dialog may be left showing after the offline send.
        assertFalse(latest instanceof ProgressDialog && latest.isShowing());
    }

    @Test
    public void couponAppliedWithTheAmountClearedCountsOnceAnAmountIsTyped() {
        TransferMoneyActivity screen = open();
        // The amount is typed and then cleared, so the coupon is applied while the amount field is
        // empty.
        type(screen, R.id.etAmountInr, "5520");
        type(screen, R.id.etAmountInr, "");
        ((EditText) screen.findViewById(R.id.tiet_couponCode)).setText("FLY10");
        click(screen.findViewById(R.id.btn_couponCodeApply));
        waitFor(() -> "Coupon FLY10 applied: 10.00 AUD off".equals(lastToast()));
        // Once 5520 INR is typed again, the earlier 10 AUD discount applies: 100 + 5 − 10 = 95.00
        // AUD.
        type(screen, R.id.etAmountInr, "5520");
        assertEquals("95.00 AUD", text(screen, R.id.tvSubTotal));
    }

    @Test
    public void bankDialogShowsTheEnabledAccountWhenTheServerListsItSecond() {
        TransferMoneyActivity screen = open();
        toPreview(screen, false);
        // Waits until the enabled account is known, so the list below is complete before it is
        // reordered.
        waitFor(() -> ObjectFactory.getInstance().getUtilsManager(context).getEnabledBankAccount() != null);
        // As if the server had listed the disabled Westpac account first.
        ArrayList<BankAccountDetailsResponse> accounts = ObjectFactory.getInstance().getUtilsManager(context).getBankAccountDetailsResponses();
        // Reverses the list that the utils manager answers, so the account the server listed
        // second comes first.
        Collections.reverse(accounts);
        Dialog bank = sendAndWaitForBankDialog(screen);
        // The dialog must still show the enabled account, whatever its place in the list.
        assertEquals("10234567", text(bank, R.id.account_number));
        assertEquals("Commonwealth Bank", text(bank, R.id.bank_name));
    }

    @Test
    public void tappingTheReferenceCopiesItAsShown() {
        TransferMoneyActivity screen = open();
        toPreview(screen, true);
        click(screen.findViewById(R.id.btnSendTransPrev));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_view_des_bottom) != null);
        // Tapping the reference in the link dialog copies it to the clipboard.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.text_ref_no));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String reference = "FM" + ObjectFactory.getInstance().getProfileManager(context).getTransactionId();
        // The clipboard holds just "FM" plus the transaction id, without the label that the bank
        // dialog shows in front of it.
        assertEquals(reference, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void normalRateChosenAfterTheAmountIsClearedKeepsTheScreen() {
        TransferMoneyActivity screen = open();
        // The amount is typed and then cleared, so the field is empty when the rate is changed.
        type(screen, R.id.etAmountInr, "5520");
        type(screen, R.id.etAmountInr, "");
        click(screen.findViewById(R.id.text_select_option));
        click(screen.findViewById(R.id.text_normal_rate));
        // Choosing the normal rate with an empty amount updates the rate label, and the screen
        // stays usable.
        assertEquals("Normal  Rate: 55.2", text(screen, R.id.text_select_option));
    }

    @Test
    public void spotRateChosenWithOnlyADecimalPointKeepsTheScreen() {
        TransferMoneyActivity screen = open();
        // A lone decimal point is text that is not a number. The spot rate is chosen with it in
        // the field.
        type(screen, R.id.etAmountInr, ".");
        chooseSpotRate(screen);
        assertEquals("SPOT  Rate: 56.1", text(screen, R.id.text_select_option));
    }

    @Test
    public void morePayeesPulledOfflineEndsTheRefreshAndKeepsTheList() {
        TransferMoneyActivity screen = open();
        // The list is loaded online first, then the refresh runs offline.
        toMorePayees(screen, 1);
        goOffline();
        ((SelectPayeeFragment) current(screen)).onRefresh();
        SwipeRefreshLayout refresh = screen.findViewById(R.id.srlSelectPayee);
        // An offline refresh must stop the spinner, keep the list visible and hide the loading
        // shimmer.
        assertFalse(refresh.isRefreshing());
        assertEquals(View.VISIBLE, refresh.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.shimmer_payee_list).getVisibility());
    }

    @Test
    public void morePayeesOfflineSearchTypedAndClearedKeepsTheScreen() {
        TransferMoneyActivity screen = open();
        // Offline from the start, so the more-payees list never receives any payees.
        goOffline();
        fill(screen);
        click(screen.findViewById(R.id.tvMorePayeeList));
        SearchView search = screen.findViewById(R.id.svSelectPayee);
        // Typing a query and then clearing it, with nothing loaded, leaves the list empty.
        search.setQuery("R", false);
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count(screen, R.id.rvSelectPayee));
    }

    @Test
    public void amountSelectionSendWaitsForTheRates() {
        TransferMoneyActivity screen = open();
        goOffline();
        // A fresh amount fragment is put in the container while offline, so it cannot load rates.
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.container_transfer_money, new AmountSelectionFragment()).commitNow();
        select(screen, R.id.spinnerSourceOfIncome, 1);
        select(screen, R.id.spinnerPurposeOfTransfer, 1);
        // Tapping send before the rates exist leaves the amount step in place instead of
        // advancing.
        click(screen.findViewById(R.id.btnSendAmountSel));
        assertTrue(current(screen) instanceof AmountSelectionFragment);
    }
}
