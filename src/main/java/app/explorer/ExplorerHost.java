package app.explorer;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.filter.FilterField;

/**
 * The window part an explorer panel is shown in: the filter field on top, whose text narrows the
 * panel's lists as it is typed, and the panel below it. The task a panel asks for while it is
 * built runs as soon as setContent puts the panel in place, shown or not: the explorer state's
 * callbacks may reach the panel before the next event.
 */
public class ExplorerHost extends JPanel {

	private final FilterField filterField = new FilterField();
	private PanelContent content;
	private Runnable initTask;

	public ExplorerHost() {
		super(new BorderLayout());
		add(filterField, BorderLayout.NORTH);
		filterField.getDocument().addDocumentListener(new FilterTextListener(this));
	}

	/** Shows the panel, in place of the one shown before, which is disposed. */
	public void setContent(PanelContent panel) {
		if (content != null) {
			content.dispose();
			remove((Component) content);
		}
		content = panel;
		if (panel != null) {
			add((Component) panel, BorderLayout.CENTER);
			panel.setFilterText(getFilterText());
		}
		revalidate();
		repaint();
		Runnable task = initTask;
		initTask = null;
		if (panel != null && task != null) {
			task.run();
		}
	}

	public PanelContent getContent() {
		return content;
	}

	public FilterField getFilterField() {
		return filterField;
	}

	public String getFilterText() {
		return filterField.getText();
	}

	/** Hands the filter text to the panel shown. */
	void filterChanged() {
		if (content != null) {
			content.setFilterText(getFilterText());
		}
	}

	/** Runs the task once the panel being built is in place. */
	public void addInitTask(Runnable task) {
		initTask = task;
	}

	/** Runs the task on the event thread, after the events already queued. */
	public void runLater(Runnable task) {
		SwingUtilities.invokeLater(task);
	}
}
