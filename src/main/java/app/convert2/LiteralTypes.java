/*
 * Maps the six UML literal type names of the form "uml:LiteralX" to the URI of the matching
 * primitive type, either in the UML primitive types library or among the Ecore data types. The
 * exporter passes one literal type through both methods when it writes a typed tagged value. Both
 * methods recognise the same six names, and any other name, null included, yields null.
 */
package app.convert2;

public class LiteralTypes {
	public static final String LITERAL_INTEGER = "uml:LiteralInteger";
	public static final String LITERAL_LONG = "uml:LiteralLong";
	public static final String LITERAL_DOUBLE = "uml:LiteralDouble";
	public static final String LITERAL_FLOAT = "uml:LiteralFloat";
	public static final String LITERAL_BOOLEAN = "uml:LiteralBoolean";
	public static final String LITERAL_STRING = "uml:LiteralString";
	
	/**
	 * The comparison calls equals on the constant, so a null typeName falls through to the else
	 * branch and returns null instead of throwing. For example, "uml:LiteralFloat" gives the
	 * library URI ending in "#Float".
	 */
	public static String getLibraryTypeUri(final String typeName) {
		final String libraryTypeUri;
		if (LITERAL_INTEGER.equals(typeName)) {
			libraryTypeUri = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#Integer";
		} else if (LITERAL_LONG.equals(typeName)) {
			libraryTypeUri = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#Long";
		} else if (LITERAL_DOUBLE.equals(typeName)) {
			libraryTypeUri = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#Double";
		} else if (LITERAL_FLOAT.equals(typeName)) {
			libraryTypeUri = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#Float";
		} else if (LITERAL_BOOLEAN.equals(typeName)) {
			libraryTypeUri = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#Boolean";
		} else if (LITERAL_STRING.equals(typeName)) {
			libraryTypeUri = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#String";
		} else {
			libraryTypeUri = null;
		}
		return libraryTypeUri;
	}
	/**
	 * Uses the same chain as getLibraryTypeUri but targets Ecore data types, so Integer maps to
	 * EInt and String to EString. The exporter only passes values produced by TypedValueParser,
	 * which are always one of the six constants.
	 */
	public static String getEcoreTypeUri(final String typeName) {
		final String ecoreTypeUri;
		if (LITERAL_INTEGER.equals(typeName)) {
			ecoreTypeUri = "http://www.eclipse.org/emf/2002/Ecore#//EInt";
		} else if (LITERAL_LONG.equals(typeName)) {
			ecoreTypeUri = "http://www.eclipse.org/emf/2002/Ecore#//ELong";
		} else if (LITERAL_DOUBLE.equals(typeName)) {
			ecoreTypeUri = "http://www.eclipse.org/emf/2002/Ecore#//EDouble";
		} else if (LITERAL_FLOAT.equals(typeName)) {
			ecoreTypeUri = "http://www.eclipse.org/emf/2002/Ecore#//EFloat";
		} else if (LITERAL_BOOLEAN.equals(typeName)) {
			ecoreTypeUri = "http://www.eclipse.org/emf/2002/Ecore#//EBoolean";
		} else if (LITERAL_STRING.equals(typeName)) {
			ecoreTypeUri = "http://www.eclipse.org/emf/2002/Ecore#//EString";
		} else {
			ecoreTypeUri = null;
		}
		return ecoreTypeUri;
	}
}
