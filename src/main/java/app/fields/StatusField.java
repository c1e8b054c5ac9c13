package app.fields;

import javax.swing.JLabel;

import app.command.StoryCommands;
import app.events.ChangeCallback;
import app.model.Displayable;
import app.model.ReferenceUtils;
import app.project.Project2;
import app.usecase.ElementInfo;
import app2.workbench.ItemSelector;

/**
 * The status drop-down of a user story: the project's story statuses, the story's own chosen;
 * choosing another sets the story's status and tells the callback.
 */
public class StatusField extends ItemSelector {

	private final Project2 project;
	private final ChangeCallback callback;

	/** label, where given, names the field; clearable and searchable as ItemSelector's. */
	public StatusField(Project2 project, ChangeCallback callback, ElementInfo story, JLabel label, boolean clearable,
			boolean searchable) {
		super(clearable, searchable);
		this.project = project;
		this.callback = callback;
		if (label != null) {
			label.setLabelFor(this);
		}
		setStory(story);
	}

	@Override
	protected Object[] itemsOf(ElementInfo story) {
		return ReferenceUtils.getStatuses(project);
	}

	@Override
	protected Object selectedOf(ElementInfo story) {
		return ReferenceUtils.getStatus(story, project);
	}

	@Override
	protected void itemChosen(ElementInfo story, Object item) {
		if (item instanceof Displayable && item != ReferenceUtils.getStatus(story, project)) {
			StoryCommands.updateStatus(story, (Displayable) item, project);
			if (callback != null) {
				callback.onChange();
			}
		}
	}
}
