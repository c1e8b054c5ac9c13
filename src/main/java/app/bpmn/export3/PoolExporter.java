package app.bpmn.export3;

import app.model.ModelElement3;
import app.welbevo.export.ColorPalette;
import app.xml.XmlElement;

/**
 * Writes an XPDL 2.1 Pool element. A pool: the process it holds (the pool's Id with _process, as the workflow processes name it) and a visible boundary.
 */
public class PoolExporter extends NodeWriter {

	public PoolExporter() {
		super("Pool");
	}

	@Override
	protected void writeDetails(ModelElement3 element, XmlElement xml) {
		xml.setAttribute("Process", ColorPalette.idOf(element, getXpdlWriter()) + "_process");
		xml.setAttribute("BoundaryVisible", true);
	}
}
