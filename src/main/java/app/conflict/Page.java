/*
 * One tab of the commit dialog: its title and component, the tree handler behind it, change and
 * close checks, and whether it is enabled for a target mode.
 */
package app.conflict;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

interface Page {

	String getTitle();

	JComponent getComponent();

	JSplitPane getSplitPane();

	boolean hasChanges(boolean check);

	void apply();

	void reset();

	boolean tryClose();

	AbstractTreeView getHandler();

	boolean isEmpty();

	boolean isEnabledFor(int targetMode);

	FilterProvider getContext();

	default FilterProvider getFilterProvider() {
		return getContext();
	}

	ConflictNavigator getView();
}
