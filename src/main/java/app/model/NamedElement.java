package app.model;

/**
 * A model element known by a name: the trees, lists, reports and template bindings show it and
 * match it by that name.
 */
public interface NamedElement extends ModelElement4 {

	String getName();

	/** The name as shown to the user. */
	String getDisplayName();

	/** The name that list entries are matched against. */
	String getElementName();

	/** The key the trees sort the element by. */
	String getSortKey();
}
