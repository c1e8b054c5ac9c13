/*
 * Imports a procedure parameter in two passes. createCore creates it with its name and copies its
 * type name and three integer codes from the XMI extension. resolveReferences then links it to an
 * association end and to a parameter by id.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import v.model.Parameter2;
import app.model.ProcedureMapping;
import app.model.ProcedureParameter;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ProcedureParameterMapper extends AbstractElementMapper implements ProcedureMapping, XmiTagNames {
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop,
			DiagramContext context) {
		ProcedureParameter element = (ProcedureParameter) this.createForHandle(handle, "ProcedureParameter",
				XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
		XmiPropertyIo.importName(handle, element, context);

		XmlElement ext = XmiUtil.getExtension(handle);
		if (ext != null) {
			// Only the first child of each tag is read, and a typeName child without a value
			// attribute leaves the type name unchanged.
			XmlElement child = ext.getChild("typeName", 0);
			if (child != null) {
				String name = child.getAttribute("value", (String) null);
				if (name != null) {
					element.setTypeName(name);
				}
			}
			child = ext.getChild("type", 0);
			if (child != null) {
				// The element's current value is the default, so a type, dataType or dbType child
				// without a value attribute leaves that field unchanged.
				int type = child.getIntAttribute("value", element.getType());
				element.setType(type);
			}
			child = ext.getChild("dataType", 0);
			if (child != null) {
				int type = child.getIntAttribute("value", element.getDataType());
				element.setDataType(type);
			}
			child = ext.getChild("dbType", 0);
			if (child != null) {
				int type = child.getIntAttribute("value", element.getDbType());
				element.setDbType(type);
			}
		}

		return element;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		ProcedureParameter element = (ProcedureParameter) this.getElement();
		// Both links are optional and type-checked. An idref that is missing, or that resolves to
		// another class, leaves that link unset.
		XmlElement handle = XmiUtil.getExtension(getHandle());
		if (handle != null) {
			XmlElement child = handle.getChild("returnAttribute", 0);
			if (child != null) {
				String id = child.getAttribute("idref", (String) null);
				if (id != null) {
					ModelElement3 elem = context.findModel(id);
					if ((elem instanceof AssociationEnd3)) {
						element.setReturnAttribute((AssociationEnd3) elem);
					}
				}
			}

			child = handle.getChild("parameter", 0);
			if (child != null) {
				String id = child.getAttribute("idref", (String) null);
				if (id != null) {
					ModelElement3 elem = context.findModel(id);
					// Only a Parameter2 is accepted here; any other result from findModel is
					// ignored.
					if ((elem instanceof Parameter2)) {
						element.setParameter((Parameter2) elem);
					}
				}
			}
		}
	}
}
