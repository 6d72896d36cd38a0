/*
 * Shows a static page of usage instructions on a coloured canvas, with a "Back" command that
 * ChatMidlet handles. paint lays out the lines top-down, stepping by the body font height between
 * lines and by one and a half heights between paragraphs.
 */
package app.chat;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * HelpScreen
 */
public class HelpScreen extends Canvas
{
    private final ChatMidlet app;
    /**
     * Captured once at construction; paint uses these values rather than the current canvas size.
     */
    private int width = getWidth();
    private int height = getHeight();
    private final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private final Font bodyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * HelpScreen
     */
    public HelpScreen(ChatMidlet app)
    {
        this.app = app;
        this.addCommand(new Command("Back", Command.SCREEN, 2));
        setCommandListener(ChatMidlet.instance);
        setFullScreenMode(false);
        setTitle("Help");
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
        // With the BOTTOM anchor, the first line's bottom edge sits one twelfth of the way down,
        // e.g. at 20 on a 240-pixel-high canvas.
        int textY = height / 12;
        int options = Graphics.HCENTER | Graphics.BOTTOM;

        g.setFont(titleFont);
        g.setColor(0x000000);
        g.drawString("Start chat by entering", textX, textY, options);
        // Spacing uses bodyFont's height while text is drawn in titleFont; both are SIZE_SMALL
        // system fonts.
        textY += bodyFont.getHeight();
        g.drawString("your chatname.", textX, textY, options);

        // A paragraph gap of one and a half lines in integer pixels, e.g. a 13-pixel font gives
        // 19.
        textY += (bodyFont.getHeight() * 3) / 2;
        g.drawString("After entering chatname,", textX, textY, options);
        textY += bodyFont.getHeight();
        g.drawString("wait to receive a chat ", textX, textY, options);
        textY += bodyFont.getHeight();
        g.drawString("request from the ", textX, textY, options);
        textY += bodyFont.getHeight();
        g.drawString("other user.", textX, textY, options);

        textY += (bodyFont.getHeight() * 3) / 2;
        g.drawString("By accepting a request,", textX, textY, options);
        textY += bodyFont.getHeight();
        g.drawString("a connection is established ", textX, textY, options);
        textY += bodyFont.getHeight();
        // The last line's position depends on screen height and font size, and nothing here checks
        // that it fits on the canvas.
        g.drawString(" and there you go.", textX, textY, options);
    }

    /**
     * show()
     */
    public void show()
    {
        ChatMidlet.display.setCurrent(this);
    }
}
