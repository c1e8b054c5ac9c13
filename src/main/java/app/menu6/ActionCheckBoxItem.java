/*
 * A check-box menu item that takes its text, icon, mnemonic, accelerator and enabled state from a
 * MenuItem definition and then keeps them in step with an Item model. It registers itself as the
 * model's callback, so each model change re-runs invoke, which also sets the check mark from the
 * model's value. A click goes through CheckItemListener to performAction, which writes to a
 * preference model, activates a plain model, or shows a message when there is no model.
 */
package app.menu6;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.model.EditState;
import app.dropdown.OptionDialog;
import app.i18n.LanguageManager;
import app.menu7.MenuItem;
import app.util.PlatformInfo;
import app.altalix.IconLoader;
import ui.model.Callback;
import ui.model.Item;
import ui.model.MultiValuePreference;
import ui.model.PreferenceItem;

/**
 * JCheckBoxMenuItem implementing ActionItem.
 * The constructor takes typical action parameters to configure this Item.
 */
public class ActionCheckBoxItem extends JCheckBoxMenuItem implements Callback, ActionItem {
    /**
     * Set only through setItemModel, so that exactly the current model holds this item as a
     * callback.
     */
    private Item model = null;
    private MenuItem action = null;
    private String menuKey;
    private String actionId = null;

    /**
     * setItemModel runs before applyAction, and init's invoke runs last, so the model's values
     * override the ones taken from the definition.
     */
    public ActionCheckBoxItem(MenuItem action, Item model, String key) {
        this.action = action;
        this.actionId = action.getName();
        setItemModel(model);
        this.menuKey = key;
        applyAction(action);
        init();
    }

    /**
     * With no definition and no model, init's invoke returns at once and the item keeps its
     * default Swing state.
     */
    public ActionCheckBoxItem(String partialKey, String action) {
        this.menuKey = partialKey;
        this.actionId = action;
        init();
    }

    /**
     * Initializes Item
     */
    private void init() {
        // The listener is attached before the first invoke, so every later click reaches
        // performAction.
        this.addActionListener(new CheckItemListener(this));
        invoke();
    }

    /**
     * Configures text, icon, mnemonic and accelerator from the action.
     */
    private void applyAction(MenuItem action) {
        // Text
        if (action.isSelectable()) {
            // When isSelectable is false, the tooltip is used as given and is not passed through
            // the translator.
            this.setText(LanguageManager.getInstance().translate(action.getTooltip()));
        } else {
            this.setText(action.getTooltip());
        }

        // Icon
        if (action.getSubtitle() != null) {
            ImageIcon icon = IconLoader.load(action.getSubtitle());
            if (icon != null) {
                this.setIcon(icon);
            } else {
                // A subtitle whose icon cannot be loaded falls back to the empty toolbar icon,
                // which keeps the item's text aligned with items that have icons.
                this.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
            }
        } else if (action.getIcon() != null) {
            this.setIcon(action.getIcon());
        }

        // Mnemonic
        if (action.getType() != 0) {
            this.setMnemonic(action.getType());
        }

        // Accelerator
        if (action.getCount() != 0) {
            // getCount is used as the key code. The flags add modifiers: isEnabled adds Meta on
            // Mac and Ctrl elsewhere, isVisible adds Alt, and isSelected adds Shift. For example,
            // with isEnabled and isSelected true on Windows, the accelerator is Ctrl+Shift plus
            // that key.
            int modifiers = 0;
            if (action.isEnabled()) {
                if (PlatformInfo.isMac()) {
                    modifiers |= KeyEvent.META_DOWN_MASK;
                } else {
                    modifiers |= KeyEvent.CTRL_DOWN_MASK;
                }
            }
            if (action.isVisible()) {
                modifiers |= KeyEvent.ALT_DOWN_MASK;
            }
            if (action.isSelected()) {
                modifiers |= KeyEvent.SHIFT_DOWN_MASK;
            }
            this.setAccelerator(KeyStroke.getKeyStroke(action.getCount(), modifiers));
        }

        // isExpandable gates the enabled state here and again in invoke, so a definition that is
        // not expandable keeps the item disabled whatever the model says.
        this.setEnabled(action.isExpandable());

    }

    /**
     * Ignores key bindings while editing is in progress.
     */
    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        // Returning false while an edit is in progress leaves the keystroke to the component being
        // edited, so the accelerator cannot fire in the middle of an edit.
        if (EditState.isEditing()) {
            return false;
        } else {
            return super.processKeyBinding(ks, e, condition, pressed);
        }
    }


    /**
     * Event Handler - called from the action listener to execute the action.
     */
    final void performAction() {
        // A multi-value preference receives the definition itself as its new value. A plain
        // preference receives the current check state, which Swing has already toggled before the
        // action listener runs.
        if (model instanceof MultiValuePreference) {
            ((MultiValuePreference) model).setValue(action);
        } else if (model instanceof PreferenceItem) {
            ((PreferenceItem) model).setValue(new Boolean(isSelected()));
        } else if (model != null) {
            model.activate();
        } else if (action != null) {
            OptionDialog.showMessageDialog(SwingUtilities.getRoot(this),
                    "Action \"" + action.getHelpId() + "\" not yet implement");
        }
    }

    /**
     * Updates the item from its model.
     */
    public void invoke() {
        if (model != null) {
            // Reads action without a null check, so a model must only be set on an item that has a
            // definition.
            this.setEnabled(action.isExpandable() && model.isEnabled());
            if (model.getTooltip() != null) {
                // Text
                if (action.isSelectable()) {
                    this.setText(LanguageManager.getInstance().translate(model.getTooltip()));
                } else {
                    this.setText(model.getTooltip());
                }
            }
            if (model.getIcon() != null) {
                this.setIcon(model.getIcon());
            }

            if (model.getMnemonic() != 0) {
                this.setMnemonic(model.getMnemonic());
            }

            // Checked reflects value.
            if (model instanceof PreferenceItem) {
                // A Boolean value sets the check mark directly. Any other value checks the item
                // only when it equals this item's definition.
                Object value = ((PreferenceItem) model).getValue();
                if (value instanceof Boolean) {
                    this.setSelected(((Boolean) value));
                } else {
                    if (action.equals(value)) {
                        this.setSelected(true);
                    } else {
                        this.setSelected(false);
                    }
                }
            } else {
                // For a model that is not a preference, the item is always shown unchecked.
                this.setSelected(false);
            }
        }
    }

    public MenuItem getDef() {
        return action;
    }

    public String getMenuKey() {
        return menuKey;
    }

    public String getActionId() {
        return actionId;
    }

    /**
     * The old model's callback is removed before the new one is added, so a replaced model no
     * longer refreshes this item. Passing null just detaches the item.
     */
    public void setItemModel(Item model) {
        if (this.model != null) {
            this.model.removeCallback(this);
        }
        this.model = model;
        if (this.model != null) {
            this.model.addCallback(this);
        }
    }

    public Item getItemModel() {
        return model;
    }

    public void executeModel() {
        if (model != null) {
            model.refresh();
        }
    }
}
