package app.model;

/**
 * A note that a merge or commit carries beside the changed model items: a renamed type, a nickname
 * update, a moved reference and the like. The change tree shows the notes that are included, the
 * project view applies those that changed, and a note can tell whether it concerns a given item.
 */
public interface ItemRef {

	/** Whether the note carries a change to apply. */
	boolean isChanged();

	/** Whether the note is shown and sent with the change. */
	boolean isIncluded();

	/** Whether the note concerns the given changed item. */
	boolean matches(ModelItem item);
}
