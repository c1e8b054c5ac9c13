/*
 * Switches to the Windows look and feel, installs the JIDE extension with argument 1, then
 * refreshes the component trees of the holder's dockable bar manager and docking manager so
 * existing bars and frames redraw.
 */
package app.diagram11;

import com.jidesoft.action.DockableBarDockableHolder;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Switches to the Windows look and feel with the Vsnet JIDE extension
 * 
 */
final class WindowsLafAction extends AbstractAction {

    final DockableBarDockableHolder app;

    WindowsLafAction(DockableBarDockableHolder app) {
        super();
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            // The look and feel is set by class name, and any failure is ignored, leaving the
            // extension and refresh to run on the current look and feel.
            UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (UnsupportedLookAndFeelException e) {
        }
        LookAndFeelFactory.installJideExtension(1);

        app.getDockableBarManager().updateComponentTreeUI();
        app.getDockingManager().updateComponentTreeUI();
    }
}
