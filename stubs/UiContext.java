/**
 * Stand-in for the billing SDK's UI context: the screen size, set by the host, and the account.
 */
public class UiContext {
    public static int width;
    public static int height;

    public Account getAccount() {
        return Navigator.getAccount();
    }
}
