package app.model;

/**
 * A structural feature of a class in the model, its attribute or association end, as the entity
 * mapper factory takes it to create the mapping of a property. It is a model element like any other.
 */
public interface Property extends ModelElement3 {

	/** The property changes of this feature, as the version control tree's nodes list them. */
	app.diff.ChangeState[] getChangeItems();

	/** The revisions that bound this feature. */
	ItemBinding[] getRevisions();
}
