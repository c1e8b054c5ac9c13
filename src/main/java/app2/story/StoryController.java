package app2.story;

import java.util.List;

import app.data.ReferenceSource;
import app.model.Confirmation;
import app.model.LineItem;
import app.model.MemberInfo;
import app.model.ReferenceItem;
import app.model.ReferenceUtils;
import app.model.SprintInfo;
import app.project.Project2;
import app.usecase.ElementInfo;

/**
 * What a story pane reads of its user story, found by id in the project's story context: the story,
 * its assignees, sprint, estimates, confirmations and tags. The pane activates it while it is shown.
 */
public class StoryController implements ReferenceSource {

	private final StoryRef ref;
	private final Project2 project;
	private final Object listener;
	private boolean active;

	/**
	 * listener is the pane's handler of the story's changes, which the teamwork server's change
	 * events are for (getListener hands it to their sender; no server runs on this machine).
	 */
	public StoryController(StoryRef ref, Project2 project, Object listener) {
		this.ref = ref;
		this.project = project;
		this.listener = listener;
	}

	public Object getListener() {
		return listener;
	}

	@Override
	public ElementInfo getElement() {
		return project.getSpec().findElement(ref.getStoryId());
	}

	@Override
	public Project2 getProject() {
		return project;
	}

	public ElementInfo getStoryGroup() {
		return getElement();
	}

	public ElementInfo getCurrentElement() {
		return getElement();
	}

	public ElementInfo getSelectedElement() {
		return getElement();
	}

	/** The members the story is assigned to. */
	public MemberInfo[] getMembers() {
		ElementInfo story = getElement();
		return story == null ? new MemberInfo[0] : project.getSpec().memberIndex().byIds(story.getAssigneeIds());
	}

	/** The sprint of the story, or null. */
	public SprintInfo getSprint() {
		ElementInfo story = getElement();
		return story == null || story.getSprintId() == null ? null : project.getSpec().findSprint(story.getSprintId());
	}

	public SprintInfo getSprintEntry() {
		return getSprint();
	}

	/** The team members' day estimates of the story. */
	public LineItem[] getCustomFields() {
		return project.getSpec().estimatesOf(ref.getStoryId());
	}

	public Confirmation[] getConfirmations() {
		ElementInfo story = getElement();
		if (story == null) {
			return new Confirmation[0];
		}
		List<Confirmation> confirmations = story.getConfirmations();
		return confirmations.toArray(new Confirmation[confirmations.size()]);
	}

	/** The tags of the story. */
	public ReferenceItem[] getChecklistItems() {
		return ReferenceUtils.getTags(getElement(), project.getContextSpec());
	}

	/**
	 * The story's tags become the given ones: the stereotypes of their names are applied to the
	 * story's element and the others taken off.
	 */
	public void setChecklistItems(ReferenceItem[] items) {
		app.model.ModelElement3 element = getElement() == null ? null : getElement().getElement();
		if (element == null) {
			return;
		}
		java.util.Set<String> names = new java.util.HashSet<String>();
		for (ReferenceItem item : items) {
			names.add(item.getName());
			element.ensureHasStereotype(item.getName(), project.getStereotypeRepository());
		}
		for (ReferenceItem held : getChecklistItems()) {
			if (!names.contains(held.getName())) {
				element.removeStereotype(held.getName());
			}
		}
	}

	/**
	 * The model element the story stands for (found in the project's repository by the story's id
	 * where the story holds none yet), or null when it is none or not a model of its own.
	 */
	public app.model.ModelContainer2 getModel() {
		ElementInfo story = getElement();
		if (story == null) {
			return null;
		}
		return story.getModelContainer(project, false);
	}

	/** The references of the story. */
	public app.model.ReferenceRecord[] getReferences() {
		return getElement() == null ? new app.model.ReferenceRecord[0] : getRecords();
	}

	/**
	 * The change log of the story, grouped as a references table shows it. The log is kept by the
	 * teamwork server; with none on this machine it has no groups.
	 */
	public app.data.ReferenceProvider getLog() {
		if (log == null) {
			log = new app.data.ReferenceProvider() {
			};
		}
		return log;
	}

	/** The log view was closed: the log is read afresh when it is shown again. */
	public void closeLog() {
		log = null;
	}

	private app.data.ReferenceProvider log;

	public void activate() {
		active = true;
	}

	public void deactivate() {
		active = false;
	}

	public boolean isActive() {
		return active;
	}

	public void dispose() {
		deactivate();
	}
}
