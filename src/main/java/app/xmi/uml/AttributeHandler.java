/*
 * Imports one XMI element as an "Attribute" model element under the given parent and feature,
 * copies its name, and makes sure the element carries the "Constant" stereotype; prepare and
 * resolveReferences do nothing.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Creates an Attribute stereotyped as Constant.
 */
public class AttributeHandler extends ModelElementImporter {

	protected void prepare(XmlElement element, DiagramContext context) {
		// no prepare
	}
	
   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
      AssociationEnd3 diaElement = (AssociationEnd3) createForHandle(handle, "Attribute", UseCaseXmiReader.readName(handle), context, parent, feature, this);
      UseCaseXmiReader.importName(handle, diaElement, context);
      // Goes through the project's stereotype repository taken from the context, so the context
      // must carry a project when this runs.
      diaElement.getStereotypes().ensureHasStereotype("Constant", context.getProject().getStereotypeRepository());
      return diaElement;
   }

	protected void resolveReferences(DiagramContext ctx) {
	}
}
