/*
 * A menu built from a SubMenu definition whose children can be generated from a
 * MultiValuePreference's choices. invoke copies the model's state onto the menu, and it either
 * rebuilds the children or asks the existing ones to refresh themselves. MenuRefreshListener calls
 * this path each time the menu opens. Each child created by a rebuild either gets its own model
 * callback or writes its action command back into this menu's model through RadioItemListener or
 * PlainItemListener. detachItems is called before the old children are removed, so they stop
 * listening to their models.
 */
package app.menu6;

import com.jidesoft.swing.JideMenu;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

import app.model.KeyBuilder;
import app.diagram11.BarFactory;
import app.i18n.LanguageManager;
import app.menu7.MenuItem;
import app.menu7.SeparatorItem;
import app.menu7.SubMenu;
import app.util.PlatformInfo;
import app.altalix.IconLoader;
import ui.model.ActionRegistry;
import ui.model.Callback;
import ui.model.Item;
import ui.model.MultiValuePreference;

/**
 * JideMenu configured from a SubMenu action.
 * Its items can be rebuilt from the model's choices.
 */
public class ActionMenu extends JideMenu implements Callback, ActionItem {
    /**
     * Passed on to BarFactory when a rebuild creates nested menus and items.
     */
    private ActionRegistry factory;
    /**
     * Package-private because the refresh, radio and plain item listeners read it directly.
     */
    Item model = null;
    private SubMenu action;
    /**
     * Stays true until the first rebuild actually runs, so a rebuild that was put off while the
     * menu was showing is tried again on the next invoke.
     */
    private boolean pendingBuild = true;
    private String menuKey;
    private String actionId;

    /**
     * The model is attached before applyAction and invoke, so the first invoke can already fill in
     * the children from the model's choices.
     */
    public ActionMenu(SubMenu action, Item model, ActionRegistry factory, String key) {
        this.action = action;
        this.actionId = action.getName();
        setItemModel(model);
        this.factory = factory;
        this.menuKey = key;
        applyAction(action);
        invoke();
    }

    /**
     * Without a definition or a model, invoke returns at once, and no refresh listener is attached
     * because applyAction is not called.
     */
    public ActionMenu(String partialKey, String action) {
        this.menuKey = partialKey;
        this.actionId = action;
        invoke();
    }

    /**
     * Configures text, icon, mnemonic and accelerator from the action.
     */
    private void applyAction(SubMenu action) {
        // Text
        this.setText(LanguageManager.getInstance().translate(action.getTooltip()));

        // Icon
        if (action.getSubtitle() != null) {
            // A subtitle icon that fails to load and a definition with no icon both fall back to
            // the empty toolbar icon.
            ImageIcon icon = IconLoader.load(action.getSubtitle());
            if (icon != null) {
                this.setIcon(icon);
            } else {
                this.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
            }
        } else {
            Icon icon = action.getIcon();
            if (icon != null) {
                this.setIcon(icon);
            } else {
                this.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
            }
        }

        // Mnemonic
        if (action.getType() != 0 && !PlatformInfo.isMac()) {
            this.setMnemonic(action.getType());
        }

        // Accelerator
        if (action.getCount() != 0) {
            // Only Ctrl (from isEnabled) and Alt (from isVisible) are added here. For example,
            // with both flags true, the accelerator is Ctrl+Alt plus the key code from getCount.
            int modifiers = 0;
            if (action.isEnabled()) {
                modifiers |= KeyEvent.CTRL_DOWN_MASK;
            }
            if (action.isVisible()) {
                modifiers |= KeyEvent.ALT_DOWN_MASK;
            }
            this.setAccelerator(KeyStroke.getKeyStroke(action.getCount(), modifiers));
        }

        // Add menuEditor listener
        this.addMenuListener(new MenuRefreshListener(this));

        // isExpandable also gates the enabled state in invoke, which combines it with the model's
        // own enabled state.
        this.setEnabled(action.isExpandable());
    }

    /**
     * Updates the menu from its model.
     */
    public void invoke() {
        if (model != null) {
            this.setEnabled(action.isExpandable() && model.isEnabled());
            if (model.getTooltip() != null) {
                // Text
                this.setText(LanguageManager.getInstance().translate(model.getTooltip()));
            }

            if (model.getIcon() != null) {
                this.setIcon(model.getIcon());
            }

            if (model.getMnemonic() != 0) {
                this.setMnemonic(model.getMnemonic());
            }

            if (model instanceof MultiValuePreference) {
                MultiValuePreference model2 = (MultiValuePreference) model;
                // The children are rebuilt on the first pass or whenever the model reports
                // isMultiple. Otherwise each existing child that is a Callback refreshes itself
                // from its own model.
                if (pendingBuild || model2.isMultiple()) {
                    // Current menu items are not valid - must be rebuilt
                    if (!isShowing() || model2.isRequired()) {
                        // Populate Menu - only if not showing or showing but rebuild required
                        rebuildItems();
                        // This is reached only after a rebuild. If the menu was showing and no
                        // rebuild was required, the flag stays set so the next invoke tries again.
                        pendingBuild = false;
                    }
                } else {
                    // Update existing menu items
                    Component[] item = this.getMenuComponents();
                    for (int i = 0; i < item.length; i++) {
                        if (item[i] instanceof Callback) {
                            ((Callback) item[i]).invoke();
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the menu items from the model's choices.
     */
    private void rebuildItems() {
        if (model instanceof MultiValuePreference) {
            Object[] list = ((MultiValuePreference) model).getChoices();
            Object value = ((MultiValuePreference) model).getValue();
            // Detaching before removeAll stops the old children's models from calling back into
            // components that are no longer in the menu.
            detachItems();
            this.removeAll();

            if (list != null) {
                // Children are keyed under this menu's key combined with this definition's name,
                // so the nested keys follow the menu tree.
                String keyLocal = KeyBuilder.build(menuKey, action.getName());
                for (int i = 0; i < list.length; i++) {
                    final Object item = list[i];
                    JMenuItem menuItem = null;
                    if (item instanceof SubMenu) {
                        SubMenu smi = (SubMenu) item;
                        // When this definition is not expanded, each child definition is made
                        // non-selectable, which stops the child items from translating their text.
                        if (!action.isExpanded()) {
                            smi.setSelectable(action.isExpanded());
                        }
                        this.add(BarFactory.createMenu(smi, factory, keyLocal));
                    } else if (item instanceof MenuItem) {
                        MenuItem smi = (MenuItem) item;
                        if (!action.isExpanded()) {
                            smi.setSelectable(action.isExpanded());
                        }
                        if (smi instanceof SeparatorItem) {
                            this.add(new ActionSeparator((SeparatorItem) smi, keyLocal));
                        } else {
                            menuItem = BarFactory.createMenuItem(smi, factory, keyLocal);
                            // A created radio item starts out selected when its definition's url
                            // equals the model's current value.
                            if (menuItem instanceof JRadioButtonMenuItem && smi.getUrl() != null && smi.getUrl().equals(value)) {
                                ((JRadioButtonMenuItem) menuItem).setSelected(true);

                            }
                            this.add((menuItem));
                        }
                    } else if (item instanceof JComponent) {
                        this.add((JComponent) item);
                    } else {
                        // Plain choice objects become radio items when the model has a value,
                        // selected where the value equals the choice's text, and ordinary items
                        // when it has none. In both cases the choice's text is the action command
                        // that the listener writes into the model.
                        if (value != null) {
                            JRadioButtonMenuItem subItem = new JRadioButtonMenuItem();
                            subItem.setText(item.toString());
                            subItem.setActionCommand(item.toString());
                            subItem.addActionListener(new RadioItemListener(this));
                            subItem.setSelected(value.equals(item.toString()));
                            this.add(subItem);
                        } else {
                            JMenuItem subItem = new JMenuItem();
                            subItem.setText(item.toString());
                            subItem.setActionCommand(item.toString());
                            subItem.addActionListener(new PlainItemListener(this));
                            this.add(subItem);
                        }
                    }
                }
            }
        }
    }


    /**
     * getItem returns a non-JMenuItem child, such as a separator, as something that is neither
     * branch, so it is skipped. Nested ActionMenus are cleared recursively before their own
     * callback is removed.
     */
    public void detachItems() {
        int c = this.getItemCount();
        for (int i = 0; i < c; i++) {
            JMenuItem item = this.getItem(i);
            if (item instanceof ActionMenuItem) {
                ActionMenuItem sub = ((ActionMenuItem) item);
                if (sub.getItemModel() != null) {
                    sub.getItemModel().removeCallback(sub);
                }
            } else if (item instanceof ActionMenu) {
                ActionMenu sub = ((ActionMenu) item);
                sub.detachItems();
                if (sub.getItemModel() != null) {
                    sub.getItemModel().removeCallback(sub);
                }
            }
        }
    }

    public SubMenu getSubMenu() {
        return action;
    }

    public String getMenuKey() {
        return menuKey;
    }

    public String getActionId() {
        return actionId;
    }

    public Item getItemModel() {
        return model;
    }

    /**
     * The callback is moved from the old model to the new one, so only the current model drives
     * invoke.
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

    public void executeModel() {
        if (model != null) {
            model.refresh();
        }
    }

    /**
     * Sets popup menu visibility state and propagate this change to submenu items.
     *
     * @param visible true to show; false to hide
     */
    @Override
    public void setPopupMenuVisible(boolean visible) {
        // Hide submenu when parent menu closed
        if (!visible) {
            // Each child submenu's popup is hidden before this menu's own popup is hidden, so no
            // nested popup stays open after its parent closes.
            Component[] component = this.getMenuComponents();
            if (component != null) {
                for (int i = 0; i < component.length; i++) {
                    if (component[i] instanceof JMenu) {
                        ((JMenu) component[i]).setPopupMenuVisible(visible);
                    }
                }
            }
        }
        super.setPopupMenuVisible(visible);
    }

}
