/*
 * Switches to the Windows look and feel, installs the JIDE extension with argument 3, then
 * refreshes the component trees of the holder's dockable bar manager and docking manager so bars
 * and docked frames repaint.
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
 * Switches to the Windows look and feel with the Office 2003 JIDE extension
 * 
 */
final class Office2003LafAction extends AbstractAction {

    final DockableBarDockableHolder app;

    Office2003LafAction(DockableBarDockableHolder app) {
        super();
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (UnsupportedLookAndFeelException e) {
        }
        
        // The extension argument 3 is what separates this action from the Windows and Eclipse
        // actions, which set the same look and feel.
        LookAndFeelFactory.installJideExtension(3);

        app.getDockableBarManager().updateComponentTreeUI();
        app.getDockingManager().updateComponentTreeUI();
    }
}
