/*
 * Imports an XMI value specification. createCore creates a "CompositeValueSpecification" when a
 * property is given and the context supports its kind, and a "ValueSpecification" otherwise, then
 * reads its name. resolveReferences runs afterwards and reads the extension's "type" entry. An
 * idref there is resolved to a model element, falling back to resolved data, and set as the
 * "value" property; without an idref, the literal "value" string is set instead.
 */
package xmi.behavior;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;
import xmi.element.ModelElementImporter;

public class ValueSpecificationReader extends ModelElementImporter {

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
	}
	
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner,
			ModelProperty property, DiagramContext context) {
		return buildValueSpec(handle, owner, property, context);
	}

	private ModelElement3 buildValueSpec(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		String modelType = "ValueSpecification";
		// A null property always gives a plain "ValueSpecification".
		if (property != null && context.isSupportedKind(property)) {
			modelType = "CompositeValueSpecification";
		}
		ModelElement3 vspec = createForHandle(handle, modelType, XmiPropertyReader.peekName(handle), context, owner, property, this);
		XmiPropertyReader.readName(handle, vspec, context);
		return vspec;
	}
	
	@Override
	protected void resolveReferences(DiagramContext context) {
		XmlElement handle = getHandle();
		ModelElement3 element = getElement();
		// Stops when no element was created or its model type is neither of the two created above.
		if (element == null
				|| (!element.getModelType().equals("ValueSpecification")
						&& !element.getModelType().equals("CompositeValueSpecification"))) {
			return;
		}
		
		XmlElement xExtension = ImportUtils.getExtension(handle);
		if (xExtension != null) {
			XmlElement type = xExtension.getChild("type", 0);
			if (type != null) {
				String typeId = type.getAttribute("idref", (String) null);
				if (typeId != null) {
					ModelElement3 value = context.findModel(typeId);
					// When findModel misses, resolveData is tried. Only a ModelElement3 result is
					// used; any other object leaves the value unset.
					if (value == null) {
						Object data = context.resolveData(typeId);
						if (data instanceof ModelElement3) {
							value = (ModelElement3) data;
						}
					}
					if (value != null) {
						ModelProperty prop = element.getModelPropertyByName("value");
						// The value is set only when the property is a ModelProperty2. The cast to
						// Object lets the instanceof compile whatever the static type of prop.
						if ((Object) prop instanceof ModelProperty2) {
							((ModelProperty2) (Object) prop).setValue(value);
						}
					}
				} else {
					// The literal value is read only when there is no idref at all. An idref that
					// fails to resolve does not fall back to it.
					String value = type.getAttribute("value", (String) null);
					if (value != null) {
						ModelProperty prop = element.getModelPropertyByName("value");
						if ((Object) prop instanceof ModelProperty2) {
							((ModelProperty2) (Object) prop).setValue(value);
						}
					}
				}
			}
		}
	}
	

}
