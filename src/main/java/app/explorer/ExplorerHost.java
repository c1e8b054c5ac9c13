package app.explorer;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.filter.FilterField;

/**
 * The window part an explorer panel is shown in: the filter field on top, whose text narrows the
 * panel's lists as it is typed, and the panel below it. Tasks a panel asks for run on the event
 * thread once the panel is in place.
 */
public class ExplorerHost extends JPanel {

	private final FilterField filterField = new FilterField();
	private PanelContent content;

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
		SwingUtilities.invokeLater(task);
	}

	/** Runs the task on the event thread, after the events already queued. */
	public void runLater(Runnable task) {
		SwingUtilities.invokeLater(task);
	}
}
