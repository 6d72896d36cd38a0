/*
 * Canvas shown full screen for the first three seconds of startApp, painting a fill colour with an
 * image centred on it.
 */
package app.chat;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * SplashScreen
 */
public class SplashScreen extends Canvas
{
    private ChatMidlet app;
    private Image splashImage;

    /**
     * SplashScreen
     */
    public SplashScreen(ChatMidlet app)
    {
        this.app = app;
        // Create splash screen.
        try {
            // On failure the exception is printed and splashImage stays null.
            splashImage = Image.createImage("/Images/splash.GIF");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        setFullScreenMode(true);
    }

    /**
     * paint
     */
    public void paint(Graphics g)
    {
        g.setColor(0, 200, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Anchor 0 means top-left, so subtracting half the size difference centres it: a 240-wide
        // canvas and 200-wide image give x = 20.
        g.drawImage(splashImage, (getWidth() - splashImage.getWidth()) / 2, (getHeight() - splashImage.getHeight()) / 2, 0);
    }
}
