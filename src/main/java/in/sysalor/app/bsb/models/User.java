package in.sysalor.app.bsb.models;

/**
 * The signed-in user as the sign-in answer gives it; kept as JSON in sp_user. The field names
 * are the JSON keys.
 */
public class User {
    private int id;
    private String name;
    private String username;
    private String token;
    private LoginExtras extras;

    public LoginExtras getExtras() {
        return extras;
    }

    /**
     * The whole Authorization header value for this user's token.
     */
    public String getFormattedToken() {
        return "Bearer " + token;
    }
}
