package app.xml;

/** Gives a new holder element of the given tag for a code model handler to write into. */
public interface XmlSource {
	XmlElement getElement(String name);
}
