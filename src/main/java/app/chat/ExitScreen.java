/*
 * Draws a confirmation canvas asking whether to quit, with "No" and "Yes" commands whose selection
 * ChatMidlet's commandAction handles. Nothing here acts on the answer.
 */
package app.chat;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * ExitScreen
 */
public class ExitScreen extends Canvas
{
    private ChatMidlet app;
    /**
     * Width and height are read once at construction, so paint keeps using those sizes even if the
     * canvas later changes size.
     */
    private int width = getWidth();
    private int height = getHeight();
    private final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

    /**
     * ExitScreen
     */
    public ExitScreen(ChatMidlet app)
    {
        this.app = app;
        this.addCommand(new Command("No", Command.SCREEN, 1));
        this.addCommand(new Command("Yes", Command.SCREEN, 2));
        // ChatMidlet.instance must already be set; ChatMidlet's constructor sets it before
        // startApp builds this screen.
        this.setCommandListener(ChatMidlet.instance);
        this.setFullScreenMode(false);
        this.setTitle("Exit");
    }

    /**
     * paint
     */
    public void paint(Graphics g)
    {
        g.setColor(0, 200, 255);
        g.fillRect(0, 0, width, height);
        g.setColor(0xffffff);

        int textX = width / 2;
        int textY = height / 2;
        // The BOTTOM anchor puts the text's bottom edge on the vertical middle, so the prompt sits
        // just above centre.
        int options = Graphics.HCENTER | Graphics.BOTTOM;

        g.setFont(font);
        g.setColor(0x000000);
        g.drawString("Exit ChatZone" + "?", textX, textY, options);
    }

    /**
     * show()
     */
    public void show()
    {
        ChatMidlet.display.setCurrent(this);
    }
}
