package app.xml;

/** The XML document that a code model is saved to and loaded from. */
public class XmlFile {
	private XmlDocument document;

	/** Starts a new, empty document and keeps it as this file's document. */
	public XmlDocument createDocument() {
		document = new XmlDocument();
		return document;
	}

	public XmlDocument getDocument() {
		return document;
	}
}
