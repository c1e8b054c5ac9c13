package app.ui.laf;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import app.dock.CategoryPane;
import app.paint.LinePainter;

/**
 * Local implementation of the item painter.
 */
public class ItemPainter
    extends SmartButtonUI
    implements ButtonUI2 {

    ///////////////////////////////////////////////
    //
    // Constants

    /**
     * Constant that represents the default layout.
     */
    public static final int MODE_DEFAULT = 0;

    /**
     * Constant that represents the alternate layout.
     */
    public static final int MODE_ALTERNATE = 1;

    /**
     * Constant that represents the third layout.
     */
    public static final int MODE_THIRD = 2;

    /**
     * Constant that represents the default mode.
     */
    protected static final int DEFAULT_MODE = MODE_ALTERNATE;

    /**
     * Constant that represents the color to highlight rounded
     * edges.
     */
    protected static final Color LIGHT_COLOR = Color.WHITE;

    /**
     * Constant that represents the color to project the shadows
     * around rounded edges.
     */
    protected static final Color DARK_COLOR =  Color.GRAY;

    ///////////////////////////////////////////////
    //
    // Members

    /**
     * The current button.
     */
    private AbstractButton button;

    /**
     * The current mode.
     */
    private int mode = MODE_DEFAULT;

    /**
     * Flag that indicates whether or not the item's text should
     * be antialiased.
     */
    private static boolean antialias;

    /**
     * The current font instance.
     */
    private static Font font;

    /**
     * The current font metrics instance.
     */
    private static FontMetrics fontMetrics;

    /**
     * The current foreground.
     */
    private static Color foreground;

    /**
     * The current disabled foreground.
     */
    private static Color disabledForeground;

    ///////////////////////////////////////////////
    //
    // Initialization

    /**
     * Constructor to initialize a new paint helper
     * instance of the specified <code>button</code>
     * and <code>mode</code> type.
     *
     * @param button the instance of the button
     * @param mode the layout type
     */
    public ItemPainter(AbstractButton button, int mode) {
        // The button must be set before refreshUi, which reads its font metrics; a null button
        // makes that call throw.
        setButton(button);
        setMode(mode);
        // Font, colors, metrics and the antialias flag are static, so this refresh applies to
        // every ItemPainter; the last refresh wins.
        refreshUi();
    }

    /**
     * Assigns the <code>button</code> value.
     *
     * @param button the instance of the button
     */
    protected void setButton(AbstractButton button) {
        this.button = button;
    }

    /**
     * Retrurns an instance of the current button.
     *
     * @return an instance of the current button
     */
    protected AbstractButton getButton() {
        return button;
    }

    /**
     * Sets the current mode of the item.
     *
     * @param mode the mode value
     */
    public void setMode(int mode) {
        // Values other than the three mode constants are ignored and the previous mode is kept.
        switch(mode) {
            case MODE_DEFAULT:
            case MODE_ALTERNATE:
            case MODE_THIRD: {
                this.mode = mode;
                break;
            }
        }
    }

    /**
     * Retrurns the current mode value.
     *
     * @return the current mode value
     */
    public int getMode() {
        return mode;
    }

    /**
     * Assigns the <code>antialias</code> value.
     *
     * @param antialias the anti-aliasing value
     */
    protected static void setAntialias(boolean antialias) {
        ItemPainter.antialias = antialias;
    }

    /**
     * Returns the current antialias value.
     *
     * @return the current antialias value
     */
    protected static boolean isAntialias() {
        return antialias;
    }

    /**
     * Sets the current font instance.
     *
     * @param font the font instance
     */
    protected static void setFont(Font font) {
        ItemPainter.font = font;
    }

    /**
     * Returns the current font instance.
     *
     * @return the font instance
     */
    protected static Font getFont() {
        return font;
    }

    /**
     * Assigns the current font metrics instance.
     *
     * @param fontMetrics the font metrics instance
     */
    protected static void setFontMetrics(FontMetrics fontMetrics) {
        ItemPainter.fontMetrics = fontMetrics;
    }

    /**
     * Returns the current font metrics instance.
     *
     * @return the font metrics instance
     */
    protected static FontMetrics getFontMetrics4() {
        return fontMetrics;
    }

    /**
     * Sets the current foreground.
     *
     * @param foreground the foreground color
     */
    protected static void setForeground(Color foreground) {
        ItemPainter.foreground = foreground;
    }

    /**
     * Returns the current foreground.
     *
     * @return the foreground color
     */
    protected static Color getForeground() {
        return foreground;
    }

    /**
     * Sets the current disabled foreground.
     *
     * @param disabledForeground the disabled foreground color
     */
    protected static void setDisabledForeground(Color disabledForeground) {
        ItemPainter.disabledForeground = disabledForeground;
    }

    /**
     * Returns the current disabled foreground.
     *
     * @return the disabled foreground color
     */
    protected static Color getDisabledForeground() {
        return disabledForeground;
    }

    ///////////////////////////////////////////////
    //
    // Painting

    /**
     * Overriden method to paint the current button.
     *
     * @see javax.swing.plaf.ComponentUI#paint(Graphics, JComponent)
     */
    public void paint(Graphics gc, JComponent c) {
        // Check for a button
        if (!(c instanceof AbstractButton)) {
            return;
        }

        // Check for active button
        if (c != getButton()) {
            // One painter may serve several components; rebinding and refreshing makes the font
            // metrics come from the component now being painted.
            setButton((AbstractButton) c);
            refreshUi();
        }
        AbstractButton b = (AbstractButton) c;

        // Model
        b.getModel();
        b.getBounds();

        // Check states
        boolean state1 = hasFirstState(b);
        hasSecondState(b);

        // Paint with class UI
        if (state1) {
            // Buttons whose pane reports the classic state are painted here; buttons without a
            // pane, or in any other state, go to the toolbar painter.
            paintItem(gc, c, new ButtonItem2(b, getMode()));
        } else {
            // Paint with Toolbarbutton UI
            ToolbarButtonUI.paintButton(gc, c,
                new DisabledIcon(this, b));
        }
    }

    /**
     * Paints the current item into the specified <code>gc</code>
     *
     * @param gc the graphic context
     * @param c the active component
     * @param item the item to paint
     */
    public static void paintItem(Graphics gc, JComponent c,
            PaintableItem item) {
        // Paint on a copy so the caller's graphics context stays usable
        gc = gc.create();
        // Only width and height of the bounds are used, so all drawing is in the component's own
        // coordinates with the origin at its top-left.
        Rectangle uiRec = c.getBounds();

        // Local vars
        int x = 0;
        int y = 0;
        int lastX = 0;
        int lastY = 0;
        String str = item.getText();
        Icon icon = null;
        Color textColor = null;
        Color cavityColor = null;
        Color relieveColor = null;
        int mode = MODE_DEFAULT;

        // Check state
        if (item.isEnabled()) {
            icon = item.getIcon();
            textColor = getForeground();
        } else {
            icon = item.getDisabledIcon();
            textColor = getDisabledForeground();
        }

        // Check antialising state
        if (isAntialias()) {
            // Assumes a Graphics2D context, as Swing supplies during painting.
            Graphics2D g2 = (Graphics2D) gc;
            // Set rendering key to high quality
            g2.setRenderingHint(
              RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setRenderingHint(
              RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        }

        // Check for press states
        if (item.isArmed() || item.isPressed() || item.isSelected()) {
            // Pressed look: the icon shifts one pixel right and down, the text one pixel down, and
            // the border is sunken.
            mode = MODE_ALTERNATE;
            x++;
            y++;
            lastY++;
            // Sunken edges: shadow on top and left
            cavityColor = DARK_COLOR;
            relieveColor = LIGHT_COLOR;
        } else {
            // Check alternate mode
            if (item.getMode() != MODE_THIRD) {
                // MODE_THIRD never shows the raised border, not even on rollover; MODE_ALTERNATE
                // always shows it, MODE_DEFAULT only on rollover.
                if (item.getMode() == MODE_ALTERNATE || item.isRollover()) {
                    mode = MODE_ALTERNATE;
                    // Raised edges: highlight on top and left
                    cavityColor = LIGHT_COLOR;
                    relieveColor = DARK_COLOR;
                }
            }
        }

        // Draw border
        if (mode != MODE_DEFAULT) {
            // Top and left edges use the first color, right and bottom the second; the two swap
            // between raised and sunken. For a 40 by 24 button the right line runs at x 39 and the
            // bottom at y 23.
            gc.setColor(cavityColor);
            // Top line
            drawLine(gc, 1, 1, (int) uiRec.getWidth() - 2, 1);
            // Inside left line
            drawLine(gc, 1, 2, 1, (int) uiRec.getHeight() - 2);
            // Relieve line
            gc.setColor(relieveColor);
            // Outside right line
            drawLine(gc, (int) uiRec.getWidth() - 1, 1, (int) uiRec.getWidth() - 1,
                (int) uiRec.getHeight() - 1);
            // Bottom line
            drawLine(gc, 1, (int) uiRec.getHeight() - 1, (int) uiRec.getWidth() - 1,
                (int) uiRec.getHeight() - 1);
        }

        // Check for icon
        if (icon != null) {
            // The icon is centered on the whole width: width 40 and icon 16 give x 12, or 13 when
            // pressed.
            int iconX = x + ((int) ((uiRec.getWidth() - icon.getIconWidth()) / 2));
            // Paint icon
            icon.paintIcon(c, gc, iconX,
              y + ((int) ((uiRec.getHeight() - icon.getIconHeight()) / 2)));
            // lastX marks the icon's right edge (28 in that example) so the text is centered in
            // the space to its right.
            lastX += iconX + icon.getIconWidth();
        }

        // Check for text
        if (str != null && !str.trim().equals("")) {
            // Get string width
            int strWidth = SwingUtilities.computeStringWidth(getFontMetrics4(), str);
            // Example: width 40, lastX 28, text width 8 gives (40 - 28 - 8) / 2 + 28 = 30. Without
            // an icon lastX is 0 and the text is centered on the full width.
            int strX = ((int) uiRec.getWidth() - lastX - strWidth) / 2 + lastX;
            // The baseline puts the line box in the vertical middle: height 24, font height 16 and
            // ascent 12 give 12 - 8 + 12 = 16, plus one when pressed.
            int strY = (int) (lastY + (uiRec.getHeight() / 2 -
                getFontMetrics4().getHeight() / 2 + getFontMetrics4().getAscent()));
            // Draw string
            gc.setFont(getFont());
            // Set color
            gc.setColor(textColor);
            // Draw string
            gc.drawString(str, strX, strY);

            // Generate item portion
            String pChar = String.valueOf((char) item.getMnemonic());

            // Check for parsed char
            for (int i = 0; i < str.length(); i++) {
                // Get charater area
                String cChar = String.valueOf(str.charAt(i));
                // Only the first character matching the mnemonic, ignoring case, is underlined;
                // the loop stops after it.
                if (!cChar.equalsIgnoreCase(pChar)) {
                    continue;
                }

                // Get rendering area
                int pX = strX + SwingUtilities.computeStringWidth(getFontMetrics4(),
                    str.substring(0, i));
                // The underline sits below the baseline by the font leading plus one pixel and
                // spans just that character's width.
                int pY = strY + getFontMetrics4().getLeading() + 1;

                // Draw string
                gc.drawLine(pX, pY, pX + SwingUtilities.computeStringWidth(
                    getFontMetrics4(), cChar), pY);
                break;
            }
        }

        // Close graphics
        gc.dispose();
    }

    /**
     * Draws a line using the unique line painter.
     *
     * @param gc the graphic instance
     * @param x1 the starting x position
     * @param y1 the starting y position
     * @param x2 the ending x position
     * @param y2 the ending y position
     */
    private static void drawLine(
            Graphics gc, int x1, int y1, int x2, int y2) {
        // Draw line
        LinePainter.getInstance().drawLine(gc, (float) x1, (float) y1, (float) x2, (float) y2);
    }

    /**
     * Validates the current item state for top menuitem.
     *
     * @param item the item component
     * @return the item state instance
     */
    private static CategoryPane resolveState(AbstractButton item) {
        // Result
        CategoryPane resState = null;

        // The pane is looked up by button type; any other button type yields null.
        if (item instanceof DelegatingMenuItem) {
            DelegatingMenuItem menu = (DelegatingMenuItem) item;
            // top
            resState = menu.getHost();
        } else
        if (item instanceof SubmenuButton) {
            SubmenuButton btn = (SubmenuButton) item;
            resState = btn.getCategoryPane();
        } else
        if (item instanceof OwnedLabel) {
            resState = ((OwnedLabel) item).getOwner();
        }

        return resState;
    }

    /**
     * Checks if the model returns the first state.
     *
     * @param item the item instance
     * @return true if the model match; otherwise false
     */
    static boolean hasFirstState(AbstractButton item) {
        // State instance
        CategoryPane resState = resolveState(item);

        // Check state
        if (resState != null) {
            // With no pane every state check answers false.
            return resState.isClassic();
        }

        return false;
    }

    /**
     * Checks if the model returns the second state.
     *
     * @param item the item instance
     * @return true if the model match; otherwise false
     */
    static boolean hasSecondState(AbstractButton item) {
        CategoryPane resState = resolveState(item);

        // Check state
        if (resState != null) {
            return resState.isSleek();
        }

        return false;
    }

    /**
     * Checks if the model returns the third state.
     *
     * @param item the item instance
     * @return true if the model match; otherwise false
     */
    static boolean hasThirdState(AbstractButton item) {
        // State instance
        CategoryPane resState = resolveState(item);

        if (resState != null) {
            return resState.isListButtonSelected();
        }

        return false;
    }

    /**
     * Returns the icon that corresponds to the specified's model
     * <code>name</code>.
     *
     * @param item the item instance
     * @param name the icon name
     * @return the corresponding icon
     */
    static Icon getIconByName(AbstractButton item, String name) {
        CategoryPane resState = resolveState(item);

        if (resState != null) {
            return resState.getTheme().getIcon(name);
        }

        return null;
    }

    /**
     * Returns the matched label.
     *
     * @param item the item instance
     * @return the matched label
     */
    static String getLabel(AbstractButton item) {
        CategoryPane resState = resolveState(item);

        if (resState != null) {
            return resState.getDisplayMode();
        }

        return null;
    }

    /**
     * Notifies this UI delegate to refresh its UI by
     * re-reading all the resources.
     */
    public void refreshUi() {
        // Set values
        setAntialias(UIManager.getBoolean(ANTIALIAS_KEY));
        // ThemeManager falls back to the Tree.font default when no theme font is set.
        setFont(ThemeManager.getInstance().getFontOrDefault());
        setForeground(UIManager.getColor("Button.foreground"));
        setDisabledForeground(UIManager.getColor("Label.disabledForeground"));
        // Must run after setFont, since the metrics are for the font just read, measured through
        // the current button.
        setFontMetrics(getButton().getFontMetrics(getFont()));
    }
}
