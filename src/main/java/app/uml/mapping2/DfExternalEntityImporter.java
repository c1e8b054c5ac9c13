/*
 * Imports a data-flow external entity by creating a DFExternalEntity element, setting its name and
 * copying an optional dfid value from the extension. prepare and resolveReferences do nothing.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.DataFlowSupport;
import app2.model.ExternalEntityElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

public class DfExternalEntityImporter extends AbstractElementMapper implements DataFlowSupport, XmiTagNames  {
	
	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		// Nothing specific to do.
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty parentProperty,
                                       DiagramContext context) {
        ExternalEntityElement ei = (ExternalEntityElement)createElement(element, "DFExternalEntity",
                XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, ei, context);
        
        // custom tagged value from the extension: dfid
		XmlElement ext = XmiUtil.getExtension(element);
		// A missing extension, dfid child or value attribute leaves the identifier unset.
		if (ext != null) {
			XmlElement dfid = ext.getChild("dfid", 0);
			if (dfid != null) {
				String id = dfid.getAttribute("value", (String)null);
				if (id != null) {
					ei.setDfid(id);
				}
			}
		}
		return ei;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// Nothing specific to do.
	}
}
