/*
 * Import node that keeps a path and a flag telling whether its model element resolves, through the
 * lookup, to a model of type Class.
 */
package source.model;

import app.model.ModelElement3;
import model.lookup.ModelLookup;
import model.node.ImportNode;

public class ClassModel extends ImportNode
{
	private String path;
	
	public void setPath(String path)
	{
		this.path = path;
	}
	
	public String getPath()
	{
		return path;
	}
	
	/**
	 * A null element counts as invalid; an element the lookup no longer finds is dropped, so later
	 * calls stay invalid.
	 */
	public boolean isInvalid()
	{	
		boolean res = getModelElement() != null;
		if (res) {
			res = ModelLookup.findModel(getModelElement()) != null;	
			if (!res) setModelElement(null);
		}
		return !res;
	}
	
	private boolean modelClass = false;
	
	public boolean isModelClass()
	{
		return modelClass;
	}
	
	public void setModelClass(boolean mc)
	{
		this.modelClass = mc;
	}
	
	public void updateModelClass()
	{
		ModelElement3 view = getModelElement();
		if (view == null) return;
		boolean isClass = "Class".equals(ModelLookup.findModel(view).getModelType());
		
		setModelClass(isClass);
	}
}
