/*
 * Imports a data-flow data store by creating a DFDataStore element with its name. It then copies
 * the dfid tag and the processType enumeration from the extension element. Nothing happens before
 * creation or in reference resolution.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.DataFlowSupport;
import app.model.DataStore;
import app.model.ModelElement3;
import app.model.ModelProperty;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

public class DfDataStoreImporter extends AbstractElementMapper implements DataFlowSupport, XmiTagNames  {
	
	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		// Nothing specific to do.
	}

	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty parentProperty,
                                       DiagramContext context) {
        DataStore ei = (DataStore)createElement(element, "DFDataStore",
                XmiPropertyIo.readAnchorName(element, context), context, parent, parentProperty, this);
        XmiPropertyIo.importName(element, ei, context);
        
        // custom tagged values from the extension: dfid, processType
		XmlElement ext = XmiUtil.getExtension(element);
		if (ext != null) {
			XmlElement dfid = ext.getChild("dfid", 0);
			// The dfid is set only when both the child and its value attribute are present.
			if (dfid != null) {
				String id = dfid.getAttribute("value", (String)null);
				if (id != null) {
					ei.setDfid(id);
				}
			}
			// items and allowedValues are paired by position, so Manual maps to 1 and Transient
			// Manual to 3. Both arrays must keep the same length and order.
			String[] items = new String[] {"Computerized Data", "Manual", "Transient Data File", "Transient Manual"};
			int[] allowedValues = new int[] {0,1,2,3}; 

			// The processType tag in the extension is stored in the element's type property
			// through the item and value tables above.
			XmiPropertyIo.importEnumValue(ei, "type", ext, "processType", items,
					allowedValues);

		}
		return ei;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// Nothing specific to do.
	}
}
