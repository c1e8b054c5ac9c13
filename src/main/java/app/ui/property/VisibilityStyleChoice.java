/*
 * Edits a class node's visibility style, with Icon, UML and Off standing for 0, 1 and 2 by index;
 * any other stored value shows as null.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.nodes.ClassNode;

public class VisibilityStyleChoice extends ChoiceModel {
	private static String[] labels = {"Icon", "UML", "Off"};

	private ClassNode element;

	public VisibilityStyleChoice(ClassNode element) {
		this.element = element;
	}

	public String getValue() {
		int n = element.getVisibilityStyle();
		if(n==0){
			return labels[0];
		}else if(n==1){
			return labels[1];
		}else if(n==2){
			return labels[2];
		}
		return null;
	}
	
	public void setValue(String s) {
		// The record precedes the label check, so an unmatched label is recorded but changes
		// nothing.
		CommandHistory.getInstance().record(element,"visibilityStyle",Integer.TYPE);
		if(labels[0].equals(s)){
			element.setVisibilityStyle(0);
		}else if(labels[1].equals(s)){
			element.setVisibilityStyle(1);
		}else if(labels[2].equals(s)){
			element.setVisibilityStyle(2);
		}
	}

	public String[] getChoices() {		
		return labels;
	}

}
