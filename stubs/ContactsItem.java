/**
 * Stand-in for the billing SDK's contacts item: starts the contacts task (command type 0).
 */
public class ContactsItem extends MenuItem {
    public ContactsItem(MenuListener listener, String label, int y) {
        super(listener, label, y, new MenuCommand(0, 2, false, null, label));
    }
}
