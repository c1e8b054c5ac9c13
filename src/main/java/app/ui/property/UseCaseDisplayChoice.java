/*
 * Edits how a use case is drawn, mapping Caption aligned Center, Caption aligned Bottom and
 * BoxShape to 0, 1 and 2 by index; other stored numbers show as null.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.diagram.ElementContext;

public class UseCaseDisplayChoice extends ChoiceModel {
	private final  ElementContext element;


	public UseCaseDisplayChoice(ElementContext element) {
		this.element = element;
	}

	
	private static final String[] labels = new String[] { "Caption aligned Center", "Caption aligned Bottom", "BoxShape"  };
	public String getValue() {
		int i= element.getUseCaseDisplayOption();
		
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
		// The record comes before the label is matched, so an unknown label still adds a record
		// while leaving the option as it was.
		CommandHistory.getInstance().record(element,"useCaseDisplayOption",Integer.TYPE);
		if(labels[0].equals(s)){
			element.setUseCaseDisplayOption(0);
		}else if(labels[1].equals(s)){
			element.setUseCaseDisplayOption(1);
		}else if(labels[2].equals(s)){
			element.setUseCaseDisplayOption(2);
		}
	}

	public String[] getChoices() {		
		return labels;
	}
}
