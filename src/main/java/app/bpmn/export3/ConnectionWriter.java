package app.bpmn.export3;

import java.util.Collection;

import app.model.ModelElement3;
import app.model.Relationship2;
import app.welbevo.export.ColorPalette;
import app.xml.XmlElement;

/**
 * Writes an XPDL 2.1 connection (a message flow or an association): its Id, Name, the Ids of the
 * elements it joins under the two attribute names the element takes, and its line graphics.
 */
public abstract class ConnectionWriter extends CommonWriter {

	private final String tagName;
	private final String fromName;
	private final String toName;

	protected ConnectionWriter(String tagName, String fromName, String toName) {
		this.tagName = tagName;
		this.fromName = fromName;
		this.toName = toName;
	}

	@Override
	protected XmlElement convertElement(ModelElement3 element, XmlElement parent, Collection avoids) {
		XmlElement xml = writeIdAndName(element, parent.addChild(tagName));
		avoids.add("name");
		Relationship2 relationship = (Relationship2) element;
		if (relationship.getFromModelElement() == null) {
			writeChildNamed(element, xml, fromName + " is required.");
		} else {
			xml.setAttribute(fromName, ColorPalette.idOf(relationship.getFromModelElement(), getXpdlWriter()));
		}
		if (relationship.getToModelElement() == null) {
			writeChildNamed(element, xml, toName + " is required.");
		} else {
			xml.setAttribute(toName, ColorPalette.idOf(relationship.getToModelElement(), getXpdlWriter()));
		}
		writeDetails(element, xml);
		writeDocumentation(xml, element);
		avoids.add("documentation");
		writeDataOutputs(xml, element);
		return xml;
	}

	/** What the kind adds between the ends and the documentation. */
	protected void writeDetails(ModelElement3 element, XmlElement xml) {
	}
}
