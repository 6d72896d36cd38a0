/*
 * Canvas that shows an about page: a centred logo near the top, with a fixed block of application
 * details below it, wrapped to the screen width. The wrapping comes from ChatScreen's drawWrapped,
 * so a ChatScreen instance is created only to render text. The Back command goes to the midlet's
 * command listener.
 */
package app.chat;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AboutScreen extends Canvas {

    private ChatMidlet midlet;
    private ChatScreen textRenderer;
    private Image logo = null;
    /**
     * Width and height are read once, when the object is built, and are not updated later.
     */
    private int screenWidth = getWidth();
    private int screenHeight = getHeight();
    private final Font titleFont = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_BOLD, Font.SIZE_SMALL);
    private final Font bodyFont = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);

    public AboutScreen(ChatMidlet midlet) {

        this.midlet = midlet;
        textRenderer = new ChatScreen();
        addCommand(new Command("Back", Command.SCREEN, 2));
        setCommandListener(ChatMidlet.instance);
        setFullScreenMode(false);
        setTitle("About");

        try {
            // On failure the logo stays null and the error is only printed.
            logo = Image.createImage("/Images/ChatZoneIcon.JPG");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void paint(Graphics g) {

        // Text starts a twelfth of the height down plus five body-font lines, leaving room for the
        // logo; drawWrapped treats y as each line's baseline.
        int y = screenHeight / 12;
        Font wrapFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
                Font.SIZE_SMALL);
        int wrapWidth = this.getWidth();


        g.setColor(255, 255, 255);
        g.fillRect(0, 0, screenWidth, screenHeight);

        g.setColor(0, 0, 0);

        g.drawImage(logo, this.getWidth() / 2, this.getHeight() / 28,
                Graphics.TOP | Graphics.HCENTER);


        y += bodyFont.getHeight() * 5;
        g.setFont(wrapFont);
        textRenderer.drawWrapped(g, "Application name: ChatZone\n"
                + "By: Sam Carter\n" + "Version: 1.1\n"
                + "Contact: developer@mail.example", 0, y, wrapWidth, wrapFont, Graphics.LEFT);
    }

    public void show() {
        ChatMidlet.display.setCurrent(this);
    }
}
