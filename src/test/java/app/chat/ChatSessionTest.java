/*
 * Runs one chat session between the ChatMidlet and a second BluetoothManager called bob in the
 * same JVM, over BlueCove's in-process emulator. start gives bob and the MIDlet separate emulated
 * devices, and the tests then press commands on the MIDlet's screens. Results come from two
 * places: waitFor polls the MIDlet's chat log, and awaitEvent counts the lines bob's handler adds
 * to events. The tests rely on NAME_ASCENDING order, since each starts from the screen and session
 * the previous one left, and test6 ends the MIDlet.
 */
package app.chat;

import static app.chat.ChatMidletTest.*;
import static org.junit.Assert.*;

import java.util.Collections;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;

/** The MIDlet chats with a second emulated phone; the tests run in order on one session. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChatSessionTest
{
	static ChatMidlet app;
	/** The second phone, and the events its session reports. */
	static BluetoothManager other = new BluetoothManager();
	/**
	 * bob's handler adds to this from its own threads while the test thread counts, which Vector's
	 * synchronized methods allow.
	 */
	static final Vector events = new Vector();

	/**
	 * Threads that BlueCove has not given a device use the default one, so the default is the
	 * second phone's while it starts accepting, and the MIDlet's from then on.
	 */
	@BeforeClass
	public static void start() throws Exception
	{
		EmulatorTestsHelper.startInProcessServer();
		EmulatorTestsHelper.useThreadLocalEmulator();
		// The device just given to this thread becomes the default, so threads that bob's manager
		// starts use it.
		BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
		ChatMidletTest.start();
		app = ChatMidlet.instance;
		other.start("bob", new EventHandler() {
			public void onEvent(String event, Object peer, Object message)
			{
				events.addElement(event + " " + ((ChatPeer) peer).name
						+ (message == null ? "" : " " + ((ChatMessage) message).text));
			}
		});
		// Waits until bob is accepting, seen as a message with this sender in the MIDlet's log,
		// before the default device changes.
		waitFor("READY TO ACCEPT INVITATIONS");
		BlueCoveImpl.releaseThreadBluetoothStack();
		// This thread gets a new device, which becomes the default, so the MIDlet started above
		// runs on a different device from bob.
		EmulatorTestsHelper.useThreadLocalEmulator();
		BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
	}

	/** Waits until the MIDlet's chat log holds a message from this sender. */
	static ChatMessage waitFor(String sender) throws InterruptedException
	{
		// About 20 s of 50 ms polls; the log is read again on each pass, and the earliest message
		// from the sender is returned.
		for (int i = 0; i < 400; i++) {
			Vector log = app.chatScreen.messages;
			for (int j = 0; j < log.size(); j++)
				if (((ChatMessage) log.elementAt(j)).sender.equals(sender))
					return (ChatMessage) log.elementAt(j);
			Thread.sleep(50);
		}
		throw new AssertionError("no message from " + sender + " in " + app.chatScreen.messages);
	}

	/** Waits until the second phone has reported this event so many times. */
	static void awaitEvent(String event, int times) throws InterruptedException
	{
		int count = 0;
		// The loop stops once the count reaches times, and the assertion also fails if more events
		// arrived, so test6 expects exactly two "join alice" events.
		for (int i = 0; i < 400 && (count = Collections.frequency(events, event)) < times; i++)
			Thread.sleep(50);
		assertEquals(events.toString(), times, count);
	}

	@Test
	public void test1EnterFindsTheOtherPhoneAndAnnouncesTheName() throws Exception
	{
		app.menuScreen.nameField.setString("alice");
		press(app.menuScreen, "Enter");
		assertSame(app.chatScreen, current(ChatScreen.class));
		awaitEvent("join alice", 1);
		assertEquals("Chat Session can start now", waitFor("STATUS").text);
	}

	@Test
	public void test2SendReachesThePeerAndItsTextLandsInTheLog() throws Exception
	{
		press(app.chatScreen, "Write");
		app.sendScreen.setString("hi bob");
		press(app.sendScreen, "Send");
		assertSame(app.chatScreen, current(ChatScreen.class));
		awaitEvent("received alice hi bob", 1);
		assertEquals("hi bob", waitFor("alice").text);
		// A broadcast from bob lands in the MIDlet's log under the sender bob.
		other.broadcast("hi alice");
		assertEquals("hi alice", waitFor("bob").text);
	}

	@Test
	public void test3ChatScreenCommands() throws Exception
	{
		int logged = app.chatScreen.messages.size();
		press(app.chatScreen, "Write");
		assertSame(app.sendScreen, current(MessageScreen.class));
		press(app.sendScreen, "Back");
		assertSame(app.chatScreen, current(ChatScreen.class));
		// Going back from the send screen adds nothing to the log.
		assertEquals(logged, app.chatScreen.messages.size());

		press(app.chatScreen, "Help");
		assertSame(app.helpScreenTwo, current(HelpScreenTwo.class));
		press(app.helpScreenTwo, "Back");
		assertSame(app.chatScreen, current(ChatScreen.class));

		press(app.chatScreen, "Exit");
		assertSame(app.exitScreen, current(ExitScreen.class));
		press(app.exitScreen, "No");
		assertSame(app.chatScreen, current(ChatScreen.class));

		press(app.chatScreen, "Clear Screen");
		assertEquals(0, app.chatScreen.messages.size());
	}

	@Test
	public void test4LogScrollsByTwentyAndNotAboveTheTop()
	{
		ChatScreen screen = app.chatScreen;
		// Each DOWN scrolls by 20, and two UPs stop at 0 rather than going to -20.
		screen.keyPressed(screen.getKeyCode(Canvas.DOWN));
		assertEquals(20, screen.scrollY);
		screen.keyPressed(screen.getKeyCode(Canvas.UP));
		screen.keyPressed(screen.getKeyCode(Canvas.UP));
		assertEquals(0, screen.scrollY);
	}

	@Test
	public void test5NewChatLeavesAndShowsTheMenu() throws Exception
	{
		// The log is empty after Clear Screen in test3, so this waits for a fresh message from bob
		// to show the session is still live before it is left.
		other.broadcast("still here");
		waitFor("bob");
		press(app.chatScreen, "New Chat");
		awaitEvent("leave alice", 1);
		assertSame(app.menuScreen, current(MenuScreen.class));
		assertEquals(0, app.chatScreen.messages.size());
	}

	@Test
	public void test6EnterStartsANewSessionAndExitYesLeavesAndEnds() throws Exception
	{
		press(app.menuScreen, "Enter");
		awaitEvent("join alice", 2);
		press(app.chatScreen, "Exit");
		press(app.exitScreen, "Yes");
		awaitEvent("leave alice", 2);
		// Yes on the exit screen leaves the session, which bob reports as a second "leave alice",
		// and then ends the MIDlet.
		assertNull(ChatMidlet.instance);
	}
}
