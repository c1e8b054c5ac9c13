/*
 * Two fixed instances, PROPERTY_BASED and FIELD_BASED, represent the access type setting; the
 * private constructor keeps creation inside this class, equals compares the short codes and
 * toString gives a readable label.
 */
package codegen.style;

public class AccessType {
	
	private static final short PROPERTY_CODE = 0;
	private static final short FIELD_CODE = 1;
	
	public static final AccessType PROPERTY_BASED = new AccessType(PROPERTY_CODE);
	public static final AccessType FIELD_BASED = new AccessType(FIELD_CODE);
	
	private short code;
	
	private AccessType(short code) {
		this.code = code;
	}
	
	@Override
	public boolean equals(Object object) {
		if (object instanceof AccessType) {
			return ((AccessType)object).code == this.code;
		}
		return false;
	}
	
	@Override
	public String toString() {
		if (this.code == PROPERTY_CODE) {
			return "Property-based Access Type";
		}
		else if (this.code == FIELD_CODE) {
			return "Field-based Access Type";
		}
		// Not reached by the two constants; kept as a fallback for any other code.
		return super.toString();
	}
}
