/*
 * Plain holder of the signed-in user's id, name, CIN and nested subscription; each field stays
 * null until its setter runs.
 */
package ma.smartjar.FriouatoFoot.data.model;

/**
 * The signed-in user as the login, register and profile replies give it.
 */
public class UserModel {

    private String userId;
    private String displayName;
    private String cin;
    /**
     * SubscriptionDialog reads this without a null check, so it must be set before that dialog
     * opens.
     */
    private SubscriptionModel subscription;

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getCin() {
        return cin;
    }

    public SubscriptionModel getSubscription() {
        return subscription;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCin(String cin) {
        this.cin = cin;
    }

    public void setSubscription(SubscriptionModel subscription) {
        this.subscription = subscription;
    }
}
