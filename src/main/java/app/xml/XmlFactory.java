package app.xml;

/** Creates a child element of the given tag under the element that implements it. */
public interface XmlFactory {
	XmlElement createElement(String name);
}
