/*
 * Merge-view node for a diagram reference. It compares two definitions by the name on their
 * "diagram" child reference. It labels itself by resolving that reference through ElementFinder to
 * a display value. Resolved values are kept in the owner's cache, so every node of one ViewBuilder
 * shares one lookup result per reference.
 */
package app.model.merge;

import java.util.Hashtable;

import app.model7.ElementFinder;
import app.model.ModelDefinition;
import app.model.ModelReference;

public class DiagramNode extends MergeNode{
	
	public DiagramNode(ViewBuilder owner, ModelDefinition model, ParentNode parent) {
		super(owner, parent);
		setCurrent(model);
	}

	/**
	 * Uses the colon-joined name path from the root, so nodes with the same name under different
	 * parents still get distinct ids.
	 */
	public String getId() {
		return super.getPath3();
	}
	
	/**
	 * Two definitions count as equal when their diagram reference names match, including when both
	 * references are missing.
	 */
	protected boolean isDifferent(ModelDefinition model1, ModelDefinition model2) {
		ModelReference rm1 = model1.getChild("diagram").getReference();
		ModelReference rm2 = model2.getChild("diagram").getReference();
		
		String v1 = null;
		String v2 = null;
		if(rm1!=null) v1 = rm1.getName();
		if(rm2!=null) v2 = rm2.getName();
		
		if(equalsNullable(v1,v2)){
			return false;
		}
		
		return true;
	}
	
	public String getDisplayName(){
		return diagramName(getCurrent());
	}
	
	protected String getLabel(ModelDefinition value){
		return diagramName(value);
	}
	
	private String diagramName(ModelDefinition value){
		if(value!=null){
			ModelReference r = value.getChild("diagram").getReference();
			String v = null;
			if(r!=null){
				if(owner.cache!=null){
					v = (String) owner.cache.get(r);
				}
				// Only successful lookups are cached, so a reference that cannot be resolved is
				// searched for again on every call.
				if(v==null){
					ElementFinder f = new ElementFinder('b', null, owner.treeUpdater, owner.viewCollector);
					ModelDefinition result = f.findByName(r.getName());
					if(result!=null){
						v = result.getValue();
						
						if(owner.cache==null) owner.cache = new Hashtable<ModelReference, String>();
						owner.cache.put(r, v);
					}
				}
			}
			if(v != null){
				return v;
			}
			// Falls back to the raw reference name when the lookup finds nothing, and to null when
			// there is no reference.
			return r != null ? r.getName() : null;
		}
		return null;
	}
	
	protected String getValue(ModelDefinition value){
		if(value!=null){
			ModelReference r = value.getChild("diagram").getReference();
			return r.getName();
		}
		return null;
	}
	
}
