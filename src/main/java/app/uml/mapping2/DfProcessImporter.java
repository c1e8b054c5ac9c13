/*
 * Imports a data-flow process by creating a DFProcess element and setting its name. It then copies
 * three optional extension tags into the process: dfid, location and decomposedDiagramId, each
 * from the value attribute of the matching child. No preparation or reference resolution is
 * needed.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.DataFlowSupport;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ProcessElement;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

public class DfProcessImporter extends AbstractElementMapper implements DataFlowSupport, XmiTagNames  {
	
	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		// Nothing specific to do.
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty parentProperty,
                                       DiagramContext context) {
        ProcessElement ei = (ProcessElement)createElement(element, "DFProcess",
                XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, ei, context);
        
        // custom tagged values from the extension: dfid, location, decomposedDiagramId
		XmlElement ext = XmiUtil.getExtension(element);
		// processDecomposition is held outside the extension block but used only inside it.
		String processDecomposition = null;
		if (ext != null) {
			XmlElement dfid = ext.getChild("dfid", 0);
			if (dfid != null) {
				String id = dfid.getAttribute("value", (String)null);
				if (id != null) {
					ei.setDfid(id);
				}
			}
            // The location is copied the same way as the dfid. A missing child or value keeps the
            // current location.
            XmlElement location = ext.getChild("location", 0);
            if (location != null) {
                String loc = location.getAttribute("value", (String)null);
                if (loc != null) {
                    ei.setLocation(loc);
                }
            }
			// Only the id of the decomposed diagram is stored; the diagram itself is not looked up
			// here.
			XmlElement processDecompositionValue = ext.getChild("decomposedDiagramId", 0);
			if (processDecompositionValue != null) {
				processDecomposition = processDecompositionValue.getAttribute("value", (String)null);
				if (processDecomposition != null) {
					ei.setDecomposedDiagramId(processDecomposition);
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
