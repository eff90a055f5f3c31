/*
 * Two-level Gson target: the outer object holds info, whose user id and session are read-only
 * strings.
 */
package com.zaldevex.lf_app.bean;

/**
 * Gson target of the User.Login reply's data object: {"code":..,"info":{"user_id":..,"session":..}}.
 */
public class LoginuserBean {
    private Info info;

    public Info getInfo() {
        return info;
    }

    /**
     * Static, so it can be created without a LoginuserBean instance.
     */
    public static class Info {
        private String user_id;
        private String session;

        public String getUser_id() {
            return user_id;
        }

        public String getSession() {
            return session;
        }
    }
}
