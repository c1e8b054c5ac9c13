/*
 * Imports Concurrent elements together with their nested concurrents and activations. createCore
 * first reuses a concurrent already held in the owner's concurrents collection under the same
 * binding id, or creates a new one. It then imports name, multiplicity and the unique and ordered
 * flags, and resolves each child of the concurrents and activations tags as an owned element. Each
 * built element is added to the matching composite collection, which is created when missing. The
 * base reference read during creation is kept in a field and applied as the base classifier in
 * resolveReferences. loadDiagram walks the same two tags but only asks the repository to resolve
 * each child.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

/**
 * XMIReader for Concurrent elements.
 */
public class ConcurrentReader extends ModelElementImporter
							  implements ModelLink,
							  			 XmiTagNames {

	@Override
	public void loadDiagram(XmlElement handle,
							   DiagramContext context) {
		// Load the Concurrents.
		XmlElement concurrents = handle.getChild("concurrents", 0);
		if (concurrents != null) {
			XmiImporter reader = context.getRepository();
			Iterator iter = concurrents.getChildren();
			while (iter.hasNext()) {
				reader.resolveElement((XmlElement) iter.next(),
									  context);
			}
		}
		// Load the activations
		XmlElement activations = handle.getChild("activations", 0);
		if (activations != null) {
			XmiImporter reader = context.getRepository();
			Iterator iter = activations.getChildren();
			while (iter.hasNext()) {
				reader.resolveElement((XmlElement) iter.next(),
									  context);
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle,
									   ModelElement3 owner,
									   ModelProperty property,
									   DiagramContext context) {
		// Find or create the Concurrent element.
		ModelElement3 concurrent = findOrCreateConcurrent(handle, owner, property, context);
		// Load the Concurrents.
		XmlElement concurrents = handle.getChild("concurrents", 0);
		if (concurrents != null) {
			// Grab the concurrents
			ModelProperty conProp = concurrent.getModelPropertyByName("concurrents");
			// If the collection is absent, a new list is created and stored on the element first,
			// so the elements added below land on the concurrent itself.
			ModelElementCollection mecol = concurrent.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
			if (mecol == null) {
				mecol = new ModelElementList();
				concurrent.setModelPropertyAsCompositeMetaModelElementCollection("concurrents", mecol);
			}
			ElementBuilder conBuilder;
			ModelElement3 subconcurrent;
			XmiImporter reader = context.getRepository();
			Iterator iter = concurrents.getChildren();
			while (iter.hasNext()) {
				conBuilder = reader.resolveOwnedElement((XmlElement) iter.next(),
													    concurrent,
													    conProp,
													    context);
				// Children whose builder is null or yields no element are left out; two child tags
				// with one failing leave one entry in the collection.
				if (conBuilder != null
						&& (subconcurrent = conBuilder.getElement()) != null) {
					mecol.addMetaModelElement(subconcurrent);
				}
			}
		}
		// Load the activations
		XmlElement activations = handle.getChild("activations", 0);
		if (activations != null) {
			// Grab the activations
			ModelProperty activProp = concurrent.getModelPropertyByName("activations");
			ModelElementCollection mecol = concurrent.getModelPropertyAsCompositeMetaModelElementCollection("activations");
			if (mecol == null) {
				mecol = new ModelElementList();
				concurrent.setModelPropertyAsCompositeMetaModelElementCollection("activations", mecol);
			}
			ElementBuilder activBuilder;
			ModelElement3 activation;
			XmiImporter reader = context.getRepository();
			Iterator iter = activations.getChildren();
			while (iter.hasNext()) {
				activBuilder = reader.resolveOwnedElement((XmlElement) iter.next(),
													      concurrent, activProp,
													      context);
				if (activBuilder != null
						&& (activation = activBuilder.getElement()) != null) {
					mecol.addMetaModelElement(activation);
				}
			}
		}
		return concurrent;
	}

	// Call to find or create a concurrent.
	private ModelElement3 findOrCreateConcurrent(XmlElement handle,
											   ModelElement3 owner,
											   ModelProperty property,
											   DiagramContext context) {
		ModelElement3 concurrent = null;
		// This binding id is the key for matching an existing concurrent of the owner.
		String conId = context.getBindingId(handle);
		// Try to find an existing concurrent of the owner by id
		if (owner != null) {
			ModelElementCollection mec = owner.getModelPropertyAsCompositeMetaModelElementCollection("concurrents");
			if (mec != null) {
				Iterator iter = mec.metaModelElementIterator();
				ModelElement3 me;
				// Stops at the first match; a concurrent without an id never matches, so a new one
				// is created.
				while (concurrent == null
						&& iter.hasNext()) {
					me = (ModelElement3) iter.next();
					if (conId != null && conId.equals(me.getId())) {
						concurrent = me;
					}
				}
			}
		}
		// If we have not found it, create a new one
		if (concurrent == null) {
			concurrent = createForHandle(handle,
								         "Concurrent",
								         UseCaseXmiReader.readName(handle),
								         context,
								         owner,
								         property,
								         this);
		}
		// Name and multiplicity are imported for found and new concurrents alike, so a reused
		// concurrent takes the values from this handle.
		UseCaseXmiReader.importName(handle, concurrent, context);
		UseCaseXmiReader.importMultiplicityOf(handle, concurrent, null, context);
		// Overwritten on each call, so resolveReferences uses the base reference of the most
		// recent handle read by this reader.
		elementId = TypeReferenceHelper.readBaseRef(handle);
		// Import the unique and ordered flags
		XmlElement extension = TypeReferenceHelper.getExtension(handle);
		if (extension != null) {
			XmlElement element = extension.getChild("unique", 0);
			if (element != null) {
				// The current flag is passed as the default, so a missing xmi.value keeps the
				// existing setting.
				concurrent.setModelPropertyAsBoolean("unique", element.getBoolean("xmi.value", concurrent.getModelPropertyAsBoolean("unique")));
			}
			element = extension.getChild("ordered", 0);
			if (element != null) {
				concurrent.setModelPropertyAsBoolean("ordered", element.getBoolean("xmi.value", concurrent.getModelPropertyAsBoolean("ordered")));
			}
		}
		return concurrent;
	}

	private String elementId = null;

	@Override
	protected void resolveReferences(DiagramContext context) {
		// Null means the handle had no base reference, and no base classifier is set.
		if (elementId != null) {
			TypeReferenceHelper.setBaseClassifier(getElement(),
												  elementId,
												  context);
		}
	}

}
