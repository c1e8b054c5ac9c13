/*
 * Writes a view's viewpoint for the 3.0 format. A standard name goes into the "viewpoint"
 * attribute; otherwise a "viewpointRef" holds the viewpoint's element identifier, so the viewpoint
 * is never dropped. Name lookups delegate to ViewpointExporter.
 */
package app.exchange;

import app.alvotor.importer.AlvotorExporter;
import app.model.ElementKey;
import app.xml.XmlElement;

/** 
 * Exports Viewpoint for AlvoTor Model Exchange File Format (v3.0)
 */
public class Alvotor3ViewpointWriter extends ViewpointWriter {

	@Override
	public void writeViewpoint(XmlElement view, ElementKey viewpoint, AlvotorExporter exporter) {
		String standardName = ViewpointExporter.toStandardName(viewpoint);
		if (standardName != null) {
			view.setAttribute("viewpoint", standardName);
		} else {
			view.setAttribute("viewpointRef", exporter.getElementIdentifier(viewpoint));
		}
	}

	@Override
	protected String toArchiName(String name) {
		return ViewpointExporter.toArchiName(name);
	}

}
