package app.xml;

/**
 * The document type declaration of an XmlDocument: the root element's name and the public and
 * system ids of its DTD, written as the document's DOCTYPE.
 */
public class XmlDocType {
	private String name;
	private String publicId;
	private String systemId;

	public void setName(String name) {
		this.name = name;
	}

	public String getPublicId() {
		return publicId;
	}

	public void setPublicId(String publicId) {
		this.publicId = publicId;
	}

	public String getSystemId() {
		return systemId;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
}
