/*
 * Keeps one shared factory that lazily creates and then reuses one instance each of the REST
 * client, the network manager, the preference store and the feature managers. Every getter follows
 * the same pattern. On the first call it builds the object with the given context. On later calls
 * it passes the new context to the existing object through updateContext and returns that same
 * object. Callers therefore share one object per type, bound to whichever context asked last.
 */
package com.garlavik.flyworld.manager;

import android.content.Context;

import com.garlavik.flyworld.utils.AppPreference;

public class ObjectFactory {
    /**
     * Code outside this package and its subclasses must go through getInstance, which hands out
     * one shared factory.
     */
    protected ObjectFactory() {}
    private NetworkManager networkManager = null;
    private RestClient restClient = null;
    private AppPreference appPreference = null;
    private OtpManager otpManager = null;
    private UserManager userManager = null;
    private PayeeManager payeeManager = null;
    private ProfileManager profileManager = null;
    private UtilsManager utilsManager = null;

    /**
     * Created by the first getInstance call; every cached object below lives as long as this
     * factory does.
     */
    private static ObjectFactory instance = null;

    /**
     * Returns the same factory on every call after the first.
     */
    public static ObjectFactory getInstance() {
        if (instance == null) {
            instance = new ObjectFactory();
        }
        return instance;
    }

    public RestClient getRestClient(Context context)
    {
        // Only the first call runs the constructor; later calls keep the existing client and only
        // swap its context, so whatever the client holds carries over from screen to screen.
        if(restClient == null)
        {
            restClient = new RestClient(context);
        }
        else
        {
            restClient.updateContext(context);
        }
        return restClient;
    }

    public NetworkManager getNetworkManager(Context context)
    {
        if(networkManager == null)
        {
            networkManager = new NetworkManager(context);
        }
        else
        {
            networkManager.updateContext(context);
        }
        return networkManager;
    }

    /**
     * True only before the first getInstance call, since nothing in this class sets instance back
     * to null.
     */
    public static boolean isDestroyed() {
        return instance == null;
    }

    public AppPreference getAppPreference(Context context) {
        if(appPreference == null)
        {
            appPreference = new AppPreference(context);
        }
        else
        {
            appPreference.updateContext(context);
        }
        return appPreference;
    }

    /**
     * On the first call OtpManager keeps the application context and builds its progress dialog
     * from the context passed here; later calls rebuild that dialog for the new context through
     * updateContext.
     */
    public OtpManager getOtpManager(Context context) {
        if(otpManager == null)
        {
            otpManager = new OtpManager(context);
        }
        else
        {
            otpManager.updateContext(context);
        }
        return otpManager;
    }

    public UserManager getUserManager(Context context) {
        if(userManager == null)
        {
            userManager = new UserManager(context);
        }
        else
        {
            userManager.updateContext(context);
        }
        return userManager;
    }

    public PayeeManager getPayeeManager(Context context) {
        if(payeeManager == null)
        {
            payeeManager = new PayeeManager(context);
        }
        else
        {
            payeeManager.updateContext(context);
        }
        return payeeManager;
    }

    public ProfileManager getProfileManager(Context context) {
        if(profileManager == null)
        {
            profileManager = new ProfileManager(context);
        }
        else
        {
            profileManager.updateContext(context);
        }
        return profileManager;
    }

    public UtilsManager getUtilsManager(Context context) {
        if(utilsManager == null)
        {
            utilsManager = new UtilsManager(context);
        }
        else
        {
            utilsManager.updateContext(context);
        }
        return utilsManager;
    }
}
