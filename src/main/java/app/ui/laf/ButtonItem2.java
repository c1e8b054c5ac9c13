package app.ui.laf;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;

/**
 * Implementation of a painting item.
 */
class ButtonItem2
    implements PaintableItem {

    ///////////////////////////////////////////////
    //
    // Members

    /**
     * The current button.
     */
    private final AbstractButton button;

    /**
     * The button model.
     */
    private final ButtonModel model;

    /**
     * The current button mode.
     */
    private final int mode;

    /**
     * Constructor to initialize a new paintable
     * item with its <code>button</code>
     * instance.
     *
     * @param button the button instance
     * @param mode the mode type
     */
    public ButtonItem2(AbstractButton button, int mode) {
        this.button = button;
        // The mode is fixed at construction; it is the painter's mode when the item was created.
        this.mode = mode;
        // The model is captured once; a model set on the button later is not seen by this item.
        // ItemPainter builds a new item for every paint, so it lives for one paint only.
        model = button.getModel();
    }

    ///////////////////////////////////////////////
    //
    // Properties resolution

    /**
     * @see app.ui.laf.PaintableItem#getIcon()
     */
    public Icon getIcon() {
        // Icons, text and mnemonic are read from the button on each call, unlike the model and
        // mode.
        return button.getIcon();
    }

    /**
     * @see app.ui.laf.PaintableItem#getDisabledIcon()
     */
    public Icon getDisabledIcon() {
        return button.getDisabledIcon();
    }

    /**
     * @see app.ui.laf.PaintableItem#getText()
     */
    public String getText() {
        return button.getText();
    }

    /**
     * @see app.ui.laf.PaintableItem#getMnemonic()
     */
    public int getMnemonic() {
        return button.getMnemonic();
    }

    /**
     * @see app.ui.laf.PaintableItem#getMode()
     */
    public int getMode() {
        return mode;
    }

    /**
     * @see app.ui.laf.PaintableItem#isEnabled()
     */
    public boolean isEnabled() {
        return model.isEnabled();
    }

    /**
     * @see app.ui.laf.PaintableItem#isArmed()
     */
    public boolean isArmed() {
        return model.isArmed();
    }

    /**
     * @see app.ui.laf.PaintableItem#isPressed()
     */
    public boolean isPressed() {
        return model.isPressed();
    }

    /**
     * @see app.ui.laf.PaintableItem#isSelected()
     */
    public boolean isSelected() {
        return model.isSelected();
    }

    /**
     * @see app.ui.laf.PaintableItem#isRollover()
     */
    public boolean isRollover() {
        return model.isRollover();
    }
}
