/*
 * Shows the templates that fit what is selected in the tree or controller views: diagrams, diagram
 * elements, model elements or a project. Each public selection method filters its input, stores
 * the selection with the top project of its project chain, collects the distinct type names, and
 * hands them to apply. apply looks up templates through findTemplates and wraps them as items for
 * the list panel. For several types, only templates whose names exist for every type are kept. The
 * ComposerRefresher registered on the current editor calls refresh, which repeats the lookup with
 * the last stored types, scope and root.
 */
package app.templates.gui;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.UIManager;

import app.config.ViewMode;
import app.config2.PlatformFlags;
import app.editor.DocumentEditor;
import app.events.UpdateListener;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.project.Project2;
import app.propertyeditor.SelectionListener;
import app.util.FeatureFlags;
import app.model.TemplateKind;
import app.templatestore.TemplateRecord;
import app.templatestore.TemplateStore;

public class ComposerPanel extends JPanel implements SelectionListener {
    
    private TemplateListPanel contentView;
    /**
     * Type names used in the last reload; apply compares new types against this array to decide
     * whether to reload, and null means no types.
     */
    private String[] modelTypes;
    /**
     * Template kind of the last reload; null only before the first reload or after clearSelection.
     */
    private TemplateKind scope;
    /**
     * Top project used for the last lookup; it changes only when apply actually reloads, and
     * refresh reuses it.
     */
    private Project2 root;
    /**
     * Size of the selection at the last reload: 0 for none, 1 for a single object, otherwise the
     * array length.
     */
    private int selectionCount = 0;
    /**
     * Either a single selected object, an array of them, or null; apply derives the count from
     * which of these it holds.
     */
    private Object selection;
    /**
     * Root stored alongside the selection; unlike root, it is updated even when apply skips the
     * reload.
     */
    private Project2 selectionRoot;
    
    public ComposerPanel() {
        initLayout();
    }
    
    public boolean isActive() {
        return PlatformFlags.enabledEN;
    }
    
    /**
     * A BorderLayout add without a constraint puts the list panel in the center, so it fills the
     * whole panel.
     */
    private void initLayout() {
        this.setBackground(UIManager.getColor("Table.background"));
        contentView = new TemplateListPanel(this);
        this.setLayout(new BorderLayout());
        add(contentView);
    }
    
    /**
     * A null record array reaches the list panel as null items, while an empty array gives an
     * empty item array; each record is wrapped together with the given project.
     */
    private void setTemplates(TemplateRecord[] templates, Project2 project) {
        TemplateItem[] items = null;
        if (templates != null) {
            int count = templates.length;
            items = new TemplateItem[count];
            for (int i = 0; i < count; ++i) {
                items[i] = new ToolItemInfo(templates[i],project);
            }
        }
        contentView.setSource(selection, scope, modelTypes, items);
    }

    /**
     * Does nothing.
     */
    public void refreshSelection() {
        
    }
    
    /**
     * Climbs parent links until a project has no parent; for example, A inside B inside C returns
     * C. A null project returns null.
     */
    private Project2 findRoot(Project2 project) {
        if (project == null) {
            return null;
        }
        for (;;) {
            Project2 parent;
            parent = project.getParentProject();
            if (parent == null) {
                break;
            }
            project = parent;
        }
        return project;
    }
    
    private Project2 rootOfItem(Diagram2 dgItem) {
        // Goes from the diagram to its container's project, then to the top of that project chain.
        return dgItem == null ? null : findRoot(dgItem.getContainer().getProject());
    }

    private Project2 rootOfEntry(DiagramElement dgEntry) {
        return dgEntry == null ? null : rootOfItem(dgEntry.getDiagram());
    }

    private Project2 rootOfModel(ModelElement3 model) {
        // Goes through the model repository to its owning project, then to the top of that project
        // chain.
        return model == null ? null : findRoot(model.getModelRepository().getOwningProject());
    }

    /**
     * A diagram counts as selectable only while it reports itself accessible.
     */
    private boolean isSelectable(Diagram2 selection) {
        boolean selectable = true;
        if (!selection.isAccessible()) {
            selectable = false;
        }
        return selectable;
    }
    
    /**
     * Returns true for every model, so the visibility checks below never drop a model element.
     */
    private boolean isVisibleModel(ModelElement3 model) {
        return true;
    }
    
    /**
     * Only Tree and Controller are handled; Editor and any other mode make the selection methods
     * return without touching state.
     */
    private boolean acceptsMode(ViewMode mode) {
        switch (mode) {
        case Tree:
        case Controller:
            return true;
        case Editor:
        default:
            return false;
        }
    }
    
    /**
     * An inaccessible diagram is handled exactly like no diagram: the stored selection, types and
     * root all become null.
     */
    public void setSelection(ViewMode mode, Diagram2 diagram) {
        if (!acceptsMode(mode)) {
            return;
        }
        if (diagram != null && !isSelectable(diagram)) {
            diagram = null;
        }
        Project2 root = rootOfItem(diagram);
        storeSelection(diagram, root);
        String[] types = (diagram == null) ? null : new String[] {diagram.getDiagramType()};
        apply(root, TemplateKind.DIAGRAM, types);
    }
    
    public void setSelections(ViewMode mode, Diagram2[] diagrams) {
        if (!acceptsMode(mode)) {
            return;
        }
        String[] types = null;
        Project2 root = null;
        // The stored selection is cleared first so that it stays null when no diagram passes the
        // accessibility check.
        storeSelection((Object)null, (Project2)null);
        if (diagrams != null) {
            List<String> unique = new ArrayList<String>();
            List<Diagram2> temp = new ArrayList<Diagram2>();
            // Keeps accessible diagrams and records each diagram type once, in first-seen order;
            // for example, class, sequence and class diagrams give the types [class, sequence].
            for (Diagram2 diagram : diagrams) {
                if (isSelectable(diagram)) {
                    temp.add(diagram);
                    String type = diagram.getDiagramType();
                    if (!unique.contains(type)) {
                        unique.add(type);
                    }
                }
            }
            // unique is empty only when no diagram was kept, so inside this branch diagrams[0]
            // always exists and supplies the root.
            if (!unique.isEmpty()) {
                diagrams = temp.toArray(new Diagram2[temp.size()]);
                types = unique.toArray(new String[unique.size()]);
                root = rootOfItem(diagrams[0]);
                storeSelection(diagrams, root);
            }
        }
        apply(root, TemplateKind.DIAGRAM, types);
    }
    
    public void setNodes(ViewMode mode, DiagramElement[] nodes) {
        if (!acceptsMode(mode)) {
            return;
        }
        String[] types = null;
        Project2 root = null;
        if (nodes != null && nodes.length > 0) {
            ArrayList<Object> hidden = new ArrayList<Object>();
            // A node is dropped when its diagram is inaccessible or its model element is not
            // visible.
            for (DiagramElement node : nodes) {
                boolean visible = false;
                if (isSelectable(node.getDiagram())) {
                    boolean isClassOfInvisibleDiagrams = false;
                    ModelElement3 model = node.getModelElement();
                    if (model != null && !isVisibleModel(model)) {
                        isClassOfInvisibleDiagrams = true;
                    }
                    if (!isClassOfInvisibleDiagrams) {
                        visible = true;
                    }
                }
                if (!visible) {
                    hidden.add(node);
                }
            }

            // If every node was dropped the selection becomes null; otherwise the dropped nodes
            // are removed by equality.
            if(hidden.size() == nodes.length) {
                    nodes = null;
            } else {
                    // Arrays.asList returns a fixed-size list whose removeAll would fail, so the
                    // nodes are copied into an ArrayList first.
                    List<?> l = new ArrayList<Object>(Arrays.asList(nodes));
                    l.removeAll(hidden);
                    nodes = l.toArray(new DiagramElement[l.size()]);
            }
        }
        if (nodes != null && nodes.length >= 1) {
            // A single node is stored as the element itself, not as an array, so apply counts it
            // as one item.
            if (nodes.length == 1) {
                DiagramElement node = nodes[0];
                ModelElement3 model = node.getModelElement();
                if (model != null) {
                    // The type comes from the model element when the node has one, otherwise from
                    // the node's shape type.
                    types = new String[] {model.getModelType()};
                } else {
                    types = new String[] {node.getShapeType()};
                }
                root = rootOfEntry(node);
                storeSelection(node, root);
            } else {
                ArrayList<String> unique = new ArrayList<String>();
                for (DiagramElement node : nodes) {
                    String type;
                    ModelElement3 model = node.getModelElement();
                    if (model != null) {
                        type = model.getModelType();
                    } else {
                        type = node.getShapeType();
                    }
                    if (!unique.contains(type)) {
                        unique.add(type);
                    }
                }
                types = unique.toArray(new String[unique.size()]);
                // All nodes are assumed to share a project chain; the root is taken from the first
                // remaining node.
                root = rootOfEntry(nodes[0]);
                storeSelection(nodes, root);
            }
        } else {
            storeSelection((Object)null, (Project2)null);
        }
        apply(root, TemplateKind.ELEMENT, types);
    }
    
    public void setMetaSelection(ViewMode mode, ModelElement3 modelElement, DiagramElement node) {
        if (!acceptsMode(mode)) {
            return;
        }
        String[] types = null;
        Project2 root = null;
        // An invisible model element is treated as no selection, which clears the types and the
        // stored selection.
        if (modelElement != null && !isVisibleModel(modelElement)) {
            modelElement = null;
        }
        if (modelElement == null) {
            storeSelection((Object)null, (Project2)null);
        } else {
            types = new String[] {modelElement.getModelType()};
            root = rootOfModel(modelElement);
            storeSelection(modelElement, root);
        }
        apply(root, TemplateKind.ELEMENT, types);
    }
    
    public void setMetaSelections(ViewMode mode, ModelElement3[] modelElements, DiagramElement node) {
        if (!acceptsMode(mode)) {
            return;
        }
        String[] types = null;
        Project2 root = null;
        if (modelElements != null && modelElements.length > 0) {
            ArrayList<Object> hidden = new ArrayList<Object>();
            for (ModelElement3 modelElement : modelElements) {
                boolean isClassOfInvisibleDiagrams = false;
                if (modelElement != null && !isVisibleModel(modelElement)) {
                    isClassOfInvisibleDiagrams = true;
                }
                if (isClassOfInvisibleDiagrams) {
                    hidden.add(modelElement);
                }
            }

            // Same filtering as setNodes: all hidden gives null, otherwise hidden elements are
            // removed from a mutable copy.
            if(hidden.size() == modelElements.length) {
                    modelElements = null;
            } else {
                    List<?> l = new ArrayList<Object>(Arrays.asList(modelElements));
                    l.removeAll(hidden);
                    modelElements = l.toArray(new ModelElement3[l.size()]);
            }
        }
        if (modelElements != null && modelElements.length >= 1) {
            if (modelElements.length == 1) {
                types = new String[] {modelElements[0].getModelType()};
                root = rootOfModel(modelElements[0]);
                // Unlike setNodes, a single element is stored as a one-item array; apply still
                // counts it as 1 because it reads the array length.
                storeSelection(modelElements, root);
            } else {
                ArrayList<String> unique = new ArrayList<String>();
                for (ModelElement3 modelElement : modelElements) {
                    String type = modelElement.getModelType();
                    if (!unique.contains(type)) {
                        unique.add(type);
                    }
                }
                types = unique.toArray(new String[unique.size()]);
                root = rootOfModel(modelElements[0]);
                storeSelection(modelElements, root);
            }
        } else {
            storeSelection((Object)null, (Project2)null);
        }
        apply(root, TemplateKind.ELEMENT, types);
    }
    
    public void setDescriptor(ViewMode mode, Project2 descriptor) {
        if (!acceptsMode(mode)) {
            return;
        }
        String[] types = null;
        Project2 root = null;
        // A closed project counts as no selection.
        if (descriptor != null && descriptor.isClosed()) {
            descriptor = null;
        }
        if (descriptor != null) {
            // Projects use one fixed type name and the PROJECT template kind.
            types = new String[] {"VPProject"};
            root = findRoot(descriptor);
            storeSelection(descriptor, root);
        } else {
            storeSelection((Object)null, (Project2)null);
        }
        apply(root, TemplateKind.PROJECT, types);
    }
    
    private void apply(Project2 root, TemplateKind scope, String ... modelTypes) {
        int count;
        // Example: a DiagramElement[3] selection gives count 3, a single ModelElement3 gives 1,
        // and null gives 0.
        if (selection == null) {
            count = 0;
        } else if (!selection.getClass().isArray()) {
            count = 1;
        } else {
            count = ((Object[])selection).length;
        }
        // With the same types and the same scope, the reload is skipped except for the change
        // between one and several items counted above. Null and empty type arrays count as equal.
        if (sameStrings(this.modelTypes, modelTypes) && this.scope == scope) {
            // same types and scope: reload only when switching between single and multiple selection
            // Reload only when the selection moves between exactly one item and anything else, for
            // example one to three. Moving from two to five items with the same types and scope
            // keeps the current list.
            if ((count == 1) == (selectionCount == 1)) {
                return;
            }
        }
        // Reached only when a reload is needed; these fields are what refresh repeats later.
        this.root = root;
        this.modelTypes = modelTypes;
        this.scope = scope;
        // selectionCount is updated on every reload, whether or not the types or scope changed.
        selectionCount = count;
        TemplateRecord[] templates = findTemplates(this.modelTypes, this.scope, this.root);
        setTemplates(templates, root);
    }
    
    /**
     * Returns the stored array itself, so callers see exactly what the last reload used.
     */
    String[] getModelTypes() {
        return this.modelTypes;
    }
    
    /**
     * Null and empty arrays are equal to each other; otherwise elements are compared in order, so
     * [a, b] and [b, a] differ.
     */
    private boolean sameStrings(String[] array1, String[] array2) {
        if ((array1 == null || array1.length == 0) && (array2 == null || array2.length == 0)) {
            return true;
        }
        if (array1 == null || array2 == null || array1.length !=  array2.length) {
            return false;
        }
        boolean isSame = true;
        int length = array2.length;
        for (int i = 0; i < length; ++i) {
            // Two null entries match; a null entry and a non-null entry do not.
            if (array2[i] == null ? array1[i] != null : !array2[i].equals(array1[i])) {
                isSame = false;
                break;
            }
        }
        return isSame;
    }
    
    /**
     * Only records the selection; the reload state is left to apply.
     */
    private void storeSelection(Object selection, Project2 root) {
        this.selection = selection;
        this.selectionRoot = root;
    }
    
    public Object getSelection() {
        return this.selection;
    }
    
    public Project2 getSelectionRoot() {
        return this.selectionRoot;
    }
    
    /**
     * One listener per panel, so the same instance can be removed from the previous editor before
     * it is added to the next.
     */
    UpdateListener listener = new ComposerRefresher(this);
    
    /**
     * Detaching first stops the old editor's updates from refreshing this panel; a null editor
     * only detaches.
     */
    public void setProject(DocumentEditor project) {
        if (contentView.getEditor() != null) {
            contentView.getEditor().getListenerSupport().removeListener(listener);
        }
        contentView.setEditor(project);
        if (project != null) {
            project.getListenerSupport().addListener(listener);
        }
    }
    
    /**
     * Clearing scope makes the next apply reload even when it is given null types, because the
     * scope comparison fails.
     */
    public void clearSelection() {
        storeSelection((Object)null, (Project2)null);
        this.root = null;
        this.modelTypes = null;
        this.scope = null;
        setTemplates(null, null);
    }
    
    /**
     * Reloads unconditionally with the stored state, bypassing apply's comparison; nothing stored
     * means the list is emptied.
     */
    public void refresh() {
        if (modelTypes == null || scope == null) {
            setTemplates(null, null);
        } else {
            TemplateRecord[] templates = findTemplates(modelTypes, scope, this.root);
            setTemplates(templates, root);
        }
    }
    
    /**
     * One type uses a single static lookup. Several types use one opened store and keep the first
     * type's records whose names appear for every type, in their original order. For example,
     * names {x, y, z} and {y, z, w} keep the x-free pair y and z from the first list. Any null
     * list, an empty first list, or an empty intersection returns null.
     */
    private TemplateRecord[] findTemplates(
            final String[] modelTypes, final TemplateKind type, Project2 root) {
        if (modelTypes == null) {
            return null;
        }
        // The setting is read on every lookup, so a change applies at the next reload.
        final boolean legacyClassic = FeatureFlags.getBoolean("DocComposerShowLegacyTemplates");
        TemplateRecord[] templates = null;
        final int count = modelTypes.length;
        if (count == 1) {
            templates = TemplateStore.getTemplates(type, modelTypes[0], legacyClassic, root);
        } else if (count > 1) {
            final TemplateStore store = TemplateStore.open();
            // The finally block closes the store on every exit, including the early null returns.
            try {
                templates = store.loadTemplates(type, modelTypes[0], legacyClassic, root);
                final Collection<String> same = new HashSet<String>();
                final String[] names = extractNames(templates);
                if (names == null || names.length == 0) {
                    return null;
                }
                for (final String name : names) {
                    same.add(name);
                }
                for (int i = 1; i < count; ++i) {
                    final TemplateRecord[] records = store.loadTemplates(type, modelTypes[i], legacyClassic, root);
                    final String[] set = extractNames(records);
                    if (set == null) {
                        return null;
                    }
                    // retainAll narrows the common names type by type; an empty result stops the
                    // loop at once, since later types cannot add names back.
                    same.retainAll(Arrays.asList(set));
                    if (same.isEmpty()) {
                        return null;
                    }
                }
                final List<TemplateRecord> result = new ArrayList<TemplateRecord>();
                for (final TemplateRecord template : templates) {
                    if (same.contains(template.getName())) {
                        result.add(template);
                    }
                }
                templates = result.toArray(new TemplateRecord[result.size()]);
            }
            finally {
                store.close();
            }
        }
        return templates;
    }
    
    /**
     * Builds an array of names parallel to the records; duplicate names are kept, and a null array
     * gives null.
     */
    private String[] extractNames(final TemplateRecord[] templates) {
        if (templates == null) {
            return null;
        }
        final int count = templates.length;
        final String[] set = new String[count];
        for (int i = 0; i < count; ++i) {
            set[i] = templates[i].getName();
        }
        return set;
    }
}
