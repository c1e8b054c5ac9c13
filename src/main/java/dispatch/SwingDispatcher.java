/*
 * Hands a DispatchTask for its one diagram to the Swing event dispatch thread. The task runs at
 * once when the caller is already on that thread, and is otherwise queued with invokeLater.
 */
package dispatch;

import javax.swing.SwingUtilities;

import app.diagram.Diagram2;
import v.saimporter.SaImporter;

/**
 * Dispatches import tasks via event dispatch thread
 */
public class SwingDispatcher implements Dispatcher {
	private final Diagram2 element;

	public SwingDispatcher(Diagram2 element) {
		this.element = element;
	}

	public void dispatch(SaImporter importer) {
		Runnable r = new DispatchTask(this, element);
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			SwingUtilities.invokeLater(r);
	}
}
