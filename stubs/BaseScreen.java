import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the billing SDK's base screen: a title, an off-screen buffer the size of the
 * screen, the base header, and the account and texts.
 */
public class BaseScreen {
    protected String title;
    protected Image buffer;
    private final UiContext ui;
    private final Texts texts = new Texts();

    public BaseScreen(String title, UiContext ui) {
        this.title = title;
        this.ui = ui;
        resetLayout();
    }

    /** Makes the buffer again at the current screen size. */
    public void resetLayout() {
        buffer = Image.createImage(UiContext.width, UiContext.height);
    }

    /** A band with the title. */
    protected void drawHeader(Graphics g) {
        g.setColor(0x007E9BAE);
        g.fillRect(0, 0, UiContext.width, Layout.getHeaderHeight());
        g.setColor(0x00FFFFFF);
        g.setFont(Theme.headerFont);
        g.drawString(title, UiContext.width / 2, Layout.getPadding(), Graphics.HCENTER | Graphics.TOP);
    }

    public Account getAccount() {
        return ui.getAccount();
    }

    public Texts getTexts() {
        return texts;
    }
}
