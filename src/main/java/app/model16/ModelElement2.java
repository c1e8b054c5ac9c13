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

	/**
	 * The kind bits (1 abstract, 2 static). A class answers getKind with its class kind, so the
	 * bits go under this name.
	 */
	int getKindFlags();
	String getName();
	AnnotationSet getAnnotations();
	String getDefaultValue();
	int getSize();
	void setKind(int kind);
	void setName(String name);
	void setAnnotations(AnnotationSet typeName);
	/**
	 * The argument is the default value, despite its parameter name.
	 */
	void setDefaultValue(String size);
	/**
	 * Implementations may ignore the size; LiteralImpl does.
	 */
	void setSize(int size);

	/** The access word: public, protected, private or package. */
	String getVisibility();
	void setVisibility(String visibility);
	void setComment(String comment);

}
