package app.panes;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import app.filter.ElementFilter;

/**
 * A section of a pane as the pane shows it: the section's title above its items.
 */
public class ElementWrapper extends JPanel {

	private final HistoryPane pane;

	public ElementWrapper(HistoryPane pane) {
		super(new BorderLayout());
		this.pane = pane;
		setOpaque(false);
		add(pane.getTitleComponent(), BorderLayout.NORTH);
		add(pane, BorderLayout.CENTER);
		pane.setHolder(this);
	}

	public HistoryPane getPane() {
		return pane;
	}

	public void setHost(SectionPane host) {
		pane.setHost(host);
	}

	/** Shows the section's items that match the filter. */
	public void updateFilter(ElementFilter filter) {
		pane.updateItems(filter);
		pane.updateVisibility(filter);
	}
}
