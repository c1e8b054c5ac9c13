/*
 * Switches to the Aqua look and feel by its class name string, installs the JIDE extension with
 * argument 1, then refreshes the component trees of the holder's dockable bar manager and docking
 * manager so existing bars and docked frames redraw.
 */
package app.diagram11;

import com.jidesoft.action.DockableBarDockableHolder;
import com.jidesoft.plaf.LookAndFeelFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Switches to the Aqua look and feel
 * 
 */
final class AquaLafAction extends AbstractAction {

    final DockableBarDockableHolder app;

    AquaLafAction(DockableBarDockableHolder app) {
        super();
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            // If the class cannot be loaded or set, the exception is ignored, and the extension
            // install and both refreshes still run on the current look and feel.
            UIManager.setLookAndFeel("apple.laf.AquaLookAndFeel");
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
