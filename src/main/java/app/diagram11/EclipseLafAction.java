/*
 * Switches to the Windows look and feel, installs the JIDE extension with argument 2, and
 * refreshes the component trees of the holder's dockable bar manager and docking manager. It
 * differs from WindowsLafAction only in that extension argument.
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
 * Switches to the Windows look and feel with the Eclipse JIDE extension
 * 
 */
final class EclipseLafAction extends AbstractAction {

    final DockableBarDockableHolder app;

    EclipseLafAction(DockableBarDockableHolder app) {
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            // A failed switch is ignored, and the extension install and both refreshes run
            // regardless.
            UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (UnsupportedLookAndFeelException e) {
        }
        LookAndFeelFactory.installJideExtension(2);

        app.getDockableBarManager().updateComponentTreeUI();
        app.getDockingManager().updateComponentTreeUI();
    }
}
