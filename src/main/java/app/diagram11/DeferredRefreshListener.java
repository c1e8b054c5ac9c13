/*
 * On any property change, whatever its name, queues a DeferredRefreshTask on the Swing event
 * thread instead of toggling the description pane inside the notification itself.
 */
package app.diagram11;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class DeferredRefreshListener implements PropertyChangeListener
{
    final BadgeDisplay display;
    
    DeferredRefreshListener(final BadgeDisplay display) {
        super();
        this.display = display;
    }
	
	public void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        SwingUtilities.invokeLater(new DeferredRefreshTask(this));
    }
}
