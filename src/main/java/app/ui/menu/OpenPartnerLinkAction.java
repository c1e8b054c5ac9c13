package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.diagram.Diagram2;
import app.model.ModelElement3;

/**
 * Opens the WSDL diagram of the pool's partner link, its first sub-diagram.
 */
class OpenPartnerLinkAction extends ActionBase {
	final ChoreographyContainerMenu menu;

	OpenPartnerLinkAction(ChoreographyContainerMenu menu) {
		this.menu = menu;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		ModelElement3 link = menu.element.getModelElement().getModelPropertyAsMetaModelElement("partnerLink");
		Diagram2[] diagrams = link == null ? null : link.toSubDiagramArray();
		if (diagrams != null && diagrams.length > 0) {
			menu.element.getDiagram().getProject().getDiagramModel().openDiagram(diagrams[0]);
		}
	}
}
