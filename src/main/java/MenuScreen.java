/*
 * Draws a menu screen of items under a header and a status line, and moves and activates a
 * selection by key or pointer. Whether the account is active decides whether item 0 can be shown,
 * selected or tapped; if it can't, indices 1 to length-1 form the usable range. A busy flag blocks
 * navigation and activation and shows the hourglass. handleCommand clears that flag and hands the
 * command to Navigator and Alerts. renderFrame repaints the inherited buffer on each call, and
 * relayout recomputes item positions after a layout change.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScreen extends BaseScreen implements MenuListener {
    /**
     * Built once by createItems in the constructor; index 0 is the item hidden for an inactive
     * account.
     */
    private MenuItem[] items;
    /**
     * Index into items of the highlighted item; moveSelection keeps it in 1..length-1 while the
     * account is inactive.
     */
    private int selected = 0;
    /**
     * While true, moveSelection, handlePointer, activateSelected and onEnter return at once, and
     * drawStatus draws the hourglass.
     */
    private boolean busy = false;
    /**
     * Loaded only when the account has a busy indicator, otherwise left null.
     */
    private Image hourglass;
    /**
     * Holds the last non-null command passed to handleCommand.
     */
    private MenuCommand pendingCommand;

    public MenuScreen(String title, UiContext ui) {
        super(title, ui);
        items = createItems();
        for (int i = 0; i < items.length; i++) {
            items[i].reset();
            // Places items one spacing apart, starting a third of the way down the area below the
            // header; e.g. height 320, header 40 and spacing 50 give 40 + 280/3 = 133, so Y values
            // of 133, 183 and 233.
            items[i].setY(Layout.getHeaderHeight() +
                    (UiContext.height - Layout.getHeaderHeight()) / 3 + i * Layout.getItemSpacing());
        }
        // Item 0 is neither drawn nor selectable for an inactive account, so the selection starts
        // on item 1.
        if (!ui.getAccount().isActive()) {
            selected = 1;
        }
        if (ui.getAccount().hasBusyIndicator()) {
            try {
                hourglass = Image.createImage("/tp_hourglass.png");
            } catch (IOException e) {
                // A missing or unreadable image is replaced by a blank 50x50 mutable image, so
                // drawStatus still has an image to draw.
                hourglass = Image.createImage(50, 50);
            }
        }

        busy = false;
    }

    /**
     * Repeats the constructor's placement with the current Layout metrics after resetLayout, so
     * positions follow a changed screen size or size mode.
     */
    public void relayout() {
        resetLayout();
        for (int i = 0; i < items.length; i++) {
            items[i].reset();
            items[i].setY(Layout.getHeaderHeight() +
                    (UiContext.height - Layout.getHeaderHeight()) / 3 + i * Layout.getItemSpacing());
        }
    }

    /**
     * Paints background, items, header and status in that order, so header and status are drawn
     * over any item that reaches them, and returns the same buffer object each time.
     */
    public Image renderFrame() {
        Graphics g = buffer.getGraphics();
        g.setColor(0x00C2DCDD);
        g.fillRect(0, 0, UiContext.width, UiContext.height);
        g.setColor(0x00191919);
        g.setFont(Theme.defaultFont);

        if (items != null) {
            // the first item is only shown for an active account
            if (Navigator.getAccount().isActive()) {
                for (int i = 0; i < items.length; i++) {
                    // getImage is told whether this item is the selected one, so the item can
                    // return its highlighted or normal image.
                    g.drawImage(items[i].getImage(i == selected),
                            items[i].getX(), items[i].getY(),
                            Graphics.LEFT | Graphics.TOP);
                }
            } else {
                for (int i = 1; i < items.length; i++) {
                    g.drawImage(items[i].getImage(i == selected),
                            items[i].getX(), items[i].getY(), Graphics.LEFT | Graphics.TOP);
                }
            }
        }
        drawHeader(g);
        drawStatus(g);
        return buffer;
    }

    /**
     * Uses the inherited header in size mode 0, or when the logo is taller than 48 px in mode 1 or
     * 72 px in mode 2. Otherwise it draws its own band: the logo at the left, vertically centred,
     * the title after it plus a margin, and a divider image at y 48 or 72. Size modes other than
     * 0, 1 and 2 draw no header.
     */
    protected void drawHeader(Graphics g) {
        Image logoImage = loadIcon();
        int logoHeight = logoImage.getHeight();
        if (Layout.getSizeMode() == 0 ||
                "/Images/chatzoneicon.PNG".length() <= 1)
            super.drawHeader(g);
        else {
            if (Layout.getSizeMode() == 1) {
                if (logoHeight > 48)
                    super.drawHeader(g);
                else {
                    g.setColor(0x007E9BAE);
                    g.fillRect(0, 0, UiContext.width, Layout.getHeaderHeight());
                    g.setColor(0x00FFFFFF);
                    // Centres the logo vertically; a 32-px logo in a 48-px header is drawn at y 24
                    // - 16 = 8.
                    g.drawImage(logoImage, 0, Layout.getHeaderHeight() / 2 - logoImage.getHeight() / 2,
                            Graphics.TOP | Graphics.LEFT);
                    javax.microedition.lcdui.Font headerFont = Theme.headerFont;
                    g.setFont(headerFont);
                    g.drawString(title, logoImage.getWidth() + Layout.getMargin(),
                            Layout.getHeaderHeight() / 2 - headerFont.getHeight() / 2,
                            Graphics.TOP | Graphics.LEFT);
                    g.drawImage(Layout.getHeaderDivider(), 0, 48,
                            Graphics.TOP | Graphics.LEFT);
                }
            }
            if (Layout.getSizeMode() == 2) {
                if (logoHeight > 72)
                    super.drawHeader(g);
                else {
                    g.setColor(0x007E9BAE);
                    g.fillRect(0, 0, UiContext.width, Layout.getHeaderHeight());
                    g.setColor(0x00FFFFFF);
                    g.drawImage(logoImage, 0, Layout.getHeaderHeight() / 2 - logoImage.getHeight() / 2,
                            Graphics.TOP | Graphics.LEFT);
                    javax.microedition.lcdui.Font headerFont = Theme.headerFont;
                    g.setFont(headerFont);
                    g.drawString(title, logoImage.getWidth() + Layout.getMargin(),
                            Layout.getHeaderHeight() / 2 - headerFont.getHeight() / 2,
                            Graphics.TOP | Graphics.LEFT);
                    g.drawImage(Layout.getHeaderDivider(), 0, 72,
                            Graphics.TOP | Graphics.LEFT);
                }
            }
        }
    }

    /**
     * Empty, so this screen adds no overlay.
     */
    protected void drawOverlay(Graphics g) {
    }

    /**
     * Shows remaining uses and remaining time for each limit that is non-zero, joined by " / "
     * when both are, or the status message for an inactive account. E.g. a use limit of 10 with 3
     * consumed gives "7 " plus the uses label. An active account with both limits at zero draws an
     * empty string.
     */
    public void drawStatus(Graphics g) {
        StringBuffer text = new StringBuffer();
        if (getAccount().isActive()) {
            if (getAccount().getUseLimit() != 0) {
                text.append(getAccount().getUseLimit() - getAccount().getUsesConsumed());
                text.append(" ").append(getTexts().getUsesLabel());
            }
            if (getAccount().getTimeLimit() != 0) {
                if (getAccount().getUseLimit() != 0)
                    text.append(" / ");
                // formatDuration receives the remaining time, limit minus consumed, with 60 as its
                // second argument.
                text.append(Layout.formatDuration(
                        getAccount().getTimeLimit() - getAccount().getTimeConsumed(), 60));
                text.append(" ").append(getTexts().getTimeLabel());
            }
        } else {
            text.append(getTexts().getStatusMessage());
        }
        javax.microedition.lcdui.Font statusFont;
        if (Layout.getSizeMode() == 0)
            statusFont = Theme.defaultFont;
        else
            statusFont = Theme.largeFont;
        g.setFont(statusFont);
        int statusHeight = statusFont.getHeight();
        int statusY;
        g.setColor(0x00191919);
        if (Layout.getSizeMode() == 0)
            statusY = Layout.getHeaderHeight() + Layout.getPadding();
        else
            statusY = Layout.getPadding() + Layout.getHeaderHeight();
        if (getAccount().isActive())
            g.drawString(text.toString(), UiContext.width / 2,
                    statusY,
                    Graphics.HCENTER | Graphics.TOP);
        else {
            // Only the inactive message is wrapped to the screen width; each wrapped line sits the
            // font height plus the line spacing below the previous one.
            String[] statusMsg =
                    Layout.wrapText(text.toString(), statusFont, UiContext.width);
            for (int i = 0; i < statusMsg.length; i++)
                g.drawString(statusMsg[i], UiContext.width / 2,
                        statusY + i * (statusHeight + Layout.getLineSpacing()),
                        Graphics.HCENTER | Graphics.TOP);
        }
        // Centred horizontally, with its middle at half the screen height.
        if (busy) {
            // busy indicator
            g.drawImage(hourglass, UiContext.width / 2,
                    UiContext.height / 2 - hourglass.getHeight() / 2,
                    Graphics.HCENTER | Graphics.TOP);
        }
        // The footer image appears in any non-zero size mode that is not compact, and also in mode
        // 2 when compact; mode 0 and compact mode 1 get none.
        if ((Layout.getSizeMode() != 0 &&
                !Layout.isCompact()) ||
                (Layout.getSizeMode() == 2 &&
                        Layout.isCompact())) {
            // Loaded from resources on every call; a load failure yields null and the footer is
            // skipped.
            Image tunapayImage = loadFooterImage();
            // footer logo
            if (tunapayImage != null)
                g.drawImage(tunapayImage, UiContext.width / 2,
                        UiContext.height - Layout.getFooterMargin(),
                        Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    /**
     * Loads the header logo from resources on each call; an IOException gives null.
     */
    private Image loadIcon() {
        Image logo = null;
        if ("/Images/chatzoneicon.PNG".length() > 1) {
            try {
                logo = Image.createImage("/Images/chatzoneicon.PNG");
            } catch (IOException ex) {
                logo = null;
            }
        } else {
            logo = Image.createImage(48, 48);
        }
        return logo;
    }

    private Image loadFooterImage() {
        Image footer = null;
        try {
            footer = Image.createImage("/powered-by-tunapay.png");
        } catch (IOException ex) {
            footer = null;
        }
        return footer;
    }

    /**
     * Moves the selection one step and wraps at either end. E.g. with three items and an inactive
     * account, up from 1 reaches 0 and wraps to 2, and down from 2 wraps to 1. With an active
     * account the range is 0..2.
     */
    public void moveSelection(boolean up) {
        if (busy) return;

        if (up) {
            selected--;
            System.out.println("selected: " + selected);

            if (!Navigator.getAccount().isActive()) {
                if (selected < 1)
                    selected = items.length - 1;
            } else if (selected < 0)
                selected = items.length - 1;
        } else {
            selected++;
            if (!Navigator.getAccount().isActive()) {
                if (selected >= items.length)
                    selected = 1;
            } else if (selected >= items.length)
                selected = 0;
        }
    }

    /**
     * Selects and activates every item whose bounds contain the point, skipping item 0 when the
     * account is inactive.
     */
    public void handlePointer(int x, int y, UiContext ui) {
        if (busy) return;

        if (items != null)
            for (int i = 0; i < items.length; i++)
                if (items[i].contains(x, y) &&
                        (getAccount().isActive() || i != 0)) {
                    selected = i;
                    activateSelected();
                }
    }

    /**
     * Forwards to the selected item's activate, relying on selected being a valid index.
     */
    public void activateSelected() {
        if (busy) return;

        items[selected].activate();
    }


    /**
     * Each item gets an initial Y at three fifths of the height plus the header, one spacing
     * apart; the constructor then calls setY on each item with its own formula.
     */
    private MenuItem[] createItems() {
        MenuItem[] items = {
                new ProfileItem(this, getTexts().getProfileLabel(),
                        UiContext.height * 3 / 5 + Layout.getHeaderHeight()),

                new ContactsItem(this, getTexts().getContactsLabel(), UiContext.height * 3 / 5 + Layout.getHeaderHeight() + Layout.getItemSpacing()),

                new SettingsItem(this, getTexts().getSettingsLabel(), UiContext.height * 3 / 5 + Layout.getHeaderHeight() + 2 * Layout.getItemSpacing())};
        return items;
    }

    public void onEnter() {
        if (busy) return;


    }

    /**
     * Stores the index as given, with no range check and no busy check.
     */
    public void setSelected(int selection) {
        selected = selection;
    }

    /**
     * Moves the selection off item 0, for when that item is hidden.
     */
    public void ensureSelection() {
        if (selected == 0) selected = 1;
    }

    /**
     * Clears busy first, so input works again before the command runs. A null command goes back.
     * Any other command is kept in pendingCommand and dispatched by type: 0 shows an alert with
     * true and starts a task, 1 shows an alert following the modal flag and starts an operation, 2
     * opens the command's URL, and other types do nothing.
     */
    public void handleCommand(MenuCommand cmd) {
        busy = false;

        if (cmd == null)
            Navigator.goBack();
        else {
            pendingCommand = cmd;
            switch (cmd.getType()) {
                case 0 -> {
                    Alerts.show(true);
                    Navigator.startTask(cmd.getId(), cmd.isModal());
                }
                case 1 -> {
                    Alerts.show(cmd.isModal());
                    Navigator.startOperation(cmd.getId(), cmd.isModal());
                }
                case 2 -> Navigator.openUrl(cmd.getUrl(), cmd.getId(), cmd.getTitle(), cmd.isModal());
            }
        }
    }
}
