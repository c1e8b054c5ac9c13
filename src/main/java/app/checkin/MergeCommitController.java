/*
 * Finds model definitions and the index nodes that list them in the archive during a merge commit,
 * and caches both so repeated lookups skip the archive. A definition is read from the node that
 * lists it. When no node lists it, loading climbs to ancestor paths until one can be read, then
 * searches that ancestor's definition tree and caches each path visited on the way. Each mode's
 * root view comes from the DiagramWriterFactory writer, through a ModelProvider built on the same
 * ArchiveWriter. The class also keeps an ordered list of changed paths and a rename map. Both
 * caches key on PathUtil.nameOf of a path, not the full path, so paths with equal names share one
 * entry.
 */
package app.checkin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MergeCommitController {
    private app.archive.ArchiveWriter context;
    private ModelProvider resolver;
    /**
     * Ordered and open to duplicates, since addPath never checks. getChangedPaths, getEntries and
     * getMessage all hand out this live list.
     */
    private final List changedPaths;
    /**
     * Keyed by PathUtil.nameOf(path). New entries go only through putDefinition, but attachNode
     * and createChildNode read it directly.
     */
    private final Map definitionCache;
    /**
     * Keyed by a name: findNodeCached uses nameOf(path), while findChildNode uses the name of the
     * path's parent. createChildNode adds to it and recordRename evicts from it.
     */
    private final Map nodeCache;
    /**
     * Stays null until the first recordRename, and getRename handles that.
     */
    private Map renames = null;
    /**
     * Gates only putDefinition. Reads and removals use the cache whatever this is.
     */
    private boolean cacheEnabled = true;

    public MergeCommitController(app.archive.ArchiveWriter context) {
        this.context = context;
        this.resolver = new ModelProvider(context);
        this.changedPaths = new ArrayList();
        this.definitionCache = new HashMap();
        this.nodeCache = new HashMap();
    }

    public app.archive.ArchiveWriter getContext() {
        return this.context;
    }

    /**
     * Elements without a fixed name are skipped rather than adding null to the list.
     */
    public void addChange(ModelElement2 element) {
        if (element.getFixedName() != null) {
            this.changedPaths.add(element.getFixedName());
        }
    }

    public void addPath(String path) {
        this.changedPaths.add(path);
    }

    /**
     * List.remove(Object) drops only the first occurrence when a path was added twice.
     */
    public void removePath(String path) {
        if (path != null)
            this.changedPaths.remove(path);
    }

    /**
     * A snapshot array; later changes to the list do not show in it.
     */
    public String[] getPaths() {
        String[] arr = new String[this.changedPaths.size()];
        this.changedPaths.toArray(arr);
        return arr;
    }

    public List getChangedPaths() {
        return this.changedPaths;
    }

    public List getEntries() {
        return getChangedPaths();
    }

    /** The history lines of the changes, which the modification history is written from. */
    public List getMessage() {
        return getChangedPaths();
    }

    /**
     * Swaps only the first occurrence in place, which keeps its order. It does nothing for null
     * arguments, equal paths or a path that is not listed.
     */
    public void replacePath(String oldPath, String newPath) {
        if (oldPath == null || newPath == null || oldPath.equals(newPath))
            return;
        int idx = this.changedPaths.indexOf(oldPath);
        if (idx != -1)
            this.changedPaths.set(idx, newPath);
    }

    public app.model.ModelDefinition loadDefinitionFor(ModelElement2 element)
            throws IOException, app.codesync5.ModelException {
        // the index lists a model under its id, the last segment of its address
        return this.loadDefinition(element.getKind(), element.getTypeNameOrDefault(), element.getId(), app.util.PathUtil.nameOf(element.getId()));
    }

    /**
     * A cached definition for nameOf(path) wins. Otherwise there are three cases. A top-level path
     * (no parent) is loaded from the mode's root. A nested path whose node lists its name is read
     * directly. Any other path is found by loading the nearest readable ancestor and searching its
     * tree. Failures are logged and return null.
     */
    public app.model.ModelDefinition loadDefinition(char mode, String type, String path, String name)
            throws IOException, app.codesync5.ModelException {
        if (this.definitionCache.containsKey(app.util.PathUtil.nameOf(path)))
            return (app.model.ModelDefinition) this.definitionCache.get(app.util.PathUtil.nameOf(path));
        app.model.ModelDefinition def = null;
        app.archive.ArchiveWriter contex = this.context;
        String prefix = app.util.PathUtil.parentOf(path);
        if (prefix != null) {
            app.diagram.DiagramModel node = this.findNodeWithFallback(mode, type, path);
            // The node is the one that holds the path's parent (see findChildNode), so name must
            // be listed as one of its child entries.
            if (node != null && node.childEntry(name) != null) {
                def = this.context.readDefinition(node, node.childEntry(name));
                if (def == null) {
                    app.util.Logger.error(">>>>> MergeCommitController, definition not loaded: " + node.getName() + ", " + name + ", " + path);
                }
            } else {
                // The climb starts at the parent path with an empty pending list. Each unread
                // level is recorded in that list and cached once the ancestor is found.
                app.model.ModelDefinition parent = this.loadDefinitionRecursive(mode, type, prefix, new ArrayList());
                if (parent != null) {
                    def = this.findDefinitionDeep(parent, path);
                    if (def == null) {
                        app.util.Logger.error(">>>>> MergeCommitController, definition not found: " + parent.getName() + ", " + path);
                    }
                } else {
                    app.util.Logger.error(">>>>> MergeCommitController, definition's parent not found: " + prefix);
                }
            }
        } else {
            app.diagram.DiagramModel node = this.getRootFor(mode, type);
            def = ProjectComparator.loadDefinition(path, contex, node);
            if (def == null) {
                app.util.Logger.error(">>>>> MergeCommitController, definition not loaded from root: " + node.getName() + ", " + path);
            }
        }
        // Only a found definition is cached, so a missing one is looked up again on the next call.
        if (def != null) {
            this.putDefinition(path, def);
        }
        return def;
    }

    /**
     * Walks upward one parent at a time, adding each uncached path to pending. The walk stops at
     * the first path that is cached, or whose node lists it. The definition at that level is then
     * searched for every pending path, and each match is cached. The return value is that
     * ancestor's definition, not the definition of the starting path. A null path, reached by
     * passing the top, yields null.
     */
    private app.model.ModelDefinition loadDefinitionRecursive(char mode, String type, String path, List pending)
            throws IOException, app.codesync5.ModelException {
        if (path == null) {
            return null;
        }
        app.model.ModelDefinition cached = (app.model.ModelDefinition) this.definitionCache.get(app.util.PathUtil.nameOf(path));
        if (cached != null) {
            // Cache hit: the pending paths below it are resolved against the cached ancestor, and
            // the climb ends here.
            int pendingSize = pending.size();
            for (int i = 0; i < pendingSize; i++) {
                String pendingPath = (String) pending.get(i);
                app.model.ModelDefinition matchedDef = this.findDefinitionDeep(cached, pendingPath);
                if (matchedDef != null) {
                    this.putDefinition(pendingPath, matchedDef);
                }
            }
            return cached;
        } else {
            pending.add(path);
            app.diagram.DiagramModel node = this.findNodeWithFallback(mode, type, path);
            String name = app.util.PathUtil.nameOf(path);
            if (node != null && node.childEntry(name) != null) {
                app.model.ModelDefinition nodeDef = this.context.readDefinition(node, node.childEntry(name));
                if (nodeDef == null) {
                    app.util.Logger.error(">>>>> MergeCommitController, definition not loaded: " + node.getName() + ", " + name + ", " + path);
                } else {
                    this.putDefinition(path, nodeDef);
                    int pendingSize = pending.size();
                    for (int i = 0; i < pendingSize; i++) {
                        String pendingPath = (String) pending.get(i);
                        app.model.ModelDefinition matchedDef = this.findDefinitionDeep(nodeDef, pendingPath);
                        if (matchedDef != null) {
                            this.putDefinition(pendingPath, matchedDef);
                        }
                    }
                }
                // Returned even when the read failed, which ends the climb with null instead of
                // trying higher ancestors.
                return nodeDef;
            } else {
                // This level is not listed by any node, so the walk repeats with the parent path.
                String parentPath = app.util.PathUtil.parentOf(path);
                return this.loadDefinitionRecursive(mode, type, parentPath, pending);
            }
        }
    }

    /**
     * Caches the node under nameOf(path) and leaves null results uncached, so a failed lookup is
     * tried again next time.
     */
    public app.diagram.DiagramModel findNodeCached(char mode, String type, String path)
            throws IOException, app.codesync5.ModelException {
        if (this.nodeCache.containsKey(app.util.PathUtil.nameOf(path))) {
            return (app.diagram.DiagramModel) this.nodeCache.get(app.util.PathUtil.nameOf(path));
        } else {
            app.diagram.DiagramModel node = ProjectComparator.findNode(path, this.context, this.getRootFor(mode, type));
            if (node != null) {
                this.nodeCache.put(app.util.PathUtil.nameOf(path), node);
            }
            return node;
        }
    }

    public app.diagram.DiagramModel findNode(char mode, String path)
            throws IOException, app.codesync5.ModelException {
        return this.findNodeCached(mode, null, path);
    }

    /**
     * Mode 'a' with a top-level path and no type tries the first getRoot view, then a second
     * getRoot call. A nested path, or any mode other than 'a', makes a single findChildNode
     * lookup. Mode 'a' with a top-level path and a type, or any exception (logged), drops to the
     * getRootFor lookup at the end. Because findChildNode returns its parent for a top-level path,
     * those cases return the root view itself.
     */
    public app.diagram.DiagramModel findNodeWithFallback(char mode, String type, String path)
            throws IOException, app.codesync5.ModelException {
        try {
            if (mode == 'a' && app.util.PathUtil.parentOf(path) == null) {
                if (mode == 'a' && type == null) {
                    app.diagram.DiagramModel node = this.findChildNode(this.getRoot(mode, false), path);
                    if (node != null) {
                        return node;
                    } else {
                        return this.findChildNode(this.getRoot(mode, true), path);
                    }
                }
            } else {
                return this.findChildNode(this.getRoot(mode, false), path);
            }
        } catch (Exception e1) {
            app.util.Logger.error(e1);
        }

        return this.findChildNode(this.getRootFor(mode, type), path);
    }

    public app.diagram.DiagramModel findNodeIn(char mode, boolean isSource, String path)
            throws IOException, app.codesync5.ModelException {
        return this.findChildNode(this.getRoot(mode, isSource), path);
    }

    /**
     * Looks up PathUtil.parentNameOf(name), not name itself.
     */
    public app.diagram.DiagramModel findNodeByName(char mode, boolean isSource, String name) {
        app.diagram.DiagramModel root = this.getRoot(mode, isSource);
        return ProjectComparator.findNodeByName(app.util.PathUtil.parentNameOf(name), this.context, root);
    }

    public app.diagram.DiagramModel findNodeByPath(char mode, boolean isSource, String path) {
        app.diagram.DiagramModel root = this.getRoot(mode, isSource);
        return ProjectComparator.findNodeByPath(path, this.context, root);
    }

    // The names the comparer uses for the lookups above.

    /** The index that lists the model at the address: its owner's, the root for a top-level model. */
    public app.diagram.DiagramModel findIndexByAddress(char mode, boolean isSource, String path) {
        String owner = app.util.PathUtil.parentOf(path);
        return owner == null ? this.getRoot(mode, isSource) : this.findNodeByPath(mode, isSource, owner);
    }

    /**
     * findChildNode resolves the node for the path's parent, which is the index listing this path.
     */
    public app.diagram.DiagramModel findIndexById(char mode, boolean isSource, String path)
            throws IOException, app.codesync5.ModelException {
        return this.findNodeIn(mode, isSource, path);
    }

    /** The index that lists the model of that id. */
    public app.diagram.DiagramModel findIndexByChildId(char mode, boolean isSource, String id) {
        return ProjectComparator.findModelWithRef(id, this.context, this.getRoot(mode, isSource));
    }

    /**
     * The view depends only on mode, through the writer registered for it, and on the shared
     * provider. BoolFlagHandler, for instance, returns the provider's hidden model or its ordinary
     * model.
     */
    private app.diagram.DiagramModel getRootFor(char mode, String type) {
        DiagramWriter editor = DiagramWriterFactory.writerForCode(mode);
        return editor.createView(this.resolver);
    }

    /**
     * Built the same way as getRootFor: the mode's writer creates a view from the shared provider.
     */
    private app.diagram.DiagramModel getRoot(char mode, boolean isSource) {
        DiagramWriter editor = DiagramWriterFactory.writerForCode(mode);
        return editor.createView(this.resolver);
    }

    /**
     * Reads through ProjectComparator from the mode's root. The result is not put in the
     * definition cache.
     */
    public app.model.ModelDefinition loadDefinitionFromStream(String path, char mode, String type)
            throws IOException, app.codesync5.ModelException {
        app.util.PathUtil.nameOf(path);
        return ProjectComparator.readDefinition(path, this.context, this.getRoot(mode, false));
    }

    /**
     * Chooses among three cases by the segments of path, where each segment after the first is
     * joined by its own separator. A single segment writes def to the root. When the last
     * separator is ':', def goes to the node of the path before it. Otherwise the cached
     * definition of the path up to the last ':' segment is written, not def, and the method
     * returns null.
     */
    public app.diagram.DiagramModel attachNode(ModelElement2 element, String path, app.model.ModelDefinition def)
            throws IOException, app.codesync5.ModelException {
        app.archive.ArchiveWriter contex = this.context;
        app.archive.PathSegment[] segs = app.util.PathUtil.segmentsOf(path);
        int segCount = segs.length;
        if (segCount == 1) {
            // single segment: attach the definition to the root node
            app.diagram.DiagramModel node = this.getRootFor(element.getKind(), element.getTypeNameOrDefault());
            contex.writeDefinition(def, node);
            return node;
        } else if (segs[segCount - 1].separator.equals(":")) {
            // path ends with ':': attach the definition to the node of the preceding path, creating it if needed
            StringBuffer sb = new StringBuffer(segCount * 16);
            for (int i = 0; i < segCount - 1; i++) {
                if (i > 0) {
                    sb.append(segs[i].separator);
                }
                sb.append(segs[i].name);
            }
            String rootPath = sb.toString();
            app.diagram.DiagramModel rootNode = this.findNodeCached(element.getKind(), null, rootPath);
            if (rootNode == null) {
                rootNode = createChildNode(getRootFor(element.getKind(), null), rootPath);
            }
            contex.writeDefinition(def, rootNode);
            return rootNode;
        } else {
            // attach the cached definition of the path up to the last ':' to its node
            int idxColon = -1;
            // Scans from the end but stops before index 0, since the first segment has no
            // separator of its own. With x, (':' y), ('$' z), idxColon is 1 and rootPath becomes
            // "x:y".
            for (int i = segCount - 1; idxColon == -1 && i > 0; i--) {
                if (segs[i].separator.equals(":")) {
                    idxColon = i;
                }
            }
            String rootPath;
            if (idxColon == -1) {
                rootPath = segs[0].name;
            } else {
                StringBuffer sb = new StringBuffer(segCount * 16);
                for (int i = 0; i <= idxColon; i++) {
                    if (i > 0) {
                        sb.append(segs[i].separator);
                    }
                    sb.append(segs[i].name);
                }
                rootPath = sb.toString();
            }

            app.diagram.DiagramModel rootNode = this.findNodeWithFallback(element.getKind(), element.getTypeNameOrDefault(), rootPath);
            // Writes whatever the cache holds under nameOf(rootPath); the def argument is not used
            // in this branch.
            contex.writeDefinition((app.model.ModelDefinition) this.definitionCache.get(app.util.PathUtil.nameOf(rootPath)), rootNode);
            return null;
        }
    }

    /**
     * Works on the parent path. A top-level path returns null and writes nothing.
     */
    public app.diagram.DiagramModel attachNodeFor(ModelElement2 element, String path, app.model.ModelDefinition def)
            throws IOException, app.codesync5.ModelException {
        String parentPath = app.util.PathUtil.parentOf(path);
        return parentPath != null ? this.attachNode(element, parentPath, def) : null;
    }

    /**
     * Returns the definition of the path's parent, not of the path. The parent is cached under its
     * own nameOf, and a top-level path gives null. holder[0], when given, is filled with the node
     * for path before any of this, including for top-level paths.
     */
    public app.model.ModelDefinition resolveDefinition(ModelElement2 element, String path, app.diagram.DiagramModel[] holder)
            throws IOException, app.codesync5.ModelException {
        if (holder != null)
            holder[0] = findNodeWithFallback(element.getKind(), element.getTypeNameOrDefault(), path);
        app.model.ModelDefinition def = null;
        String parentPath = app.util.PathUtil.parentOf(path);
        if (parentPath == null) {
            return null;
        }
        String key = app.util.PathUtil.nameOf(parentPath);
        if (this.definitionCache.containsKey(key)) {
            return (app.model.ModelDefinition) this.definitionCache.get(key);
        }
        app.diagram.DiagramModel root = this.getRoot(element.getKind(), false);
        String grandParentPath = app.util.PathUtil.parentOf(parentPath);
        if (grandParentPath != null) {
            // This finds the node holding the parent's own parent. If that node lists the parent
            // it is read directly; otherwise the parent is searched for under the grandparent's
            // definition.
            app.diagram.DiagramModel parentNode = this.findChildNode(root, parentPath);
            if (parentNode != null) {
                String childName = parentNode.childEntry(key);
                if (childName == null) {
                    try {
                        app.model.ModelDefinition grandParentDef = this.loadDefinitionRecursive(element.getKind(), element.getTypeNameOrDefault(), grandParentPath, new ArrayList());
                        if (grandParentDef != null) {
                            def = this.findDefinitionDeep(grandParentDef, parentPath);
                        }
                    } catch (Exception e) {
                        app.util.Logger.error(e);
                    }
                } else {
                    def = this.context.readDefinition(parentNode, childName);
                }
            } else {
                // No node was found, so the grandparent's cached definition is searched one level
                // down for the parent.
                app.model.ModelDefinition parentDef = (app.model.ModelDefinition) this.definitionCache.get(app.util.PathUtil.parentNameOf(parentPath));
                if (parentDef == null) {
                    app.util.Logger.warn(">>> modified model's parent not handled: " + key + ", " + parentPath);
                }
                try {
                    // If this lookup throws, the catch logs it and instead climbs from parentPath
                    // itself, then searches the definition it returns.
                    def = this.findChild(parentDef, parentPath);
                } catch (Exception e) {
                    app.util.Logger.error(e);
                    try {
                        app.util.Logger.warn("address may composite : " + parentPath);
                        app.model.ModelDefinition grandParentDef = this.loadDefinitionRecursive(element.getKind(), element.getTypeNameOrDefault(), parentPath, new ArrayList());
                        if (grandParentDef != null) {
                            def = this.findDefinitionDeep(grandParentDef, parentPath);
                        }
                    } catch (Exception e1) {
                        app.util.Logger.error(e1);
                    }
                }
            }
        } else {
            // A top-level parent is loaded from the root only when the root lists it.
            if (root.childEntry(parentPath) != null) {
                def = ProjectComparator.loadDefinition(parentPath, this.context, root);
            }
        }
        if (def != null) {
            this.putDefinition(parentPath, def);
        }
        return def;
    }

    /**
     * Depth-first search for the definition named nameOf(relName), returning the first match. Each
     * level first checks its direct children and property values with findChildDirect. It then
     * descends into child definitions in order, and after that into property values that hold a
     * definition or an array of definitions.
     */
    private app.model.ModelDefinition findDefinitionDeep(app.model.ModelDefinition def, String relName) {
        String name = app.util.PathUtil.nameOf(relName);
        app.model.ModelDefinition match = this.findChildDirect(def, name);
        if (match != null) {
            return match;
        } else {
            Object[] childDefs = def.getChildren();
            int childCount = childDefs == null ? 0 : childDefs.length;

            for (int i = 0; i < childCount; i++) {
                if (childDefs[i] instanceof app.model.ModelDefinition) {
                    app.model.ModelDefinition childDef = (app.model.ModelDefinition) childDefs[i];
                    match = this.findDefinitionDeep(childDef, relName);
                    if (match != null) {
                        return match;
                    }
                }
            }

            app.model.ModelProperty[] props = def.getProperties();
            int propCount = props == null ? 0 : props.length;

            for (int i = 0; i < propCount; i++) {
                Object value = props[i].getValue();
                if (value instanceof app.model.ModelDefinition) {
                    app.model.ModelDefinition propDef = (app.model.ModelDefinition) value;
                    match = this.findDefinitionDeep(propDef, relName);
                    if (match != null) {
                        return match;
                    }
                } else if (value instanceof app.model.ModelDefinition[]) {
                    app.model.ModelDefinition[] propDefs = (app.model.ModelDefinition[]) value;
                    int defCount = propDefs == null ? 0 : propDefs.length;

                    for (int j = 0; j < defCount; j++) {
                        match = this.findDefinitionDeep(propDefs[j], relName);
                        if (match != null) {
                            return match;
                        }
                    }
                }
            }

            return null;
        }
    }

    /**
     * Searches one level only; deeper matches need findDefinitionDeep.
     */
    private app.model.ModelDefinition findChild(app.model.ModelDefinition def, String relName) {
        return this.findChildDirect(def, app.util.PathUtil.nameOf(relName));
    }

    /**
     * Child definitions are compared by nameOf of their name, while definitions held in properties
     * are compared by their name as is. Children are checked before properties.
     */
    private app.model.ModelDefinition findChildDirect(app.model.ModelDefinition def, String name) {
        Object[] childDefs = def.getChildren();
        int childCount = childDefs == null ? 0 : childDefs.length;
        for (int i = 0; i < childCount; i++) {
            if (childDefs[i] instanceof app.model.ModelDefinition && app.util.PathUtil.nameOf(((app.model.ModelDefinition) childDefs[i]).getName()).equals(name)) {
                return (app.model.ModelDefinition) childDefs[i];
            }
        }

        app.model.ModelProperty[] props = def.getProperties();
        int propCount = props == null ? 0 : props.length;
        for (int i = 0; i < propCount; i++) {
            Object value = props[i].getValue();
            if (value instanceof app.model.ModelDefinition) {
                app.model.ModelDefinition propDef = (app.model.ModelDefinition) value;
                if (propDef.getName().equals(name)) {
                    return propDef;
                }
            } else if (value instanceof app.model.ModelDefinition[]) {
                app.model.ModelDefinition[] arrayDefs = (app.model.ModelDefinition[]) value;
                int arrayCount = arrayDefs == null ? 0 : arrayDefs.length;

                for (int j = 0; j < arrayCount; j++) {
                    if (arrayDefs[j].getName().equals(name)) {
                        return arrayDefs[j];
                    }
                }
            }
        }

        return null;
    }

    /**
     * Resolves the node holding the path's parent, relative to parent, and caches it under that
     * parent's name. A path with no parent returns parent unchanged.
     */
    public app.diagram.DiagramModel findChildNode(app.diagram.DiagramModel parent, String path)
            throws IOException, app.codesync5.ModelException {
        String relativePath = app.util.PathUtil.parentOf(path);
        if (relativePath == null) {
            return parent;
        } else {
            String name = app.util.PathUtil.nameOf(relativePath);
            if (this.nodeCache.containsKey(name)) {
                return (app.diagram.DiagramModel) this.nodeCache.get(name);
            } else {
                app.diagram.DiagramModel node = ProjectComparator.findNode(relativePath, this.context, parent);
                if (node != null) {
                    this.nodeCache.put(name, node);
                }
                return node;
            }
        }
    }

    /**
     * Recursively makes sure the holding node exists, creating the parent path first when it is
     * missing. It then adds an entry for nameOf(path), using the entry type and data of the
     * definition cached under that name, so that definition must already be cached. The new node
     * is cached, and both the new node and its holder are sent to the archive.
     */
    public app.diagram.DiagramModel createChildNode(app.diagram.DiagramModel parent, String path)
            throws IOException, app.codesync5.ModelException {
        app.diagram.DiagramModel node = this.findChildNode(parent, path);
        if (node == null) {
            String parentPath = app.util.PathUtil.parentOf(path);
            node = this.createChildNode(parent, parentPath);
        }

        String name = app.util.PathUtil.nameOf(path);
        app.model.ModelDefinition def = (app.model.ModelDefinition) this.definitionCache.get(name);
        int type = node.addEntry(name, def.getEntryType(), def.getEntryData());
        app.diagram.DiagramModel child = new app.diagram.DiagramModel(node, name, type, 30);
        this.nodeCache.put(name, child);
        this.notifyNode(child);
        this.notifyNode(node);
        return child;
    }

    public void notifyNode(app.diagram.DiagramModel node) {
        app.archive.ArchiveWriter contex = this.context;
        contex.updateNode(node);
    }

    public void putDefinition(String path, app.model.ModelDefinition def) {
        if (this.cacheEnabled)
            this.definitionCache.put(app.util.PathUtil.nameOf(path), def);
    }

    public void removeDefinition(String path) {
        this.definitionCache.remove(app.util.PathUtil.nameOf(path));
    }

    /**
     * A later rename of the same old path overwrites the earlier one. The node cached under the
     * new name is evicted, so the next lookup reads it from the archive again.
     */
    public void recordRename(String oldPath, String newPath) {
        if (this.renames == null) {
            this.renames = new HashMap();
        }

        this.renames.put(oldPath, newPath);
        this.nodeCache.remove(app.util.PathUtil.nameOf(newPath));
    }

    public String getRename(String path) {
        return this.renames == null ? null : (String) this.renames.get(path);
    }

    /**
     * Always the first root view for mode 'a'.
     */
    public app.diagram.DiagramModel getRootNode() {
        return this.getRoot('a', false);
    }

    /**
     * Turning this off stops new cache entries, but entries already cached are still returned.
     */
    public void setCacheEnabled(boolean enabled) {
        this.cacheEnabled = enabled;
    }
}
