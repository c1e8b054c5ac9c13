/*
 * Creates a named ProcedureContainer in createCore. resolveReferences later links its container
 * class from the XMI extension data.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.ProcedureContainer;
import app.model.ProcedureMapping;
import io.uml.xmi.XmiTagNames;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;

public class ProcedureContainerMapper extends AbstractElementMapper implements ProcedureMapping, XmiTagNames {
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty prop,
			DiagramContext context) {
		ProcedureContainer element = (ProcedureContainer) this.createForHandle(handle, "ProcedureContainer",
				XmiPropertyIo.readAnchorName(handle, context), context, parent, prop, this);
		XmiPropertyIo.importName(handle, element, context);

		return element;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		ProcedureContainer element = (ProcedureContainer) this.getElement();
		// Only the first class child of the extension is read, and its idref must resolve to a
		// PackageElement. A missing extension, child or idref, or any other element type, leaves
		// the container class unset.
		XmlElement handle = XmiUtil.getExtension(getHandle());
		if (handle != null) {
			XmlElement child = handle.getChild("class", 0);
			if (child != null) {
				String id = child.getAttribute("idref", (String) null);
				if (id != null) {
					ModelElement3 elem = context.findModel(id);
					if ((elem instanceof PackageElement)) {
						element.setContainerClass((PackageElement) elem);
					}
				}
			}
		}
	}
}
