/*
 * Dependency import that turns the relationship into a Realization running from supplier to
 * client. This happens when the ea_type tag is Realisation or Realization, or when a listed
 * stereotype resolves to the text "realize" in the context. The tag check runs in prepare before
 * the superclass prepares; the stereotype check runs in createCore before the superclass creates
 * the element.
 */
package app.interaction;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.ea.EaProfileMapping;
import app.xmi.uml.DependencyHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class RealizationImporter extends DependencyHandler {
	
	/**
	 * Set once the stereotype path has switched the settings, so later createCore calls skip the
	 * scan. The prepare path does not set it, so the scan can still run afterwards and apply the
	 * same settings again.
	 */
	private boolean realized = false;
	
	@Override
	protected void prepare(XmlElement xml, DiagramContext context) {
		String etype = EaProfileMapping.getTaggedValue(xml, "ea_type");
		if (etype != null && ("Realisation".equals(etype) || "Realization".equals(etype))) {
			setName("Realization");
			setFromTags(new String[]{"supplier"});
			setToTags(new String[]{"client"});
			setFromTag("UML:Dependency.supplier");
			setToTag("UML:Dependency.client");
		}
		super.prepare(xml, context);
	}
		
	@Override
	protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		if (!realized) {
			XmlElement stypes = xml.getChild("UML:ModelElement.stereotype", 0);
			if (stypes != null) {
				Iterator iter = stypes.getChildrenNamed("UML:Stereotype");
				if (iter != null) {
					while (iter.hasNext()) {
						XmlElement stereotype = (XmlElement) iter.next();
						// Stereotype entries without an xmi.idref are skipped, and the first one
						// that resolves to "realize" ends the scan.
						String id = stereotype.getAttribute("xmi.idref", (String) null);
						if (id != null) {
							String stype = context.getTextOf(id);
							if ("realize".equals(stype)) {
								applyRealization();
								break;
							}
						}
					}
					
				}
			}
		}
		return super.createCore(xml, owner, property, context);
	}
	
	private void applyRealization() {
		if (!realized) {
			realized = true;
			setName("Realization");
			setFromTags(new String[]{"supplier"});
			setToTags(new String[]{"client"});
			setFromTag("UML:Dependency.supplier");
			setToTag("UML:Dependency.client");
		}
	}

}
