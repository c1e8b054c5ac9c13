package app.ui.property;

// This class implements an interface to control the choice list.
class FixedChoiceSource implements ChoiceSource {
	final ConnectorEndEditor owner;

	FixedChoiceSource(ConnectorEndEditor owner) {
		this.owner = owner;
	}

	/**
	 * The names come from the owning editor, and the list can't be edited as free text.
	 */
	public String[] getChoices() {
		return owner.getChoiceNames();
	}
	public boolean isEditable(){

		return false;
	}

}
