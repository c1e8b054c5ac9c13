/*
 * Imports dependency nodes and switches the meta type to a BP flow element when a BPMN stereotype
 * marks the node as a sequence flow, a message flow or an association. prepare sets flowDetected
 * and the meta type. resolveReferences copies an association's direction slot before the inherited
 * resolution. findStereotype turns the conditional, default and compensation stereotypes into
 * properties instead of looking them up.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.Declarable;
import app.model.ModelElement3;
import diagram.stereotypes.SlotValue;
import diagram.stereotypes.StereotypeUtil;
import app.uml.mapping2.DependencyMapper;
import app.xml.XmlElement;

public class FlowMapper extends DependencyMapper implements Declarable {

	private boolean flowDetected = false;

	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		super.prepare(e, context);
		
		String[] stereotypes = StereotypeUtil.getStereotypeNames(e);
		int len = stereotypes == null ? 0 : stereotypes.length;
		for (int i = 0; i < len; i++) {
			String tName = stereotypes[i];
			if (tName.startsWith("BPMN")) {
				// The checks match names ending in equenceFlow, essageFlow or ssociation after the
				// BPMN prefix. The first matching stereotype wins, because i is set to len.
				if (tName.endsWith("equenceFlow")) {
					flowDetected = true;
					
					setMetaType("BPSequenceFlow");
					
					i = len; // bail out
				} else if (tName.endsWith("essageFlow")) {
					flowDetected = true;
					
					setMetaType("BPMessageFlow");
					
					i = len; // bail out
				} else if (tName.endsWith("ssociation")) {
					flowDetected = true;
					
					setMetaType("BPAssociation");
					
					i = len; // bail out
				}
			}
		}
	}
	
	@Override
	protected void resolveReferences(DiagramContext context) {
		// adding Stereotype properties / Slotvalues
		if (flowDetected) {
			ModelElement3 mef = getModelElement();
			// A missing or deleted element is left alone, and only BPAssociation elements receive
			// slot values.
			if (mef != null &&
				!mef.isDeleted()) {
				if (mef.getModelType().equals("BPAssociation")) {
					SlotValue[] vals = StereotypeUtil.getSlotValues(getHandle());
					int len = vals == null ? 0 : vals.length;
					for (int i = 0; i < len; i++) {
						SlotValue sp = vals[i];
						
						if ("direction".equals(sp.name)) {
							boolean valid = true;
							// The direction codes are Both = 3, None = 0 and To = 1. Any other
							// value leaves the property unchanged; for example, "To" stores
							// direction 1.
							int direction = -1;
							if ("Both".equals(sp.value)) {
								direction = 3;
							} else if ("None".equals(sp.value)) {
								direction = 0;
							} else if ("To".equals(sp.value)) {
								direction = 1;
							} else {
								valid = false;
							}
							
							if (valid) {
								mef.setModelPropertyAsInt("direction", direction);
							}
						}
					}
				}
			}
		}
		
		// The inherited resolution runs whether or not a flow was detected, and always after the
		// direction slot has been applied.
		super.resolveReferences(context);
	}

	@Override
	public ModelElement3 findStereotype(ModelElement3 parent, String node, DiagramContext context) {
		if (flowDetected) {
			// conditionType becomes 1 for a conditional sequence flow and 2 for a default one. A
			// compensation association gets direction 1, the same code as the To slot. Every name
			// returns null in flow mode.
			if (node.equals("conditionalSequenceFlow")) {
				parent.setModelPropertyAsInt("conditionType", 1);
			} else if (node.equals("defaultSequenceFlow")) {
				parent.setModelPropertyAsInt("conditionType", 2);
			} else if (node.equals("compensationAssociation")) {
				parent.setModelPropertyAsInt("direction", 1);
			}
			
			return null;
		} else {
			return super.findStereotype(parent, node, context);
		}
	}
	
}
