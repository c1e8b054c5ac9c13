package app.xml;

/** Creates a child element of the given tag under the element that implements it. */
public interface XmlElementFactory {
	XmlElement newElement(String name);
}
