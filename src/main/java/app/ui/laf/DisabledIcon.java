package app.ui.laf;

import javax.swing.AbstractButton;
import javax.swing.Icon;

/**
 * Implementation of the disabled icon.
 */
class DisabledIcon
    extends AbstractButtonState {

    ///////////////////////////////////////////////
    //
    // Members

    /**
     * The owner of this icon.
     */
    final ItemPainter owner;

    /**
     * Default constructor to initialize a new
     * instance.
     *
     * @param owner the owner of this icon
     * @param item the button instance
     */
    DisabledIcon(ItemPainter owner, AbstractButton item) {
        // Wraps the button so the toolbar painter can ask for its pane states, icons and label.
        super(item);

        // Store values
        this.owner = owner;
    }

    /**
     * Checks if the model returns the first state.
     *
     * @return true if the model match; otherwise false
     */
    public boolean isCompact() {
        // Each query resolves the pane again on every call, so answers follow the button's current
        // pane; with no pane they give false or null.
        return ItemPainter.hasFirstState(button);
    }

    /**
     * Checks if the model returns the second state.
     *
     * @return true if the model match; otherwise false
     */
    public boolean isExpanded() {
        return ItemPainter.hasSecondState(button);
    }

    /**
     * Checks if the model returns the third state.
     *
     * @return true if the model match; otherwise false
     */
    public boolean isSplit() {
        return ItemPainter.hasThirdState(button);
    }

    /**
     * Returns the icon that corresponds to the specified's model
     * <code>name</code>.
     *
     * @param name the icon name
     * @return the corresponding icon
     */
    public Icon getNamedIcon(String name) {
        return ItemPainter.getIconByName(button, name);
    }

    /**
     * Returns the matched label.
     *
     * @return the matched label
     */
    public String getTitle() {
        return ItemPainter.getLabel(button);
    }
}
