package app.xml;

/** The XML document that a code model is saved to and loaded from. */
public class XmlFile extends XmlDocument2 {

	/** The document to write the code model into: this one. */
	public XmlDocument createDocument() {
		return this;
	}

	public XmlDocument getDocument() {
		return this;
	}
}
