/**
 * Stand-in for the billing SDK's texts shown by its screens.
 */
public class Texts {
    public String getUsesLabel() {
        return "uses left";
    }

    public String getTimeLabel() {
        return "left";
    }

    public String getStatusMessage() {
        return "Your account is not active. Buy uses to open your profile.";
    }

    public String getProfileLabel() {
        return "Profile";
    }

    public String getContactsLabel() {
        return "Contacts";
    }

    public String getSettingsLabel() {
        return "Settings";
    }
}
