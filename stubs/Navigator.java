/**
 * Stand-in for the billing SDK's server side: each call prints one line naming itself and its
 * arguments, and does nothing more.
 */
public class Navigator {
    /** The one account of this program. */
    static Account account = new Account();

    public static Account getAccount() {
        return account;
    }

    public static void goBack() {
        System.out.println("Navigator.goBack()");
    }

    public static void startTask(int id, boolean modal) {
        System.out.println("Navigator.startTask(" + id + ", " + modal + ")");
    }

    public static void startOperation(int id, boolean modal) {
        System.out.println("Navigator.startOperation(" + id + ", " + modal + ")");
    }

    public static void openUrl(String url, int id, String title, boolean modal) {
        System.out.println("Navigator.openUrl(" + url + ", " + id + ", " + title + ", " + modal + ")");
    }
}
