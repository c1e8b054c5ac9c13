/*
 * Edits how column constraints are shown (Symbol, Text or Icon, stored as 0, 1 and 2) for either a
 * ClassDiagram2 or an ORMDiagramUI. The constructor that is used fixes kind. Each method then
 * casts element back by that kind and calls the same-named getter or setter.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.diagram.ClassDiagram2;
import app.model.ORMDiagramUI;

public class ColumnConstraintsChoice extends ChoiceModel {
	private final  Object element;
	/**
	 * Set once by the constructor to CLASS_DIAGRAM_KIND or ORM_DIAGRAM_KIND; it chooses the cast
	 * in every method.
	 */
	private final  char kind;
	private static final char CLASS_DIAGRAM_KIND='e';
	private static final char ORM_DIAGRAM_KIND='o';

	public ColumnConstraintsChoice(ClassDiagram2 e){
		this.element=e;
		kind=CLASS_DIAGRAM_KIND;
	}
	public ColumnConstraintsChoice(ORMDiagramUI e){
		this.element=e;
		kind=ORM_DIAGRAM_KIND;
	}
	
	/**
	 * The index in this array equals the stored option number.
	 */
	private static final String[] labels = new String[] { "Symbol", "Text", "Icon"  };
	public String getValue() {
		int i=0;
		if( kind==CLASS_DIAGRAM_KIND){
			i= ((ClassDiagram2)element).getColumnConstraintsDisplayOption();
		}else{
			i= ((ORMDiagramUI)element).getColumnConstraintsDisplayOption();
		}
		
		// Option numbers outside 0 to 2 give null.
		if( i==0){
			return labels[0];
		}else if( i==1){
			return labels[1];
		}else if( i==2){
			return labels[2];
		}
		return null;
	}

	public void setValue(String s) {
		if( kind==CLASS_DIAGRAM_KIND){
			ClassDiagram2 e=(ClassDiagram2)element;
			// The record comes before the label is matched, so an unknown label still records the
			// field but leaves the option unchanged.
			CommandHistory.getInstance().record(e,"_columnConstraintsDisplayOption",Integer.TYPE);
			if(labels[0].equals(s)){
				e.setColumnConstraintsDisplayOption(0);
			}else if(labels[1].equals(s)){
				e.setColumnConstraintsDisplayOption(1);
			}else if(labels[2].equals(s)){
				e.setColumnConstraintsDisplayOption(2);
			}
		}else{
			ORMDiagramUI e=(ORMDiagramUI)element;
			CommandHistory.getInstance().record(e,"_columnConstraintsDisplayOption",Integer.TYPE);
			if(labels[0].equals(s)){
				e.setColumnConstraintsDisplayOption(0);
			}else if(labels[1].equals(s)){
				e.setColumnConstraintsDisplayOption(1);
			}else if(labels[2].equals(s)){
				e.setColumnConstraintsDisplayOption(2);
			}
		}
	}

	public String[] getChoices() {		
		return labels;
	}

}
