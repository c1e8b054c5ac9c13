package app.bpmn.export3;

import app.model.ModelElement3;
import app.welbevo.export.ColorPalette;
import app.xml.XmlElement;

/**
 * Writes an XPDL 2.1 Lane element. A lane of a pool: the Id of the pool it stands in.
 */
public class LaneExporter extends NodeWriter {

	public LaneExporter() {
		super("Lane");
	}

	@Override
	protected void writeDetails(ModelElement3 element, XmlElement xml) {
		if (element.getParent() != null) {
			xml.setAttribute("ParentPool", ColorPalette.idOf(element.getParent(), getXpdlWriter()));
		}
	}
}
