package app.chat;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * ChatMidlet
 */
public class ChatMidlet extends MIDlet implements EventHandler, CommandListener
{

	/**
	 * Set by the constructor, before startApp builds any screen. Screen constructors register this
	 * object as their command listener through this field.
	 */
	public static ChatMidlet instance;
	public static Display display;
	public MessageScreen sendScreen;
	public ChatScreen chatScreen;
	public MenuScreen menuScreen;
	public AboutScreen aboutScreen;
	public HelpScreen helpScreen;
	public HelpScreenTwo helpScreenTwo;
	public ExitScreen exitScreen;
	public SplashScreen splashScreen;
	public BluetoothManager session;

	public ChatMidlet()
	{
		instance = this;
	}

	/**
	 * startApp
	 */
	public void startApp()
	{
		try {
			// The screens' show() methods use this static field, so it has to be set before any of
			// them is called.
			display = Display.getDisplay(this);

			sendScreen = new MessageScreen();
			chatScreen = new ChatScreen();
			menuScreen = new MenuScreen();
			exitScreen = new ExitScreen(this);
			aboutScreen = new AboutScreen(this);
			helpScreen = new HelpScreen(this);
			helpScreenTwo = new HelpScreenTwo(this);
			// The splash screen gets no app reference and does not use one.
			splashScreen = new SplashScreen(null); // Create the splash screen.

			display.setCurrent(splashScreen);

			try {
				// Blocks the thread that called startApp for three seconds so the splash stays up
				// before the menu replaces it.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			menuScreen.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * pauseApp
	 */
	public void pauseApp()
	{
	}

	/**
	 * destroyApp
	 */
	public void destroyApp(boolean force)
	{
	}

	/**
	 * exitApp
	 */
	public static void exitApp()
	{
		// After this, instance and display are null, so no show() or addMessage call may run.
		instance.destroyApp(true);
		instance.notifyDestroyed();
		instance = null;
		display = null;
	}

	/**
	 * onEvent()
	 * 
	 * Called by the session when a peer joins or leaves, or when a message
	 * is sent or received.
	 */
	public void onEvent(String event, Object source, Object param)
	{
		// An event name that matches none of these branches is ignored. A null name throws here.
		// For "join", "leave" and "received", source must be a ChatPeer. For "received", param must
		// be a ChatMessage.
		if (event.equals("join")) {

			ChatPeer peer = (ChatPeer) source;
			String text = peer.name + " has joined the chat room";

			// Add a message to the chat log screen.
			ChatMessage msg = new ChatMessage(0, peer.name, text);
			chatScreen.messages.addElement(msg);
			chatScreen.repaint();

		} else if (event.equals("sent")) {

		} else if (event.equals("received")) {
			ChatMessage msg = (ChatMessage) param;
			chatScreen.messages.addElement(msg);
			chatScreen.repaint();

		} else if (event.equals("leave")) {
			ChatPeer peer = (ChatPeer) source;
			String text = peer.name + " has left the chat room";

			// Add a message to the chat log screen.
			ChatMessage msg = new ChatMessage(3, peer.name, text);
			chatScreen.messages.addElement(msg);
			chatScreen.repaint();
		}
	}

	/**
	 * commandAction()
	 * 
	 * Called when a command on any of the screens is selected.
	 */
	public void commandAction(Command command, Displayable source)
	{
		// Commands are matched by screen and label together, because "Back", "Help" and "Exit"
		// appear on several screens. Renaming a Command label means changing the matching string
		// here too.
		if (source == sendScreen && command.getLabel().equals("Send")) {
			String text = sendScreen.getString();
			// session exists only after "Enter". Send, New Chat and Yes are reachable only after
			// the chat screen has been shown, which relies on that ordering.
			session.broadcast(text);

			// Add a message to the chat log screen.
			ChatMessage msg = new ChatMessage(1, session.nickname, text);
			chatScreen.messages.addElement(msg);
			display.setCurrent(chatScreen);
			chatScreen.repaint();
		} 
		else if (source == menuScreen && command.getLabel().equals("Enter")) 
		{
			String name = menuScreen.nameField.getString();

			//if no name is entered
			if ("".equals(name))
			{
				//show alert
				Alert alert = new Alert("Enter Name", "Please enter your ChatName! ", null,AlertType.INFO);
				alert.setTimeout(Alert.FOREVER);
				// With no next screen given, the display returns to the menu once this alert is
				// dismissed.
				display.setCurrent(alert);
			}
			
			else
			{
				//start chat
				// Each "Enter" builds a new manager. The nickname and this handler are passed in
				// before inquiry starts.
				session = new BluetoothManager();
				if (!session.start(name, this))
				{
					// Bluetooth is off or missing: stay on the menu.
					display.setCurrent(new Alert("Bluetooth", "Can't initialize bluetooth", null, AlertType.ERROR));
					return;
				}
				session.startInquiry();

				// Switch to chat screen.
				display.setCurrent(chatScreen);
			}
		}
		else if (source == menuScreen && command.getLabel().equals("Exit")) 
		{
			exitApp();
		} 
		else if (source == menuScreen && command.getLabel().equals("About")) 
		{
			aboutScreen.show();
		} 
		else if (source == aboutScreen && command.getLabel().equals("Back"))
		{
			menuScreen.show();
		} 
		else if (source == helpScreen && command.getLabel().equals("Back"))
		{
			menuScreen.show();
		} 
		else if (source == helpScreenTwo && command.getLabel().equals("Back"))
		{
			display.setCurrent(chatScreen);
		} 
		else if (source == menuScreen && command.getLabel().equals("Help"))
		{
			helpScreen.show();
		} 
		else if (source == sendScreen && command.getLabel().equals("Back"))
		{
			display.setCurrent(chatScreen);
		} 
		else if (source == chatScreen && command.getLabel().equals("Write"))
		{
			display.setCurrent(sendScreen);
			sendScreen.clearInput();
		}
		else if (source == chatScreen && command.getLabel().equals("Clear Screen"))
		{
			chatScreen.messages.removeAllElements();
			chatScreen.repaint();
		}
		else if (source == chatScreen && command.getLabel().equals("Help"))
		{
			helpScreenTwo.show();
		}
		else if (source == chatScreen && command.getLabel().equals("New Chat"))
		{
			// The log is emptied here. The next "Enter" replaces session with a new manager.
			session.stop();
			chatScreen.messages.removeAllElements();
			menuScreen.show();
		}
		else if (source == chatScreen && command.getLabel().equals("Exit"))
		{
			exitScreen.show();
		}
		else if (source == exitScreen && command.getLabel().equals("Yes"))
		{
			session.stop();
			exitApp();
		}
		else if (source == exitScreen && command.getLabel().equals("No"))
		{
			chatScreen.show();
		}
	}

	/**
	 * Logs with type 1, the same as a local send. Goes through instance, so it must not be called
	 * after exitApp.
	 */
	public static void addMessage(String sender, String text)
	{
		ChatMessage msg = new ChatMessage(1, sender, text);
		instance.chatScreen.messages.addElement(msg);
		instance.chatScreen.repaint();
	}

}
