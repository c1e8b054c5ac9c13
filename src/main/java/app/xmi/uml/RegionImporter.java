/*
 * Imports a state-machine region with its nested elements and internal transitions. prepare
 * resolves each child of the "children" and "internalTransitions" elements. createCore creates the
 * Region and resolves those children as owned elements. resolveReferences then puts the internal
 * transitions into the region's collection, finding each one by its xmi.id. That last step depends
 * on createCore having already created the transitions.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.RegionElement;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import io.uml.xmi.XmiTagNames;

public class RegionImporter extends ModelElementImporter
	implements ElementHandler, XmiTagNames {
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		XmiImporter resolver = context.getRepository();
		Iterator children ;
		XmlElement datum = handle.getChild("children", 0);
		if (datum != null) {
			children = datum.getChildren();
			if (children != null && children.hasNext()) 
				while (children.hasNext()) 
					resolver.resolveElement((XmlElement)children.next(), context);
		}
		datum = handle.getChild("internalTransitions", 0);
		if (datum != null) {
			children = datum.getChildren();
			if (children != null && children.hasNext()) 
				while (children.hasNext()) 
					resolver.resolveElement((XmlElement)children.next(), context);
		}
	}
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		ModelElement3 region = createForHandle(handle, "Region", UseCaseXmiReader.readName(handle), context,
			parent, property, this);
		UseCaseXmiReader.importName(handle, region, context);
		XmiImporter resolver = context.getRepository();
		XmlElement datum = handle.getChild("children", 0);
		Iterator children;
		ModelProperty internalTransitionsProperty;
		if (datum != null) {
			children = datum.getChildren();
			if (children != null && children.hasNext()) {
				while (children.hasNext()) {
					// Nested children get the region as owner but receive the property that was
					// passed in for the region itself.
					resolver.resolveOwnedElement((XmlElement)children.next(), 
						region, property, context);
				}
			}
		}
		datum = handle.getChild("internalTransitions", 0);
		if (datum != null) {
			children = datum.getChildren();
			if (children != null && children.hasNext()) {			
				internalTransitionsProperty = region.getModelPropertyByName("internalTransitions");
				while (children.hasNext()) {
					// Internal transitions get no owner element, only the region's
					// internalTransitions property. They join the region's transition collection
					// later, in resolveReferences.
					resolver.resolveOwnedElement((XmlElement)children.next(), null,
						internalTransitionsProperty, context);
				}
			}
		}
		return region;
	}
	@Override
	protected void resolveReferences(DiagramContext context) {
		XmlElement handle = super.getHandle();
		ModelElement3 region = super.getElement();
		XmlElement regionTransitionsElement = handle.getChild("internalTransitions", 0);
		if (regionTransitionsElement != null) {
			Iterator children = regionTransitionsElement.getChildren();
			ModelElement3 child;
			// If the created element is not a RegionElement, its internal transitions are not
			// collected.
			if (children != null && children.hasNext() && region instanceof RegionElement) {
				ModelElementCollection internalTrransitions = ((RegionElement)region).getInternalTransitions(true);
				while (children.hasNext()) {
					// Each transition child is found by its xmi.id attribute, and the found model
					// is added in document order.
					child = context.findModel(((XmlElement)children.next()).getAttribute("xmi.id"));
					internalTrransitions.addMetaModelElement(child);
				}
			}
		}
	}
}
