/*
 * Imports a concurrent element with its nested concurrent and activation children. prepare
 * resolves both kinds of child. createCore either reuses a concurrent already listed in the
 * parent's concurrents collection under the same binding id or creates a new one, then copies the
 * name, multiplicity and the unique and ordered flags. It then resolves the children into the
 * element's own concurrents and activations collections. The represents value read in createCore
 * is kept and applied as the base classifier in resolveReferences.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.mapping2.AbstractElementMapper;
import app.xmi.importer.XmiImporter;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class ConcurrentNode extends AbstractElementMapper implements ModelLink, XmiTagNames {

	/**
	 * Set by findOrCreateConcurrent and read in resolveReferences; it is null when the handle has
	 * no represents value, and then no base classifier is set.
	 */
	private String representsName;
	
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		XmiImporter importer = context.getRepository();
		Iterator<?> kids = handle.getChildrenNamed("concurrent");
		while (kids.hasNext()) {
			importer.resolveElement((XmlElement)kids.next(), context);
		}
		kids = handle.getChildrenNamed("activation");
		while (kids.hasNext()) {
			importer.resolveElement((XmlElement)kids.next(), context);
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		XmiImporter importer = context.getRepository();
		ModelElement3 concurrent = findOrCreateConcurrent(handle, parent, property, context);
		// The property and the collection are fetched separately: the property tells the importer
		// where a child belongs, and the collection receives the built element.
		ModelProperty theConcurrentsProperty = concurrent.getModelPropertyByName("concurrents");
		ModelElementCollection coll = concurrent.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
		// A missing collection is created and stored first so children can be added; an existing
		// one, as on a reused concurrent, is appended to rather than replaced.
		if (coll == null) {
			coll = new ModelElementList();
			concurrent.setModelPropertyAsCompositeMetaModelElementCollection("concurrents", coll);
		}
		Iterator<?> children = handle.getChildrenNamed("concurrent");
		while (children.hasNext()) {
			ElementBuilder child = importer.resolveOwnedElement((XmlElement)children.next(), concurrent, theConcurrentsProperty, context);
			// A child the importer cannot build comes back null and is left out of the collection.
			if (child != null) {
				coll.addMetaModelElement(child.getElement());
			}
		}
		ModelProperty theActivationsProperty = concurrent.getModelPropertyByName("activations");
		coll = concurrent.getModelPropertyAsCompositeMetaModelElementCollection("activations");
		if (coll == null) {
			coll = new ModelElementList();
			concurrent.setModelPropertyAsCompositeMetaModelElementCollection("activations", coll);
		}
		children = handle.getChildrenNamed("activation");
		while (children.hasNext()) {
			ElementBuilder child = importer.resolveOwnedElement((XmlElement)children.next(), concurrent, theActivationsProperty, context);
			if (child != null) {
				coll.addMetaModelElement(child.getElement());
			}
		}
		return concurrent;
	}

	/**
	 * Reuse lets a concurrent already listed in the parent take the new name, multiplicity and
	 * flags instead of creating a second element. Example: if the parent's concurrents hold ids a
	 * and b and the binding id is b, element b is returned; for id c a new Concurrent is created.
	 */
	private ModelElement3 findOrCreateConcurrent(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		ModelElement3 concurrent = null;
		String anchorName = context.getBindingId(handle);
		if (parent != null) {
			ModelElementCollection coll = parent.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
			if (coll != null) {
				Iterator<?> it = coll.metaModelElementIterator();
				// Stops at the first candidate whose id matches.
				while (concurrent == null && it.hasNext()) {
					ModelElement3 candidate = (ModelElement3)it.next();
					if (anchorName.equals(candidate.getId())) {
						concurrent = candidate;
					}
				}
			}
		}
		if (concurrent == null) {
			concurrent = createForHandle(handle, "Concurrent", 
				XmiPropertyIo.readAnchorName(handle, context), context, parent, property, this);
		}
		XmiPropertyIo.importName(handle, concurrent, context);
		XmiPropertyIo.importMultiplicity(handle, concurrent, context);
		representsName = XmiUtil.readString(handle, "represents", null, context);
		XmlElement extension = XmiUtil.getExtension(handle);
		if (extension != null) {
			XmlElement uniqueElement = extension.getChild("unique", 0);
			if (uniqueElement != null) {
				// The current property value is the default, so a unique element without xmi:value
				// keeps the existing setting; ordered below works the same way.
				concurrent.setModelPropertyAsBoolean("unique", uniqueElement.getBoolean("xmi:value", concurrent.getModelPropertyAsBoolean("unique")));
			}
			XmlElement orderedElement = extension.getChild("ordered", 0);
			if (orderedElement != null) {
				concurrent.setModelPropertyAsBoolean("ordered", orderedElement.getBoolean("xmi:value", concurrent.getModelPropertyAsBoolean("ordered")));
			}
		}
		return concurrent;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		if (representsName != null) {
			XmiUtil.setBaseClassifier(getElement(), representsName, context);
		}
	}
	
}
