package codemodel.xml;

import app.xml.XmlElement;

/** An XML element that code model holders are added under, as the last child of the given tag. */
public interface ElementParent {
	XmlElement addElement(String name);
}
