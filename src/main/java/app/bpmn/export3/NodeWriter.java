package app.bpmn.export3;

import java.util.Collection;

import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Writes an XPDL 2.1 element for a node: its Id and Name, what its kind adds, its documentation
 * and the graphics of its shapes.
 */
public abstract class NodeWriter extends CommonWriter {

	private final String tagName;

	protected NodeWriter(String tagName) {
		this.tagName = tagName;
	}

	@Override
	protected XmlElement convertElement(ModelElement3 element, XmlElement parent, Collection avoids) {
		XmlElement xml = writeIdAndName(element, parent.addChild(tagName));
		avoids.add("name");
		writeDetails(element, xml);
		writeDocumentation(xml, element);
		avoids.add("documentation");
		writeDataInputs(xml, element);
		return xml;
	}

	/** What the kind adds after the Id and Name. */
	protected void writeDetails(ModelElement3 element, XmlElement xml) {
	}
}
