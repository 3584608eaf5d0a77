/*
 * Stand-in for the app's REST backend, which can't be had. It serves every path of
 * RestClient.WebServiceApi, as spelled there, on 127.0.0.1 with the reply envelope
 * {"status":1|0,"message":..,"data":..}, and keeps users, access tokens, OTPs, payees and
 * transactions in memory. Reference lists, seeded users and payees, coupon rules and the spot rate
 * come from flyworld-data.json on the classpath (stubs/backend-data). Images named in that data are
 * served by this server as small solid PNGs made here.
 * Start: StubBackend.start(port) (0 = a free port), baseUrl(), stop(); or main [port] (default 8080).
 * Tests read a sent code, which goes out only by SMS, with otpSentTo(email).
 */
package com.garlavik.flyworld.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubBackend implements HttpHandler {

    /** Answers one request; user is the caller known from the Authorization token (null on open paths). */
    private interface Route {
        JsonObject answer(JsonObject user, JsonObject request);
    }

    /** The form the app's Utils writes and reads for server times (UTC). */
    private static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** The app takes the last 11 characters of the spot message as this date. */
    private static final DateTimeFormatter SPOT_DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);

    private final HttpServer server;
    private final JsonObject data;
    private final JsonArray users;
    private final JsonArray payees;
    private final JsonArray transactions = new JsonArray();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final Map<String, Route> authorisedRoutes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Last ID given to any stored record; new users, payees and transactions count on from it. */
    private int lastId;

    public static StubBackend start(int port) throws IOException {
        return new StubBackend(port);
    }

    public static void main(String[] args) throws IOException {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
    }

    private StubBackend(int port) throws IOException {
        try (Reader reader = new InputStreamReader(StubBackend.class.getResourceAsStream("/flyworld-data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        users = data.getAsJsonArray("users");
        payees = data.getAsJsonArray("payees");
        for (JsonArray records : new JsonArray[]{users, payees}) {
            for (JsonElement record : records) {
                lastId = Math.max(lastId, id(record.getAsJsonObject()));
            }
        }
        addRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** "http://127.0.0.1:PORT/api/", the base URL RestClient takes. */
    public String baseUrl() {
        return root() + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The code the SMS to this email's phone carries, as the user reads it (null if none was sent). */
    public synchronized String otpSentTo(String email) {
        return otps.get(email.toLowerCase(Locale.ROOT));
    }

    private String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void addRoutes() {
        openRoutes.put("Account/SecureLogin", (user, request) -> {
            JsonObject found = findUser(text(request, "EmailID"));
            if (found == null || !text(found, "Password").equals(text(request, "Password"))) {
                return reply(0, "Invalid email or password", null);
            }
            return reply(1, "Login successful", session(found));
        });
        openRoutes.put("Account/CheckEmailAvailability", (user, request) -> findUser(text(request, "EmailID")) == null
                ? reply(1, "Email is available", null) : reply(0, "Email is already registered", null));
        openRoutes.put("Account/ForgotPassword", (user, request) -> findUser(text(request, "EmailID")) == null
                ? reply(0, "User does not exist", null) : reply(1, "A password reset link has been sent to " + text(request, "EmailID"), null));
        openRoutes.put("Account/GenerateOtp", (user, request) -> {
            String email = text(request, "EmailID");
            String mobile = text(request, "Mobilephone");
            if (blank(email) || blank(mobile)) {
                return reply(0, "Email and mobile phone are required", null);
            }
            String code = String.format("%06d", random.nextInt(1000000));
            otps.put(email.toLowerCase(Locale.ROOT), code);
            // The code goes out by SMS only; the reply does not carry it.
            return reply(1, "OTP sent to " + mobile, null);
        });
        openRoutes.put("Account/ValidateOTP", (user, request) -> {
            String email = text(request, "EmailID");
            String code = email == null ? null : otps.get(email.toLowerCase(Locale.ROOT));
            if (code == null || !code.equals(text(request, "AuthCode"))) {
                return reply(0, "Invalid OTP", null);
            }
            JsonObject otp = new JsonObject();
            otp.addProperty("OtpValue", code);
            return reply(1, "OTP verified", otp);
        });
        openRoutes.put("Account/RegisterUser", (user, request) -> register(request));
        listRoute(openRoutes, "Account/GetAllCountriesForRegister", "countriesForRegister");
        listRoute(openRoutes, "Account/GetAllPhotoIds", "photoIds");
        listRoute(openRoutes, "Account/GetAllStates", "states");
        listRoute(openRoutes, "Account/GetAllProfession", "professions");
        listRoute(openRoutes, "Common/GetRelationsShips", "relationships");
        listRoute(openRoutes, "Common/GetPurposeofTransfer", "purposesOfTransfer");
        listRoute(openRoutes, "Common/GetSourceofIncome", "sourcesOfIncome");
        listRoute(openRoutes, "Common/GetAccountType", "accountTypes");
        listRoute(openRoutes, "Common/GetBankAccountDetails", "companyBankAccounts");
        openRoutes.put("Common/GetImages", (user, request) -> reply(1, "", withImageUrls("banners", "imagesrc")));
        openRoutes.put("Account/GetLatestSpotRate", (user, request) -> {
            JsonObject spot = new JsonObject();
            spot.add("spotAmount", data.get("spotAmount"));
            spot.addProperty("retMessage", "Spot rate valid for " + LocalDate.now().format(SPOT_DATE));
            return reply(1, "", spot);
        });

        listRoute(authorisedRoutes, "Account/GetAllCountries", "countries");
        listRoute(authorisedRoutes, "Account/GetAllBankList", "banks");
        listRoute(authorisedRoutes, "Account/GetAllDepositMethods", "depositMethods");
        listRoute(authorisedRoutes, "Transfer/GetNotificationDetail", "notifications");
        authorisedRoutes.put("Transfer/GetAllOfferList", (user, request) -> reply(1, "", withImageUrls("offers", "Image")));
        authorisedRoutes.put("Account/GetProfileDetail", (user, request) -> {
            if (!isOwn(request, "ID", user)) {
                return notOwn();
            }
            JsonObject profile = userView(user);
            profile.addProperty("ProfDescription", describe("professions", user.get("ProfessionID"), "Description"));
            profile.addProperty("PhotoDescription", describe("photoIds", user.get("PhotoIDType"), "Description"));
            return reply(1, "", profile);
        });
        authorisedRoutes.put("Account/UpdateUser", this::updateUser);
        authorisedRoutes.put("Transfer/GetTranscationByUser", (user, request) -> {
            if (!isOwn(request, "ID", user)) {
                return notOwn();
            }
            JsonArray list = new JsonArray();
            for (int i = transactions.size() - 1; i >= 0; i--) {
                if (id(transactions.get(i).getAsJsonObject(), "FromUserID") == id(user)) {
                    list.add(transactions.get(i));
                }
            }
            return reply(1, "", list);
        });
        authorisedRoutes.put("Transfer/GetPayeeDetailByuserId", (user, request) -> isOwn(request, "UserId", user)
                ? reply(1, "", payeeViews(payeesOf(user))) : notOwn());
        authorisedRoutes.put("Transfer/GetRecentPayees", (user, request) -> {
            if (!isOwn(request, "UserId", user)) {
                return notOwn();
            }
            List<JsonObject> list = payeesOf(user);
            list.sort(Comparator.comparingInt(this::lastPaid).reversed());
            return reply(1, "", payeeViews(list));
        });
        authorisedRoutes.put("Transfer/GetPayeeProfileDetail", (user, request) -> {
            JsonObject payee = payeeOf(user, text(request, "ID"));
            return payee == null ? payeeNotFound() : reply(1, "", payeeView(payee));
        });
        authorisedRoutes.put("Transfer/EditPayeeProfile", (user, request) -> {
            if (!isOwn(request, "UserID", user)) {
                return notOwn();
            }
            if (blank(text(request, "FirstName")) || blank(text(request, "LastName"))) {
                return reply(0, "First name and last name are required", null);
            }
            JsonObject payee = request.deepCopy();
            payee.addProperty("ID", ++lastId);
            payee.addProperty("UserID", id(user));
            payees.add(payee);
            return reply(1, "Payee added", payeeView(payee));
        });
        authorisedRoutes.put("Transfer/UpdatePayeeProfile", (user, request) -> {
            JsonObject payee = payeeOf(user, text(request, "ID"));
            if (payee == null) {
                return payeeNotFound();
            }
            copyValues(request, payee, "ID", "UserID");
            return reply(1, "Payee updated", payeeView(payee));
        });
        authorisedRoutes.put("Transfer/Deletepayee", (user, request) -> {
            JsonObject payee = payeeOf(user, text(request, "ID"));
            if (payee == null) {
                return payeeNotFound();
            }
            payees.remove(payee);
            return reply(1, "Payee deleted", null);
        });
        authorisedRoutes.put("Transfer/getCouponAmount", (user, request) -> coupon(request));
        authorisedRoutes.put("Transfer/AddTransactionDetail", this::addTransaction);
    }

    private void listRoute(Map<String, Route> routes, String path, String listName) {
        routes.put(path, (user, request) -> reply(1, "", data.get(listName)));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        if (path.startsWith("/img/") && path.endsWith(".png")) {
            type = "image/png";
            body = image(path);
        } else {
            String name = path.startsWith("/api/") ? path.substring(5) : path;
            JsonObject user = null;
            JsonObject reply = null;
            Route route = openRoutes.get(name);
            if (route == null && (route = authorisedRoutes.get(name)) != null) {
                // The app sends the token as saved from login, raw, with no "Bearer " before it.
                Integer userId = tokens.get(exchange.getRequestHeaders().getFirst("Authorization"));
                user = userId == null ? null : byId(users, String.valueOf(userId));
                if (user == null) {
                    reply = reply(0, "Invalid or missing access token", null);
                }
            }
            if (route != null && reply == null) {
                try {
                    reply = route.answer(user, readBody(exchange));
                } catch (RuntimeException e) {
                    reply = reply(0, "Bad request: " + e.getMessage(), null);
                }
            }
            if (reply == null) {
                code = 404;
                type = "text/plain; charset=utf-8";
                body = ("No such path: " + path).getBytes(StandardCharsets.UTF_8);
            } else {
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private static JsonObject reply(int status, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private JsonObject register(JsonObject request) {
        String email = text(request, "EmailID");
        if (blank(email) || blank(text(request, "Password")) || blank(text(request, "FirstName")) || blank(text(request, "LastName"))) {
            return reply(0, "Email, password, first name and last name are required", null);
        }
        if (findUser(email) != null) {
            return reply(0, "Email is already registered", null);
        }
        // The app sends AuthCode as a number, so a code with leading zeros arrives without them.
        String sent = otps.get(email.toLowerCase(Locale.ROOT));
        String code = text(request, "AuthCode");
        if (sent == null || code == null || !code.matches("\\d{1,9}") || Integer.parseInt(sent) != Integer.parseInt(code)) {
            return reply(0, "Invalid OTP", null);
        }
        JsonObject user = request.deepCopy();
        user.remove("UserId");
        user.addProperty("ID", ++lastId);
        user.addProperty("UsercreatedDate", LocalDateTime.now(ZoneOffset.UTC).format(SERVER_TIME));
        users.add(user);
        return reply(1, "Registration successful", userView(user));
    }

    /** Account/UpdateUser: changes the caller's stored details and answers with a new access token. */
    private JsonObject updateUser(JsonObject user, JsonObject request) {
        if (!isOwn(request, "UserID", user) || !isOwn(request, "UserId", user) || !isOwn(request, "ID", user)) {
            return notOwn();
        }
        JsonObject sameEmail = findUser(text(request, "EmailID"));
        if (sameEmail != null && sameEmail != user) {
            return reply(0, "Email is already registered", null);
        }
        copyValues(request, user, "ID", "UserID", "UserId", "Password");
        // The app sends ProfessionID as text ("3", or "null" when the profile had none).
        String profession = text(user, "ProfessionID");
        if (profession != null) {
            if (profession.matches("\\d+")) {
                user.addProperty("ProfessionID", Integer.parseInt(profession));
            } else {
                user.remove("ProfessionID");
            }
        }
        // The reply's token replaces the caller's earlier ones.
        tokens.values().removeIf(userId -> userId == id(user));
        return reply(1, "Profile updated", session(user));
    }

    private JsonObject coupon(JsonObject request) {
        String code = text(request, "CouponCode");
        JsonObject rule = null;
        for (JsonElement coupon : data.getAsJsonArray("coupons")) {
            if (text(coupon.getAsJsonObject(), "CouponCode").equalsIgnoreCase(code)) {
                rule = coupon.getAsJsonObject();
            }
        }
        // Amount comes in INR; the discount goes back in AUD, at the normal rate.
        float aud = (request.has("Amount") ? request.get("Amount").getAsFloat() : 0f) / inrPerAud();
        float discount = 0f;
        String message;
        if (rule == null) {
            message = "Coupon code " + code + " is not valid";
        } else if (aud < rule.get("MinimumAUD").getAsFloat()) {
            message = "Coupon " + text(rule, "CouponCode") + " needs a transfer of at least " + text(rule, "MinimumAUD") + " AUD";
        } else {
            discount = Math.round(Math.min(aud * rule.get("Percent").getAsFloat() / 100f, rule.get("MaximumAUD").getAsFloat()) * 100f) / 100f;
            message = "Coupon " + text(rule, "CouponCode") + " applied: " + String.format(Locale.US, "%.2f", discount) + " AUD off";
        }
        JsonObject result = new JsonObject();
        result.addProperty("CouponCode", code);
        result.addProperty("couponAmount", discount);
        result.addProperty("retMessage", message);
        return reply(discount > 0 ? 1 : 0, message, result);
    }

    private JsonObject addTransaction(JsonObject user, JsonObject request) {
        if (!isOwn(request, "FromUserID", user)) {
            return notOwn();
        }
        JsonObject payee = payeeOf(user, text(request, "PayeeID"));
        if (payee == null) {
            return payeeNotFound();
        }
        JsonObject transaction = request.deepCopy();
        transaction.addProperty("ID", ++lastId);
        transaction.addProperty("FromUserID", id(user));
        transaction.addProperty("OrderStatus", 1);
        if (blank(text(transaction, "OrderDate"))) {
            transaction.addProperty("OrderDate", LocalDateTime.now(ZoneOffset.UTC).format(SERVER_TIME));
        }
        // The order keeps the payee's details as they were when it was placed.
        JsonObject view = payeeView(payee);
        for (String key : new String[]{"FirstName", "LastName", "AccountNumber", "CountryName"}) {
            transaction.add(key, view.get(key));
        }
        transactions.add(transaction);
        JsonObject created = new JsonObject();
        created.addProperty("ID", id(transaction));
        return reply(1, "Transaction created", created);
    }

    /** The user as the app reads it (LoginResponse keys, no password) with a new access token. */
    private JsonObject session(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        tokens.put(token.toString(), id(user));
        JsonObject view = userView(user);
        view.addProperty("AccessToken", token.toString());
        return view;
    }

    private static JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("Password");
        return view;
    }

    private JsonObject findUser(String email) {
        for (JsonElement user : users) {
            if (email != null && email.equalsIgnoreCase(text(user.getAsJsonObject(), "EmailID"))) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> payeesOf(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement payee : payees) {
            if (id(payee.getAsJsonObject(), "UserID") == id(user)) {
                list.add(payee.getAsJsonObject());
            }
        }
        return list;
    }

    /** The caller's payee with this ID, or null when there is none or it is another user's. */
    private JsonObject payeeOf(JsonObject user, String payeeId) {
        JsonObject payee = byId(payees, payeeId);
        return payee != null && id(payee, "UserID") == id(user) ? payee : null;
    }

    /** The ID of the caller's latest transaction to this payee, 0 if never paid. */
    private int lastPaid(JsonObject payee) {
        int last = 0;
        for (JsonElement transaction : transactions) {
            if (id(transaction.getAsJsonObject(), "PayeeID") == id(payee)) {
                last = id(transaction.getAsJsonObject());
            }
        }
        return last;
    }

    private JsonArray payeeViews(List<JsonObject> list) {
        JsonArray views = new JsonArray();
        for (JsonObject payee : list) {
            views.add(payeeView(payee));
        }
        return views;
    }

    /** A payee with the names of its country, bank country and account type filled in. */
    private JsonObject payeeView(JsonObject payee) {
        JsonObject view = payee.deepCopy();
        view.addProperty("CountryName", describe("countries", payee.get("CountryID"), "CountryName"));
        view.addProperty("BankCountryName", describe("countries", payee.get("BankCountry"), "CountryName"));
        String accountType = blank(text(payee, "AccTypeDesc")) ? describe("accountTypes", payee.get("Acctype"), "accTypeDesc") : text(payee, "AccTypeDesc");
        view.addProperty("AccTypeDesc", accountType);
        view.addProperty("accTypeDesc", accountType);
        if (text(payee, "EmailID") == null) {
            view.addProperty("EmailID", "");
        }
        return view;
    }

    /** The field of the row whose ID is id in a reference list, "" when none matches. */
    private String describe(String listName, JsonElement id, String field) {
        JsonObject row = id == null || id.isJsonNull() ? null : byId(data.getAsJsonArray(listName), id.getAsString());
        return row == null ? "" : text(row, field);
    }

    private float inrPerAud() {
        for (JsonElement country : data.getAsJsonArray("countries")) {
            if ("INR".equals(text(country.getAsJsonObject(), "CurrencyCode"))) {
                return country.getAsJsonObject().get("INRValue").getAsFloat();
            }
        }
        throw new IllegalStateException("no INR row in countries");
    }

    /** A copy of a list whose image field names a file served here, with that field made a URL. */
    private JsonArray withImageUrls(String listName, String field) {
        JsonArray list = data.getAsJsonArray(listName).deepCopy();
        for (JsonElement row : list) {
            row.getAsJsonObject().addProperty(field, root() + text(row.getAsJsonObject(), field));
        }
        return list;
    }

    /** A small solid PNG whose colour follows from its name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
        int colour = name.hashCode() & 0x7F7F7F | 0x404040;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** True when the request names no user under key, or names the caller. */
    private static boolean isOwn(JsonObject request, String key, JsonObject user) {
        String userId = text(request, key);
        return userId == null || userId.equals(String.valueOf(id(user)));
    }

    private static JsonObject notOwn() {
        return reply(0, "Not allowed for this user", null);
    }

    private static JsonObject payeeNotFound() {
        return reply(0, "Payee not found", null);
    }

    private static void copyValues(JsonObject from, JsonObject to, String... skipped) {
        List<String> skip = Arrays.asList(skipped);
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            if (!skip.contains(entry.getKey()) && !entry.getValue().isJsonNull()) {
                to.add(entry.getKey(), entry.getValue());
            }
        }
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement row : list) {
            if (id != null && id.equals(text(row.getAsJsonObject(), "ID"))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    private static int id(JsonObject record) {
        return id(record, "ID");
    }

    private static int id(JsonObject record, String key) {
        String value = text(record, key);
        return value == null || !value.matches("\\d+") ? -1 : Integer.parseInt(value);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
