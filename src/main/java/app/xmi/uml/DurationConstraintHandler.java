/*
 * Imports a DurationConstraint: createCore builds the element with its name, and resolveReferences
 * reads the optional startTime and endTime attributes as ids and links the model elements they
 * name.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app2.model.DurationAware;
import app2.model.ElementCreator;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;

/**
 * Creates duration constraints and links their start and end times.
 */
public class DurationConstraintHandler extends ModelElementImporter  implements DurationAware, XmiTagNames, UmlModelTags {

	protected void prepare(XmlElement element, DiagramContext context) {
		// no prepare
	}

   @Override
   protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
      ModelElement3 diaElement = createForHandle(handle, "DurationConstraint", UseCaseXmiReader.readName(handle), context, parent, feature, this);
      UseCaseXmiReader.importName(handle, diaElement, context);
      return diaElement;
   }

	/**
	 * Each end is linked only when its attribute is present and the id resolves in the context. An
	 * unknown id leaves that property unset. The two ends are handled independently, so one can be
	 * linked without the other.
	 */
	protected void resolveReferences(DiagramContext ctx) {
		ModelElement3 element = getElement();
		XmlElement handle = getHandle();
		if(handle.hasAttribute("startTime")) {
			ModelElement3 startTime = ctx.findModel(handle.getValue("startTime"));
			if(startTime != null ) element.setModelPropertyAsMetaModelElement("startTime", startTime);
		}
		if(handle.hasAttribute("endTime")) {
			ModelElement3 endTime = ctx.findModel(handle.getValue("endTime"));
			if(endTime != null ) element.setModelPropertyAsMetaModelElement("endTime", endTime);
		}
	}
}
