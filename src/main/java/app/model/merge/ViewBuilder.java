/*
 * Builds and merges node trees of model definitions for a three-way comparison. createLinkNode
 * turns the root, left and right definitions into trees, and resolveConflicts classifies the root
 * and right trees against the left tree, marking nodes added ('A'), moved ('M'), updated ('U') or
 * deleted ('D'). When both root and right trees exist, they are merged, their change kinds are
 * reconciled, and the result is kept as rootNode. buildLogicalView then runs once on that tree: it
 * applies deletions and relocations, folds same-named containers, and writes the result into a
 * fresh definition. Most passes share one scheme: indexNodes fills a Hashtable from id to node,
 * which is then consulted while recursing over each parent's children.
 */
package app.model.merge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.function.Predicate;

import app.checkin.DiagramElementSet;
import app.archive.ArchiveWriter;
import app.model.ModelDefinition;
import app.util.IdGenerator;
import app.util.Logger;

public class ViewBuilder {

    private ModelDefinition rootConfig;
    private ModelDefinition leftConfig;
    private ModelDefinition rightConfig;
    /**
     * The tree resolveConflicts last chose: the root-side tree when a root definition exists,
     * otherwise the right-side tree. hasChanges and buildLogicalView read it.
     */
    private LinkNode rootNode;

    /**
     * The three show flags are also set through the alias setters at the end of the class; any of
     * them on makes isClean false.
     */
    private boolean showHidden = false;
    private boolean showFiltered = false;
    private boolean showGrouped = false;
    /**
     * Set by resolveConflicts when any merge node in rootNode still has a conflict kind other than
     * NO_CHANGE.
     */
    private boolean conflicted;

    /**
     * Built at most once, because buildLogicalView returns early once this is set.
     */
    private ModelDefinition logicalView;

    ArchiveWriter treeUpdater;
    DiagramElementSet viewCollector;
    Hashtable cache;

    /**
     * When false, resolveConflicts builds the root-side tree hidden, since it passes the negated
     * flag.
     */
    private boolean autoRefresh = true;

    public void setRootConfig(ModelDefinition rootConfig) {
        this.rootConfig = rootConfig;
    }

    public ModelDefinition getRootConfig() {
        return rootConfig;
    }

    public void setLeftConfig(ModelDefinition leftConfig) {
        this.leftConfig = leftConfig;
    }

    public ModelDefinition getLeftConfig() {
        return leftConfig;
    }

    public void setRightConfig(ModelDefinition rightConfig) {
        this.rightConfig = rightConfig;
    }

    public ModelDefinition getRightConfig() {
        return rightConfig;
    }

    /**
     * True when a right definition is set, or when the resolved root node reports itself a leaf;
     * before resolveConflicts, only the right definition counts.
     */
    public boolean hasChanges() {
        if (rightConfig != null) {
            return true;
        }

        if (rootNode != null && rootNode.isLeaf()) {
            return true;
        }

        return false;
    }

    /**
     * Returns false as soon as any of the three show flags is on; otherwise it returns the
     * hasChanges result.
     */
    public boolean isClean() {
        if (showHidden || showFiltered || showGrouped) {
            return false;
        } else {
            if (hasChanges()) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean isHiddenShown() {
        return showHidden;
    }

    public boolean isFilteredShown() {
        return showFiltered;
    }

    public void setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
    }

    public void setShowFiltered(boolean showFiltered) {
        this.showFiltered = showFiltered;
    }

    public boolean isGroupedShown() {
        return showGrouped;
    }

    public void setShowGrouped(boolean showGrouped) {
        this.showGrouped = showGrouped;
    }

    /**
     * The order of steps matters. Ids are indexed first so relocation targets can be found. Then
     * nodes marked 'D' are dropped and the others moved under the node named by their new label.
     * Same-named sibling containers are folded together, and only then are values written out.
     * Nothing is built when resolveConflicts produced no tree.
     */
    public void buildLogicalView() {
        if (logicalView != null) {
            return;
        }

        if (rootNode != null) {
            // This local table shadows the cache field and lives only for this build.
            Hashtable cache = new Hashtable();
            indexNodes(rootNode, cache);

            ParentNode start = rootNode;
            relinkChildren(rootNode, start, cache);
            collapseDuplicates(rootNode);

            ModelDefinition def = new ModelDefinition();
            def.setId("logicalView");
            def.setName("logicalView");
            def.setType("logicalView");

            // Stores the root's child values in def, while nested parents write into their own
            // definitions.
            writeChildren(rootNode, def);
            logicalView = def;
        }
    }

    // Merges sibling containers sharing the same name into the first one found
    private void collapseDuplicates(ParentNode parent) {
        if (parent != null) {
            ViewNode[] children = parent.getChildren();
            if (children != null) {
                int count = children.length;

                // Folding needs at least two siblings; the recursion below still runs for a single
                // child.
                if (count > 1) {
                    Hashtable map = null;

                    for (int i = 0; i < count; i++) {
                        ViewNode child = children[i];
                        if (child instanceof ModifiedNode) {
                            ModifiedNode group = (ModifiedNode) child;
                            // Containers are keyed by their definition's name, so the first one
                            // with a given name keeps its place and later ones hand over their
                            // children and are removed. Example: children [A named x, B named y, C
                            // named x] become [A, B], with C's children appended to A.
                            String key = group.getConfig().getName();

                            if (map == null) {
                                map = new Hashtable();
                            }

                            ModifiedNode existing = (ModifiedNode) map.get(key);
                            if (existing == null) {
                                map.put(key, group);
                            } else {
                                ViewNode[] items = group.getChildren();
                                if (items != null) {
                                    for (ViewNode entry : items) {
                                        group.removeChild(entry);
                                        entry.setParent(existing);
                                        existing.addChild(entry);
                                    }
                                }
                                parent.removeChild(group);
                            }
                        }
                    }
                }

                // Recursing after folding means the merged children are processed again under
                // their new parent.
                for (int i = 0; i < count; i++) {
                    ViewNode child = children[i];
                    if (child instanceof ParentNode) {
                        collapseDuplicates((ParentNode) child);
                    }
                }
            }
        }
    }

    /**
     * Applies the recorded edits to the tree. A 'D' child is removed from its parent and from
     * cache. Any other child with a new label moves under the node that label names, or under root
     * when that node is missing or not a parent.
     */
    private void relinkChildren(LinkNode root, ParentNode parent, Hashtable cache) {
        if (parent != null) {
            ViewNode[] children = parent.getChildren();
            if (children != null) {
                for (ViewNode child : children) {
                    // Deletion is checked before relocation, so a deleted node is never moved.
                    if (child.getChangeKind() == 'D') {
                        parent.removeChild(child);
                        cache.remove(child.getId());

                        if (child instanceof ParentNode) {
                            ViewNode[] nested = ((ParentNode) child).getChildren();
                            if (nested != null) {
                                for (ViewNode item : nested) {
                                    if (item.getChangeKind() != ViewNode.NO_CHANGE &&
                                            item.getChangeKind() != 'D' &&
                                            item.getLabelNew() == null) {
                                        // Changed children of a deleted parent are pointed at the
                                        // root, whose id is in cache. The recursion below then
                                        // moves them to the root instead of dropping them with
                                        // their parent; unchanged children stay under the removed
                                        // parent.
                                        item.setLabelNew(root.getId());
                                    }
                                }
                            }
                        }
                    } else {
                        String targetId = child.getLabelNew();
                        if (targetId != null) {
                            ViewNode target = (ViewNode) cache.get(targetId);
                            // A target missing from cache or not a ParentNode falls back to root.
                            ParentNode next = (target instanceof ParentNode)
                                    ? (ParentNode) target
                                    : root;

                            parent.removeChild(child);
                            next.addChild(child);
                            child.setParent(next);
                        }
                    }

                    if (child instanceof ParentNode) {
                        relinkChildren(root, (ParentNode) child, cache);
                    }
                }
            }
        }
    }

    /**
     * Post-order: each nested parent first writes its own children into its own definition, and
     * its value then joins this level's list. def thus receives one value per direct child, and a
     * parent with null children leaves def untouched.
     */
    private void writeChildren(ParentNode parent, ModelDefinition def) {
        ViewNode[] children = parent.getChildren();
        if (children != null) {
            int count = children.length;
            ArrayList values = new ArrayList();

            for (int i = 0; i < count; i++) {
                ViewNode child = children[i];
                if (child instanceof ParentNode) {
                    ParentNode nested = (ParentNode) child;
                    writeChildren(nested, nested.getConfig());
                }

                values.add(child.getValue());
            }

            def.setChildren(values.toArray(), false);
        }
    }

    /**
     * Reconciles merge nodes whose conflict kind is set after mergeTrees. With change 'U' and
     * conflict 'M', when theirs equals the ancestor, the node becomes a plain move and takes its
     * old label as the new label. With change 'M' and conflict 'U', when theirs equals the current
     * value, the ancestor becomes current. In both cases the conflict and changed mark are
     * cleared; every other pair stays a conflict.
     */
    private void updateChangeKinds(ParentNode parent, Hashtable cache) {
        ViewNode[] children = parent.getChildren();
        if (children != null) {
            for (ViewNode child : children) {
                if (child instanceof MergeNode) {
                    MergeNode node = (MergeNode) child;
                    char conflict = node.getConflictKind();

                    if (conflict != ViewNode.NO_CHANGE) {
                        char change = node.getChangeKind();

                        if (change == 'U') {
                            if (conflict == 'M' &&
                                    !node.isDifferent(node.getTheirs(), node.getAncestor())) {
                                node.setChangeKind(conflict);
                                node.setLabelNew(node.getLabelOld());
                                node.setConflictKind(ViewNode.NO_CHANGE);
                                node.setChanged(false);
                            }
                        } else {
                            if (change == 'M' && conflict == 'U' &&
                                    !node.isDifferent(node.getTheirs(), node.getCurrent())) {
                                node.setCurrent(node.getAncestor());
                                node.setAncestor(null);
                                node.setConflictKind(ViewNode.NO_CHANGE);
                                node.setChanged(false);
                            }
                        }
                    }
                }

                if (child instanceof ParentNode) {
                    updateChangeKinds((ParentNode) child, cache);
                }
            }
        }
    }

    /**
     * Handles every local-tree node that classifyAgainst did not match. Each one is attached under
     * the counterpart, looked up by id in cache, of its local parent in the classified tree, or
     * under root when there is none, and is then registered in cache.
     */
    private void markChanges(LinkNode root, ParentNode parent, Hashtable cache, Collection matched) {
        if (parent != null) {
            ViewNode[] children = parent.getChildren();
            if (children != null) {
                for (ViewNode child : children) {
                    if (!matched.contains(child)) {
                        // A local node whose id a matched node already has is a second copy, so it
                        // gets a freshly generated label and is recorded as added.
                        if (child instanceof MergeNode &&
                                findNodeInCollection(matched, child.getId()) != null) {
                            ((MergeNode) child).setLabel(IdGenerator.newId());
                            child.setChangeKind('A');

                            ParentNode target = (ParentNode) cache.get(parent.getId());
                            // Unlike the deleted branch below, an added node is never placed under
                            // a parent that is itself marked 'D'.
                            if (target == null || target.getChangeKind() == 'D') {
                                target = root;
                            }

                            if (!target.hasChild(child)) {
                                target.addChild(child);
                            }

                            child.setParent(target);
                            // Registering the moved node lets its own children, visited next by
                            // the recursion, find it as their parent's counterpart.
                            cache.put(child.getId(), child);
                        } else {
                            // Any other unmatched local node is recorded as deleted but kept in
                            // the classified tree, so later passes still see it.
                            child.setChangeKind('D');

                            ParentNode target = (ParentNode) cache.get(parent.getId());
                            if (target == null) {
                                target = root;
                            }

                            if (!target.hasChild(child)) {
                                target.addChild(child);
                            }

                            child.setParent(target);
                            cache.put(child.getId(), child);
                        }
                    }

                    if (child instanceof ParentNode) {
                        markChanges(root, (ParentNode) child, cache, matched);
                    }
                }
            }
        }
    }

    /**
     * Builds the three trees and classifies the root and right trees against the left tree, each
     * in two passes. First it indexes left ids, classifies the nodes and records the matched left
     * nodes. Then it re-indexes the classified tree and attaches the unmatched left nodes into it.
     * Returns true when the chosen tree has an expandable node or, with no chosen tree, when a
     * left definition exists.
     */
    public boolean resolveConflicts() {
        // The root-side tree is hidden unless autoRefresh is on; the right-side tree is always
        // hidden and the left tree never.
        LinkNode root = createLinkNode(rootConfig, !autoRefresh);
        LinkNode right = createLinkNode(rightConfig, true);
        LinkNode left = createLinkNode(leftConfig, false);

        if (root != null) {
            HashSet matched = new HashSet();
            Hashtable cache = new Hashtable();

            indexNodes((MergeNode) left, cache);
            classifyAgainst(root, left, cache, matched);

            // Cleared between passes because markChanges looks up parents in the classified tree,
            // not in the left one.
            cache.clear();
            indexNodes((MergeNode) root, cache);
            markChanges(root, left, cache, matched);
        }

        if (right != null) {
            HashSet matched = new HashSet();
            Hashtable cache = new Hashtable();

            indexNodes((MergeNode) left, cache);
            classifyAgainst(right, left, cache, matched);

            cache.clear();
            indexNodes((MergeNode) right, cache);
            markChanges(right, left, cache, matched);

            // Reconciliation needs both trees; with only the right side, its kinds stay as
            // classified.
            if (root != null) {
                mergeTrees(root, right);
                cache.clear();
                indexNodes((MergeNode) root, cache);
                updateChangeKinds(root, cache);
            }
        }

        if (root != null) {
            rootNode = root;
        } else {
            // Without a root definition the right-side tree becomes the result, and that is null
            // when no right definition was set.
            rootNode = right;
        }

        conflicted = rootNode != null && containsMatch(rootNode, node -> node instanceof MergeNode &&
                ((MergeNode) node).getConflictKind() != ViewNode.NO_CHANGE);

        int index = 0;
        if (rootNode != null) {
            index = containsMatch(rootNode, ViewNode::isExpandable) ? 1 : 0;
        } else {
            index = leftConfig != null ? 1 : 0;
        }

        return index > 0;
    }

    /**
     * Pairs each merge node of the subtree with the node of the same id in cache, records that
     * partner in matched and merges it into the node. Only merge-node children are descended into.
     */
    private void linkMatching(ParentNode parent, Hashtable cache, Collection matched) {
        ViewNode[] children = parent.getChildren();
        if (children != null) {
            for (ViewNode child : children) {
                if (child instanceof MergeNode) {
                    MergeNode node = (MergeNode) child;
                    MergeNode value = (MergeNode) cache.get(node.getId());
                    if (value != null) {
                        matched.add(value);
                        node.merge(value);
                    }

                    if (child instanceof ParentNode) {
                        linkMatching((ParentNode) child, cache, matched);
                    }
                }
            }
        }
    }

    // Moves unmatched nodes under their former parent's counterpart, or the root
    private void relinkOrphans(LinkNode root, ParentNode parent, Hashtable cache, Collection matched) {
        ViewNode[] children = parent.getChildren();
        if (children != null) {
            for (ViewNode child : children) {
                if (!matched.contains(child)) {
                    ParentNode source = child.getParent();
                    // A node without a parent is left where it is.
                    if (source != null) {
                        // Looks up the old parent's id in cache; a missing entry or a non-parent
                        // node falls back to root.
                        ViewNode value = (ViewNode) cache.get(source.getId());
                        ParentNode dest = (value != null && false != value instanceof ParentNode)
                                ? (ParentNode) value
                                : root;

                        if (!dest.hasChild(child)) {
                            dest.addChild(child);
                        }

                        child.setParent(dest);
                        // Registering the node lets its children, reached by the recursion, be
                        // placed under it.
                        cache.put(child.getId(), child);
                    }
                }

                if (child instanceof ParentNode) {
                    relinkOrphans(root, (ParentNode) child, cache, matched);
                }
            }
        }
    }

    /**
     * Marks each merge node of the subtree against the left tree. It is 'A' when its id is absent
     * there, 'M' when the counterpart sits under a parent with a different id, and 'U' when
     * isDifferent reports the current values differ. Otherwise the kind is left unchanged. Matched
     * left nodes go into matched, and a null cache makes it search from root by id instead.
     */
    private void classifyAgainst(ParentNode parent, LinkNode root, Hashtable cache, Collection matched) {
        ViewNode[] children = parent.getChildren();
        if (children != null) {
            for (ViewNode child : children) {
                if (child instanceof MergeNode) {
                    MergeNode node = (MergeNode) child;
                    String id = node.getId();
                    MergeNode value = (cache != null) ? (MergeNode) cache.get(id) : findMergeNode(id, root);

                    if (value == null) {
                        node.setChangeKind('A');
                    } else {
                        matched.add(value);

                        // A counterpart without a parent is never treated as moved.
                        if (value.getParent() != null &&
                                !parent.getId().equals(value.getParent().getId())) {
                            node.setChangeKind('M');
                        } else if (node.isDifferent(value.getCurrent(), node.getCurrent())) {
                            node.setChangeKind('U');
                        }

                        // Stored for every matched node, whatever its kind; updateChangeKinds
                        // later compares it with the ancestor and current values.
                        node.setTheirs(value.getCurrent());
                    }

                    if (child instanceof ParentNode) {
                        classifyAgainst((ParentNode) child, root, cache, matched);
                    }
                } else {
                    // Non-merge children are only logged, and their subtrees are not visited.
                    Logger.error("no Definition not handle : " + child.getValue());
                }
            }
        }
    }

    /**
     * Uses two separate indexes. First, root-side nodes are merged with same-id nodes of the right
     * tree. Then right-tree nodes left unmatched are moved into the root tree under their former
     * parent's counterpart.
     */
    private void mergeTrees(LinkNode root, LinkNode right) {
        Hashtable cache = new Hashtable();
        indexNodes((MergeNode) right, cache);

        HashSet matched = new HashSet();
        linkMatching(root, cache, matched);

        cache.clear();
        indexNodes((MergeNode) root, cache);
        relinkOrphans(root, right, cache, matched);
    }

    /**
     * Pre-order walk mapping each merge node's id to the node; a later node with an id already
     * present replaces the earlier entry. Non-merge children and their subtrees are skipped.
     */
    private void indexNodes(MergeNode node, Hashtable cache) {
        if (node != null) {
            cache.put(node.getId(), node);

            if (node instanceof ParentNode) {
                ViewNode[] children = ((ParentNode) node).getChildren();
                if (children != null) {
                    for (ViewNode child : children) {
                        if (child instanceof MergeNode) {
                            indexNodes((MergeNode) child, cache);
                        }
                    }
                }
            }
        }
    }

    /**
     * Linear scan returning the first node whose id equals value; a null collection, a null value
     * or no hit gives null.
     */
    private ViewNode findNodeInCollection(Collection nodes, String value) {
        if (nodes != null && value != null) {
            Iterator iterator = nodes.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    ViewNode node = (ViewNode) iterator.next();
                    if (value.equals(node.getId())) {
                        return node;
                    }
                }
            }
        }
        return null;
    }

    /** True when the node, or any node below it, passes the test. */
    private boolean containsMatch(ViewNode node, Predicate<ViewNode> test) {
        // The node is tested before its children, so the search stops at the first match in
        // pre-order.
        if (test.test(node)) {
            return true;
        } else if (node instanceof ParentNode) {
            ViewNode[] children = ((ParentNode) node).getChildren();
            if (children != null) {
                for (ViewNode child : children) {
                    if (containsMatch(child, test)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Depth-first search by id through merge nodes only, returning the first pre-order match or
     * null.
     */
    private MergeNode findMergeNode(String id, MergeNode node) {
        if (id != null && node != null) {
            if (id.equals(node.getId())) {
                return node;
            }

            if (node instanceof ParentNode) {
                ViewNode[] children = ((ParentNode) node).getChildren();
                if (children != null) {
                    for (ViewNode child : children) {
                        if (child instanceof MergeNode) {
                            MergeNode found = findMergeNode(id, (MergeNode) child);
                            if (found != null) {
                                return found;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null config gives a null tree, which resolveConflicts treats as a missing side; the hidden
     * flag goes to the root and to every node created under it.
     */
    private LinkNode createLinkNode(ModelDefinition config, boolean hidden) {
        if (config == null) {
            return null;
        }

        LinkNode node = new LinkNode(this, config);
        node.setHidden(hidden);

        createChildNodes(node, hidden);
        return node;
    }

    /**
     * Maps each child of the parent's definition to a node, keeping the definition's child order.
     * A definition of type "Container" becomes a ModifiedNode built recursively, and one of type
     * "Diagram" becomes a DiagramNode. Anything else, including non-definition items, becomes an
     * ObjectNode.
     */
    private void createChildNodes(ParentNode parent, boolean hidden) {
        ModelDefinition def = parent.getConfig();
        if (def == null) {
            return;
        }

        Object[] items = def.getChildren();
        if (items != null) {
            for (Object item : items) {
                ViewNode node = null;
                if (item instanceof ModelDefinition) {
                    ModelDefinition config = (ModelDefinition) item;
                    // getType must not return null for any child definition, since equals is
                    // called on it.
                    if (config.getType().equals("Container")) {
                        ModifiedNode group = new ModifiedNode(this, config, parent);
                        createChildNodes(group, hidden);
                        node = group;
                    } else if (config.getType().equals("Diagram")) {
                        node = new DiagramNode(this, config, parent);
                    }
                }

                if (node == null) {
                    node = new ObjectNode(this, item, parent);
                }

                node.setHidden(hidden);
                parent.addChild(node);
            }
        }
    }

    public boolean isConflicted() {
        return conflicted;
    }

    public ModelDefinition getLogicalView() {
        Logger.error("getResultLogicalView , conflict not fix , return committing");
        return logicalView;
    }

    public LinkNode getRootNode() {
        return rootNode;
    }

    public ArchiveWriter getTreeUpdater() {
        return treeUpdater;
    }

    public void setTreeUpdater(ArchiveWriter treeUpdater) {
        this.treeUpdater = treeUpdater;
    }

    public DiagramElementSet getViewCollector() {
        return viewCollector;
    }

    public void setViewCollector(DiagramElementSet collector) {
        this.viewCollector = collector;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    // The names ProjectDocument calls: the base, local and other sides of a three-way merge.

    public void setPreviousView(ModelDefinition config) {
        setRootConfig(config);
    }

    public void setCurrentView(ModelDefinition config) {
        setLeftConfig(config);
    }

    public void setOtherView(ModelDefinition config) {
        setRightConfig(config);
    }

    public void setArchiveWriter(ArchiveWriter treeUpdater) {
        setTreeUpdater(treeUpdater);
    }

    public void setElementSet(DiagramElementSet collector) {
        setViewCollector(collector);
    }

    /**
     * A new entry has no base version, so its base tree is built hidden.
     */
    public void setNewEntry(boolean newEntry) {
        setAutoRefresh(!newEntry);
    }

    // The names the view toggles and the merge panel call for the three show flags.

    public void setRootShown(boolean shown) {
        setShowHidden(shown);
    }

    public void setLeftShown(boolean shown) {
        setShowFiltered(shown);
    }

    public void setRightShown(boolean shown) {
        setShowGrouped(shown);
    }

    /**
     * Sets the same flag as setRootShown; the accept aliases map onto the three show flags in the
     * same order as the shown aliases.
     */
    public void setAcceptLocal(boolean accept) {
        setShowHidden(accept);
    }

    public void setAcceptRemote(boolean accept) {
        setShowFiltered(accept);
    }

    public void setAcceptMerge(boolean accept) {
        setShowGrouped(accept);
    }
}
