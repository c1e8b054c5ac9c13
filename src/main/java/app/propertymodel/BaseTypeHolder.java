package app.propertymodel;

import app.model5.ModelElement2;

/**
 * A model element encapsulating a property holding the name of a base XSD primitive type; each
 * TypedValue must reference one of these objects.
 */
public class BaseTypeHolder extends ModelElement2 {

	public BaseTypeHolder() {
		super();
	}

	/**
	 * Every property of this element defaults to the empty string.
	 */
	@Override
	public String defaultValueFor(String property) {
		return "";
	}

	/**
	 * Get the name of the base XSD type represented by this object
	 *
	 * @return String - the name of the base type
	 */
	public String getBaseType() {
		// The name is stored as an ordinary element property under the BASE_TYPE key.
		return super.getPropertyValue(BaseTypeKeys.baseTypeKey);
	}

	/**
	 * Set the name of the base XSD type represented by this object
	 *
	 * @param baseType the name of the base type
	 */
	public void setBaseType(String baseType) {
		super.setProperty(BaseTypeKeys.baseTypeKey, baseType);
	}
}
