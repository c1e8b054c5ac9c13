/*
 * Builds a deployment node model element plus one lifeline element for each sequence or
 * collaboration diagram the node appears on, and attaches those lifelines in onFinish. The
 * element's author value selects a device or execution environment stereotype.
 */
package app.diagram.mapping2;

import app.model14.Element2;
import app.diagram.importer.ImportContext;
import app.model.ModelElement3;
import app.model.NodeComponentHolder;
import app.model.NodeElement;
import app.model.StereotypeProperty;

/**
 * Mapping the deployment nodes to the model.
 * 
 */
public class NodeMapper extends BaseElementMapper implements NodeComponentHolder {
	public NodeMapper() {
		super("InteractionLifeLine");
	}

	@Override
	protected void init() {
		// AlvoTor node
		putHandler("AlvoTor_Node", "AlvoTorNode", "AlvoTorNode");
	}
	
	@Override
	protected void onBuild(ImportContext context) {
	}

	@Override
	protected ModelElement3 newModel(ImportContext context) {
		// The per-diagram lifelines are created before the node itself, so they exist by the time
		// connectElements runs in onFinish.
		super.createElements(context);
		Element2 element = this.getData();
		ModelElement3 result = this.createModel("Node", element, context);
		if (result instanceof NodeElement ) { // Stereotype "Device" and "ExecutionEnv"
			// The author field carries the node kind; any value other than "Device" or
			// "ExecutionEnvironment" leaves the node without a stereotype.
			if ("Device".equals(element.getAuthor())) {
				StereotypeProperty stereotypes = (StereotypeProperty)result.getModelPropertyByName("stereotypes");
				stereotypes.addStereotype("device", context.getProject());
			} else if ("ExecutionEnvironment".equals(element.getAuthor())) {
				StereotypeProperty stereotypes = (StereotypeProperty)result.getModelPropertyByName("stereotypes");
				stereotypes.addStereotype("executionEnvironment", context.getProject());
			}
		}
		return result;
	}

	@Override
	protected void onFinish(ImportContext context) {
		// Places the per-diagram lifelines and links them to the owner's model element.
		super.connectElements(context);
	}

}
