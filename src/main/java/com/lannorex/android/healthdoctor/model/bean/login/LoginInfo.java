package com.lannorex.android.healthdoctor.model.bean.login;

/**
 * Result of a login: the access token for later requests and the logged-in user's profile.
 */
public class LoginInfo {

    /**
     * Named as in the login JSON; renaming the field would stop it being filled.
     */
    public String access_token;
    public UserInfo user;

    public String getAccess_token() {
        return access_token;
    }

    public UserInfo getUser() {
        return user;
    }
}
