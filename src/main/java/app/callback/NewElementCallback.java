package app.callback;

/**
 * Told when the user asks for a new model element from a tree's menu ("New Model Element...").
 */
public interface NewElementCallback {

	void onNewElement();
}
