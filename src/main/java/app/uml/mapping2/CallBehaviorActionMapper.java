/*
 * Creates a named CallBehaviorAction in createCore and links it to its behavior in
 * resolveReferences, where the behavior attribute's id is looked up through the context. prepare
 * does nothing.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.CallBehaviorProvider;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;

/**
 * Mapper to the CallBehaviorAction model element. Attribute <code>"behavior"</code> is mapped to the
 * CallBehaviorAction.behavior property.
 */
public class CallBehaviorActionMapper extends AbstractElementMapper implements CallBehaviorProvider, XmiTagNames {

	@Override
	protected void prepare(XmlElement elt, DiagramContext ctx) {
		// nothing to do			
	}

	@Override
	protected ModelElement3 createCore(XmlElement elt, ModelElement3 owner, ModelProperty prop, DiagramContext ctx) {

		// create the model element
		ModelElement3 resultMA = createElement(elt, "CallBehaviorAction", XmiPropertyIo.readAnchorName(elt, ctx), ctx, owner, prop, this); 
		XmiPropertyIo.importName(elt, resultMA, ctx);

		return resultMA;
	}

	@Override
	protected void resolveReferences(DiagramContext ctx) {
		XmlElement element = super.getXmlElement();
		ModelElement3 modelElement = super.getElement();

		// get the behavior, if any
		if (element.hasAttribute("behavior")) {
			String behId = element.getAttribute("behavior");
			if (behId != null) {
				ModelElement3 beh = ctx.findModel(behId);
				// An id that finds no element leaves the behavior property unset.
				if (beh != null) {
					modelElement.setModelPropertyAsMetaModelElement("behavior", beh);
				}
			}
		}
	}

}
