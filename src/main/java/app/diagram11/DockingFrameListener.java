/*
 * Reacts to look-and-feel property changes: JideLookAndFeel reruns the look-and-feel setup and
 * JideLookAndFeelFreme applies the Office 2003 colours. Both then have the dockable bar manager
 * and the docking manager update their component trees, so components that already exist take on
 * the new UI.
 */
package app.diagram11;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class DockingFrameListener implements PropertyChangeListener
{
    final MainWindow mainWindow;
	
	DockingFrameListener(final MainWindow mainWindow) {
        super();
        this.mainWindow = mainWindow;
    }
	
	@Override
    public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        if ("JideLookAndFeel".equals(propertyChangeEvent.getPropertyName())) {
            MainWindow.setupLookAndFeel();
            this.mainWindow.getDockableBarManager().updateComponentTreeUI();
            this.mainWindow.getDockingManager().updateComponentTreeUI();
        }
        else if ("JideLookAndFeelFreme".equals(propertyChangeEvent.getPropertyName())) {
            MainWindow.applyOffice2003Color();
            this.mainWindow.getDockableBarManager().updateComponentTreeUI();
            this.mainWindow.getDockingManager().updateComponentTreeUI();
        }
    }
}
