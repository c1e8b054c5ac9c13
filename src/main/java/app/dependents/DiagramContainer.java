package app.dependents;

/**
 * What holds the pages of a specification: the tabbed host of a specification window, or the
 * cards of a wizard. A page's editors reach the host's selection through it.
 */
public interface DiagramContainer {

	/** The host whose selection the pages act on, or null when there is none (a wizard). */
	ComponentHost getSelectedItems();
}
