package app.references;

/**
 * The References page of a model element's specification, as the tree's and the element menus'
 * references items drive it once the page is open: adding a reference of each kind, and choosing
 * which of the element's references the page lists.
 */
public interface EvneRenOps {

	void addFile();

	void addFolder();

	void addDiagram();

	void addShape();

	void addUrl();

	void addModelElement();

	void showAll();

	void showCallers();

	void showCallees();

	void showParents();

	void showChildren();
}
