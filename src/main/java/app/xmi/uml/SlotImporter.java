/*
 * Imports an instance slot with its values and its defining feature. prepare initializes each
 * child of the "values" element through the base class. createCore creates the Slot, resolves
 * those children as values, and adds each non-null result to the slot's values collection. It also
 * keeps the feature attribute. resolveReferences then sets the feature property once the
 * referenced model can be found.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;

public class SlotImporter extends ModelElementImporter {
	private String featureId;
	
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		XmlElement values = handle.getChild("values", 0);
		if (values != null) {
			Iterator iterator  = values.getChildren();
			if (iterator != null)
				while (iterator.hasNext()) 
					super.initialize((XmlElement)iterator.next(), context);
		}
	}
	@Override
	public ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		ModelElement3 newElement = buildSlot(handle, parent, property, context);
		ElementBuilder value;
		XmlElement values = handle.getChild("values", 0);
		if (values != null) {
			Iterator iterator  = values.getChildren();
			if (iterator != null) {
				ModelProperty valuesProperty = newElement.getModelPropertyByName("values");
				ModelElementCollection valuesCollection = newElement
					.getModelPropertyAsCompositeMetaModelElementCollection("values");
				// When the slot has no values collection, a new list is created and stored on it,
				// so the loop below always has a collection to add to.
				if (valuesCollection == null) {
					valuesCollection = new ModelElementList();
					newElement.setModelPropertyAsCompositeMetaModelElementCollection("values", valuesCollection);
				}
				while (iterator.hasNext()) {
					values = (XmlElement)iterator.next();
					// Values are resolved with no owner element, only the values property. They
					// reach the slot through valuesCollection just below.
					value = context.getRepository().resolveOwnedElement(values, null, 
						valuesProperty, context);			
					if (value != null) {
						ModelElement3 valueElement = value.getElement();
						if (valueElement != null)
							valuesCollection.addMetaModelElement(valueElement);
					}
				}
			}
		}
		this.featureId = handle.getAttribute("feature", (String)null);
		return newElement;
	}
	private ModelElement3 buildSlot(XmlElement handle,
			ModelElement3 parent, ModelProperty property,
			DiagramContext context) {
		String modelType = "Slot";
		ModelElement3 newElement = createForHandle(handle, modelType, 
			UseCaseXmiReader.readName(handle), context, parent, property,
			this);
		UseCaseXmiReader.importName(handle, newElement, context);
		return newElement;
	}
	@Override
	public void resolveReferences(DiagramContext context) {
		// A missing feature attribute, or an id that finds no model, leaves the feature property
		// untouched.
		if (this.featureId != null) {
			ModelElement3 feature = context.findModel(this.featureId);
			if (feature != null)
				getElement().setModelPropertyAsMetaModelElement("feature", feature);
		}
	}
}
