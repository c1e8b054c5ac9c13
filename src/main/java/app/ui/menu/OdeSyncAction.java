package app.ui.menu;

import java.awt.event.ActionEvent;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import app.actions.ActionBase;
import app.command.CreateCommand;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.undo.CompoundEdit;

/**
 * Creates (or creates again) the partner link of the pool for an engine and way of calling (ODE,
 * synchronous here), as one undo step: a BPEL partner link named after the pool, the engine and the
 * way, set as the pool's "partnerLink", with a new WSDL diagram as its sub-diagram.
 */
class OdeSyncAction extends ActionBase {
	final ChoreographyContainerMenu menu;
	final String engine;
	final boolean synchronous;

	OdeSyncAction(ChoreographyContainerMenu menu) {
		this(menu, "ODE", true);
	}

	protected OdeSyncAction(ChoreographyContainerMenu menu, String engine, boolean synchronous) {
		this.menu = menu;
		this.engine = engine;
		this.synchronous = synchronous;
	}

	public void performAction(VPAction action, VPContext context, ActionEvent event) {
		ModelElement3 pool = menu.element.getModelElement();
		if (!menu.canEdit() || pool == null) {
			return;
		}
		CompoundEdit edit = new CompoundEdit();
		edit.addCommand(new CreateCommand(menu.element, 6, "Create Partner Link", 0));
		edit.start(0);
		String name = pool.getName() + " " + engine + (synchronous ? " Synchronous" : " Asynchronous");
		ModelElement3 link = pool.getModelRepository().createElement("BPELPartnerLink", name);
		pool.setModelPropertyAsMetaModelElement("partnerLink", link);
		Diagram2 wsdl = menu.element.getDiagram().getProject().getDiagramModel().createDiagram("WSDLDiagram");
		wsdl.setName(name);
		link.addSubDiagram(wsdl);
		edit.end();
	}
}
