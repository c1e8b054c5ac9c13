/*
 * Applies the Office 2003 theme whose name was given to the constructor. The name is stored as the
 * action's "Name" value and read back on each event to set the painter's color name, and then both
 * of the holder's managers refresh their component trees.
 */
package app.diagram11;

import com.jidesoft.action.DockableBarDockableHolder;
import com.jidesoft.plaf.office2003.Office2003Painter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Applies the Office 2003 theme named by this action
 * 
 */
final class OfficeThemeAction extends AbstractAction {

    final DockableBarDockableHolder app;

    OfficeThemeAction(String name, DockableBarDockableHolder app) {
        super(name);
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Office2003Painter painter = (Office2003Painter) Office2003Painter.getInstance();
        painter.setColorName((String) getValue("Name"));

        app.getDockableBarManager().updateComponentTreeUI();
        app.getDockingManager().updateComponentTreeUI();
    }
}
