/*
 * EventBus listener that forwards element replacements and element changes to the tree, using the
 * repository's current project.
 */
package ui.modeltree;

import app.project.Project2;
import app.usecase.ElementInfo;
import app.core.EventSource;
import ui.listener.ChangeEvent2;
import ui.listener.NodeEvent;
import ui.listener.ReferenceSelectionListener;

class ModelTreeEventListener implements ReferenceSelectionListener {
	final ModelTree2 tree;

	ModelTreeEventListener(final ModelTree2 tree) {
		this.tree = tree;
	}

	@Override
	public void onValueChanged(final EventSource source, final ChangeEvent2 event) {
		// Only ELEMENT_PROPERTY changes count; the old value is swapped for the new one and the
		// expansion state is kept.
		if (event.isProperty(ElementInfo.ELEMENT_PROPERTY)) {
			final Project2 proj = tree.projectSource.getProject();
			tree.updateElementPair(proj, (ElementInfo) event.getOldValue(), (ElementInfo) event.getNewValue());
		}
	}

	@Override
	public void onElementChanged(EventSource eventSource, ElementInfo elem) {
		final Project2 proj = tree.projectSource.getProject();
		tree.elementChanged(proj, elem);
	}

	/**
	 * Other node events are ignored.
	 */
	@Override
	public void onOtherChanged(final EventSource source, final NodeEvent event) {
	}
}
