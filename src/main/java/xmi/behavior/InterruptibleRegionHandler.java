/*
 * Imports an InterruptibleActivityRegion together with the elements listed under its children tag.
 * loadDiagram resolves each child handle through the repository importer on its own. createCore
 * creates the region, reads its name, and then resolves the same child handles again with the
 * region as owner. finish does nothing, so all the work happens in these two steps.
 */
package xmi.behavior;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import xmi.element.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.CallBehaviorProvider;
import app.uml.xmi.props.XmiPropertyReader;
import uml.metamodel.names.ExtensionTags;
import app.xml.XmlElement;

/**
 * The type of importer for <code>InterruptibleActivityRegion</code> elements,
 * including the elements listed as its children.
 */
public class InterruptibleRegionHandler extends ModelElementImporter
		implements CallBehaviorProvider, ExtensionTags {

	/**
	 * Expected override.
	 */
	@Override
	public void loadDiagram(XmlElement handle, DiagramContext context) {
     	XmiImporter loader = context.getRepository();
		XmlElement childrenHandle = handle.getChild("children", 0);
		Iterator childIter;
		// The hasNext test skips a children tag that has no children.
		if (childrenHandle != null && (childIter = childrenHandle.getChildren()) != null && childIter.hasNext()) {
			while (childIter.hasNext()) {
				XmlElement childHandle = (XmlElement) childIter.next();
				loader.resolveElement(childHandle, context);
			}
		}
	}
	
	/**
	 * Expected override from ModelElementImporter.
	 */
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty targetProp, DiagramContext context) {

		// The region must exist before its children are resolved, because it is passed to them as
		// their owner.
		ModelElement3 element = createForHandle(handle, "InterruptibleActivityRegion", 
				XmiPropertyReader.peekName(handle), context, owner, targetProp, this);
		
		XmiPropertyReader.readName(handle, element, context);

     	XmiImporter loader = context.getRepository();
		XmlElement childrenHandle = handle.getChild("children", 0);
		Iterator childIter;
		if (childrenHandle != null && (childIter = childrenHandle.getChildren()) != null && childIter.hasNext()) {
			while (childIter.hasNext()) {
				XmlElement childHandle = (XmlElement) childIter.next();
				// With the region as owner and no target property, the repository importer decides
				// where each child is attached.
				loader.resolveOwnedElement(childHandle, element, (ModelProperty)  null, context);
			}
		}
		
		return element;
	}
	
	/**
	 * Expected override from ModelElementImporter.
	 */
	@Override
	protected void finish (DiagramContext context) {
		// placeholder.
	}
}
