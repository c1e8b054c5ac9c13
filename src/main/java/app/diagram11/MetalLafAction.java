/*
 * Switches to Swing's Metal look and feel, installs the JIDE extension with argument 1, then asks
 * the holder's dockable bar manager and docking manager to update their component trees so open
 * components take the new UI.
 */
package app.diagram11;

import com.jidesoft.action.DockableBarDockableHolder;
import com.jidesoft.plaf.LookAndFeelFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Switches to the Metal look and feel
 * 
 */
final class MetalLafAction extends AbstractAction {

    final DockableBarDockableHolder app;

    MetalLafAction(DockableBarDockableHolder app) {
        super();
        this.app = app;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            UIManager.setLookAndFeel(MetalLookAndFeel.class.getName());
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (UnsupportedLookAndFeelException e) {
        }
        // Runs even if setting Metal failed, since all four exceptions are swallowed above.
        LookAndFeelFactory.installJideExtension(1);

        app.getDockableBarManager().updateComponentTreeUI();
        app.getDockingManager().updateComponentTreeUI();

    }
}
