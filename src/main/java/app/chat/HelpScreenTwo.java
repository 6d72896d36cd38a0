/*
 * Paints a second page of instructions shown from the chat screen, with a "Back" command that
 * ChatMidlet answers by returning to the chat screen. Lines are stacked downward from one twelfth
 * of the height, one body-font height apart, with a one-and-a-half-line gap between the two
 * paragraphs.
 */
package app.chat;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**

 * HelpScreenTwo

 */



public class HelpScreenTwo extends Canvas

{

    private final ChatMidlet app;

    /**
     * Fixed at construction; later size changes are not picked up by paint.
     */
    private int width = getWidth();

    private int height = getHeight();

    /**
     * Text is drawn in this bold font, while vertical steps use bodyFont's height.
     */
    private final Font titleFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    private final Font bodyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);



    /**

     * HelpScreenTwo

     */

    public HelpScreenTwo(ChatMidlet app)

    {

        this.app = app;

        this.addCommand(new Command("Back", Command.SCREEN, 2));

        // Relies on ChatMidlet.instance having been set by the MIDlet's constructor before this
        // screen is built.
        setCommandListener(ChatMidlet.instance);

        setFullScreenMode(false);

        setTitle("Help");

    }



    /**

     * paint

     */

    public void paint(Graphics g)

    {

        // The whole canvas is filled first, so nothing from an earlier frame shows through.
        g.setColor(0, 200, 255);

        g.fillRect(0, 0, width, height);

        g.setColor(0xffffff);



        int textX = width / 2;

        // With the BOTTOM anchor this is the bottom edge of the first line, e.g. 20 on a
        // 240-pixel-high canvas.
        int textY = height / 12;

        int options = Graphics.HCENTER | Graphics.BOTTOM;



        g.setFont(titleFont);

        g.setColor(0x000000);

        g.drawString("To read the most current ", textX, textY, options);

        textY += bodyFont.getHeight();

        g.drawString("message on the screen", textX, textY, options);

        textY += bodyFont.getHeight();

        g.drawString("keep scrolling down. ", textX, textY, options);



        // Paragraph gap of one and a half lines, rounded down, e.g. 19 for a 13-pixel font.
        textY += (bodyFont.getHeight() * 3) / 2;

        g.drawString("Please take note of the", textX, textY, options);

        textY += bodyFont.getHeight();

        g.drawString("notifications on the", textX, textY, options);

        textY += bodyFont.getHeight();

        g.drawString("screen when the other ", textX, textY, options);

        textY += bodyFont.getHeight();

        g.drawString("user joins or exits", textX, textY, options);

        textY += bodyFont.getHeight();

        g.drawString("the chat room. ", textX, textY, options);



    }



    /**

     * show()

     */

    public void show()

    {

        ChatMidlet.display.setCurrent(this);

    }

}
