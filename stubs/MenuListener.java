/**
 * Stand-in for the billing SDK's menu listener: takes the command of an activated item.
 */
public interface MenuListener {
    void handleCommand(MenuCommand cmd);
}
