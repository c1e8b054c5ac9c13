package app.exchange;

import app.alvotor.importer.AlvotorExporter;
import app.alvotor.importer.ModelImporter;
import app.diagram.Diagram2;
import app.model.importer.ViewpointImporter;
import app.util.Logger;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.naming.CallbackRegistry;
import app.xml.XmlElement;

/**
 * Writes and reads the viewpoint of a view.
 *
 */
abstract class ViewpointWriter {

	/**
	 * @param element the xml-element where the viewpoint will be written to
	 * @param viewpoint the viewpoint to write
	 * @param exporter the exporter
	 */
	public abstract void writeViewpoint(XmlElement element, ElementKey viewpoint, AlvotorExporter exporter);

	/**
	 * Maps a standard viewpoint name to the name of the matching built-in
	 * viewpoint.
	 *
	 * @param name standard viewpoint name.
	 * @return the built-in viewpoint name or null.
	 */
	protected abstract String toArchiName(String name);


	/**
	 * reads the viewpoint of the diagram, and sets the viewpoint registry
	 * of the diagram.
	 *
	 * @param element   the xml-element that has a viewpoint.
	 * @param diagram   the diagram to register the viewpoint in.
	 * @param importer  the importer
	 */
	public final void readViewpoint(XmlElement element, Diagram2 diagram, ModelImporter importer) {
		// The reference wins over the name: a viewpointRef found in the model is used even when a
		// viewpoint name is also present.
		ElementKey viewpoint = null;

		// look up the viewpoint by its reference first
		String ref = element.getAttribute("viewpointRef", null);
		if (ref != null) {
			ModelElement3 found = importer.findElement(ref);
			// A reference that resolves to something other than an ElementKey is ignored, so
			// lookup falls back to the name.
			if (found != null && found instanceof ElementKey) {
				viewpoint = (ElementKey) found;
			}
		}

		// fall back to the viewpoint name
		if (viewpoint == null) {
			String name = element.getAttributeValue("viewpoint");
			if (name != null) {
				// Both the standard name and its built-in counterpart are passed, so names that
				// differ between the two still resolve; the counterpart may be null.
				viewpoint = ViewpointImporter.findViewpoint(name, toArchiName(name), diagram.getProject());
			}
		}

		// an unknown viewpoint leaves the diagram unchanged
		if (viewpoint != null) {
			// The viewpoint is added on top of the existing registry, not replacing it.
			diagram.setViewpointRegistry(CallbackRegistry.register(viewpoint, diagram.getViewpointRegistry()));
		} else if (element.hasAttribute("viewpointRef") || element.hasAttribute("viewpoint")) {
			// Only logged when an attribute was given; a view with no viewpoint at all is silent.
			Logger.log("Viewpoint Not Found: viewpointRef=" + element.getAttribute("viewpointRef", null) + ", "
					+ "viewpoint=" + element.getAttribute("viewpoint", null));
		}
	}



}
