/*
 * Imports data object nodes either as BPMN "BPDataObject" elements or through the inherited data
 * store import. prepare sets bpmnDocument when a stereotype name starts with "BPMN". That flag
 * then switches createCore, resolveReferences and findStereotype between the BPMN path and the
 * inherited behaviour, so prepare has to run before them.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import diagram.stereotypes.SlotValue;
import diagram.stereotypes.StereotypeUtil;
import app.uml.mapping2.DataStoreNodeImporter;
import app.xml.XmlElement;

public class DataObjectMapper extends DataStoreNodeImporter implements Declarable {
	
	private boolean bpmnDocument = false;

	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		super.prepare(e, context);
		
		String[] stereotypes = StereotypeUtil.getStereotypeNames(e);
		// A null stereotype array is treated as empty and leaves the flag false.
		int len = stereotypes == null ? 0 : stereotypes.length;
		for (int i = 0; i < len; i++) {
			if (stereotypes[i].startsWith("BPMN")) {
				bpmnDocument = true;
				// Setting i to len ends the loop at the first BPMN stereotype. The flag is only
				// ever set to true in this class.
				i = len; // bail out
			}
		}
	}
	
	@Override
	protected ModelElement3 createCore(XmlElement e, ModelElement3 annonContainer, ModelProperty owner, DiagramContext context) {
		if (bpmnDocument) {
			ModelElement3 dataObject = importElement(e, "BPDataObject", XmiPropertyIo.readAnchorName(e, context), context, annonContainer, owner, this);
			XmiPropertyIo.importName(e, dataObject, context);
			
			// Only the requiredForStart and producedAtCompletion slots are copied. Each value goes
			// through Boolean.valueOf, so any text other than "true" (ignoring case) gives false.
			SlotValue[] vals = StereotypeUtil.getSlotValues(e);
			int len = vals == null ? 0 : vals.length;
			for (int i = 0; i < len; i++) {
				SlotValue sp = vals[i];
				
				if ("requiredForStart".equals(sp.name)) {
					dataObject.setModelPropertyAsBoolean("requiredForStart", Boolean.valueOf(sp.value)); 
				} else if ("producedAtCompletion".equals(sp.name)) {
					dataObject.setModelPropertyAsBoolean("producedAtCompletion", Boolean.valueOf(sp.value)); 
				}
			}
			
			return dataObject;
		} else {
			return super.createCore(e, annonContainer, owner, context);
		}
	}
	
	@Override
	protected void resolveReferences(DiagramContext context) {
		// In BPMN mode reference resolution is skipped entirely, and findStereotype below returns
		// null instead of looking up a stereotype.
		if (!bpmnDocument) {
			super.resolveReferences(context);
		}
	}

	@Override
	public ModelElement3 findStereotype(ModelElement3 parent, String node, DiagramContext context) {
		if (bpmnDocument) {
			return null;
		} else {
			return super.findStereotype(parent, node, context);
		}
	}
}
