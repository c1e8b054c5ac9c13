package app.checkin;

/**
 * Klasa ta działa podobnie do List, tylko formuje listę z węzłów
 * i łuków diagramu. Obiekty mogą się powtarzać.
 */
public class DiagramElementSet {

	public DiagramElementSet() {
	}

	/**
	 * Ustawia diagram i przekazuje go wszystkim węzłom.
	 */
	public void setDiagram(ModelProperty diagram) {
		// The diagram is stored before the loop so nodes added later get the same pending
		// property.
		this.diagram = diagram;
		ModelElement2[] elements = getNodes();
		int count = elements == null ? 0 : elements.length;
		for (int i = 0; i < count; i++) {
			elements[i].setPendingProperty(diagram);
		}
	}

	/**
	 * Uruchamia iterację. Po tym {@link #addLink} i {@link #addNode} nie
	 * będą dodawać elementów na koniec listy, tylko we <b>wnętrze</b>
	 */
	public void startIteration() {
		// In iteration mode cursor is the insert position: each add puts the element there and
		// moves cursor past it, so a run of adds keeps its order, e.g. adding A then B at cursor 2
		// gives A at 2 and B at 3.
		cursor = 0;
	}

	/**
	 * Wyłącza tryb iteracyjny. Od teraz elementy są dodawane normalnie.
	 */
	public void stopIteration() {
		cursor = -1;
	}

	/**
	 * Dodaje węzeł.
	 */
	public void addNode(ModelElement2 node) {
		// Every added node gets the current diagram, which may still be null if setDiagram was not
		// called.
		node.setPendingProperty(diagram);
		ModelElement2[] nodes1 = nodes;
		if (nodes1 == null) {
			nodes = new ModelElement2[1];
			nodes[0] = node;
			if (cursor != -1) {
				cursor++;
			}
		} else {
			int count = nodes1.length;
			ModelElement2[] temp = new ModelElement2[count + 1];
			if (cursor == -1) {
				System.arraycopy(nodes1, 0, temp, 0, count);
				temp[count] = node;
			} else {
				// Elements from cursor on shift right by one to make room; cursor is shared with
				// links, so adding a node also moves the link insert point.
				System.arraycopy(nodes1, 0, temp, 0, cursor);
				System.arraycopy(nodes1, cursor, temp, cursor + 1, count
						- cursor);
				temp[cursor++] = node;
			}
			this.nodes = temp;
		}
	}

	/**
	 * Usuwa wskazany węzeł. Jeśli w tablicy nie ma takiego węzła, to metoda
	 * nic nie robi.
	 */
	public void removeNode(ModelElement2 node) {
		ModelElement2[] nodes1 = nodes;
		int index = indexOfNode(node, nodes1);
		if (index != -1) {
			ModelElement2[] temp;
			// Removing the last element sets the array back to null, the same empty state as
			// before any add.
			if (nodes1.length == 1) {
				temp = null;
			} else {
				int count = nodes1.length;
				temp = new ModelElement2[count - 1];
				System.arraycopy(nodes1, 0, temp, 0, index);
				System.arraycopy(nodes1, index + 1, temp, index, count - index
						- 1);
				// A removal before cursor shifts later elements left, so cursor moves back to stay
				// on the same element; in this branch cursor is never -1 when decremented because
				// index is at least 0.
				if (index < cursor) {
					cursor--;
				}
			}
			this.nodes = temp;
		}
	}

	private int indexOfNode(ModelElement2 element, ModelElement2[] nodes1) {
		int count = nodes1 == null ? 0 : nodes1.length;
		for (int i = 0; i < count; i++) {
			// Lookup is by identity, not equals, so an equal but distinct node is not found.
			if (nodes1[i] == element) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Szuka węzła o podanej nazwie. Jeśli nie znajdzie, to przekazuje
	 * <code>null</code>.
	 */
	public ModelElement2 findNodeById(String name) {
		ModelElement2[] nodes1 = nodes;
		int count = nodes1 == null ? 0 : nodes1.length;
		for (int i = 0; i < count; i++) {
			// A node with a null name would throw here; the first match wins when names repeat.
			if (nodes1[i].getName().equals(name)) {
				return nodes1[i];
			}
		}
		return null;
	}

	/**
	 * Pobiera listę kształtów.
	 */
	public ModelElement2[] getNodes() {
		// The internal array is returned without copying; changing it changes this set.
		return nodes;
	}

	/** The top level elements, each the root of its tree of changes. */
	public ModelElement2[] getRootFolders() {
		return getNodes();
	}

	public int getNodeCount() {
		return nodes == null ? 0 : nodes.length;
	}

	/**
	 * Dodaje łuk.
	 */
	public void addLink(ChangeEntry link) {
		ChangeEntry[] links1 = links;
		if (links1 == null) {
			links = new ChangeEntry[1];
			links[0] = link;
			if (cursor != -1) {
				cursor++;
			}
		} else {
			int count = links1.length;
			ChangeEntry[] temp = new ChangeEntry[count + 1];
			if (cursor == -1) {
				System.arraycopy(links1, 0, temp, 0, count);
				temp[count] = link;
			} else {
				System.arraycopy(links1, 0, temp, 0, cursor);
				System.arraycopy(links1, cursor, temp, cursor + 1, count
						- cursor);
				temp[cursor++] = link;
			}
			this.links = temp;
		}
	}

	/**
	 * Usuwa wskazany łuk z listy. Jeśli w tablicy nie ma takiego łuku, to metoda
	 * nic nie robi.
	 */
	public void removeLink(ChangeEntry link) {
		ChangeEntry[] links1 = links;
		int index = indexOfLink(link, links1);
		if (index != -1) {
			ChangeEntry[] temp;
			if (links1.length == 1) {
				temp = null;
			} else {
				int count = links1.length;
				temp = new ChangeEntry[count - 1];
				System.arraycopy(links1, 0, temp, 0, index);
				System.arraycopy(links1, index + 1, temp, index, count - index
						- 1);
				if (index < cursor) {
					cursor--;
				}
			}
			this.links = temp;
		}
	}

	private int indexOfLink(ChangeEntry link, ChangeEntry[] links1) {
		int count = links1 == null ? 0 : links1.length;
		for (int i = 0; i < count; i++) {
			if (links1[i] == link) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Szuka łuku o podanej nazwie. Jeśli nie znajdzie, to zwraca
	 * <code>null</code>.
	 */
	public ChangeEntry findLinkById(String name) {
		ChangeEntry[] links1 = links;
		int count = links1 == null ? 0 : links1.length;
		for (int i = 0; i < count; i++) {
			if (links1[i].getName().equals(name)) {
				return links1[i];
			}
		}
		return null;
	}

	/**
	 * Pobiera listę łuków.
	 */
	public ChangeEntry[] getLinks() {
		return links;
	}

	public int getLinkCount() {
		return links == null ? 0 : links.length;
	}

	/**
	 * Usuwa wszystkie elementy.
	 */
	public void clear() {
		// The id arrays and the diagram are kept; cursor is not reset either.
		nodes = null;
		links = null;
		sortedNodes = null;
		diagrams = null;
		hiddenNodes = null;
	}

	/**
	 * Jako argument przekazuje {@link #getNodes} i {@link #getLinks} (nie
	 * będą kopiowane).
	 */
	public void setNodesAndLinks(ModelElement2[] n, ChangeEntry[] l) {
		// The arrays are kept as given, so the caller must not change them afterwards.
		nodes = n;
		links = l;
	}

	private ModelElement2[] nodes = null;

	private ChangeEntry[] links = null;

	/**
	 * -1 means normal append mode; any other value is the insert position.
	 */
	private int cursor = -1;

	private ModelProperty diagram = null;

	private ModelElement2[] sortedNodes;

	private String[] nodeIds;

	private String[] linkIds;

	private String[] groupIds;

	private ModelProperty[] diagrams;
	private ModelElement2[] hiddenNodes;

	public void setSortedNodes(ModelElement2[] elems) {
		sortedNodes = elems;
	}

	public ModelElement2[] getSortedNodes() {
		return sortedNodes;
	}

	public void setNodeIds(String[] nodeIds2) {
		nodeIds = nodeIds2;
	}

	public String[] getNodeIds() {
		return nodeIds;
	}

	public String[] getLinkIds() {
		return linkIds;
	}

	public void setLinkIds(String[] linkIds2) {
		linkIds = linkIds2;
	}

	public String[] getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(String[] groupIds2) {
		groupIds = groupIds2;
	}

	/**
	 * Ustawia diagramy.
	 */
	public void setDiagrams(ModelProperty[] diagrams) {
		this.diagrams = diagrams;
	}

	public ModelProperty[] getDiagrams() {
		return diagrams;
	}

	public ModelElement2[] getHiddenNodes() {
		return hiddenNodes;
	}

	public void setHiddenNodes(ModelElement2[] hn) {
		hiddenNodes = hn;
	}

	/**
	 * Zwraca <code>true</code> jeśli podany element jest wśród
	 * węzłów.
	 */
	public boolean containsNode(ModelElement2 element) {
		if (nodes != null) {
			int count = nodes.length;
			for (int i = 0; i < count; i++) {
				if (nodes[i] == element) {
					return true;
				}
			}
		}
		return false;
	}

	// The names the check-in comparer, merger and relationship checker call.

	public void add(ModelElement2 node) {
		addNode(node);
	}

	public void addElement(ModelElement2 node) {
		addNode(node);
	}

	public void remove(ModelElement2 node) {
		removeNode(node);
	}

	public void removeElement(ModelElement2 node) {
		removeNode(node);
	}

	public boolean contains(ModelElement2 element) {
		return containsNode(element);
	}

	/** The element of the id (its path) that callers give: findNodeById matches the node's name. */
	public ModelElement2 findById(String id) {
		ModelElement2[] nodes1 = nodes;
		for (int i = 0; nodes1 != null && i < nodes1.length; i++) {
			if (id.equals(nodes1[i].getId())) {
				return nodes1[i];
			}
		}
		return null;
	}

	public ModelElement2 getElement(String id) {
		return findById(id);
	}

	public ModelElement2[] getElements() {
		return getNodes();
	}

	public ModelElement2[] getArray() {
		return getNodes();
	}

	public ModelElement2[] getModelElements() {
		return getNodes();
	}

	public int size() {
		return getNodeCount();
	}

	/** The modified models of a change set are its nodes. */
	public int getModifiedCount() {
		return getNodeCount();
	}

	/** The added files of a change set are its links (see addFile). */
	public int getAddedCount() {
		return getLinkCount();
	}

	/** The elements of a change set are its nodes. */
	public int getElementCount() {
		return getNodeCount();
	}

	/** The changes of a change set are its change entries, its links. */
	public int getChangeCount() {
		return getLinkCount();
	}

	public ChangeEntry[] getChangeEntries() {
		return getLinks();
	}

	public void addChange(ChangeEntry link) {
		addLink(link);
	}

	public void addFile(ChangeEntry link) {
		addLink(link);
	}

	public void removeChange(ChangeEntry link) {
		removeLink(link);
	}

	public ChangeEntry findChangeEntry(String name) {
		return findLinkById(name);
	}

	public void dispose() {
		clear();
	}

	public void setContents(ModelElement2[] n, ChangeEntry[] l) {
		setNodesAndLinks(n, l);
	}

	public void setSortedElements(ModelElement2[] n, ChangeEntry[] l) {
		setNodesAndLinks(n, l);
	}

	private ModelElement2[] bothCreateElements;
	private ModelElement2[] unresolvedElements;
	private ModelProperty[] qualifiedProperties;

	public void setBothCreateElements(ModelElement2[] elems) {
		bothCreateElements = elems;
	}

	public void setUnresolvedElements(ModelElement2[] elems) {
		unresolvedElements = elems;
	}

	public void setQualifiedProperties(ModelProperty[] props) {
		qualifiedProperties = props;
	}

	public ChangeEntry[] getFiles() {
		return getLinks();
	}

	public ChangeEntry getFile(String name) {
		return findLinkById(name);
	}

	private String[] sourceInfo;
	private String[] targetInfo;

	public String[] getSourceInfo() {
		return sourceInfo;
	}

	public void setSourceInfo(String[] info) {
		sourceInfo = info;
	}

	public String[] getTargetInfo() {
		return targetInfo;
	}

	public void setTargetInfo(String[] info) {
		targetInfo = info;
	}
}
