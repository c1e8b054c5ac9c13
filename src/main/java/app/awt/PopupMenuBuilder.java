package app.awt;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import app.search.ContextMenuItem;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;

/**
 * Button bar whose context-menu buttons become sub-menus in the pop-up menu.
 */
public class PopupMenuBuilder extends ButtonBar {

    public PopupMenuBuilder(ToolBarPanel toolBar) {
        super(toolBar);
    }

    /**
     * Adds a button to the pop-up menu.
     * @param button button definition
     * @param menu parent that is the actual pop-up menu
     */
    @Override
    protected void addMenuItem(JButton button, JPopupMenu menu) {
        // Context-menu buttons become sub-menus; any other button is handled as a plain item by
        // the base class.
        if(button instanceof ContextMenuItem) {
            String label = button.getText();
            // Icon-only buttons have no text, so the tooltip supplies the sub-menu label.
            if(label == null || label.trim().length() == 0)
                label = button.getToolTipText();
            final JMenu subMenu = new JMenu(label);
            if(button.getIcon() != null)
                subMenu.setIcon(button.getIcon());
            // A disabled button is not populated and shows as a disabled, empty sub-menu.
            if(button.isEnabled())
                ((ContextMenuItem) button).populateMenu(subMenu);
            else
                subMenu.setEnabled(false);
            menu.add(subMenu);
        }
        else
            super.addMenuItem(button, menu);
    }
    
}
