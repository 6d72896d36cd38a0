/*
 * Builds the start form holding an icon and a nickname field, plus Enter, About, Help and Exit
 * commands routed to ChatMidlet. On Enter, ChatMidlet reads nameField and either alerts on an
 * empty name or starts a Bluetooth session with it.
 */
package app.chat;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/**
 * MenuScreen
 */
public class MenuScreen extends Form
{
    ChatMidlet app;
    /**
     * Read by ChatMidlet on "Enter"; holds at most 10 characters, and an empty string triggers an
     * alert instead of starting a chat.
     */
    TextField nameField;
    private Image icon;

    /**
     * MenuScreen()
     */
    public MenuScreen()
    {
        super("Menu");
        this.setCommandListener(ChatMidlet.instance);
        addCommand(new Command("Enter", Command.SCREEN, 1));
        addCommand(new Command("About", Command.SCREEN, 1));
        addCommand(new Command("Help", Command.SCREEN, 1));
        addCommand(new Command("Exit", Command.SCREEN, 1));

        // Create ChatZone icon.
        try {
            // If loading fails, the exception is printed and icon stays null.
            icon = Image.createImage("/Images/ChatZoneIcon.JPG");
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }

        // Add the icon to screen.
        append(icon);

        // Append name field.
        append(nameField = new TextField("\nEnter ChatName:", "", 10, TextField.ANY));
    }

    /**
     * show()
     */
    public void show()
    {
        ChatMidlet.display.setCurrent(this);
    }
}
