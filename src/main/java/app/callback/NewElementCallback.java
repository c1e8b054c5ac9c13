package app.callback;

import app.selection.SelectionTarget;

/**
 * Told when the user asks for a new model element from a tree's menu ("New Model Element...").
 */
public interface NewElementCallback extends SelectionTarget {

	void onNewElement();
}
