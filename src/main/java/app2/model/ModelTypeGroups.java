package app2.model;

/**
 * Groups of model types that the model tree treats alike. noMenuTypes: the types whose nodes open
 * no popup menu; none beyond those the menu factory names itself (data types, viewpoints, domain
 * containers).
 */
public final class ModelTypeGroups {

	public static final String[] noMenuTypes = {};

	private ModelTypeGroups() {
	}
}
