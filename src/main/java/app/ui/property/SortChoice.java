/*
 * Edits either the attribute or the operation sort type of a class node, chosen by the kind passed
 * to the constructor. The labels No Sorting, Name, Visibility and Stereotype stand for 0 to 3 by
 * position, and an undo record precedes each change.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.nodes.ClassNode;

public class SortChoice extends ChoiceModel {
	private static String[] labels = { "No Sorting", "Name", "Visibility", "Stereotype" };

	/**
	 * A kind matching neither of these two constants makes getValue show No Sorting and makes
	 * setValue change nothing.
	 */
	public static char attributeSortKind = 'a';
	public static char operationSortKind = 'o';
	
	private ClassNode element;
	private char kind;

	public SortChoice(ClassNode element,char kind) {
		this.element = element;
		this.kind= kind;
	}

	
	public String getValue() {
		int n=0;
		if( kind==attributeSortKind){
			n =element.getAttributeSortType();
		}else if( kind==operationSortKind){
			n =element.getOperationSortType();
		}
		
		if (n == 0) {
			return labels[0];
		} else if (n == 1) {
			return labels[1];
		} else if (n == 2) {
			return labels[2];
		} else if (n == 3) {
			return labels[3];
		} else
			return null;
	}

	
	public void setValue(String s) {
		// An unknown label keeps n at 0, so it sets No Sorting rather than being ignored.
		int n = 0;
		if (labels[0].equals(s))
			n = 0;
		else  if (labels[1].equals(s))
			n = 1;
		else  if (labels[2].equals(s))
			n = 2;
		else  if (labels[3].equals(s))
			n = 3;
		
		if( kind==attributeSortKind){
			CommandHistory.getInstance().record(element,"attributeSortType",Integer.TYPE);
			element.setAttributeSortType(n);
		}else if( kind==operationSortKind){
			CommandHistory.getInstance().record(element,"operationSortType",Integer.TYPE);
			element.setOperationSortType(n);
		}
	}
	
	public String[] getChoices(){
		return labels;
	}
}
