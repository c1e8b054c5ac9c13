/*
 * Imports a database procedure in two passes. createCore creates the element with its name and
 * copies plain values from the XMI extension. resolveReferences later looks up the referenced
 * model elements by id. Each optional value is read from the first extension child with that tag.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Operation;
import app.model.PackageElement;
import app.model.DBProcedure;
import app.model.ProcedureMapping;
import app.model.ProcedureResultSet;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ProcedureMapper extends AbstractElementMapper implements ProcedureMapping, XmiTagNames {
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop,
			DiagramContext context) {
		DBProcedure element = (DBProcedure) this.createForHandle(handle, "Procedure",
				XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
		XmiPropertyIo.importName(handle, element, context);

		XmlElement ext = XmiUtil.getExtension(handle);
		if (ext != null) {
			XmlElement child = ext.getChild("schema", 0);
			if (child != null) {
				// Each string is taken from the value attribute; a child without that attribute
				// changes nothing.
				String name = child.getAttribute("value", (String) null);
				if (name != null) {
					element.setSchema(name);
				}
			}
			child = ext.getChild("procedureName", 0);
			if (child != null) {
				String name = child.getAttribute("value", (String) null);
				if (name != null) {
					element.setProcedureName(name);
				}
			}
			child = ext.getChild("createStatement", 0);
			if (child != null) {
				String name = child.getAttribute("value", (String) null);
				if (name != null) {
					element.setCreateStatement(name);
				}
			}
			child = ext.getChild("type", 0);
			if (child != null) {
				// When a type child exists but has no value attribute, getDefaultType supplies the
				// value, so the type is set to the default rather than kept.
				int type = child.getIntAttribute("value", element.getDefaultType());
				element.setType(type);
			}
		}

		return element;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		DBProcedure element = (DBProcedure) this.getElement();
		// Each idref below is applied only if findModel returns the expected class. A mismatch or
		// an unknown id leaves that link unset without any error.
		XmlElement handle = XmiUtil.getExtension(getHandle());
		if (handle != null) {
			XmlElement child = handle.getChild("returnClass", 0);
			if (child != null) {
				String id = child.getAttribute("idref", (String) null);
				if (id != null) {
					ModelElement3 elem = context.findModel(id);
					if ((elem instanceof PackageElement)) {
						element.setReturnClassifier((PackageElement) elem);
					}

				}

			}

			child = handle.getChild("returnResultSet", 0);
			if (child != null) {
				String id = child.getAttribute("idref", (String) null);
				if (id != null) {
					ModelElement3 elem = context.findModel(id);
					if ((elem instanceof ProcedureResultSet)) {
						element.setReturnResultSet((ProcedureResultSet) elem);
					}

				}

			}

			child = handle.getChild("operation", 0);
			if (child != null) {
				String id = child.getAttribute("idref", (String) null);
				if (id != null) {
					ModelElement3 elem = context.findModel(id);
					if ((elem instanceof Operation)) {
						element.setReturnOperation((Operation) elem);
					}
				}
			}
			// Return parameters are imported through XmiPropertyIo from the same extension node,
			// and only when that node exists.
			XmiPropertyIo.importReferencedMembers(element, "returnParameters", handle, "returnParameters", context);
		}
	}
}
