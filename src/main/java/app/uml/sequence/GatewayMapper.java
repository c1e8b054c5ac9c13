/*
 * Imports gateway nodes either as BPMN "BPGateway" elements or as decision pseudo-states. prepare
 * sets bpmnDocument when a stereotype name starts with "BPMN", and runs the inherited preparation
 * only when it does not. createCore and findStereotype then branch on that flag. In BPMN mode,
 * known gateway stereotype names become a composite gatewayType element through setGatewayType.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.Declarable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import xmi.model2.XmiPropertyIo;
import diagram.stereotypes.StereotypeUtil;
import app.uml.mapping2.PseudoStateMapper;
import app.xml.XmlElement;

public class GatewayMapper extends PseudoStateMapper implements Declarable {

	private boolean bpmnDocument = false;
	
	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		String[] stereotypes = StereotypeUtil.getStereotypeNames(e);
		int len = stereotypes == null ? 0 : stereotypes.length;
		for (int i = 0; i < len; i++) {
			// This loop does not stop at the first match, but scanning further stereotypes cannot
			// change the result.
			if (stereotypes[i].startsWith("BPMN")) {
				bpmnDocument = true;
			}
		}
		
		// In BPMN mode the pseudo-state preparation is skipped entirely.
		if (!bpmnDocument) super.prepare(e, context);
	}
	
	@Override
	protected String getKindOverride() {
		return "decision";
	}
	
	@Override
	protected ModelElement3 createCore(XmlElement e, ModelElement3 annonContainer, ModelProperty owner, DiagramContext context) {
		if (bpmnDocument) {
			ModelElement3 gateway = importElement(e, "BPGateway", XmiPropertyIo.readAnchorName(e, context), context, annonContainer, owner, this);
			XmiPropertyIo.importName(e, gateway, context);
			return gateway;
		} else {
			return super.createCore(e, annonContainer, owner, context);
		}
	}
	
	@Override
	public ModelElement3 findStereotype(ModelElement3 parent, String node, DiagramContext context) {
		if (bpmnDocument) {
			// Unknown stereotype names leave the gateway type unchanged. Every name returns null
			// in BPMN mode.
			if ("dataBasedXOR".equals(node)) {
				setGatewayType(parent, "BPGatewayDataBasedXOR", context);
			} else if ("eventBasedXOR".equals(node)) {
				setGatewayType(parent, "BPGatewayEventBasedXOR", context);
			} else if ("oR".equals(node)) {
				setGatewayType(parent, "BPGatewayOR", context);
			} else if ("aND".equals(node)) {
				setGatewayType(parent, "BPGatewayAND", context);
			} else if ("complex".equals(node)) {
				setGatewayType(parent, "BPGatewayComplex", context);
			}
			return null;
		} else {
			return super.findStereotype(parent, node, context);
		}
	}
	
	private void setGatewayType(ModelElement3 parent, String gatewayTypeName, DiagramContext context) {
		// A gatewayType already of the requested type is kept. Otherwise a new element is created
		// in the parent's repository, marked dirty and set in place of any other type. For
		// example, "aND" on a gateway holding BPGatewayOR replaces it with a new BPGatewayAND.
		ModelElement3 gatewayType = parent.getModelPropertyAsCompositeMetaModelElement("gatewayType");
		if (gatewayType == null ||
			!gatewayType.getModelType().equals(gatewayTypeName)) {
			gatewayType = parent.getModelRepository().createElement(gatewayTypeName);
			context.markDirty(gatewayType);
				
			parent.setModelPropertyAsCompositeMetaModelElement("gatewayType", gatewayType);
		}
	}
}
