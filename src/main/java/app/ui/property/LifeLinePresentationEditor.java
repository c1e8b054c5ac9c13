/*
 * Chooses how lifelines are underlined in a diagram's interaction presentation, mapping codes 0, 1
 * and 2 to three labels.
 */
package app.ui.property;

import app.ui.undo.CommandHistory;
import app.view.CommunicationDiagram;
import app.diagram.ComponentDescriptor;

public class LifeLinePresentationEditor extends ChoiceModel {

	private final ComponentDescriptor target;

	/**
	 * Both constructors store the target as the ComponentDescriptor that holds the option.
	 */
	public LifeLinePresentationEditor(CommunicationDiagram target) {
		this.target = target;
	}
	
	public LifeLinePresentationEditor(ComponentDescriptor target) {
		this.target = target;
	}
	
	/**
	 * The index of each label is its code, so index i holds the label for code i.
	 */
	private static final String[] optionLabels = new String[]{"Do not Underline LifeLines", "Underline All LifeLines", "Underline LifeLines with Classifier"};

	@Override
	public String getValue() {
		// Any other code shows no label.
		int option = target.getInteractionLifelinePresentation();
		if(option == 0) {
			return optionLabels[0];
		}
		else if(option == 1) {
			return optionLabels[1];
		}
		else if(option == 2) {
			return optionLabels[2];
		}
		return null;
	}

	@Override
	public void setValue(String value) {
		// The change is recorded before the value is matched, so a value that matches no label
		// still enters the history while the option stays unchanged.
		CommandHistory.getInstance().recordChange(target, "interactionLifeLinePresentationOption", int.class);
		if(optionLabels[0].equals(value)) {
			target.setInteractionLifelinePresentation(0);
		}
		else if(optionLabels[1].equals(value)) {
			target.setInteractionLifelinePresentation(1);
		}
		else if(optionLabels[2].equals(value)) {
			target.setInteractionLifelinePresentation(2);
		}
	}

	@Override
	public String[] getChoices() {
		return optionLabels;
	}

}
