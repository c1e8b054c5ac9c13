/*
 * Shares the labels Hide all, Show all and Show public only with its subclasses. Each subclass
 * supplies the values and reads or writes its own property of the class node.
 */
package app.ui.property;

import app.nodes.ClassNode;

public abstract class   MemberVisibilityChoice extends MappedChoice {
	private static String[] labels ={ "Hide all", "Show all", "Show public only" };
	


	protected ClassNode element;


	public MemberVisibilityChoice( ClassNode e) {
		this.element = e;
	}
	
	protected String[] getLabels() {
		return labels;
	}
	
	protected abstract int[] getValues();
	protected abstract void applyValue(int v);
	protected abstract  int getCurrentValue() ; 
	
}
