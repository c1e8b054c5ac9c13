/*
 * After the inherited reference resolution, marks a lifeline as destroyed when this element's
 * action attribute points at a UML:DestroyAction. The lifeline id comes from this element's
 * lifeline attribute. When that attribute is absent, it comes from the lifeline attribute of the
 * element named by the start attribute. The model element found for that id is flagged only if it
 * is a Lifeline.
 */
package app.uml.interaction;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.diagram12.ElementImporter;
import app.xmi.DiagramSpecMarker;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class DestroyActionMapper extends ElementImporter implements DiagramSpecMarker {

	@Override
	protected void resolveReferences(DiagramContext context) {
		super.resolveReferences(context);
		XmlElement handle = getHandle();
		String lifelineID = null;
		String actionID = handle.getAttribute("action", null);
		if (actionID != null) {
			ElementBuilder builder = context.findElementByName(actionID);
			if (builder != null && builder.getHandle() != null) {
				XmlElement actionElement = builder.getHandle();
				// Any other action tag leaves lifelineID null, so no lifeline is changed.
				if (actionElement.getTagName().equals("UML:DestroyAction")) {
					lifelineID = handle.getAttribute("lifeline", null);
					if (lifelineID == null) {
						String startID = handle.getAttribute("start", null);
						if (startID != null) {
							builder = context.findElementByName(startID);
							if (builder != null && builder.getHandle() != null) {
								lifelineID = builder.getHandle().getAttribute("lifeline", null);
							}
						}
					}
				}
			}
		}
		if (lifelineID != null) {
			ModelElement3 modelElem = context.findModel(lifelineID);
			if (modelElem instanceof Lifeline) {
				((Lifeline) modelElem).setDestroyed(true);
			}
		}
	}
}
