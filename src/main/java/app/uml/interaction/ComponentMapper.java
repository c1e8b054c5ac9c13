/*
 * Extends the component reader so that the children of UML:Component.externalInterface are
 * imported as well. prepare runs the inherited preparation first and then resolves every such
 * child through the repository. createCore builds the component through the superclass and then
 * imports those same children as elements owned by it, with a null owning property.
 */
package app.uml.interaction;

import app.xmi.DiagramSpecMarker;
import app.xmi.importer.XmiImporter;
import app.xmi.uml.ComponentReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

import java.util.Iterator;

public class ComponentMapper extends ComponentReader implements DiagramSpecMarker {

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		super.prepare(element, context);
		XmlElement ei = element.getChild("UML:Component.externalInterface", 0);
		if (ei != null) {
			Iterator itor = ei.getChildren();
			if (itor != null) {
				XmiImporter importer = context.getRepository();
				while (itor.hasNext()) {
					importer.resolveElement((XmlElement) itor.next(), context);
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty owningProperty, DiagramContext context) {
		// The component has to exist before its external interface children can be given it as
		// their owner.
		ModelElement3 core = super.createCore(handle, owner, owningProperty, context);
		XmlElement ei = handle.getChild("UML:Component.externalInterface", 0);
		if (ei != null) {
			Iterator itor = ei.getChildren();
			if (itor != null) {
				XmiImporter importer = context.getRepository();
				while (itor.hasNext()) {
					importer.resolveOwnedElement((XmlElement) itor.next(), core, (ModelProperty) null, context);
				}
			}
		}
		return core;
	}
}
