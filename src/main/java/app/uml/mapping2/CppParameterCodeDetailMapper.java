/*
 * Creates a CPPParameterCodeDetail and copies the codeTypeModifier attribute into its
 * cppTypeModifier property; there is no prepare or reference work.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

/**
 * Mapper to the CPPParameterCodeDetail model element. Attribute <code>"codeTypeModifier"</code> is mapped to the
 * <code>"cppTypeModifier"</code> property.
 */
public class CppParameterCodeDetailMapper extends AbstractElementMapper {

	@Override
	protected void prepare(XmlElement elt, DiagramContext ctx) {
		// nothing to do			
	}

	@Override
	protected ModelElement3 createCore(XmlElement elt, ModelElement3 owner, ModelProperty prop, DiagramContext ctx) {
		ModelElement3 detail = createElement(elt, "CPPParameterCodeDetail", XmiPropertyIo.readAnchorName(elt, ctx),
				     								 ctx, owner, prop, this); 																							
		// Checking hasAttribute first leaves cppTypeModifier as created when the attribute is
		// absent.
		if (elt.hasAttribute("codeTypeModifier")) {
			String value = elt.getAttribute("codeTypeModifier");
			// The attribute text is stored unchanged as a string selection.
			detail.setModelPropertyAsStringSelection("cppTypeModifier", value);
		}

		return detail;
	}

	@Override
	protected void resolveReferences(DiagramContext ctx) {
		// nothing to do			
	}
}
