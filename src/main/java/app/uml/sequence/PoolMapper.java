/*
 * Imports pool nodes as BPMN "BPPool" elements when a stereotype name starts with "BPMN", and
 * otherwise as ordinary activity partitions. prepare sets the flag and then runs the inherited
 * preparation in both cases. createCore and findStereotype branch on the flag, and stereotype
 * lookup returns null in BPMN mode.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import diagram.stereotypes.StereotypeUtil;
import app.uml.mapping2.ActivityPartitionMapper;
import app.xml.XmlElement;

public class PoolMapper extends ActivityPartitionMapper implements Declarable {
	
	private boolean bpmnDocument = false;
	
	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		String[] stereotypes = StereotypeUtil.getStereotypeNames(e);
		int len = stereotypes == null ? 0 : stereotypes.length;
		for (int i = 0; i < len; i++) {
			if (stereotypes[i].startsWith("BPMN")) {
				bpmnDocument = true;
				// Setting i to len stops the scan at the first BPMN stereotype.
				i = len; // bail out
			}
		}
		
		super.prepare(e, context);
	}
	
	@Override
	protected ModelElement3 createCore(XmlElement node, ModelElement3 annonContainer, ModelProperty owner,
			DiagramContext context) {
		if (bpmnDocument) {
			// The BPMN pool takes its anchor name and its name from the node, without the
			// inherited partition handling.
			ModelElement3 pool = importElement(node, "BPPool", XmiPropertyIo.readAnchorName(node, context), context, annonContainer, owner, this);
			XmiPropertyIo.importName(node, pool, context);
			
			return pool;
		} else {
			return super.createCore(node, annonContainer, owner, context);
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
