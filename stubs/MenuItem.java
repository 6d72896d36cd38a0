import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the billing SDK's menu item: a label in a band across the screen that hands its
 * command to the listener when activated.
 */
public class MenuItem {
    private final MenuListener listener;
    private final String label;
    private final MenuCommand command;
    private int x;
    private int y;

    protected MenuItem(MenuListener listener, String label, int y, MenuCommand command) {
        this.listener = listener;
        this.label = label;
        this.y = y;
        this.command = command;
        reset();
    }

    /** Places the item again for the current screen width. */
    public void reset() {
        x = Layout.getMargin();
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    private int getWidth() {
        return UiContext.width - 2 * Layout.getMargin();
    }

    private int getHeight() {
        return Theme.defaultFont.getHeight() + 2 * Layout.getPadding();
    }

    /** The label drawn in its band; a selected item is drawn dark with a white label. */
    public Image getImage(boolean selected) {
        Image image = Image.createImage(getWidth(), getHeight());
        Graphics g = image.getGraphics();
        g.setColor(selected ? 0x007E9BAE : 0x00E8F0F0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(selected ? 0x00FFFFFF : 0x00191919);
        g.setFont(Theme.defaultFont);
        g.drawString(label, getWidth() / 2, Layout.getPadding(), Graphics.HCENTER | Graphics.TOP);
        return image;
    }

    public boolean contains(int px, int py) {
        return px >= x && px < x + getWidth() && py >= y && py < y + getHeight();
    }

    public void activate() {
        listener.handleCommand(command);
    }
}
