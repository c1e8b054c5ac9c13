/*
 * Imports a procedure result set in two passes. createCore creates it with only its name, and
 * resolveReferences links its return attribute and result class from idrefs in the extension.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.ProcedureMapping;
import app.model.ProcedureResultSet;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ProcedureResultSetMapper extends AbstractElementMapper implements ProcedureMapping, XmiTagNames {
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop,
			DiagramContext context) {
		ProcedureResultSet element = (ProcedureResultSet) this.createForHandle(handle, "ProcedureResultSet",
				XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
		XmiPropertyIo.importName(handle, element, context);

		return element;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		ProcedureResultSet element = (ProcedureResultSet) this.getElement();
		// Without an extension node nothing is linked. Each idref is applied only when findModel
		// returns an AssociationEnd3 or a PackageElement, respectively.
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
			// The class lookup runs whether or not the return attribute was found.
			child = handle.getChild("class", 0);
			if (child != null) {
				String id = child.getAttribute("idref", (String) null);
				if (id != null) {
					ModelElement3 elem = context.findModel(id);
					if ((elem instanceof PackageElement)) {
						element.setResultClass((PackageElement) elem);
					}
				}
			}
		}
	}
}
