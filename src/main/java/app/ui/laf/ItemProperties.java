package app.ui.laf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Extended implementation of a label that implements
 * the componetn properties.
 */
public
class ItemProperties
    extends JLabel
    implements SmartComponent {

    ///////////////////////////////////////////////
    //
    // Initialization

    /** @see javax.swing.JLabel() */
    public ItemProperties() {
        super();
    }

    /** @see javax.swing.JLabel(Icon, int) */
    public ItemProperties(Icon image, int horizontalAlignment) {
        super(image, horizontalAlignment);
    }

    /** @see javax.swing.JLabel(Icon) */
    public ItemProperties(Icon image) {
        super(image);
    }

    /** @see javax.swing.JLabel(String, Icon, int) */
    public ItemProperties(
            String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
    }

    /** @see javax.swing.JLabel(String, int) */
    public ItemProperties(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
    }

    /** @see javax.swing.JLabel(String) */
    public ItemProperties(String text) {
        super(text);
    }

    ///////////////////////////////////////////////
    //
    // UI resolution

    /**
     * @see app.ui.laf.SmartComponent#getItemUi()
     */
    public ButtonUI2 getItemUi() {
        // No item UI here, so getItemUi is null and resetUi removes any installed delegate.
        return null;
    }

    /**
     * @see app.ui.laf.SmartComponent#resetUi()
     */
    public void resetUi() {
        // Check changes
        if (getUI() != getItemUi()) {
            // Goes through JComponent.setUI, which uninstalls the old delegate and installs the
            // new one; skipped when they are already the same, avoiding a needless reinstall.
            setUI((ComponentUI) getItemUi());
        }
    }

    ///////////////////////////////////////////////
    //
    // Painting

    /**
     * Paints this label with the selected antialising
     * keys.
     *
     * @see javax.swing.JComponent#paint(Graphics)
     */
    public void paint(Graphics g) {
        // Check antialias
        if (UIManager.getBoolean(SmartComponent.ANTIALIAS_KEY)) {
            // Same hint handling as BaseLabel: set before super.paint so the delegate draws the
            // text antialiased.
            Graphics2D g2 = (Graphics2D) g;
            // Set rendering key to high quality
            g2.setRenderingHint(
              RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g2.setRenderingHint(
              RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
        }

        // Paint with this parent's method
        super.paint(g);
    }
}
