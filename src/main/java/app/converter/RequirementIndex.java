/*
 * Keeps lookup tables for an import run: key-to-id entries seeded from a SystemDataSheet, and four
 * multi-maps from nickname or user ID to model element ids ("from") and to diagram element ids
 * ("to"). The constructor fills them by walking the parsed node tree. Importers then register new
 * nodes and report nickname or user ID changes, each of which moves an id from one map entry to
 * another. It also collects changed elements and a flag for unknown attributes, which
 * warnUnknownAttributes turns into one warning. Many public methods are alternative names that
 * forward to the core ones.
 */
package app.converter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.diagram.DiagramElement;
import app.excel.ModelUtil;
import app.excel.SheetEntry;
import app.excel.SystemDataSheet;
import app.markup.Node2;
import app.markup.NodeList2;
import app.model.ModelElement3;
import app.model8.Counter;

public class RequirementIndex {
	private final NodeList2 parser;
	private final SystemDataSheet nameResolver;

	/**
	 * Stays null until the first addRequirement, so getRequirements returns null rather than an
	 * empty array when nothing was added; the HashSet drops duplicates and keeps no order.
	 */
	private Collection<ModelElement3> requirements;
	/**
	 * Seeded from the sheet entries and then overwritten by registerNode and registerDiagramNode,
	 * so the last registration for a key wins.
	 */
	private final Map<String,String> nicknameToId = new HashMap();
	/**
	 * Several elements may share one nickname, so each key maps to a list of model element ids.
	 */
	private final Map<String,Collection<String>> fromNicknameIds = new HashMap();
	private final Map<String,Collection<String>> fromUserIds = new HashMap();
	/**
	 * The to maps hold diagram element ids, keyed by the nickname or user ID of the model element
	 * that each diagram element shows.
	 */
	private final Map<String,Collection<String>> toNicknameIds = new HashMap();
	private final Map<String,Collection<String>> toUserIds = new HashMap();

	public final Counter counter = new Counter();
	private boolean hasUnknownAttributes = false;

	/**
	 * Sheet entries are loaded before the node walk; if two entries share a key, the later one is
	 * kept.
	 */
	public RequirementIndex(NodeList2 parser, SystemDataSheet nameResolver) {
		this.parser = parser;
		this.nameResolver = nameResolver;
		SheetEntry[] options = this.nameResolver.getEntries();
		if (options != null) {
			for (SheetEntry option : options) {
				String key = option.getKey();
				String id = option.getValue();
				nicknameToId.put(key, id);
			}
		}
		collectNodes(this.parser.toArray());
	}

	/**
	 * Walks the tree depth first and recurses into children even when a node has neither a
	 * container nor a model element. A container is indexed only when it has a model element. Null
	 * or empty nicknames and user IDs are not indexed, and ids are appended here without the
	 * duplicate check that moveId makes.
	 */
	private void collectNodes(Node2[] nodes) {
		if (nodes == null)
			return;
		for (Node2 node : nodes) {
			DiagramElement container = node.getContainer();
			if (container != null && container.getModelElement() != null) {
				ModelElement3 element = container.getModelElement();
				String id = container.getId();

				// Position 0 pairs the nickname with the nickname map and position 1 pairs the
				// user ID with the user ID map, so the two arrays must stay in the same order.
				String[] keyOptions = {element.getNickname(), element.getUserID()};
				Map[] maps = {toNicknameIds, toUserIds};
				for (int j = 0; j < keyOptions.length; j++) {
					String key = keyOptions[j];
					Map map = maps[j];
					if (key != null && key.length() > 0) {
						Collection ids = (Collection) map.get(key);
						if (ids== null) {
							ids = new ArrayList();
							map.put(key, ids);
						}
						ids.add(id);
					}
				}

			}
			ModelElement3 element = node.getModelElement();
			if (element != null) {
				String id = element.getId();
				String[] keyOptions = {element.getNickname(), element.getUserID()};
				Map[] maps = {fromNicknameIds, fromUserIds};
				for (int j = 0; j < keyOptions.length; j++) {
					String key = keyOptions[j];
					Map map = maps[j];
					if (key != null && key.length() > 0) {
						Collection ids = (Collection) map.get(key);
						if (ids== null) {
							ids = new ArrayList();
							map.put(key, ids);
						}
						ids.add(id);
					}
				}
			}
			collectNodes(node.getChildren());
		}
	}

	public final void addRequirement(ModelElement3 requirement) {
		if (this.requirements == null)
			this.requirements = new HashSet();
		this.requirements.add(requirement);
	}
	/**
	 * Builds a new array from the set on each call, or returns null when nothing was ever added.
	 */
	public ModelElement3[] getRequirements() {
		if (requirements == null)
			return null;
		return requirements.toArray(new ModelElement3[requirements.size()]);
	}
	public String getIdByKey(String alias) {
		return nicknameToId.get(alias);
	}

	public String[] getFromIds(String nickname) {
		return valuesOf(nickname, fromNicknameIds);
	}
	public String[] getFromUserIds(String name) {
		return valuesOf(name, fromUserIds);
	}
	public String[] getToIds(String nickname) {
		return valuesOf(nickname, toNicknameIds);
	}
	public String[] getToUserIds(String name) {
		return valuesOf(name, toUserIds);
	}
	/**
	 * Returns a new array of the ids for the key, or null when the key was never indexed; a key
	 * whose ids were all removed by moveId yields an empty array instead, because emptied lists
	 * stay in the map.
	 */
	private static String[] valuesOf(String key, Map<String,Collection<String>> map) {
		Collection col = (Collection) map.get(key);
		if (col != null) {
			return (String[]) col.toArray(new String[col.size()]);
		}
		return null;
	}

	/**
	 * Maps the node's stereotype, and also a non-empty nicknameData that differs from it, to the
	 * element id. It then indexes the id under the element's current nickname and user ID, with no
	 * old value to remove.
	 */
	public void registerNode(Node2 node, String nicknameData, ModelElement3 element) {
		if (node.getStereotype() != null)
			nicknameToId.put(node.getStereotype(), element.getId());
		if (nicknameData != null && nicknameData.length() > 0 && !nicknameData.equals(node.getStereotype()))
			nicknameToId.put(nicknameData, element.getId());

		this.indexFromNickname(element, null, element.getNickname());
		this.indexFromUserId(element, null, element.getUserID());
	}
	/**
	 * Same as registerNode, but for a diagram element: the stereotype maps to the diagram
	 * element's id, and the to maps are updated only when a model element is attached.
	 */
	public void registerDiagramNode(Node2 node, DiagramElement diagramElement) {
		if (node.getStereotype() != null)
			nicknameToId.put(node.getStereotype(), diagramElement.getId());

		ModelElement3 element = diagramElement.getModelElement();
		if (element != null) {
			// Transfer   userId/nickname new value from model element -> index
			this.indexToNickname(diagramElement, null, element.getNickname());
			this.indexToUserId(diagramElement, null, element.getUserID());
		}
	}
	/**
	 * Moves the element's id from the entry of the old nickname to the entry of the new one
	 */
	public void indexFromNickname(ModelElement3 element, String oldValue, String newValue) {
		moveId(element.getId(), fromNicknameIds, oldValue, newValue);
	}
	public void indexFromUserId(ModelElement3 element, String oldValue, String newValue) {
		moveId(element.getId(), fromUserIds, oldValue, newValue);
	}
	public void indexToNickname(DiagramElement diagramElement, String oldValue, String newValue) {
		moveId(diagramElement.getId(), toNicknameIds, oldValue, newValue);
	}
	public void indexToUserId(DiagramElement diagramElement, String oldValue, String newValue) {
		moveId(diagramElement.getId(), toUserIds, oldValue, newValue);
	}
	/**
	 * Removes the id from the old key's list and then adds it under the new key unless it is
	 * already there; a null or empty key on either side is skipped. Example: moveId("d1", map,
	 * "A", "B") on {A:[d1,d2]} gives {A:[d2], B:[d1]}.
	 */
	private static void moveId(String id, Map<String,Collection<String>> map, String oldValue, String newValue) {
		if (oldValue != null && oldValue.length() > 0) {
			Collection col = map.get(oldValue);
			if (col != null) {
				col.remove(id);
			}
		}
		if (newValue != null && newValue.length() > 0) {
			Collection col = map.get(newValue);
			if (col == null) {
				col = new ArrayList();
				map.put(newValue, col);
			}
			if (! col.contains(id)) {
				col.add(id);
			}
		}
	}

	/**
	 * Only ever sets the flag and nothing shown clears it, so one unknown attribute anywhere makes
	 * warnUnknownAttributes warn.
	 */
	public void markUnknownAttributes() {
		if (! hasUnknownAttributes)
			hasUnknownAttributes = true;
	}

	/**
	 * Issues a single warning per call, however many times the flag was marked.
	 */
	public void warnUnknownAttributes() {
		if (hasUnknownAttributes) {
			ModelUtil.warn("Some unknown attributes of Requirement are found during importing. For more details, please refer to vp.log");
		}
	}

	// The names the importers call the index by
	public void registerElement(Node2 node, String nicknameData, ModelElement3 element) {
		registerNode(node, nicknameData, element);
	}

	public void registerShape(Node2 node, DiagramElement diagramElement) {
		registerDiagramNode(node, diagramElement);
	}

	/** An element the import changed. */
	public void elementUpdated(ModelElement3 element) {
		// Changed elements go into the same set as addRequirement, so getRequirements returns
		// them.
		addRequirement(element);
	}

	public void nicknameChanged(ModelElement3 element, String oldValue, String newValue) {
		indexFromNickname(element, oldValue, newValue);
	}

	public void nicknameChanged(DiagramElement diagramElement, String oldValue, String newValue) {
		indexToNickname(diagramElement, oldValue, newValue);
	}

	public void userIdChanged(ModelElement3 element, String oldValue, String newValue) {
		indexFromUserId(element, oldValue, newValue);
	}

	public void userIdChanged(DiagramElement diagramElement, String oldValue, String newValue) {
		indexToUserId(diagramElement, oldValue, newValue);
	}

	/**
	 * Reads the same key map that holds both the seeded sheet entries and the registered
	 * stereotypes.
	 */
	public String findElementId(String alias) {
		return getIdByKey(alias);
	}

	public String[] findIdsByNickname(String nickname) {
		return getFromIds(nickname);
	}

	public String[] findIdsByUserId(String userId) {
		return getFromUserIds(userId);
	}

	public String[] findShapeIdsByNickname(String nickname) {
		return getToIds(nickname);
	}

	public String[] findShapeIdsByUserId(String userId) {
		return getToUserIds(userId);
	}

	/**
	 * A failure only raises the unknown-attributes flag; nothing is reported until
	 * warnUnknownAttributes is called.
	 */
	public void notifyFailure() {
		markUnknownAttributes();
	}
}
