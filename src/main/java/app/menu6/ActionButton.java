package app.menu6;

import app.i18n.LanguageManager;
import app.menu7.MenuItem;
import ui.model.Item;

/**
 * @noinspection CloneableClassWithoutClone
 */
public class ActionButton extends ActionMenuItem {
    /**
     * Constructs the item for the given action and model
     */
    public ActionButton(MenuItem action, Item model, String key) {
        super(action, model, key);
    }


    /**
     * Constructs the item without an action and model
     */
    public ActionButton(String partialKey, String action) {
        super(partialKey, action);
    }

    /**
     * Updates the item from its model.
     */
    @Override
    public void invoke() {
        // Refreshes enabled state, icon, mnemonic and translated text from the model; does nothing
        // without a model.
        Item model = this.getItemModel();
        if (model != null) {
            // A hidden button is forced enabled, so it is not left disabled while not rendered.
            if (isShowing()) { // Is it showing?
                setEnabled(model.isEnabled());
            } else                //may not be always rendered, but could be enabled
            {
                setEnabled(true);
            }

            if (model.getIcon() != null) {
                setIcon(model.getIcon());
            }

            if (model.getMnemonic() != 0) {
                setMnemonic(model.getMnemonic());
            }
            if (model.getTooltip() != null) {
                // The tooltip key becomes the button's visible text.
                setText(LanguageManager.getInstance().translate(model.getTooltip()));
            }
        }
    }

    @Override
    public void executeModel() {
        // After the model refreshes, re-read its enabled state.
        super.executeModel();
        Item model = this.getItemModel();
        if (model != null) {
            setEnabled(model.isEnabled());
        }
    }


}
