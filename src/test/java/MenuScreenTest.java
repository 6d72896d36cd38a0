/*
 * Starts the MenuHost MIDlet once under headless MicroEmulator and borrows the UiContext of its
 * canvas, then drives new MenuScreen objects through keys, pointer presses, commands, rendering
 * and relayout. Each check compares the lines that the printing Alerts and Navigator classes write
 * to System.out, which printed captures around a single action. Tests that change the shared
 * statics Navigator.account or UiContext.height restore them in finally, so later tests and the
 * host see the defaults again.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuScreenTest {
    /**
     * Set once in start and shared by every test, so each MenuScreen reads the same account
     * through it.
     */
    static UiContext ui;

    /** Starts the example host with no display, which sets the screen size. */
    @BeforeClass
    public static void start() throws Exception {
        System.setProperty("java.awt.headless", "true");
        // The system class loader is named so MenuHost and this test share one copy of each class,
        // which means the UiContext size set by the host is the one itemY reads.
        org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MenuHost"});
        Display display = Display.getDisplay(MIDletBridge.getCurrentMIDlet());
        // The emulator starts the MIDlet on its own thread, so this polls up to 100 times at 50
        // ms, about 5 s, for the canvas; if it never shows, the next line fails with a cast or
        // null error.
        for (int i = 0; i < 100 && !(display.getCurrent() instanceof MenuCanvas); i++)
            Thread.sleep(50);
        ui = ((MenuCanvas) display.getCurrent()).ui;
    }

    /** What the billing SDK's stand-in prints while the action runs. */
    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        // Lines of the form "selected: n" are dropped so only Alerts and Navigator calls are
        // compared; \R matches any line break, and trim turns no output into "".
        return bytes.toString().replaceAll("selected: -?\\d+\\R", "").trim();
    }

    /**
     * A y one pixel inside item i, with items placed a third of the way down the space under the
     * header and getItemSpacing apart; with a height of 320 and a shorter side of at least 240,
     * the header is 72 and item 0 gives 72 + 82 + 1 = 155.
     */
    static int itemY(int i) {
        return Layout.getHeaderHeight() + (UiContext.height - Layout.getHeaderHeight()) / 3
                + i * Layout.getItemSpacing() + 1;
    }

    /**
     * TASK is what activating the contacts item prints and OPERATION what the settings item
     * prints, matching the ids 2 and 3 those items' commands carry.
     */
    static final String TASK = "Alerts.show(true)\nNavigator.startTask(2, false)";
    static final String OPERATION = "Alerts.show(false)\nNavigator.startOperation(3, false)";

    @Test
    public void keysWrapAndSkipItemZeroWhileNotActive() {
        MenuScreen menu = new MenuScreen("Menu", ui);
        assertEquals(TASK, printed(menu::activateSelected));
        // A new inactive menu starts on contacts (TASK); up skips item 0 and wraps to settings,
        // down wraps past item 0 back to contacts, then settings, then contacts again.
        String[] expected = {OPERATION, TASK, OPERATION, TASK};
        boolean[] up = {true, false, false, false};
        for (int i = 0; i < up.length; i++) {
            menu.moveSelection(up[i]);
            assertEquals(expected[i], printed(menu::activateSelected));
        }
    }

    @Test
    public void pointerActivatesTheItemHitButNotItemZeroWhileNotActive() {
        MenuScreen menu = new MenuScreen("Menu", ui);
        // A press on item 0 prints nothing while the account is not active, while a press on item
        // 2 reaches settings.
        assertEquals("", printed(() -> menu.handlePointer(UiContext.width / 2, itemY(0), ui)));
        assertEquals(OPERATION, printed(() -> menu.handlePointer(UiContext.width / 2, itemY(2), ui)));
    }

    @Test
    public void handleCommandHandsTheCommandToTheNavigator() {
        MenuScreen menu = new MenuScreen("Menu", ui);
        assertEquals("Navigator.goBack()", printed(() -> menu.handleCommand(null)));
        // Ids and modal flags pass straight through, and Alerts.show is true before tasks, false
        // before operations and absent for URLs, whatever the command's own modal flag is.
        assertEquals("Alerts.show(true)\nNavigator.startTask(7, false)",
                printed(() -> menu.handleCommand(new MenuCommand(0, 7, false, null, "T"))));
        assertEquals("Alerts.show(false)\nNavigator.startOperation(8, false)",
                printed(() -> menu.handleCommand(new MenuCommand(1, 8, false, null, "O"))));
        assertEquals("Navigator.openUrl(http://localhost/u, 9, U, true)",
                printed(() -> menu.handleCommand(new MenuCommand(2, 9, true, "http://localhost/u", "U"))));
    }

    @Test
    public void itemZeroCanBeSelectedWhileActive() {
        // Navigator.account is static and shared, so the finally block below puts a fresh default
        // Account back even if an assertion fails.
        Navigator.account = new Account() {
            public boolean isActive() {
                return true;
            }
        };
        try {
            MenuScreen menu = new MenuScreen("Menu", ui);
            // Up and then down returns to the starting item, so the profile line shows that an
            // active menu starts on item 0 and can move through it.
            menu.moveSelection(true);
            menu.moveSelection(false);
            String profile = "Navigator.openUrl(http://localhost/profile, 1, Profile, true)";
            assertEquals(profile, printed(menu::activateSelected));
            assertEquals(profile, printed(() -> menu.handlePointer(UiContext.width / 2, itemY(0), ui)));
        } finally {
            Navigator.account = new Account();
        }
    }

    @Test
    public void renderFrameDrawsTheLogoBandAndHidesItemZeroWhileNotActive() {
        Image frame = new MenuScreen("Menu", ui).renderFrame();
        int[] pixel = new int[1];
        // The alpha byte is masked off, so only the RGB value is compared; this point near the top
        // right lies in the header band.
        frame.getRGB(pixel, 0, 1, UiContext.width - 2, 2, 1, 1);
        assertEquals(0x7E9BAE, pixel[0] & 0xFFFFFF);
        // While the account is not active, item 0 is drawn in this colour and item 1 is not.
        frame.getRGB(pixel, 0, 1, UiContext.width - 6, itemY(0), 1, 1);
        assertEquals(0xC2DCDD, pixel[0] & 0xFFFFFF);
        frame.getRGB(pixel, 0, 1, UiContext.width - 6, itemY(1), 1, 1);
        assertNotEquals(0xC2DCDD, pixel[0] & 0xFFFFFF);
    }

    @Test
    public void relayoutPlacesTheItemsForTheNewSize() {
        MenuScreen menu = new MenuScreen("Menu", ui);
        int height = UiContext.height;
        // Growing the height by 90 moves every itemY result; without relayout the press at
        // itemY(2) would hit the old positions instead of settings.
        UiContext.height = height + 90;
        try {
            menu.relayout();
            assertEquals(OPERATION, printed(() -> menu.handlePointer(UiContext.width / 2, itemY(2), ui)));
        } finally {
            UiContext.height = height;
        }
    }
}
