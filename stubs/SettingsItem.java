/**
 * Stand-in for the billing SDK's settings item: starts the settings operation (command type 1).
 */
public class SettingsItem extends MenuItem {
    public SettingsItem(MenuListener listener, String label, int y) {
        super(listener, label, y, new MenuCommand(1, 3, false, null, label));
    }
}
