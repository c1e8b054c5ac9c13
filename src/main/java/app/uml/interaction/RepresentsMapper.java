/*
 * Links an element to the lifeline named by its represents attribute, and does so only while no
 * base name is set. The mapper is bypassed from construction. createCore passes the element's
 * xmi.id to the builder found under that name, through setLifeline, when the builder is a
 * LifelineRef. resolveReferences takes the base name from the type attribute of that builder's
 * element before the inherited resolution runs.
 */
package app.uml.interaction;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.activity.ActivityGraphElement;
import app.xmi.DiagramSpecMarker;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class RepresentsMapper extends ActivityGraphElement implements DiagramSpecMarker {

	public RepresentsMapper() {
		super.setBypassed(true);
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		if (getBaseName() == null) {
			String idref = getHandle().getAttribute("represents", null);
			if (idref != null) {
				ElementBuilder lifelineBuilder = context.findElementByName(idref);
				if (lifelineBuilder instanceof LifelineRef) {
					LifelineRef ref = (LifelineRef) lifelineBuilder;
					String xmiID = getHandle().getAttribute("xmi.id", null);
					ref.setLifeline(xmiID);
				}
			}
		}
		return super.createCore(handle, owner, property, context);
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		if (getBaseName() == null) {
			String idref = getHandle().getAttribute("represents", null);
			if (idref != null) {
				ElementBuilder lifelineBuilder = context.findElementByName(idref);
				if (lifelineBuilder != null) {
					XmlElement lifelineElement = lifelineBuilder.getHandle();
					// A missing type attribute leaves the base name null.
					String baseName = lifelineElement.getAttribute("type", null);
					if (baseName != null) {
						setBaseName(baseName);
					}
				}
			}
		}
		super.resolveReferences(context);
	}
}
