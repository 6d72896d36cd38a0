/**
 * Stand-in for the billing SDK's menu command. Type 0 starts a task, type 1 an operation and
 * type 2 opens a URL.
 */
public class MenuCommand {
    private final int type;
    private final int id;
    private final boolean modal;
    private final String url;
    private final String title;

    public MenuCommand(int type, int id, boolean modal, String url, String title) {
        this.type = type;
        this.id = id;
        this.modal = modal;
        this.url = url;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public boolean isModal() {
        return modal;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
