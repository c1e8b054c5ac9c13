/*
 * Abstract DiagramNode that holds an optional source node and target node, both null until set,
 * and overrides getName9 and getKind to report their ids.
 */
package v.diagramelement;

import app.view.ActivityDiagramUI;
import app.model4.DiagramNode;
import app.shape.UseCaseElement;

public abstract class DiagramConnector
	extends DiagramNode {

	public DiagramConnector() {
		super();
	}
	
	/**
	 * Gives the source node's id, or null while no source is set.
	 */
	@Override
	public String getName9() {
		if(this.sourceNode != null) {
			return this.sourceNode.getId();
		}

		return null;
	}

	/**
	 * Gives the target node's id, not a kind name; null without a target.
	 */
	@Override
	public String getKind() {
		if(this.targetNode != null) {
			return this.targetNode.getId();
		}
	
		return null;
	}

	public ActivityDiagramUI getSourceNode() {
		return this.sourceNode;
	}
	
	public UseCaseElement getTargetNode() {
		return this.targetNode;
	}
	
	public void setSourceNode(ActivityDiagramUI sourceNode) {
		this.sourceNode = sourceNode;
	}
	
	public void setTargetNode(UseCaseElement targetNode) {
		this.targetNode = targetNode;
	}

	private ActivityDiagramUI sourceNode = null;
	
	private UseCaseElement targetNode = null;
}
