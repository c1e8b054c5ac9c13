package app.propertymodel;

import app.model5.ModelElement2;

/**
 * A model element wrapping a base XSD primitive type,  used to denote property values that are
 * non-primitive, e.g. arrays and instances of composite types.
 */
public class TypedValue extends ModelElement2 {

	/**
	 * Starts null; getBaseType returns null until a holder is set.
	 */
	private BaseTypeHolder baseType;

	/**
	 * Create a new TypedValue instance
	 */
	public TypedValue() {
		super();
	}

	@Override
	public String defaultValueFor(String property) {
		return "";
	}

	/**
	 * Get the BaseTypeHolder instance wrapping this TypedValue's base type
	 *
	 * @return BaseTypeHolder - the BaseTypeHolder instance wrapping this TypedValue's base type
	 */
	public BaseTypeHolder getBaseType() {
		return this.baseType;
	}

	/**
	 * Set the BaseTypeHolder instance wrapping this TypedValue's base type
	 *
	 * @param baseType - the BaseTypeHolder instance wrapping this TypedValue's base type
	 */
	public void setBaseType(BaseTypeHolder baseType) {
		// The holder is shared by reference, so later changes to it show through here.
		this.baseType = baseType;
	}
}
