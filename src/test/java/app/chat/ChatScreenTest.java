/*
 * Checks ChatScreen's text drawing on the ChatMidlet that ChatMidletTest.start launches, which it
 * does only when no instance exists yet. One test checks the y that drawWrapped returns, and the
 * other records each drawString baseline from paint through a Graphics subclass that draws
 * nothing.
 */
package app.chat;

import static org.junit.Assert.*;

import java.util.Vector;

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
		// Each drawn line advances y by the font height plus one, so "k" takes one line, and "aaa
		// b" in a width that fits only "aaa" takes two.
		int line = font.getHeight() + 1;
		assertEquals(10 + line, screen.drawWrapped(g, "k", 0, 10, 100, font, Graphics.LEFT));
		assertEquals(10 + 2 * line, screen.drawWrapped(g, "aaa b", 0, 10, font.stringWidth("aaa"), font, Graphics.LEFT));
	}

	/** Each line of the log, senders and wrapped texts alike, is drawn a full line below the one before. */
	@Test
	public void paintStartsEachMessageBelowAllLinesOfTheOneBefore()
	{
		ChatScreen screen = ChatMidlet.instance.chatScreen;
		// The first text needs several wrapped lines, so the second message tests that paint
		// leaves room for all of them.
		screen.messages.addElement(new ChatMessage(1, "bob", "a message long enough to wrap onto more than one line of the chat log"));
		screen.messages.addElement(new ChatMessage(1, "ann", "x"));
		final Vector baselines = new Vector();
		screen.paint(new Graphics() {
			public void drawString(String text, int x, int y, int anchor)
			{
				baselines.addElement(new Integer(y));
			}
		});
		// Two sender lines, at least two lines for the long text and one for "x" make at least
		// five baselines.
		assertTrue(baselines.toString(), baselines.size() >= 5);
		for (int i = 1; i < baselines.size(); i++)
			assertTrue(baselines.toString(), ((Integer) baselines.elementAt(i)).intValue()
					- ((Integer) baselines.elementAt(i - 1)).intValue() >= screen.font.getHeight());
	}
}
