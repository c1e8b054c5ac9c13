/*
 * Bridges EventBus change summaries into the tree: each added ElementInfo goes to
 * ModelTree2.elementAdded and each removed one to elementChanged, using the repository's current
 * project.
 */
package ui.modeltree;

import java.util.ArrayList;

import app.project.Project2;
import app.usecase.ElementInfo;
import app.core.EventSource;
import ui.listener.Merger;
import ui.listener.ParameterSection;

class ElementChangeListener implements Merger {
	final ModelTree2 tree;

	ElementChangeListener(final ModelTree2 tree) {
		this.tree = tree;
	}

	@Override
	public void onChanged(final EventSource source, final ParameterSection summary) {
		final Project2 proj = tree.projectSource.getProject();
		for (final ElementInfo elem : (ArrayList<ElementInfo>) (ArrayList) summary.getAdded()) {
			tree.elementAdded(proj, elem);
		}

		// Removed elements go through elementChanged, which takes them out of their parent node.
		for (final ElementInfo elem : (ArrayList<ElementInfo>) (ArrayList) summary.getRemoved()) {
			tree.elementChanged(proj, elem);
		}
	}
}
