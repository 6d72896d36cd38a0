/*
 * Canvas that lists chat messages, each as the sender's name and a colon followed by the text,
 * wrapped to the screen width and scrolled vertically by key. drawWrapped keeps its progress in
 * fields shared by hasMoreLines, nextLine, findLineEnd and findBreak. Each call resets those
 * fields, so one wrap must finish before another begins. AboutScreen uses the same method for its
 * text.
 */
package app.chat;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class ChatScreen extends Canvas {
	public ChatMidlet midlet;
	/**
	 * Holds ChatMessage objects; paint draws them from firstVisible onward.
	 */
	Vector messages = new Vector();
	int firstVisible = 0;
	int canvasWidth, canvasHeight, lineHeight;
	Font font;
	/**
	 * Offsets applied through translate in paint; only scrollY changes, in keyPressed.
	 */
	int scrollX = 0, scrollY = 0;

	public ChatScreen() {

		addCommand(new Command("Write", Command.SCREEN, 1));
		addCommand(new Command("Clear Screen", Command.SCREEN, 2));
		addCommand(new Command("Help", Command.SCREEN, 3));
		addCommand(new Command("New Chat", Command.SCREEN, 4));
		addCommand(new Command("Exit", Command.SCREEN, 5));
		setCommandListener(ChatMidlet.instance);

		setTitle("Chat Session");

	}

	private Font wrapFont;
	private String text;
	private int textLength;
	private int charPos, lineStart, wrapWidth;

	/**
	 * Draws the text line by line from baseline y, trimming each line and spacing lines one pixel
	 * more than the font height, and returns the y for whatever follows. An empty string draws
	 * nothing and returns y unchanged.
	 */
	public int drawWrapped(Graphics g, String text, int x, int y, int wrapWidth,

	Font wrapFont, int style) {

		this.wrapFont = wrapFont;
		this.text = text;
		this.textLength = text.length();
		this.wrapWidth = wrapWidth;
		this.charPos = 0;
		this.lineStart = 0;
		String line;
		int height = this.wrapFont.getHeight() + 1;
		g.setFont(this.wrapFont);
		while (hasMoreLines()) {
			line = nextLine();
			line = line.trim();
			g.drawString(line, x, y, Graphics.BASELINE | style);
			y += height;
		}

		return y;

	}

	private boolean hasMoreLines() {

		return charPos < textLength;

	}

	private String nextLine() {

		String s = null;

		int length = text.length();

		int lineEnd = findLineEnd();

		if (lineStart < length && lineEnd <= length) {

			s = text.substring(lineStart, lineEnd);

			lineStart = lineEnd;

			// skip the space or line break that ended this line
			if (text.length() - 1 > lineStart
					&& (text.charAt(lineStart) == '\n' || text.charAt(lineStart) == ' ')) {

				charPos++;

				lineStart++;

			}

			return s;

		}

		return null;

	}

	/**
	 * Extends the line one word at a time while the text from charPos still fits wrapWidth, noting
	 * the last space and stopping at a newline, then sets charPos to the line's end. E.g. in "ab
	 * cd" with only "ab" fitting, the space at 2 is saved, "ab cd" is too wide, so charPos becomes
	 * 2 and the line is "ab"; nextLine skips the space and "cd" follows. A word wider than the
	 * width with no earlier space is taken whole.
	 */
	private int findLineEnd() {

		int savedPos = -1;

		int searchPos = findBreak(charPos);

		String subString = text.substring(charPos, searchPos);
		int subSize = wrapFont.stringWidth(subString);

		while (searchPos < textLength && subSize <= wrapWidth) {

			if (text.charAt(searchPos) == ' ')

				savedPos = searchPos;

			else if (text.charAt(searchPos) == '\n') {

				savedPos = searchPos;

				break;

			}

			searchPos++;

			if (searchPos < textLength) {

				searchPos = findBreak(searchPos);

				subString = text.substring(charPos, searchPos);

				subSize = wrapFont.stringWidth(subString);

			}

		}

		if (searchPos == textLength && subSize <= wrapWidth) {

			charPos = searchPos;

		} else if (savedPos == charPos) {

			charPos++;

		} else if (savedPos < charPos) {

			charPos = searchPos;

		} else {

			charPos = savedPos;

		}

		return charPos;

	}

	/**
	 * Returns the index of the next space or newline at or after pos, or textLength if there is
	 * none.
	 */
	private int findBreak(int pos) {

		int spaceIndex = text.indexOf(' ', pos);
		int newlineIndex = text.indexOf('\n', pos);

		if (spaceIndex == -1) {

			spaceIndex = textLength;

		}

		if (newlineIndex == -1) {

			newlineIndex = textLength;

		}

		if (spaceIndex < newlineIndex) {

			return spaceIndex;

		} else {

			return newlineIndex;

		}

	}

	public void paint(Graphics g) {
		// Font and canvas size are fetched on the first paint only.
		if (font == null) {
			font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
			canvasWidth = getWidth();
			canvasHeight = getHeight();
			lineHeight = font.getHeight();
		}
		int wrapWidth = getWidth();
		// y starts at one line height because drawWrapped treats it as a baseline.
		int y = lineHeight, x = 0, style = Graphics.LEFT;

		g.setColor(255, 255, 255);
		g.fillRect(0, 0, canvasWidth, canvasHeight);
		g.setColor(0, 0, 0);
		g.setFont(font);
		g.translate(-scrollX, -scrollY);
		for (int i = firstVisible; i < messages.size(); i++) {
			ChatMessage message = (ChatMessage) messages.elementAt(i);
			g.setColor(0, 0, 255);

			y = drawWrapped(g, message.sender + ":", x, y, wrapWidth, font, style);
			g.setColor(0, 0, 0);
			y = drawWrapped(g, message.text, x, y, wrapWidth, font, style);
			// Leaves one blank line between messages.
			y += lineHeight;
		}
	}

	public void keyPressed(int keyCode) {
		// Each press scrolls 20 px, upward only while scrollY is at least 1 and downward without a
		// limit.
		if ((getGameAction(keyCode) == Canvas.UP) && (scrollY >= 1)) {
			scrollY -= 20;
		} else if (getGameAction(keyCode) == Canvas.DOWN) {
			scrollY += 20;
		}
		repaint();
	}

	public void show() {
		ChatMidlet.display.setCurrent(this);
	}

}
