package app.chat;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The menu's jobs, in order: the last one ends the MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatMidletTest
{
	/** Starts the MIDlet once for all tests, as MicroEmulator with no display does. */
	@BeforeClass
	public static void start()
	{
		if (ChatMidlet.instance == null) {
			System.setProperty("java.awt.headless", "true");
			org.microemu.app.Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "app.chat.ChatMidlet"});
		}
	}

	/** Selects the command with this label on the screen, through the listener the screen has. */
	static void press(Displayable screen, String label) throws Exception
	{
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
		commands.setAccessible(true);
		listener.setAccessible(true);
		for (Object command : (Vector) commands.invoke(screen))
			if (((Command) command).getLabel().equals(label)) {
				((CommandListener) listener.invoke(screen)).commandAction((Command) command, screen);
				return;
			}
		fail("no " + label + " on " + screen);
	}

	/** The current screen, once one of this kind shows: MicroEmulator changes screens on its own thread. */
	static Displayable current(Class kind) throws InterruptedException
	{
		for (int i = 0; i < 100 && !kind.isInstance(ChatMidlet.display.getCurrent()); i++)
			Thread.sleep(50);
		return ChatMidlet.display.getCurrent();
	}

	@Test
	public void test1StartShowsTheMenuAfterTheSplash() throws Exception
	{
		assertSame(ChatMidlet.instance.menuScreen, current(MenuScreen.class));
	}

	@Test
	public void test2EnterWithNoNameShowsTheAlert() throws Exception
	{
		ChatMidlet app = ChatMidlet.instance;
		app.menuScreen.nameField.setString("");
		press(app.menuScreen, "Enter");
		Alert alert = (Alert) current(Alert.class);
		assertEquals("Enter Name", alert.getTitle());
		assertNull(app.session);
		press(alert, Alert.DISMISS_COMMAND.getLabel());
		assertSame(app.menuScreen, current(MenuScreen.class));
	}

	@Test
	public void test3AboutAndHelpOpenFromTheMenuAndBackReturns() throws Exception
	{
		ChatMidlet app = ChatMidlet.instance;
		press(app.menuScreen, "About");
		assertSame(app.aboutScreen, current(AboutScreen.class));
		press(app.aboutScreen, "Back");
		assertSame(app.menuScreen, current(MenuScreen.class));
		press(app.menuScreen, "Help");
		assertSame(app.helpScreen, current(HelpScreen.class));
		press(app.helpScreen, "Back");
		assertSame(app.menuScreen, current(MenuScreen.class));
	}

	/** No stack is set up in this JVM, so Bluetooth is unavailable here. */
	@Test
	public void test4WithNoBluetoothEnterAlertsAndAManagerStopsCleanly() throws Exception
	{
		ChatMidlet app = ChatMidlet.instance;
		app.menuScreen.nameField.setString("alice");
		press(app.menuScreen, "Enter");
		assertEquals("Bluetooth", ((Alert) current(Alert.class)).getTitle());
		BluetoothManager manager = new BluetoothManager();
		manager.run();
		manager.stop();
		press(ChatMidlet.display.getCurrent(), Alert.DISMISS_COMMAND.getLabel());
		assertSame(app.menuScreen, current(MenuScreen.class));
	}

	@Test
	public void test5ExitEndsTheMidlet() throws Exception
	{
		press(ChatMidlet.instance.menuScreen, "Exit");
		assertNull(ChatMidlet.instance);
	}
}
