package app.explorer;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.diagram.Diagram2;
import app.project.Project2;

/**
 * Base of the explorer panels: the host it is shown in (whose filter text it reads and which runs
 * its later tasks), the project it shows and the diagram it was opened from.
 */
public abstract class BaseFilePanel extends JPanel {

	private final ExplorerHost host;
	private final Project2 project;
	private final Diagram2 diagram;

	protected BaseFilePanel(ExplorerHost host, Project2 project, Diagram2 diagram) {
		this.host = host;
		this.project = project;
		this.diagram = diagram;
	}

	public Project2 getProject() {
		return project;
	}

	public Diagram2 getDiagram() {
		return diagram;
	}

	/** The host the panel is shown in. */
	public ExplorerHost getRootPanel() {
		return host;
	}

	/** The host's filter text, which the panel's lists show the matches of. */
	public String getFilterText() {
		return host.getFilterText();
	}

	/** Keeps what a new panel restores; the base keeps nothing of its own. */
	public void rememberState() {
	}

	/** Shows the wait cursor over the panel while it is busy. */
	public void setBusy(boolean busy) {
		setCursor(busy ? Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR) : null);
	}

	/** Brings a newly selected item into view and gives it the focus. */
	public void attach(Component component) {
		if (component instanceof JComponent) {
			((JComponent) component).scrollRectToVisible(new Rectangle(0, 0, component.getWidth(), component.getHeight()));
		}
		component.requestFocusInWindow();
	}
}
