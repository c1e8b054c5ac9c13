package app.propertymodel;

/**
 * An interface that exposes the name of a property used to hold the name of a base XSD primitive
 * type; each TypedValue must reference one of these objects.
 */
public interface BaseTypeKeys {

	/**
	 * This key must stay in step with values already saved under it.
	 */
	public static final String baseTypeKey = "BASE_TYPE";
}
