package app.propertymodel;

/**
 * An interface that exposes the name of the property which holds the value of a PropertyValue in
 * String form.
 */
public interface ValueAsStringKeys {

	/**
	 * Changing this key hides values already stored under the old name.
	 */
	public static final String valueAsStringKey = "VALUE_AS_STRING";
}
