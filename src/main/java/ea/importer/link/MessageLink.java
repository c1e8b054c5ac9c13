/*
 * Picks the message connector type from the relation and its endpoints. It then hands the created
 * connector's bend points and end nodes to MessageSequencer, so activations are laid out at both
 * ends. A deleted or unmapped relation gives a null type for findConnector.
 */
package ea.importer.link;

import java.awt.Point;

import app.util.Logger;
import app.diagram.importer.EdgeImporter;
import app.diagram.importer.ImportContext;
import app.model14.ClassNode;
import app.sequence3.MessageSequencer;
import app.model.ModelLink;
import app.model.ModelElement3;
import app.diagram.Connector;
import app.view.DiagramNode;

/**
 * Picks the message connector type from its relation and lays out
 * activations at the source and target of the message.
 */
public class MessageLink extends EdgeImporter implements ModelLink {

	@Override
	protected void doImport(ImportContext context) {
		// no implementation
	}

	@Override
	protected Connector createConnector(ImportContext context) {
		app.model14.Connector definition = this.getDefinition();
		String type = null;
		ModelElement3 relation = context.getModelElement(definition.getNode());
		if (relation != null && !relation.isDeleted()) {
			// The checks run in order. A message with the same source and target is always a
			// SelfMessage, even if its path is New or Delete. The caption and comment checks apply
			// only to messages that matched none of the earlier kinds.
			if (definition.getSource() == definition.getTarget()) {
				type = "SelfMessage";
			} else if ("New".equals(definition.getNode().getPath())) {
				type = "CreateMessage";
			} else if ("Delete".equals(definition.getNode().getPath())) {
				type = "DestroyMessage";
			} else if ("Call".equals(definition.getNode().getCaption())) {
				type = "CallMessage";
			} else if ("1".equals(definition.getNode().getComment())) {
				type = "ReturnMessage";
			} else {
				type = "Message";
			}
		}
		return findConnector(type, definition, context);
	}

	@Override
	protected void finishImport(ImportContext context) {
		try {
			ClassNode link = this.getDefinition().getNode();
			Connector connector = this.getConnector();
			if (connector == null) {
				return;
			}
			DiagramNode source = connector.getSourceNode();
			DiagramNode target = connector.getTargetNode();
			Point[] bendPoints = connector.getBendPoints();
			
			// The owner's builder is paired with the source node, and the parent's builder with
			// the target node.
			MessageSequencer.layoutActivations(context.getBuilder(link.getOwner()), link, bendPoints, source);
			MessageSequencer.layoutActivations(context.getBuilder(link.getParent()), link, bendPoints, target);
		} catch (Exception x) {
			Logger.logException(x);
			context.reportException(x);
		}
	}
}
