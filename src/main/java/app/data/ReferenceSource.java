package app.data;

import app.project.Project2;
import app.usecase.ElementInfo;

/**
 * The user story a story pane shows, as its editors read it: the story, and the project whose
 * story context holds it.
 */
public interface ReferenceSource {

	/** The story. */
	ElementInfo getElement();

	/** The project of the story. */
	Project2 getProject();

	/** The points of the story's conversation, in their order. */
	default app.model.ConversationItem[] getItems() {
		java.util.List<app.model.ConversationItem> items = getElement().getConversation();
		return items.toArray(new app.model.ConversationItem[items.size()]);
	}

	/** The confirmations of the story, in their order. */
	default app.model.Confirmation[] getConfirmations() {
		java.util.List<app.model.Confirmation> items = getElement().getConfirmations();
		return items.toArray(new app.model.Confirmation[items.size()]);
	}

	/** The references of the story, in its order. */
	default app.model.ReferenceRecord[] getRecords() {
		java.util.List<app.model.ReferenceRecord> items = getElement().getReferences();
		return items.toArray(new app.model.ReferenceRecord[items.size()]);
	}

	/** The story context of the project that holds the story. */
	default app.model.ContextSpec getContext() {
		return getProject().getContext();
	}

	default ElementInfo getStory() {
		return getElement();
	}

	/** The story that follower changes go to. */
	default ElementInfo getTarget() {
		return getElement();
	}

	/** The model element the story stands for, or null. */
	default app.model.ModelElement3 getDiagram() {
		return getElement() == null ? null : getElement().getElement();
	}

	/** The project whose story context holds the story. */
	default Project2 getDocument() {
		return getProject();
	}
}
