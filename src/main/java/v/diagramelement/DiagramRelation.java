/*
 * Abstract DiagramElement that holds an owning mapping, a source and a target model element and a
 * boolean flag; getName9 and getKind report the source and target ids, so a relation with neither
 * set yields null for both.
 */
package v.diagramelement;

import v.activity.mapping.ActionStateToFlowOfEventMapping;
import app.model.ModelElement3;

public abstract class DiagramRelation
	extends DiagramElement {

	public DiagramRelation() {
		super();
	}
	
	/**
	 * Returns the source id; null while no source is set.
	 */
	@Override
	public String getName9() {
		if(this.source != null) {
			return this.source.getId();
		}
		
		return null;
	}

	/**
	 * Returns the target's id rather than a kind name; null while no target is set.
	 */
	@Override
	public String getKind() {
		if(this.target != null) {
			return this.target.getId();
		}
		
		return null;
	}

	public ActionStateToFlowOfEventMapping getOwner() {
		return this.owner;
	}
	
	/**
	 * Stores the mapping that getOwner returns.
	 */
	public void setElement(ActionStateToFlowOfEventMapping element) {
		this.owner = element;
	}
	
	public void setSource(ModelElement3 source) {
		this.source = source;
	}
	
	public void setTarget(ModelElement3 target) {
		this.target = target;
	}
	
	public ModelElement3 getSource() {
		return this.source;
	}
	
	public ModelElement3 getTarget() {
		return this.target;
	}
	
	public void setFlagged(boolean flag) {
		this.flagged = flag;
	}
	
	public boolean isFlagged() {
		return this.flagged;
	}
	
	private ActionStateToFlowOfEventMapping owner = null;
	
	private ModelElement3 source = null;
	
	private ModelElement3 target = null;
	
	/**
	 * Starts false; only setFlagged changes it.
	 */
	private boolean flagged = false;
}
