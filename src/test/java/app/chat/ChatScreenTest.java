package app.chat;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class ChatScreenTest
{
	@BeforeClass
	public static void start()
	{
		ChatMidletTest.start();
	}

	@Test
	public void drawWrappedDrawsOneCharacterTextsAndLastWords()
	{
		ChatScreen screen = ChatMidlet.instance.chatScreen;
		Graphics g = Image.createImage(100, 100).getGraphics();
		Font font = Font.getDefaultFont();
		int line = font.getHeight() + 1;
		assertEquals(10 + line, screen.drawWrapped(g, "k", 0, 10, 100, font, Graphics.LEFT));
		assertEquals(10 + 2 * line, screen.drawWrapped(g, "aaa b", 0, 10, font.stringWidth("aaa"), font, Graphics.LEFT));
	}
}
