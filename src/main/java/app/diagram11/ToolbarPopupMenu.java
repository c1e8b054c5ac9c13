/*
 * Builds one popup with a single "Add to Dash Menu" item and shares it among many components.
 * attach also stores a Feature on the component under the toolbarItemKey client property, and
 * detach clears both. handleInvoke inspects the component that opened the popup and adds its
 * Feature to the MenuRegistry, or else the entry and command of a HotkeyRibbonButton or
 * MenuActionButton. A successful Feature add starts a DeferredRefresh.
 */
package app.diagram11;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.i18n.Translator;
import app.menu8.MenuRegistry;
import ui.buttons.Feature;

public class ToolbarPopupMenu
{
    private final JPopupMenu menu;
    
    public ToolbarPopupMenu() {
        super();
        final JPopupMenu menu = new JPopupMenu();
        final JMenuItem menuItem = new JMenuItem(Translator.translate("Add to Dash Menu"));
        menuItem.addActionListener(new BoundActionListener(this));
        menu.add(menuItem);
        this.menu = menu;
    }
    
    public void attach(final JComponent component, final Feature item) {
        component.setComponentPopupMenu(this.menu);
        component.putClientProperty("toolbarItemKey", item);
    }
    
    public void detach(final JComponent component) {
        component.setComponentPopupMenu(null);
        component.putClientProperty("toolbarItemKey", null);
    }
    
    /**
     * Sets only the popup and no client property, so a click from this button falls through to the
     * HotkeyRibbonButton branch.
     */
    public void attachToButton(final HotkeyRibbonButton hotkeyRibbonButton) {
        hotkeyRibbonButton.setComponentPopupMenu(this.menu);
    }
    
    public void attachToGroup(final MenuActionButton menuActionButton) {
        menuActionButton.setComponentPopupMenu(this.menu);
    }
    
    final void handleInvoke() {
        final Component invoker = this.menu.getInvoker();
        // The Feature property is checked first, so a button that also carries one is handled as a
        // Feature.
        if (invoker instanceof JComponent && ((JComponent)invoker).getClientProperty("toolbarItemKey") instanceof Feature) {
            final Feature item = (Feature)((JComponent)invoker).getClientProperty("toolbarItemKey");
            // Only a true result from addItem starts the refresh; the plugin branches never start
            // one.
            if (MenuRegistry.getInstance().addItem(item)) {
                this.startAddTask();
            }
        }
        else if (invoker instanceof HotkeyRibbonButton) {
            final HotkeyRibbonButton hotkeyRibbonButton = (HotkeyRibbonButton)invoker;
            MenuRegistry.getInstance().addPluginItem(hotkeyRibbonButton.getEntry(), hotkeyRibbonButton.getCommand());
        }
        else if (invoker instanceof MenuActionButton) {
            final MenuActionButton menuActionButton = (MenuActionButton)invoker;
            MenuRegistry.getInstance().addPluginItem(menuActionButton.getEntry(), menuActionButton.getCommand());
        }
    }
    
    private void startAddTask() {
        // DeferredRefresh runs on a newly created plain thread, not on the Swing event thread.
        new Thread(new DeferredRefresh(this)).start();
    }
}
