package app.listener2;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import app.background.jobs.JobRunner;
import app.diagram.Diagram2;

/**
 * Follows the names of the open project's diagrams: when a diagram is renamed, its diagram file in
 * the Eclipse project is moved to the new name (see {@link DiagramRenamer}). Shared by every
 * diagram, so one instance serves them all.
 */
public class ElementNameListener implements PropertyChangeListener {
	private static ElementNameListener instance;

	public static synchronized ElementNameListener getInstance() {
		if (instance == null) {
			instance = new ElementNameListener();
		}
		return instance;
	}

	private ElementNameListener() {
	}

	public void propertyChange(PropertyChangeEvent e) {
		if ("name".equals(e.getPropertyName()) && e.getSource() instanceof Diagram2
				&& e.getNewValue() instanceof String && !e.getNewValue().equals(e.getOldValue())) {
			JobRunner.getInstance().dispatch(new DiagramRenamer(this, e), true);
		}
	}
}
