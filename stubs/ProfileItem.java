/**
 * Stand-in for the billing SDK's profile item: opens the profile page (command type 2).
 */
public class ProfileItem extends MenuItem {
    public ProfileItem(MenuListener listener, String label, int y) {
        super(listener, label, y, new MenuCommand(2, 1, true, "http://localhost/profile", label));
    }
}
