package app.labels;

import app.model.StateMachine2;
import app.project.Project2;

/**
 * An editable label naming a storyboard scenario: edit shows the scenario's name, and a committed
 * text renames it.
 */
public abstract class NameLabel extends EditableLabel {

	private StateMachine2 item;

	protected NameLabel(LabelContext context) {
		super(context);
	}

	/** Shows the scenario of the project. */
	public void edit(Project2 project, StateMachine2 item) {
		this.item = item;
		setProject(project);
	}

	public StateMachine2 getItem() {
		return item;
	}

	@Override
	protected boolean hasValue() {
		return item != null;
	}

	@Override
	protected String getDisplayText() {
		return item == null ? "" : item.getName();
	}

	@Override
	protected String getInitialText() {
		return getDisplayText();
	}

	@Override
	protected boolean canEdit() {
		return item != null && item.canModify();
	}

	@Override
	protected void commitText(String text) {
		item.setName(text);
	}
}
