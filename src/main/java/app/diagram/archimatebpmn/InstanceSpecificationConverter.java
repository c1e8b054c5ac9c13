/*
 * Base for builders that link an instance specification to a newly created metaclass element.
 * applyExtras runs the base extras and then calls attachInstance. attachInstance creates an
 * element of the metaclass the subclass names, names it from getElementName through NameHelper,
 * and adds it to the specification's collection.
 */
package app.diagram.archimatebpmn;

import v.form.Widget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.InstanceSpecElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.diagram6.ConnectionPlan;
import app.diagram6.NameHelper;

public abstract class InstanceSpecificationConverter extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "InstanceSpecification";
	}
	
	@Override
	protected void applyExtras(final Widget widget, final ModelRepository2 model, final Diagram2 diagram, final DiagramElement diagramElement, final ModelElement3 modelElement, final ConnectionPlan connectionPlan) {
		super.applyExtras(widget, model, diagram, diagramElement, modelElement, connectionPlan);
		
		attachInstance((InstanceSpecElement) modelElement, model);
	}
	
	protected void attachInstance(final InstanceSpecElement spec, final ModelRepository2 model) {
		String metaclassName = getMetaclassName();
		// A null metaclass name skips creation, leaving the collection as it was.
		if (metaclassName != null) {
			final ModelElement3 metamodelElement = model.createElement(metaclassName, true);
			
			metamodelElement.setName(NameHelper.buildName(model, metamodelElement, getElementName()));

			ModelElementCollection collection = spec.getCollection();
			// The collection is created on demand, so the first attach on a fresh specification
			// also installs an empty ModelElementList.
			if (collection == null) {
				collection = new ModelElementList();
				spec.setCollection(collection);
			}

			collection.addMetaModelElement(metamodelElement);
		}
	}
	
	protected abstract String getElementName();
	
	protected abstract String getMetaclassName();
}
