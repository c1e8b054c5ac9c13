package app.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.project.Project2;
import app.tags.TagEnumeration;
import app.tags.TagValue;
import app.usecase.ElementInfo;

/**
 * Reads the tagged values of a story's model element for its editor. The editor's tag types
 * (TagValue) are kept on the model's tagged values (TaggedValue) as the model's type codes
 * (ClassDescriptor): multi-line text 4, model element 1, integer 5, floating point number 6,
 * boolean 7, single-line text 0 and enumeration 2 (the ad hoc enumeration, whose element is the
 * enumeration); a date and a date and time, which the model has no code for, as 8 and 9.
 */
public class ReferenceUtils {

	private static final String[] TYPE_NAMES = {"Text", "Multi-line Text", "Model Element", "Integer",
			"Floating Point Number", "Boolean", "Date", "Date Time", "Text", "Enumeration"};

	/** The model's type code of each editor type, by editor type. */
	private static final int[] MODEL_TYPES = {0, 4, 1, 5, 6, 7, 8, 9, 0, 2};

	private ReferenceUtils() {
	}

	/** The label of an editor tag type; an unknown type reads as "Text". */
	/** The text a reference value shows: the names of the elements it holds, comma separated. */
	public static String toText(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Object[]) {
			value = java.util.Arrays.asList((Object[]) value);
		}
		if (value instanceof Iterable) {
			StringBuilder text = new StringBuilder();
			for (Object o : (Iterable<?>) value) {
				if (text.length() > 0) {
					text.append(", ");
				}
				text.append(o instanceof ElementInfo ? ((ElementInfo) o).getName() : String.valueOf(o));
			}
			return text.toString();
		}
		return value instanceof ElementInfo ? ((ElementInfo) value).getName() : String.valueOf(value);
	}

	public static String getTypeName(short type) {
		return type > 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : TYPE_NAMES[0];
	}

	public static int toModelType(short type) {
		return type > 0 && type < MODEL_TYPES.length ? MODEL_TYPES[type] : 0;
	}

	/** The editor type of a model type code; text and the types the editor lacks read as single-line text. */
	public static short toTagType(int modelType) {
		for (short t = 1; t < MODEL_TYPES.length; t++) {
			if (MODEL_TYPES[t] == modelType && t != 8) {
				return t;
			}
		}
		return 8;
	}

	/** The model element of the story: the one it holds, else the project's element of its id. */
	public static ModelElement3 getElement(ElementInfo story, Project2 project) {
		if (story == null) {
			return null;
		}
		if (story.getElement() != null) {
			return story.getElement();
		}
		return project == null ? null : project.getRepository().getModelElementById(story.getId());
	}

	/** The references the story's element holds (ModelLookup.findReferences). */
	public static app.model.ExternalReference[] referencesOf(ElementInfo story, Project2 project) {
		return app.lookup.ModelLookup.findReferences(project, getElement(story, project));
	}

	/** The tagged values of the story's element, in their order; none when it has no element. */
	public static TagValue[] getTagValues(ElementInfo story, Project2 project) {
		List<TagValue> values = new ArrayList<TagValue>();
		ModelElement3 element = getElement(story, project);
		ModelElement3 container = element == null ? null : element.getModelPropertyAsCompositeMetaModelElement("taggedValues");
		if (container != null) {
			for (ModelElement3 child : container.toChildrenArray("TaggedValue")) {
				values.add(toTagValue((TaggedValue) child));
			}
		}
		return values.toArray(new TagValue[values.size()]);
	}

	/** The tagged values of the story's element (getTagValues), as the report lists them. */
	public static TagValue[] getTaggedValues(ElementInfo story, Project2 project) {
		return getTagValues(story, project);
	}

	static TagValue toTagValue(TaggedValue tagged) {
		short type = toTagType(tagged.getType());
		ModelElement3 referenced = tagged.getReferencedElement();
		TagEnumeration enumeration = type == 9 && referenced != null ? new TagEnumeration(referenced) : null;
		String value = type == 2 ? (referenced == null ? null : referenced.getId()) : tagged.getValue();
		ClassDescriptor definition = tagged.getDefinition();
		return new TagValue(tagged.getId(), tagged.getName(), type, value, value, enumeration, definition == null, definition);
	}

	/** The enumerations of the project that tagged values may choose from. */
	public static TagEnumeration[] getEnumerations(Project2 project) {
		List<TagEnumeration> enumerations = new ArrayList<TagEnumeration>();
		for (Iterator it = project.getRepository().findElements("Enumeration"); it.hasNext();) {
			enumerations.add(new TagEnumeration((ModelElement3) it.next()));
		}
		return enumerations.toArray(new TagEnumeration[enumerations.size()]);
	}

	/** The names of the enumeration's literals, in their order. */
	public static String[] getLiterals(TagEnumeration enumeration, Project2 project) {
		ModelElement3[] literals = enumeration.element.toChildrenArray("EnumerationLiteral");
		String[] names = new String[literals.length];
		for (int i = 0; i < literals.length; i++) {
			names[i] = literals[i].getName();
		}
		return names;
	}

	/** The colours a tag is shown in where it gives none: black on light grey. */
	public static final int DEFAULT_TAG_BACKGROUND = 0xE0E0E0;
	public static final int DEFAULT_TAG_FOREGROUND = 0x000000;

	/** The tags of the story: the stereotypes of its element, in their order. */
	public static ReferenceItem[] getTags(ElementInfo story, v.storage.ContextSpec context) {
		List<ReferenceItem> tags = new ArrayList<ReferenceItem>();
		ModelElement3 element = story == null ? null : story.getElement();
		StereotypeSet stereotypes = element == null ? null : element.getStereotypes(false);
		if (stereotypes != null) {
			for (Iterator it = stereotypes.metaModelElementIterator(); it.hasNext();) {
				ModelElement3 stereotype = (ModelElement3) it.next();
				tags.add(new ReferenceItem(stereotype.getName(), stereotype.getModelPropertyAsString("documentation"),
						DEFAULT_TAG_BACKGROUND, DEFAULT_TAG_FOREGROUND));
			}
		}
		return tags.toArray(new ReferenceItem[tags.size()]);
	}

	public static int getBackgroundColor(ReferenceItem tag) {
		return tag.getBackground();
	}

	public static int getForegroundColor(ReferenceItem tag) {
		return tag.getForeground();
	}

	/** The team members of the story: the data store keeps none here, so none. */
	public static MemberInfo[] getMembers(ElementInfo story, v.storage.ContextSpec context) {
		return new MemberInfo[0];
	}

	public static boolean sameId(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean idsEqual(String a, String b) {
		return sameId(a, b);
	}

	public static boolean same(Integer a, Integer b) {
		return sameId(a, b);
	}

	public static boolean sameId(Integer a, Integer b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean idsEqual(Integer a, Integer b) {
		return sameId(a, b);
	}

	public static boolean equal(Integer a, Integer b) {
		return sameId(a, b);
	}

	public static boolean sameReference(Integer a, Integer b) {
		return sameId(a, b);
	}

	public static boolean isSame(String a, String b) {
		return sameId(a, b);
	}

	/** The same estimate: the same story and the same member. */
	public static boolean isSame(LineItem a, LineItem b) {
		return a == b || a != null && b != null && sameId(a.getStoryId(), b.getStoryId()) && sameId(a.getMemberId(), b.getMemberId());
	}

	/** Days as the estimate fields show them: at most two decimals; a total also groups thousands. */
	public static String format(float days, boolean total) {
		return new java.text.DecimalFormat(total ? "#,##0.##" : "0.##").format(days);
	}

	public static String formatAmount(float days, boolean total) {
		return format(days, total);
	}

	/** Whether the member is in the team of the context. */
	public static boolean isRegistered(MemberInfo member, ContextSpec context) {
		return member != null && context.memberIndex().contains(member.getId());
	}

	public static boolean appliesTo(MemberInfo member, ContextSpec context) {
		return isRegistered(member, context);
	}

	/** Sorts the estimates in place by the names of their members. */
	public static void sort(LineItem[] items, final ContextSpec context) {
		if (items != null) {
			java.util.Arrays.sort(items, java.util.Comparator.comparing((LineItem item) -> nameOf(item, context),
					String.CASE_INSENSITIVE_ORDER));
		}
	}

	private static String nameOf(LineItem item, ContextSpec context) {
		MemberInfo member = item.getMember(context);
		String name = member != null ? member.getName() : item.getName();
		return name == null ? "" : name;
	}

	/** Sorts the members in place by name. */
	public static void sortMembers(MemberInfo[] members) {
		java.util.Arrays.sort(members, java.util.Comparator.comparing((MemberInfo m) -> m.getName() == null ? "" : m.getName(),
				String.CASE_INSENSITIVE_ORDER));
	}

	/** The followers of the story that the team of the context holds. */
	public static MemberInfo[] membersOf(ElementInfo story, ContextSpec context) {
		return context.memberIndex().byIds(story.getMemberIds());
	}

	/** The followers of the story among the members of the project of the diagrams. */
	public static MemberInfo[] getFollowers(ElementInfo story, app.diagram.DiagramModel2 workspace) {
		return workspace.getMembers().byIds(story.getMemberIds());
	}

	public static Integer[] idsOf(MemberInfo[] members) {
		Integer[] ids = new Integer[members == null ? 0 : members.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = members[i].getId();
		}
		return ids;
	}

	/** The ids of the model elements. */
	/** The ids of the confirmations; none for null. */
	public static java.util.Collection<Integer> collectIds(Confirmation[] items) {
		java.util.Collection<Integer> ids = new java.util.HashSet<Integer>();
		if (items != null) {
			for (Confirmation item : items) {
				ids.add(item.getId());
			}
		}
		return ids;
	}

	/** The ids of the steps; none for null. */
	public static java.util.Collection<Integer> collectIds(app.refmodel.ReferenceSlot[] slots) {
		java.util.Collection<Integer> ids = new java.util.HashSet<Integer>();
		if (slots != null) {
			for (app.refmodel.ReferenceSlot slot : slots) {
				ids.add(slot.getId());
			}
		}
		return ids;
	}

	/** The ids of the confirmations whose state changed; none for null. */
	public static java.util.Collection<Integer> itemStateIds(app.refstate.ReferenceState[] states) {
		java.util.Collection<Integer> ids = new java.util.HashSet<Integer>();
		if (states != null) {
			for (app.refstate.ReferenceState state : states) {
				ids.add(state.getItem().getId());
			}
		}
		return ids;
	}

	/** The ids of the steps whose state changed; none for null. */
	public static java.util.Collection<Integer> slotStateIds(app.slots.SlotEntry[] entries) {
		java.util.Collection<Integer> ids = new java.util.HashSet<Integer>();
		if (entries != null) {
			for (app.slots.SlotEntry entry : entries) {
				ids.add(((app.refmodel.ReferenceSlot) entry.getSlot()).getId());
			}
		}
		return ids;
	}

	public static java.util.Collection<String> collectIds(ModelElement3[] elements) {
		java.util.Collection<String> ids = new java.util.ArrayList<String>();
		if (elements != null) {
			for (ModelElement3 element : elements) {
				ids.add(element.getId());
			}
		}
		return ids;
	}

	public static String[] getIds(ModelElement3[] elements) {
		java.util.Collection<String> ids = collectIds(elements);
		return ids.toArray(new String[ids.size()]);
	}

	/** The text as it is stored: line ends as \n and no trailing blanks; null as empty. */
	public static String toStored(String text, Project2 project) {
		if (text == null) {
			return "";
		}
		return text.replace("\r\n", "\n").replace('\r', '\n').replaceAll("[ \t]+(?=\n|$)", "");
	}

	public static String normalize(String text, Project2 project) {
		return toStored(text, project);
	}

	public static String resolveText(String text, Project2 project) {
		return toStored(text, project);
	}

	/** The stored text as an editor shows it. */
	public static String toDisplay(String text) {
		return text == null ? "" : text;
	}

	public static java.util.Collection<Integer> toSet(ConversationItem[] items) {
		java.util.Collection<Integer> ids = new java.util.HashSet<Integer>();
		if (items != null) {
			for (ConversationItem item : items) {
				ids.add(item.getId());
			}
		}
		return ids;
	}

	public static java.util.Collection<Integer> toIdSet(app.updates.ConversationUpdate[] updates) {
		java.util.Collection<Integer> ids = new java.util.HashSet<Integer>();
		if (updates != null) {
			for (app.updates.ConversationUpdate update : updates) {
				ids.add(update.getItem().getId());
			}
		}
		return ids;
	}

	/** The statuses a story of the project may have. */
	public static Displayable[] getStatuses(Project2 project) {
		java.util.List<Displayable> statuses = project.getSpec().getStatuses();
		return statuses.toArray(new Displayable[statuses.size()]);
	}

	/** The story's status among the project's statuses, or null. */
	public static Displayable getStatus(ElementInfo story, Project2 project) {
		if (story == null || story.getStatusId() == null) {
			return null;
		}
		for (Displayable status : project.getSpec().getStatuses()) {
			if (isSame(story.getStatusId(), status.getId())) {
				return status;
			}
		}
		return null;
	}

	/** Whether the number and the id text name the same id. */
	public static boolean isSame(Integer id, String text) {
		return id != null && text != null && text.equals(String.valueOf(id));
	}

	public static String formatDays(float days, boolean total) {
		return format(days, total);
	}

	/** The days of the estimate, as the estimate fields show them. */
	public static String formatEstimation(LineItem item, boolean total) {
		return format(item.getDays(), total);
	}

	/** The name of the story's status among the statuses of the story context; empty where it has none. */
	public static String getStatus(ElementInfo story, ContextSpec context) {
		if (story != null && story.getStatusId() != null) {
			for (Displayable status : context.getStatuses()) {
				if (isSame(story.getStatusId(), status.getId())) {
					return status.getName();
				}
			}
		}
		return "";
	}

	/** The team members the story is assigned to, in the order of its assignee ids. */
	public static MemberInfo[] getMembers(ElementInfo story, ContextSpec context) {
		return context.getTeam().byIds(story.getAssigneeIds());
	}
}
