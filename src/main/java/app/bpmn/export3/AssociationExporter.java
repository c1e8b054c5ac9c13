package app.bpmn.export3;

import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Writes an XPDL 2.1 Association between an artifact and a flow element (Source, Target).
 */
public class AssociationExporter extends ConnectionWriter {

	public AssociationExporter() {
		super("Association", "Source", "Target");
	}

	@Override
	protected void writeDetails(ModelElement3 element, XmlElement xml) {
		xml.setAttribute("AssociationDirection", "None");
	}
}
