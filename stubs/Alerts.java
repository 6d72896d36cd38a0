/**
 * Stand-in for the billing SDK's alerts: prints one line naming the call and its argument.
 */
public class Alerts {
    public static void show(boolean modal) {
        System.out.println("Alerts.show(" + modal + ")");
    }
}
