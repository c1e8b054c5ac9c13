/*
 * A plain menu item driven by a MenuItem definition and an Item model. The constructor applies the
 * definition first and then lets invoke override it with the model's values. invoke also pushes
 * the item's accelerator back into the model. A click goes through MenuItemListener to
 * performAction, which acts on the model only while the model is enabled.
 */
package app.menu6;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import app.model.EditState;
import app.dropdown.OptionDialog;
import app.i18n.LanguageManager;
import app.menu7.MenuItem;
import app.util.Logger;
import app.util.PlatformInfo;
import app.altalix.IconLoader;
import ui.model.Callback;
import ui.model.Item;
import ui.model.PreferenceItem;

/**
 * JMenuItem implementing ActionItem.
 * The constructor takes typical action parameters to configure this Item.
 */
public class ActionMenuItem extends JMenuItem implements Callback, ActionItem {
    /**
     * Menu item driven by a MenuItem action and kept in sync with an Item model through
     * callbacks.
     */
    private Item model = null;
    private MenuItem action;
    private String menuKey;
    private String actionId;

    /**
     * The model is attached before applyAction, and init's invoke runs last, so the model wins
     * over the definition.
     */
    public ActionMenuItem(MenuItem action, Item model, String key) {
        this.action = action;
        this.actionId = action.getName();
        setItemModel(model);
        this.menuKey = key;
        applyAction(action);
        init();
    }

    public ActionMenuItem(String partialKey, String action) {
        this.menuKey = partialKey;
        this.actionId = action;
        init();
    }

    /**
     * Initializes Item
     */
    protected void init() {
        // Protected, so subclasses can change how the listener is attached and how the first
        // refresh runs.
        this.addActionListener(new MenuItemListener(this));
        invoke();
    }

    /**
     * Configures text, action command, icon, mnemonic and accelerator from the action.
     */
    private void applyAction(MenuItem action) {
        // Text
        String tooltip = action.getTooltip();
        if (action.isSelectable()) {
            String text;
            // A trailing ellipsis is kept out of the lookup key. For example, "Save As..." is
            // translated as "Save As" and the "..." is added back afterwards. A null tooltip goes
            // to translate unchanged.
            if (tooltip != null && tooltip.endsWith("...")) {
                // Translate without the trailing "..."
                text =
                        LanguageManager.getInstance().translate(
                                tooltip.substring(0, tooltip.length() - 3))
                                + "...";
            } else {
                text = LanguageManager.getInstance().translate(tooltip);
            }
            this.setText(text);
        } else {
            this.setText(action.getTooltip());
        }

        // actionCommand
        if (action.getUrl() != null) {
            // The url, when present, becomes the action command that listeners on this item see.
            this.setActionCommand(action.getUrl());
        }

        // Icon
        if (action.getSubtitle() != null) {
            ImageIcon icon = IconLoader.load(action.getSubtitle());
            if (icon != null) {
                this.setIcon(icon);
            } else {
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
            // The key code comes from getCount. isEnabled adds Meta on Mac and Ctrl elsewhere,
            // isVisible adds Alt, and isSelected adds Shift.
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

        this.setEnabled(action.isExpandable());
    }

    /**
     * Updates the item from its model.
     */
    public void invoke() {
        if (model != null) {
            setEnabled(action.isExpandable() && model.isEnabled());
            if (model.getIcon() != null) {
                setIcon(model.getIcon());
            }
            if (model.getMnemonic() != 0) {
                setMnemonic(model.getMnemonic());
            }
            if (model.getTooltip() != null) {
                // When the model has an id, it is formatted into the translated tooltip. Text is
                // translated only when the definition is selectable and the model is visible.
                // Otherwise the raw tooltip is shown.
                if (action.isSelectable() && model.isVisible()) {
                    if (model.getId() != null) {
                        setText(LanguageManager.getInstance().formatOne(model.getTooltip(), model.getId()));
                    } else {
                        setText(LanguageManager.getInstance().translate(model.getTooltip()));
                    }
                } else {
                    setText(model.getTooltip());
                }
            }
            // The model receives the accelerator that applyAction set, so other views of the same
            // model can show the same shortcut.
            model.setAccelerator(this.getAccelerator());
        }
    }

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
    public final void performAction() {
        // A preference model receives the definition itself as its value. A disabled model is
        // ignored. The message dialog appears only when there is no model and debug logging is on.
        if (model instanceof PreferenceItem && model.isEnabled()) {
            ((PreferenceItem) model).setValue(action);
        } else if (model != null && model.isEnabled()) {
            // Regular path.
            model.activate();
        } else if ((model == null) && (action != null) && Logger.isDebug()) {
            OptionDialog.showMessageDialog(SwingUtilities.getRoot(this),
                    "From Menu Item Action \"" + action.getHelpId() + "\" not yet implement");
        }
    }

    /**
     * Verifies if Item support specified action.
     */
    public boolean isActionOf(MenuItem other) {
        // The comparison is by equals against this item's definition, and a null argument is never
        // a match.
        if (other == null) {
            return false;
        }
        return action.equals(other);
    }

    public String getMenuKey() {
        return menuKey;
    }

    public String getActionId() {
        return actionId;
    }

    /**
     * The callback is moved from the old model to the new one, so only the current model refreshes
     * this item.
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
