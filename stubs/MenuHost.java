/*
 * A Canvas sets UiContext's size before building MenuScreen, paints its frame and passes it keys,
 * pointer presses, resizes and Back as a null command.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the billing SDK's host: an example MIDlet that shows MenuScreen on a Canvas and
 * hands it the keys, pointer presses, size changes and Back.
 */
public class MenuHost extends MIDlet {
    public void startApp() {
        Display.getDisplay(this).setCurrent(new MenuCanvas());
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }
}

class MenuCanvas extends Canvas implements CommandListener {
    final UiContext ui = new UiContext();
    final MenuScreen menu;

    MenuCanvas() {
        addCommand(new Command("Back", Command.BACK, 1));
        setCommandListener(this);
        UiContext.width = getWidth();
        UiContext.height = getHeight();
        menu = new MenuScreen("ChatZone", ui);
    }

    protected void paint(Graphics g) {
        g.drawImage(menu.renderFrame(), 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    protected void keyPressed(int keyCode) {
        int action = getGameAction(keyCode);
        if (action == UP || action == DOWN)
            menu.moveSelection(action == UP);
        else if (action == FIRE)
            menu.activateSelected();
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        menu.handlePointer(x, y, ui);
        repaint();
    }

    protected void sizeChanged(int w, int h) {
        UiContext.width = w;
        UiContext.height = h;
        menu.relayout();
        repaint();
    }

    public void commandAction(Command c, Displayable d) {
        menu.handleCommand(null);
    }
}
