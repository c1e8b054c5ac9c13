package uml.reader;

import uml.base.BaseGeneralization;

/**
 * Reads the generalization currently bound by ReaderFactory.
 */
public class Generalization extends BaseGeneralization
	implements NameProvider
{
	public String getDisplayName ()
	{
		return ElementNames.getName(getGeneralization());
	}

	public String getDisplayType () {
		return ElementNames.getTypeName(getGeneralization());
	}

	/**
	 * The name that a source's extends or implements clause gives the super type of the
	 * generalization or realization; null without one.
	 */
	public static String nameOf(app.model.ModelElement3 generalization) {
		app.model.ModelElement3 superType = ((app.model.Relationship2) generalization).getFromModelElement();
		return superType == null ? null : superType.getName();
	}
}
