package app.tabs;

/**
 * A row of choices of which one is selected, by index (the revision slider of the history
 * compare panes): the selection listeners read it from the change event's source and put it back
 * when a load fails.
 */
public interface TabbedPane {

	int getSelectedIndex();

	void setSelectedIndex(int index);

	/** What holds the selection: the pane itself. */
	default TabbedPane getModel() {
		return this;
	}
}
