package app.model16;

import app.model12.AnnotationSet;

/**
 * The common interface of the model elements: name, kind, comment,
 * return type, default value and size.
 */
public interface ModelElement2
{
	/**
	 * This returns comment for this element
	 */
	String getComment();

	int getKind();
	String getName();
	AnnotationSet getReturnType();
	String getDefaultValue();
	int getSize();
	void setKind(int kind);
	void setName(String name);
	void setReturnType(AnnotationSet typeName);
	/**
	 * The argument is the default value, despite its parameter name.
	 */
	void setDefaultValue(String size);
	/**
	 * Implementations may ignore the size; LiteralImpl does.
	 */
	void setSize(int size);

}
