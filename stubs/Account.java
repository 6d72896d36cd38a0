/**
 * Stand-in for the billing SDK's account. It answers unpaid: not active, no busy indicator and
 * no limits.
 */
public class Account {
    public boolean isActive() {
        return false;
    }

    public boolean hasBusyIndicator() {
        return false;
    }

    public int getUseLimit() {
        return 0;
    }

    public int getUsesConsumed() {
        return 0;
    }

    public int getTimeLimit() {
        return 0;
    }

    public int getTimeConsumed() {
        return 0;
    }
}
