package app.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.usecase.ElementInfo;
import app.usecase.UseCaseEntry;

/**
 * A project's story context: the project's use case entries, by their number, and the user stories
 * written for them. A story belongs to the use case entry whose number is its parent id; a story
 * without a parent id is a general story of the project. The context is its own index of stories.
 */
public class ContextSpec {

	private final Map<Integer, UseCaseEntry> entries = new LinkedHashMap<Integer, UseCaseEntry>();
	private final List<ElementInfo> elements = new ArrayList<ElementInfo>();

	/** The use case entries by their number; the map is the context's own. */
	public Map<Integer, UseCaseEntry> getEntries() {
		return entries;
	}

	/** Adds an entry for the use case of that element id, numbered one past the highest number. */
	public UseCaseEntry addEntry(String elementId, String name) {
		int next = 1;
		for (Integer id : entries.keySet()) {
			next = Math.max(next, id + 1);
		}
		UseCaseEntry entry = new UseCaseEntry(next, name, elementId);
		entries.put(next, entry);
		return entry;
	}

	private final List<String> types = new ArrayList<String>();

	/** The tag types of the project's user stories, in the order they were added. */
	public List<String> getTypes() {
		return types;
	}

	private final MemberIndex members = new MemberIndex();
	private final List<Displayable> statuses = new ArrayList<Displayable>();
	private final List<SprintInfo> sprints = new ArrayList<SprintInfo>();

	/** The sprints of the project, in their order; the list is the context's own. */
	public List<SprintInfo> getSprints() {
		return sprints;
	}

	/** The sprint of this id, or null. */
	public SprintInfo findSprint(Integer id) {
		for (SprintInfo sprint : sprints) {
			if (sprint.getId().equals(id)) {
				return sprint;
			}
		}
		return null;
	}

	/** The statuses a story of the project may have, in their order; the list is the context's own. */
	public List<Displayable> getStatuses() {
		return statuses;
	}
	private final List<LineItem> estimates = new ArrayList<LineItem>();

	/** The team members of the project. */
	public MemberIndex memberIndex() {
		return members;
	}

	public MemberIndex getTeam() {
		return members;
	}

	/** The day estimates of all stories, in the order they were made; the list is the context's own. */
	public List<LineItem> getEstimates() {
		return estimates;
	}

	/** The day estimates of the story with this id. */
	public LineItem[] estimatesOf(String storyId) {
		List<LineItem> found = new ArrayList<LineItem>();
		for (LineItem item : estimates) {
			if (storyId != null && storyId.equals(item.getStoryId())) {
				found.add(item);
			}
		}
		return found.toArray(new LineItem[found.size()]);
	}

	/** The story of this id, or null. */
	public ElementInfo findElement(String id) {
		for (ElementInfo element : elements) {
			if (element.getId().equals(id)) {
				return element;
			}
		}
		return null;
	}

	public void addElement(ElementInfo element) {
		elements.add(element);
	}

	public ContextSpec getElementIndex() {
		return this;
	}

	/** Finds an item of the context by the id of its model element. */
	public interface Lookup<T> {
		T find(String id);
	}

	/** The use case entries, found by their element id (their key). */
	public Lookup<UseCaseEntry> getUseCases() {
		return id -> {
			for (UseCaseEntry entry : entries.values()) {
				if (id != null && id.equals(entry.getKey())) {
					return entry;
				}
			}
			return null;
		};
	}

	/** The stories, found by their id. */
	public Lookup<ElementInfo> getStories() {
		return this::findElement;
	}

	/**
	 * The stories of the use case entry with this key (its element id), in the order they were
	 * added; with a null key, the general stories.
	 */
	public ElementInfo[] listElements(String useCaseKey) {
		List<ElementInfo> found = new ArrayList<ElementInfo>();
		for (ElementInfo element : elements) {
			Integer parentId = element.getParentId();
			UseCaseEntry parent = parentId == null ? null : entries.get(parentId);
			if (useCaseKey == null ? parentId == null : parent != null && useCaseKey.equals(parent.getKey())) {
				found.add(element);
			}
		}
		return found.toArray(new ElementInfo[found.size()]);
	}

	private final app.refmodel.SlotIndex slotIndex = new app.refmodel.SlotIndex();

	/** The steps of the stories' confirmations. */
	public app.refmodel.SlotIndex getSlotIndex() {
		return slotIndex;
	}

	/** The steps of the confirmations, by confirmation id. */
	public app.refmodel.SlotIndex getConfirmationLines() {
		return slotIndex;
	}

	/** The confirmations, found by the id of their story. */
	public ContextSpec getConfirmations() {
		return this;
	}

	/** The confirmations of the story with this id, in their order; none where it is not found. */
	public Confirmation[] getConfirmationsFor(String storyId) {
		ElementInfo element = findElement(storyId);
		if (element == null) {
			return new Confirmation[0];
		}
		List<Confirmation> items = element.getConfirmations();
		return items.toArray(new Confirmation[items.size()]);
	}

	/** The estimates, found by the id of their story. */
	public ContextSpec getEstimationStore() {
		return this;
	}

	public LineItem[] getEstimations(String storyId) {
		return estimatesOf(storyId);
	}

	/** The team members of the project. */
	public MemberIndex getMemberStore() {
		return members;
	}

	/** The conversations, found by the id of their story. */
	public ContextSpec getNoteStore() {
		return this;
	}

	/** The points of the conversation of the story with this id, in their order; none where it is not found. */
	public ConversationItem[] getNotes(String storyId) {
		ElementInfo element = findElement(storyId);
		if (element == null) {
			return new ConversationItem[0];
		}
		List<ConversationItem> items = element.getConversation();
		return items.toArray(new ConversationItem[items.size()]);
	}

	/** The tags of the project's user stories: one for each tag type, in their order. */
	public ReferenceStore getReferenceStore() {
		List<ReferenceItem> tags = new ArrayList<ReferenceItem>();
		for (String type : types) {
			tags.add(new ReferenceItem(type, null, ReferenceUtils.DEFAULT_TAG_BACKGROUND, ReferenceUtils.DEFAULT_TAG_FOREGROUND));
		}
		return new ReferenceStore(tags);
	}
}
