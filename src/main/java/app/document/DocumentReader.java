package app.document;

import java.awt.Container;

import app.xml.XmlElement;
import document.bit.ReportDocument;
import document.bit.ReportElement;

/**
 * Reads a report template into its report elements.
 */
public interface DocumentReader {

	/** The whole template as its document, or null where the template could not be read. */
	ReportDocument parse(Container parent);

	/** The element a template tag stands for, not yet loaded, or null. */
	ReportElement readElement(XmlElement element, Container parent);

	/** Loads the tag's attributes into the element and builds the tag's children under it. */
	void readElementInto(ReportElement target, XmlElement element, Container parent);
}
