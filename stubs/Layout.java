import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Stand-in for the billing SDK's layout: sizes that follow the screen size in UiContext, and
 * text helpers.
 */
public class Layout {
    /** 0 for small screens, 1 for medium and 2 for large, by the shorter side. */
    public static int getSizeMode() {
        int side = Math.min(UiContext.width, UiContext.height);
        return side < 160 ? 0 : side < 240 ? 1 : 2;
    }

    public static int getHeaderHeight() {
        switch (getSizeMode()) {
            case 1: return 48;
            case 2: return 72;
            default: return Theme.headerFont.getHeight() + 2 * getPadding();
        }
    }

    public static int getItemSpacing() {
        return Theme.defaultFont.getHeight() + 2 * getPadding() + getMargin();
    }

    public static int getMargin() {
        return getSizeMode() == 2 ? 8 : 4;
    }

    public static int getPadding() {
        return getSizeMode() == 2 ? 4 : 2;
    }

    public static int getLineSpacing() {
        return 2;
    }

    public static int getFooterMargin() {
        return getMargin();
    }

    public static boolean isCompact() {
        return UiContext.height < 240;
    }

    /** A line across the screen. */
    public static Image getHeaderDivider() {
        Image divider = Image.createImage(UiContext.width, 2);
        Graphics g = divider.getGraphics();
        g.setColor(0x00191919);
        g.fillRect(0, 0, UiContext.width, 2);
        return divider;
    }

    /** The value in units of base and the rest, as in 2:05 for 125 and 60. */
    public static String formatDuration(int value, int base) {
        int rest = value % base;
        return value / base + (rest < 10 ? ":0" : ":") + rest;
    }

    /** Lines of whole words that each fit the width; a word wider than that stands alone. */
    public static String[] wrapText(String text, Font font, int width) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0)
                end = text.length();
            String word = text.substring(start, end);
            String joined = line.length() == 0 ? word : line + " " + word;
            if (font.stringWidth(joined) <= width || line.length() == 0)
                line = joined;
            else {
                lines.addElement(line);
                line = word;
            }
            start = end + 1;
        }
        if (line.length() > 0)
            lines.addElement(line);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
