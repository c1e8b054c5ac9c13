/*
 * Shows a project's diagrams as a Swing tree, with group and DiagramNode rows, diagram rows and,
 * below a diagram, the shapes and connectors it contains, and turns tree gestures into commands on
 * that model. The constructor installs an EvneRenModel and listeners. applyProject swaps the
 * project and moves a listener from the old project to the new one. onSettingChanged rebuilds or
 * refilters the nodes when project-tree options change, saving and reapplying the expansion state
 * around that. Model objects are mapped to tree paths by buildPathList and buildTreePath, while
 * dispatchSelection hands the selected rows back to the action handler as elements, diagrams or
 * projects; delete, rename and create commands check locks, editability and read-only projects
 * before acting and record undo edits, and pathToIdentifiers and identifiersToPath turn paths into
 * string arrays and back so tree state can be stored and restored.
 */
package app.diagram.tree;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.dialog.Dialogs;
import app.galriza.BaseTreeView;
import app.galriza.DiagramActionHandler;
import app.galriza.LockableFlags;
import app.galriza.SelectablePanel;
import app.galriza.UndoMessageFactory;
import app.diagram7.DiagramCategory;
import app.diagram7.TreeState;
import app.format.panel.DeleteConfirmation;
import app.dependents.FileOpener;
import app.dependents.ModelPropertyAccess;
import app.options.Refreshable;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.diagram.DiagramRules;
import app.diagram.SettingElement;
import app.dialog.DialogWindow;
import app.edits.DiagramDeleteEdit;
import app.edits.ElementDeleteEdit;
import app.config.AppSettings;
import app.evneren.ModelExplorerTree;
import app.exporting.NameChecks;
import app.diagram.types.BaseElementFilter;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.ui.menu2.ElementContextMenu;
import app.ui.menu2.PopupMenuFactory;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.naming.DiagramNames;
import app.navigator.DiagramNavigator;
import app.newdiagram.NewDiagramDialog;
import app.settings2.OptionsRegistry;
import app.paths.PathItem;
import app.permissions.DeleteChecks;
import app.diagram.preview.QuickPreviewController;
import app.project.Project2;
import app.shapes.CompartmentShape;
import app.undo.CompoundEdit;
import app2.model.KeyActions;

/**
 * A tree view built on BaseTreeView that also takes the refresh, selection-panel and filter-holder
 * roles; most actions read the current selection and hand model objects to the inherited
 * actionHandler, so many of them do nothing while actionHandler is null.
 */
public class EvneRen extends BaseTreeView implements Serializable, Refreshable, SelectablePanel, FilterHolder {
    /**
     * Created lazily in addNotify once the window root is a Frame, and then registered as both
     * mouse and mouse-motion listener; it stays null otherwise, which is why each use first checks
     * it.
     */
    private DiagramMouseHandler dragHandler;
    /**
     * Package-visible and the same object passed to setModel, so the casts of getModel() to
     * EvneRenModel elsewhere in this class refer to this model.
     */
    EvneRenModel treeModel;
    /**
     * Panel that owns this tree; stopListening, startListening, getColumnSettings, flushSettings
     * and getStateCount only forward to it.
     */
    private final EvneRenPanel settings;
    private JComponent m_headerComponent = null;
    /**
     * Installed once by the constructor, separately from dragHandler, which is added later in
     * addNotify.
     */
    private MouseListener m_ml = new TreeMouseAdapter(this);

    /**
     * Set by markClickSuppression and consumed by the very next expandPath or collapsePath, which
     * clear it whether or not they skipped the change, so one click suppresses at most one expand
     * or collapse.
     */
    private boolean skipExpansion = false;
    /**
     * Identifier of the tree's own project in the arrays of pathToIdentifiers and
     * identifiersToPath, and the key under which onSettingChanged keeps the tree state.
     */
    public static final String ROOT_NODE_NAME = "DiagramNavigator";
    /**
     * Put before a linked project's identifier in those arrays; identifiersToPath recognises it
     * with startsWith and finds the project with endsWith.
     */
    public static final String PROJECT_PREFIX = "LinkProject";

    /**
     * Kept so disposeView can remove this same instance from the project-tree options.
     */
    private PropertyChangeListener settingsListener;
    /**
     * When non-null, getActiveProject returns it instead of the inherited choice.
     */
    private Project2 forcedProject;
    /**
     * The listener attached to the shown project; applyProject removes it from the previous
     * project before creating a new one, and it is assigned nowhere else.
     */
    private ProjectModelListener projectListener;

    /**
     * has_unassigned is only passed on to the model. The model is set first so that
     * treeModelListener is attached to the model the tree actually shows.
     */
    public EvneRen(boolean has_unassigned, EvneRenPanel settings) {
        super();
        this.settings = settings;
        treeModel = new EvneRenModel(has_unassigned);
        setModel(treeModel);

        // The listener object is stored in settingsListener in the same step so disposeView can
        // detach it later.
        OptionsRegistry.getInstance().getProjectTreeOptions().addListener(settingsListener = new TreePropertyListener(this));
        treeModel.addTreeModelListener(treeModelListener);
        addMouseListener(m_ml);
        // With the tooltip text null, getToolTipText(MouseEvent) below returns null, so node
        // labels appear as tooltips only after some non-null tooltip text is set on this
        // component.
        setToolTipText(null);
        setCellRenderer(new TreeNodeRenderer());
        addComponentListener(new TreeResizeListener(this));
    }

    /**
     * Runs when the tree joins a component hierarchy, because the preview controller needs the
     * root Frame, which SwingUtilities.getRoot can only find once the tree is attached. The block
     * is skipped only when isVpActive and isLoadMode are both true; once dragHandler exists it is
     * not built again, and if the root is not a Frame a later addNotify tries again.
     */
    @Override
    public void addNotify() {
        super.addNotify();
        if (!AppSettings.getInstance().isVpActive() || !AppSettings.getInstance().isLoadMode()) {
            if (dragHandler == null) {
                toolbarDialog = createToolbarDialog();
                if(toolbarDialog != null) {
                    dragHandler = new DiagramMouseHandler(toolbarDialog);
                    addMouseListener(dragHandler);
                    addMouseMotionListener(dragHandler);
                }
            }
        }
    }

    /**
     * Hides the popup when the tree leaves its hierarchy but keeps dragHandler, so adding the tree
     * back reuses the same handler without registering it a second time.
     */
    @Override
    public void removeNotify() {
        super.removeNotify();
        if (dragHandler != null) {
            dragHandler.hidePopup();
        }
    }

    /**
     * Switches the shown project: the old project's listener is removed first so its changes stop
     * reaching this tree, the model takes the new project with the regroup flag, the UI is
     * rebuilt, and only a non-null project gets a fresh ProjectModelListener. Passing null leaves
     * the tree with no project listener, which disposeView relies on.
     */
    public void applyProject(Project2 deploymentList2, boolean regroup) {
        Project2 prev = treeModel.getProject();
        if (prev != null && projectListener != null) {
            prev.removeListener(projectListener);
            projectListener = null;
        }
        treeModel.setDiagramWithFlag(deploymentList2, regroup);
        updateUI();
        if (deploymentList2 != null) {
            deploymentList2.addListener(projectListener = new ProjectModelListener(this));
        }
    }

    /**
     * Shorthand for applyProject with regrouping requested.
     */
    public void setProject(Project2 deploymentList2) {
        applyProject(deploymentList2, true);
    }

    public void setAllPanelsEnabled(boolean flag) {
        treeModel.setAllPanelsEnabled(flag);
    }

    public boolean isAllPanelsValid() {
        return treeModel.isAllPanelsValid();
    }

    /**
     * The preview controller built in addNotify; disposeView detaches it.
     */
    private QuickPreviewController toolbarDialog;

    /**
     * Returns null when the window root is not a Frame, for example while the tree is not yet
     * inside a window, and addNotify then leaves dragHandler unset.
     */
    private QuickPreviewController createToolbarDialog() {
        Component frame = SwingUtilities.getRoot(this);
        if (frame instanceof Frame) {
            return new QuickPreviewController((Frame) frame, this);
        }
        return null;
    }

    /**
     * Same popup hiding as removeNotify, for callers that keep the tree on screen.
     */
    public void releaseHandler() {
        if (dragHandler != null) {
            dragHandler.hidePopup();
        }
    }

    /**
     * Right click selects the row under the pointer first, unless it is one of the rows selected,
     * so the menu acts on that row. A single node gets a menu for its user object; a click on empty
     * space or a multiple selection gets the generic menu built for null.
     */
    void showPopupMenu(Point aPt) {
        // The row exactly under the point, or null over empty space; unlike
        // getClosestPathForLocation this does not snap to the nearest row.
        TreePath path = getPathForLocation(aPt.x, aPt.y);
        // Passing a null path clears the selection, so a click on empty space leaves the count at
        // zero and falls into the generic-menu branch.
        if (path == null || !isPathSelected(path)) {
            setSelectionPath(path);
        }

        // Exactly one selected row and it is the clicked row; a selected node that is not a
        // ModelTreeNode gets no menu at all.
        if (getSelectionCount() == 1 && path != null) {
            Object selected = path.getLastPathComponent();
            if (selected instanceof ModelTreeNode) {
                Object userObj = ((ModelTreeNode) selected).getUserObject();
                JPopupMenu menu = PopupMenuFactory.getInstance().createPopupMenu(EvneRen.this, userObj);
                if (menu != null) {
                    menu.show(EvneRen.this, aPt.x, aPt.y);
                }
            }
        } else if (path == null || getSelectionCount() > 1) {
            // Also reached when the clicked row is part of a larger selection; the factory
            // receives null as the subject in both cases.
            JPopupMenu menu = PopupMenuFactory.getInstance().createPopupMenu(EvneRen.this, null);
            if (menu != null) {
                menu.show(EvneRen.this, aPt.x, aPt.y);
            }
        }
    }

    /**
     * Acts only when the selected node and the node nearest to the click are equal, so a
     * double-click on one row while another stays selected does nothing. Diagram rows open through
     * FileOpener; element rows open through the action handler and are ignored while it is null.
     */
    void handleDoubleClick(Point aPt) {
        TreePath selPath;
        TreePath oldPath;

        selPath = getSelectionPath();
        // The closest row is taken, so a double-click beside a row's label still counts for that
        // row.
        oldPath = getClosestPathForLocation(aPt.x, aPt.y);
        if (selPath != null && oldPath != null) {
            Object selectedToken = selPath.getLastPathComponent();
            Object previousToken = oldPath.getLastPathComponent();
            if (selectedToken instanceof DiagramElementNode2 &&
                    selectedToken.equals(previousToken)) {
                FileOpener.openModel((Diagram2) ((DiagramElementNode2) selectedToken).getUserObject(), this);
            } else if (selectedToken instanceof SortableNode &&
                    selectedToken.equals(previousToken) && actionHandler != null) {
                DiagramElement elem = (DiagramElement) ((SortableNode) selectedToken).getUserObject();
                actionHandler.openElement(elem, this);
            }
        }
    }

    void markClickSuppression(Point aPt) {
        // a click on a diagram node, or on an element node while an action handler
        // is set, makes the next expand/collapse request be skipped
        TreePath path = getPathForLocation(aPt.x, aPt.y);
        // A click outside every row leaves the flag as it was, and any other kind of row clears
        // it, so only diagram rows and, with a handler, element rows arm the suppression.
        if (path != null) {
            Object node = path.getLastPathComponent();
            if (node instanceof DiagramElementNode2) {
                skipExpansion = true;
            } else if (node instanceof SortableNode && actionHandler != null) {
                skipExpansion = true;
            } else {
                skipExpansion = false;
            }
        }
    }

    @Override
    public void collapsePath(TreePath aPath) {
        // When a click armed the flag, the JTree collapse is skipped but the category visibility
        // below is still updated.
        if (!skipExpansion) {
            super.collapsePath(aPath);
        }
        // Cleared on every call so the suppression never outlasts one request.
        skipExpansion = false;
        // For a DiagramNode row, whose user object is a String key looked up with findCategory,
        // the matching category's visible flag in the UI options follows the collapse; keys with
        // no category are ignored.
        Object node = aPath.getLastPathComponent();
        if (node instanceof DiagramNode) {
            String type = (String) ((DiagramNode) node).getUserObject();
            DiagramCategory cat = OptionsRegistry.getInstance().getUiOptions().findCategory(type);
            if (cat != null) {
                cat.setVisible(false);
            }
        }
    }

    @Override
    public void expandPath(TreePath aPath) {
        // Mirror of collapsePath: the category is marked visible even when the expansion itself
        // was suppressed.
        if (!skipExpansion) {
            super.expandPath(aPath);
        }
        skipExpansion = false;
        Object node = aPath.getLastPathComponent();
        if (node instanceof DiagramNode) {
            String type = (String) ((DiagramNode) node).getUserObject();
            DiagramCategory cat = OptionsRegistry.getInstance().getUiOptions().findCategory(type);
            if (cat != null) {
                cat.setVisible(true);
            }
        }
    }

    /**
     * While lockCheckPending is set, which setRestoring does during a restore, the change goes
     * through only when the base class's lock flags for the path report locked; the first time the
     * flags come back both checked and locked the pending check ends, and later calls pass without
     * it.
     */
    @Override
    public void setExpanded(TreePath path, boolean state) {
        boolean approved = true;
        if (lockCheckPending) {
            LockableFlags flags = super.getLockFlags(path);
            approved = flags.getLocked();
            if (flags.getChecked() && flags.getLocked()) {
                lockCheckPending = false;
            }
        }
        if (approved) {
            super.setExpanded(path, state);
        }
    }

    /**
     * Adds a size rule to the base one for group and DiagramNode rows: they count as too large
     * when they hold five or more diagrams. For example a DiagramNode whose groups hold 2 and 4
     * diagrams reaches 6 and is too large, while groups of 1 and 3 give 4 and it is not; other
     * node kinds use only the base rule.
     */
    @Override
    protected boolean isTooLarge(TreePath path) {
        if (super.isTooLarge(path)) {
            return true;
        }
        Object lastObject = path.getLastPathComponent();
        if (lastObject instanceof GroupNode ||
                lastObject instanceof DiagramNode) {
            IndexHolder holder = new IndexHolder();
            countLeafDiagrams((ModelTreeNode) lastObject, holder);
            return holder.index >= 5;
        }
        return false;
    }

    /**
     * Counts into holder.index: a group contributes its Diagram3 count without visiting its child
     * nodes, while any other node counts its DiagramElementNode2 children and recurses into its
     * other ModelTreeNode children. Counting stops early once the total reaches five, the bound
     * isTooLarge compares against, so totals above it are not exact.
     */
    private void countLeafDiagrams(ModelTreeNode node, IndexHolder holder) {
        if (!(node instanceof GroupNode)) {
            for (int i = 0, icount = node.getChildCount(); i < icount; i++) {
                TreeNode child_node = node.getChildAt(i);
                if (child_node instanceof ModelTreeNode) {
                    if (child_node instanceof DiagramElementNode2) {
                        holder.index++;
                    } else {
                        countLeafDiagrams((ModelTreeNode) child_node, holder);
                    }
                }
                if (holder.index >= 5) {
                    return;
                }
            }
        } else {
            // A group row with no Diagram3 adds nothing.
            Diagram3 group = ((GroupNode) node).getGroup();
            if (group != null) {
                holder.index += group.getCount();
            }
        }
    }

    /**
     * Builds the path for one diagram, then collapses its row; JTree marks every ancestor of a
     * path expanded when it changes that path's state, so the diagram row becomes visible before
     * it is selected and scrolled to. The collapse goes through the setExpanded override and can
     * be withheld while a lock check is pending.
     */
    public void selectDiagram(Diagram2 gobject2) {
        if (gobject2 != null) {
            ArrayList list = new ArrayList();
            list.add(gobject2);
            TreePath treePath = buildTreePath(list);
            setExpanded(treePath, false);
            setSelectionPath(treePath);
            scrollToPath(treePath);
        }
    }

    /**
     * Same steps as selectDiagram for a shape or connector; when a level cannot be matched, the
     * path stops at the deepest node found.
     */
    public void selectElement(DiagramElement model_element) {
        if (model_element != null) {
            TreePath treePath = buildTreePath(buildPathList(model_element));
            setExpanded(treePath, false);
            setSelectionPath(treePath);
            scrollToPath(treePath);
        }
    }

    /**
     * Collects one model-object list per non-null element, turns each into a tree path, replaces
     * the whole selection with those paths and scrolls to the first one.
     */
    public void selectElements(DiagramElement[] elements) {
        if (elements != null) {
            ArrayList list = new ArrayList();
            for (int index = 0; index < elements.length; index++) {
                if (elements[index] != null) {
                    list.add(buildPathList(elements[index]));
                }
            }
            ArrayList[] arrays = new ArrayList[list.size()];
            list.toArray(arrays);

            // paths is sized by arrays, which holds one entry per non-null element only.
            Object[] paths = new TreePath[arrays.length];
            for (int index = 0; index < paths.length; index++) {
                paths[index] = buildTreePath(arrays[index]);
            }
            clearSelection();
            // The array was created as TreePath[], so this cast holds at run time although the
            // variable is typed Object[].
            addSelectionPaths((TreePath[]) paths);
            scrollToPath((TreePath) paths[0]);
        }
    }


    /**
     * Each diagram is resolved with pathForDiagram; a null entry resolves to the root path,
     * because buildTreePath only follows a Diagram2 at the head of its list.
     */
    public void selectDiagrams(Diagram2[] gobjects) {
        if (gobjects != null) {
            TreePath[] treePaths = new TreePath[gobjects.length];
            for (int index = 0; index < treePaths.length; index++) {
                treePaths[index] = pathForDiagram(gobjects[index]);
            }
            clearSelection();
            addSelectionPaths(treePaths);
            scrollToPath(treePaths[0]);
        }
    }

    private void scrollToPath(TreePath path) {
        scrollPathToVisible(path);
    }

    /**
     * Refreshes the icons of the listed elements' rows and repaints. buildTreePath can stop at the
     * deepest node it matched, so when an element's own row is not found, an enclosing
     * DiagramElementNode on its path is refreshed instead, and a path ending on another kind of
     * node is skipped.
     */
    public void refreshElements(DiagramElement[] objects) {
        if (objects != null) {
            ArrayList list = new ArrayList();
            for (int index = 0; index < objects.length; index++) {
                if (objects[index] != null) {
                    list.add(buildPathList(objects[index]));
                }
            }
            ArrayList[] arrays = new ArrayList[list.size()];
            list.toArray(arrays);
            // Loops over arrays, which only holds entries for non-null objects, as in
            // selectElements.
            for (int index = 0; index < arrays.length; index++) {
                TreePath path = buildTreePath(arrays[index]);
                if (path.getLastPathComponent() instanceof DiagramElementNode) {
                    ((DiagramElementNode) path.getLastPathComponent()).updateIcon();
                }
            }
            // One UI rebuild after all icons were updated, rather than one per element.
            updateUI();
        }
    }

    /**
     * Returns the model objects from the owning diagram down to the element, outermost first:
     * owner diagram, ancestor shapes, shape; a connector comes just before its shape, because link
     * nodes sit beside their shape's node. buildTreePath follows this order level by level.
     */
    private ArrayList<PathItem> buildPathList(DiagramElement delement) {
        ArrayList list = new ArrayList();
        // A connector is listed by itself, then resolved to its shape; its node is a sibling of the
        // shape's node, so the path ends at the connector.
        if (delement instanceof Connector) {
            Connector connector = (Connector) delement;
            list.add(connector);
            delement = connector.getShape();
        }
        // app.view.DiagramNode is the model's shape type, a different class from the tree's own
        // DiagramNode rows used elsewhere in this class.
        if (delement instanceof app.view.DiagramNode) {
            app.view.DiagramNode chart_node = (app.view.DiagramNode) delement;
            // Example: a shape S nested in shape P of diagram D gives [S], then [P, S] after the
            // walk, then [D, P, S]; a connector C on S gives [C, S], then [P, C, S], then [D, P,
            // C, S].
            list.add(chart_node);
            DiagramElement parent_element;
            // Walks parent links upward, prepending each parent, and stops at the first parent
            // that is not an app.view.DiagramNode.
            for (; chart_node.getParent() != null; chart_node = (app.view.DiagramNode) parent_element) {
                parent_element = chart_node.getParent();
                // a compartment stands for the element it is named after
                if (parent_element instanceof CompartmentShape) {
                    CompartmentShape shape = (CompartmentShape) parent_element;
                    DiagramElement resolved = null;
                    String primary_name = shape.getPrimaryName();
                    // The primary name is tried first; the fallback name is looked up when the
                    // primary is null or finds nothing, and if neither finds an element the
                    // compartment itself stays in the list.
                    if (primary_name != null) {
                        resolved = delement.getOwnerDiagram().findElement(primary_name);
                    }
                    if (resolved == null) {
                        String fallback_name = shape.getFallbackName();
                        resolved = delement.getOwnerDiagram().findElement(fallback_name);
                    }
                    if (resolved != null) {
                        parent_element = resolved;
                    }
                }
                // Prepending keeps the list ordered from the outermost object inward.
                list.add(0, parent_element);
                // If the parent, or the element a compartment resolved to, is not a view node, the
                // walk ends with chart_node still at the last view node, whose owner is prepended
                // next.
                if (!(parent_element instanceof app.view.DiagramNode)) {
                    break;
                }
            }

            // The diagram is prepended last, so index 0 is always the owner when the element is a
            // shape. For other elements the list has no Diagram2 at its head and
            // buildTreePath returns only the root.
            list.add(0, chart_node.getOwner());
        }
        return list;
    }

    /**
     * Turns an outermost-first model list into a tree path: the root, then a linked project row
     * when needed, then a DiagramNode and group or the group alone, then one row per list entry
     * matched by identity. Levels that cannot be matched are left out rather than failing, so the
     * result may end above the requested object.
     */
    private TreePath buildTreePath(ArrayList<PathItem> list) {
        // Anything other than a Diagram2 at the head, including null, gives a path of just the
        // root.
        if (!(list.get(0) instanceof Diagram2)) {
            return new TreePath(getModel().getRoot());
        }
        Diagram2 gobject = (Diagram2) list.get(0);

        ProjectNode root_node = (ProjectNode) getModel().getRoot();
        Vector vector = new Vector();
        vector.add(root_node);

        ModelTreeNode current_node = root_node;
        // A diagram of a read-only project is looked for under the root's ProjectNode child whose
        // model is the diagram's container; if none matches, the search continues from the root
        // itself.
        if (gobject.getContainer().getProject().isReadOnly()) {
            for (Enumeration enumeration = root_node.children(); enumeration.hasMoreElements(); ) {
                Object obj = enumeration.nextElement();
                if (obj instanceof ProjectNode) {
                    ProjectNode project_node = (ProjectNode) obj;
                    if (project_node.getModel() == gobject.getContainer()) {
                        vector.add(project_node);
                        current_node = project_node;
                        break;
                    }
                }
            }
        }

        GroupNode rnode = null;
        // A direct group child is taken when its type equals the diagram's type; under a
        // DiagramNode the group is picked from its child array by the same type test, and then
        // both the DiagramNode and the group are added.
        for (Enumeration enumeration = current_node.children(); enumeration.hasMoreElements(); ) {
            Object obj = enumeration.nextElement();
            if (obj instanceof DiagramNode) {
                DiagramNode node = (DiagramNode) obj;
                ModelTreeNode[] arr = node.toChildArray();
                if (arr != null) {
                    for (int index2 = 0; index2 < arr.length; index2++) {
                        if (gobject.getType().equals(((Diagram3) arr[index2].getUserObject()).getType())) {
                            rnode = (GroupNode) arr[index2];
                            vector.add(node);
                            vector.add(rnode);
                            break;
                        }
                    }
                }
            } else if (obj instanceof GroupNode) {
                // A GroupNode is taken only when its type matches the diagram's type.
                GroupNode group_node = (GroupNode) obj;
                if (gobject.getType().equals(((Diagram3) group_node.getUserObject()).getType())) {
                    rnode = group_node;
                    vector.add(rnode);
                    break;
                }
            }
        }
        // With no matching group nothing below the root or project row is added. For [D, P, S]
        // under group G the result is the root, any DiagramNode, G, then the rows of D, P and S.
        if (rnode != null) {
            current_node = rnode;
            // Each list entry is one level down. Index 0 is the diagram itself, found among the
            // group's children, and each later entry is found among the children of the previous
            // match; an entry matching no child leaves current_node unchanged, so the next entry
            // is searched under the same node.
            for (int index2 = 0; index2 < list.size(); index2++) {
                // The node's expansion hooks run before its children are enumerated, on every
                // level visited.
                current_node.onWillExpand();
                current_node.onExpand();
                Enumeration enumeration = current_node.children();
                while (enumeration.hasMoreElements()) {
                    ModelTreeNode node = (ModelTreeNode) enumeration.nextElement();
                    // Identity comparison: the row must hold this very object, not just an equal
                    // one.
                    if (node.getUserObject() == list.get(index2)) {
                        vector.add(node);
                        current_node = node;
                        break;
                    }
                }
            }
        }
        Object[] objects = new Object[vector.size()];
        vector.toArray(objects);
        return new TreePath(objects);
    }

    /**
     * Public wrapper that resolves a single diagram with buildTreePath; a null diagram yields the
     * root path.
     */
    public TreePath pathForDiagram(Diagram2 diagram) {
        ArrayList list = new ArrayList<>(1);
        list.add(diagram);
        return buildTreePath(list);
    }

    /**
     * Returns the default label of the row under the pointer, or null over empty space, over nodes
     * that are not ModelTreeNode, and while the component's own tooltip text is null.
     */
    @Override
    public String getToolTipText(MouseEvent event) {
        String s = null;
        if (super.getToolTipText() != null) {
            TreePath treePath = getPathForLocation(event.getX(), event.getY());
            if (treePath != null) {
                Object last_object = treePath.getLastPathComponent();
                if (last_object instanceof ModelTreeNode) {
                    s = ((ModelTreeNode) last_object).getDefaultLabel();
                }
            }
        }
        return s;
    }

    /**
     * Reacts to project-tree option changes by property name; names not tested here are ignored.
     */
    void onSettingChanged(PropertyChangeEvent event) {
        if ("EvneRenSortType".equals(event.getPropertyName())) {
            // The option value is mapped onto the model's value: 0 gives 1, 1 gives 2 and 2 gives
            // 0; any other value leaves the model unchanged, though the UI is still rebuilt.
            byte type = OptionsRegistry.getInstance().getProjectTreeOptions().getEvneRenSortType();
            if (type == 0) {
                treeModel.setDiagramType((byte) 1);
            } else if (type == 1) {
                treeModel.setDiagramType((byte) 2);
            } else if (type == 2) {
                treeModel.setDiagramType((byte) 0);
            }
            updateUI();
        } else if ("ShowActivationsInDiagramNavigator".equals(event.getPropertyName())) {
            // Only the model's activation flag changes; no UI rebuild is requested in this branch.
            boolean flag = OptionsRegistry.getInstance().getProjectTreeOptions().isShowActivations();
            treeModel.setActivated(flag);
        } else if ("ShowProjectPathOnEvneRen".equals(event.getPropertyName())) {
            ((ProjectNode) getModel().getRoot()).refreshPathDisplay();
        } else if ("ShowDiagramsInCategories".equals(event.getPropertyName()) ||
                "HideNoDiagramDiagramType".equals(event.getPropertyName()) ||
                "HideDocumentation".equals(event.getPropertyName()) ||
                "HideJITProcess".equals(event.getPropertyName())) {
            // Rebuilding or refiltering replaces rows, so the expansion state is captured first
            // into the state kept under ROOT_NODE_NAME in the project's store and handed back to
            // applyState afterwards.
            TreeState tstate;
            tstate = getStateStore(((EvneRenModel) getModel()).getProject()).getState(ROOT_NODE_NAME);
            captureState(tstate);

            // Whichever of the three filter options changed, all three filters are set again from
            // the current options.
            if ("ShowDiagramsInCategories".equals(event.getPropertyName())) {
                ((ProjectNode) getModel().getRoot()).rebuild(OptionsRegistry.getInstance().getProjectTreeOptions().isShowDiagramsInCategories());
            } else {
                ((ProjectNode) getModel().getRoot()).setFiltered(OptionsRegistry.getInstance().getProjectTreeOptions().isHideNoDiagramDiagramType());
                ((ProjectNode) getModel().getRoot()).setFilteredByType(OptionsRegistry.getInstance().getProjectTreeOptions().isHideDocumentation());
                ((ProjectNode) getModel().getRoot()).setFilteredByOwner(OptionsRegistry.getInstance().getProjectTreeOptions().isHideJitProcess());
            }
            applyState(tstate);
        } else if ("SortWithCaseSensitive".equals(event.getPropertyName())) {
            ((ProjectNode) getModel().getRoot()).reloadChildren();
            // Children are reloaded under the new setting before the UI is rebuilt.
            updateUI();
        } else if ("ShowCarriageRetunChar".equals(event.getPropertyName())) {
            // Only a UI rebuild follows; no nodes are reloaded.
            updateUI();
        }
    }


    /**
     * Only clears the drag flag of dragHandler; the rows are not rebuilt.
     */
    public void refresh() {
        if (dragHandler != null) {
            dragHandler.clearDragFlag();
        }
    }

    /**
     * Collapses to a fixed depth for the three kinds of root child: groups, DiagramNode rows and
     * ProjectNode rows. Because JTree marks all ancestors of a path expanded when it changes that
     * path's state, the outer levels end up expanded with each inner level collapsed, and rows
     * deeper than the walk keep their own state.
     */
    public void collapseAll() {
        TreeNode root = (TreeNode) getModel().getRoot();
        Enumeration root_nodes = root.children();
        setExpanded(new TreePath(new Object[]{root}), false);
        while (root_nodes.hasMoreElements()) {
            TreeNode firstNode = (TreeNode) root_nodes.nextElement();
            if (firstNode instanceof GroupNode) {
                setExpanded(new TreePath(new Object[]{root, firstNode}), false);

                // The children of a group are collapsed through the collapsePath override, which
                // also consumes a pending skipExpansion.
                for (Enumeration second_nodes = firstNode.children(); second_nodes.hasMoreElements(); ) {
                    collapsePath(new TreePath(new Object[]{root, firstNode, second_nodes.nextElement()}));
                }
            } else if (firstNode instanceof DiagramNode) {
                // DiagramNode rows go through setExpanded, so their category visibility option is
                // not changed the way collapsePath would change it.
                DiagramNode secondNode = (DiagramNode) firstNode;
                setExpanded(new TreePath(new Object[]{root, secondNode}), false);

                Enumeration second_nodes = secondNode.children();
                while (second_nodes.hasMoreElements()) {
                    TreeNode thirdNode = (TreeNode) second_nodes.nextElement();
                    setExpanded(new TreePath(new Object[]{root, secondNode, thirdNode}), false);

                    for (Enumeration third_nodes = thirdNode.children(); third_nodes.hasMoreElements(); ) {
                        collapsePath(new TreePath(new Object[]{root, secondNode, thirdNode, third_nodes.nextElement()}));
                    }
                }
            } else if (firstNode instanceof ProjectNode) {
                // Under a project row the same two shapes appear one level deeper; other child
                // kinds are left untouched.
                ProjectNode secondNode = (ProjectNode) firstNode;
                setExpanded(new TreePath(new Object[]{root, secondNode}), false);

                Enumeration second_nodes = secondNode.children();
                while (second_nodes.hasMoreElements()) {
                    Object thridNode = second_nodes.nextElement();
                    if (thridNode instanceof DiagramNode) {
                        DiagramNode thirdNode = (DiagramNode) thridNode;

                        setExpanded(new TreePath(new Object[]{root, secondNode, thirdNode}), false);

                        Enumeration third_nodes = thirdNode.children();
                        while (third_nodes.hasMoreElements()) {
                            Object fourthNode = third_nodes.nextElement();

                            setExpanded(new TreePath(new Object[]{root, secondNode, thirdNode, fourthNode}), false);

                            for (Enumeration fourth_nodes = ((TreeNode) fourthNode).children(); fourth_nodes.hasMoreElements(); )
                                collapsePath(new TreePath(new Object[]{root, secondNode, thirdNode, fourthNode, fourth_nodes.nextElement()}));
                        }
                    } else if (thridNode instanceof GroupNode) {
                        setExpanded(new TreePath(new Object[]{root, secondNode, thridNode}), false);

                        for (Enumeration third_nodes = ((TreeNode) thridNode).children(); third_nodes.hasMoreElements(); )
                            collapsePath(new TreePath(new Object[]{root, secondNode, thridNode, third_nodes.nextElement()}));
                    }
                }
            }
        }
    }


    /**
     * Sets the filter on the model; isVisibleElement and canAcceptType read it back from there.
     */
    public void setFilter(ElementFilter filter) {
        ((EvneRenModel) getModel()).setFilter(filter);
    }

    public ElementFilter getFilter() {
        return treeModel.getFilter();
    }

    /**
     * Delegates to the model's finishRoot.
     */
    protected void reloadModel() {
        ((EvneRenModel) getModel()).finishRoot();
    }

    @Override
    public void setActive(boolean flag) {
        active = flag;
    }

    /**
     * Deletes the selection when the tree is interactive. With one selected row, an element is
     * deleted after lock, filter and removability checks and the user's confirmations, and a
     * diagram goes to deleteDiagram; with several rows, diagrams are deleted one by one first and
     * the remaining elements together through deleteElements.
     */
    @Override
    protected void onDelete() {
        if (!isInteractive()) {
            return;
        }
        int selectionCount = getSelectionCount();
        if (selectionCount == 1) {
            TreePath treePath = getSelectionPath();
            Object lastPathComponent = treePath.getLastPathComponent();
            if (lastPathComponent instanceof SortableNode) {
                // Stays true unless the confirmation dialog is shown and ends with any result
                // other than 0.
                boolean flag2 = true;
                DiagramElement diagramElement = ((SortableNode) lastPathComponent).getModel();
                boolean visible = isVisibleElement(diagramElement);
                // A connector is accepted even when the filter would hide it; the model element
                // must also pass the removability check of ModelExplorerTree.
                if ((visible || (diagramElement instanceof Connector)) && ModelExplorerTree.isRemovableElement(diagramElement.getModelElement())) {
                    DiagramElement[] models = new DiagramElement[]{diagramElement};
                    // Any lock that forbids changes on the owner diagram or the model element ends
                    // the delete before the user is asked anything.
                    for (int i = 0; i < models.length; ++i) {
                        if (!models[i].getOwnerDiagram().isAllowModifyForLocked()) {
                            return;
                        }
                        final ModelElement3 element = models[i].getModelElement();
                        if (element != null) {
                            if (!element.isAllowModifyForLocked()) {
                                return;
                            }
                        }
                    }
                    // confirmAll may answer null, which is treated like acceptance; only an
                    // explicit false stops the delete here.
                    final Boolean accept = ModelPropertyAccess.confirmAll(models, new ElementCellEditorA(EvneRen.this, models));
                    if (accept == null || accept) {
                        if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmElementDelete()) {
                            DialogWindow window = DialogWindow.create(SwingUtilities.getRoot(EvneRen.this), true, 4);
                            DeleteConfirmation deleteConfirmation = new DeleteConfirmation(diagramElement, getProject());
                            window.setContent(deleteConfirmation);
                            window.show();
                            flag2 = deleteConfirmation.getResult() == 0;
                        }
                        if (flag2) {
                            // getSelectionRows is read before removal, while the deleted row is
                            // still selected.
                            lastSelectedRow = getSelectionRows()[0]; // remember current row
                            // The compound edit groups the undo record with the removal under one
                            // delete message.
                            CompoundEdit compoundEdit = new CompoundEdit();
                            compoundEdit.add(new DefaultUndoPresentation(UndoMessageFactory.getDeleteMessage(diagramElement)));
                            compoundEdit.setLimit(0);
                            UndoManager2 undoMangager = UndoManager2.getCurrent();
                            // The delete is recorded for undo only when an undo manager exists, is
                            // enabled and is not already running.
                            if (undoMangager != null && undoMangager.isEnabled() && !undoMangager.isRunning()) {
                                undoMangager.remember(new ElementDeleteEdit(diagramElement, false));
                            }
                            getActionHandler().removeElements(new DiagramElement[]{diagramElement}, this);
                            compoundEdit.end();
                        }
                    }
                }
            } else if (lastPathComponent instanceof DiagramElementNode2) {
                deleteDiagram(((DiagramElementNode2) lastPathComponent).getElement());
            }
        } else {
            TreePath[] treePaths = getSelectionPaths();
            if (treePaths == null) {
                return;
            }
            // Selected rows are split: diagram rows are collected for deleteDiagram and element
            // rows for one batch delete; other rows are ignored.
            Vector selectedDiagrams = new Vector();
            Vector<TreePath> elementPaths = new Vector<TreePath>();
            int i;
            for (i = 0; i < treePaths.length; ++i) {
                Object o = treePaths[i].getLastPathComponent();
                if (o instanceof SortableNode) {
                    SortableNode sortableNode = (SortableNode) o;
                    elementPaths.addElement(treePaths[i]);
                    continue;
                }
                if (o instanceof DiagramElementNode2) {
                    selectedDiagrams.addElement((DiagramElementNode2) o);
                }
            }
            // Diagrams go first, and each call runs its own checks and confirmation.
            Enumeration<DiagramElementNode2> enumeration = selectedDiagrams.elements();
            while (enumeration.hasMoreElements()) {
                deleteDiagram(enumeration.nextElement().getElement());
            }
            Vector elementsToDelete = new Vector();
            Enumeration<TreePath> pathEnumeration = elementPaths.elements();
            while (pathEnumeration.hasMoreElements()) {
                TreePath treePath = pathEnumeration.nextElement();
                // Elements whose outermost diagram row was itself selected for deletion are
                // skipped. Unlike the single-row branch, a connector hidden by the filter is
                // dropped here.
                if (!isUnderSelectedDiagram(selectedDiagrams, treePath)) {
                    // An exception while reading one element drops just that element and the loop
                    // goes on.
                    try {
                        DiagramElement model = ((SortableNode) treePath.getLastPathComponent()).getModel();
                        boolean visible = isVisibleElement(model);
                        if (visible) {
                            elementsToDelete.addElement(model);
                        }
                    } catch (Exception e) {
                    }
                }
            }
            try {
                // Walks backwards so removing an entry does not shift the ones still to be
                // checked.
                for (i = elementsToDelete.size() - 1; i >= 0; --i) {
                    DiagramElement diagramElement = (DiagramElement) elementsToDelete.get(i);
                    if (!ModelExplorerTree.isRemovableElement(diagramElement.getModelElement())) {
                        elementsToDelete.remove(diagramElement);
                    }
                }
                DiagramElement[] array = new DiagramElement[elementsToDelete.size()];
                // deleteElements runs only when something is left after filtering.
                if (array.length > 0) {
                    elementsToDelete.toArray(array);
                    deleteElements(array);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Deletes one diagram after all gates pass: it needs a container, must be editable unless it
     * is a SettingElement, must not be in a read-only project, and must pass the lock and both
     * DeleteChecks tests, which get the window root as parent. Any failing gate returns silently.
     */
    private void deleteDiagram(Diagram2 diagram) {
        if (diagram == null || diagram.getContainer() == null) {
            return;
        }
        if (!DiagramRules.isEditableDiagram(diagram, false) &&
                !(diagram instanceof SettingElement)) {
            return;
        }
        if (diagram.getContainer().getProject().isReadOnly()) {
            return;
        }

        Component frame = SwingUtilities.getRoot(this);
        if (!diagram.isAllowModifyForLocked() || !DeleteChecks.isDeletable(diagram, frame) || !DeleteChecks.isRemovable(diagram, frame)) {
            return;
        }
        boolean flag = true;
        if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDiagramDelete()) {
            // Only Yes deletes the diagram.
            flag = Dialogs.showConfirm(frame, LanguageManager.getInstance().formatOne("Are you sure you want to delete diagram \"{0}\" ?", diagram.getName()), LanguageManager.getInstance().translate("Delete"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
        }
        if (flag) {
            // The row is recorded before the removal, as in onDelete.
            lastSelectedRow = getSelectionRows()[0]; // remember current row
            CompoundEdit compoundEdit = new CompoundEdit();
            compoundEdit.add(new DefaultUndoPresentation(UndoMessageFactory.getDeleteMessage(diagram)));
            // The edit is started before the undo record and removal, and the finally block ends
            // it even if removal throws.
            try {
                compoundEdit.start();

                UndoManager2 undoMangager = UndoManager2.getCurrent();
                if (undoMangager != null && undoMangager.isEnabled() && !undoMangager.isRunning()) {
                    undoMangager.remember(new DiagramDeleteEdit(diagram, false));
                }
                diagram.getContainer().removeDiagram(diagram, frame);

            } finally {
                compoundEdit.end();
            }
        }
    }

    /**
     * Batch delete used by the multi-row path of onDelete. Only model-element locks are checked
     * here, not the owner-diagram locks of the single-row path; the confirmation dialog gets null
     * as its element, and the undo manager gets one ElementDeleteEdit per element inside a single
     * compound edit.
     */
    private void deleteElements(DiagramElement[] elements) {
        for (int i = 0; i < elements.length; ++i) {
            final ModelElement3 element = elements[i].getModelElement();
            if (element != null) {
                if (!element.isAllowModifyForLocked()) {
                    return;
                }
            }
        }
        final Boolean accept = ModelPropertyAccess.confirmAll(elements, new ElementCellEditorB(EvneRen.this, elements));
        if (accept == null || accept) {
            boolean flag = true;
            if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmElementDelete()) {
                DialogWindow window = DialogWindow.create(SwingUtilities.getRoot(this), true, 4);
                DeleteConfirmation deleteConfirmation = new DeleteConfirmation(null, getProject());
                window.setContent(deleteConfirmation);
                window.show();
                flag = deleteConfirmation.getResult() == 0;
            }

            if (flag) {
                lastSelectedRow = getSelectionRows()[0]; // remember current row
                CompoundEdit compoundEdit = new CompoundEdit();
                compoundEdit.add(new DefaultUndoPresentation(UndoMessageFactory.getDeleteMessage(elements)));
                compoundEdit.setLimit(0);
                UndoManager2 undoMangager = UndoManager2.getCurrent();
                if (undoMangager != null && undoMangager.isEnabled() && !undoMangager.isRunning()) {
                    for (int i = 0; i < elements.length; ++i) {
                        undoMangager.remember(new ElementDeleteEdit(elements[i], false));
                    }
                }
                getActionHandler().removeElements(elements, this);
                compoundEdit.end();
            }
        }
    }

    /**
     * Opens the new-diagram dialog matching the single selected row: a group presets the category
     * All and the group's type, a ProjectNode uses that project's model, a DiagramNode uses its
     * String user object with no type, and an empty selection uses the root project. Other rows
     * and multiple selections do nothing; a created diagram is selected and scrolled to.
     */
    @Override
    public void createNewDiagram() {
        if (!isInteractive()) {
            return;
        }

        Diagram2 diagram;
        int selectionCount = getSelectionCount();
        if (selectionCount == 1) {
            TreePath treePath = getSelectionPath();
            // Group and DiagramNode rows use the root's model even when they sit under a linked
            // project row.
            if (treePath.getLastPathComponent() instanceof GroupNode) {
                diagram = NewDiagramDialog.showDiagramDialogForType(this, ((ProjectNode) getModel().getRoot()).getModel(), "All",
                        ((GroupNode) treePath.getLastPathComponent()).getGroup().getType());
                if (diagram != null) {
                    selectDiagram(diagram);
                }
            } else if (treePath.getLastPathComponent() instanceof ProjectNode) {
                diagram = NewDiagramDialog.showDiagramDialog(this, ((ProjectNode) treePath.getLastPathComponent()).getModel());
                if (diagram != null) {
                    selectDiagram(diagram);
                }
            } else if (treePath.getLastPathComponent() instanceof DiagramNode) {
                diagram = NewDiagramDialog.showDiagramDialogForType(this, ((ProjectNode) getModel().getRoot()).getModel(),
                        (String) ((DiagramNode) treePath.getLastPathComponent()).getUserObject(), null);
                if (diagram != null) {
                    selectDiagram(diagram);
                }
            }
        } else if (selectionCount == 0) {
            diagram = NewDiagramDialog.showDiagramDialog(this, ((ProjectNode) getModel().getRoot()).getModel());
            if (diagram != null) {
                selectDiagram(diagram);
            }
        }
    }

    /**
     * Finds the first, outermost DiagramElementNode2 on the path from the root and reports whether
     * the selected diagram rows contain it; a path with no diagram row gives false.
     */
    private boolean isUnderSelectedDiagram(Vector<DiagramElementNode2> selectedDiagrams, TreePath treePath) {
        boolean underSelected = false;
        Object[] path = treePath.getPath();
        DiagramElementNode2 node = null;
        for (int i = 0; i < path.length; ++i) {
            if (path[i] instanceof DiagramElementNode2) {
                node = (DiagramElementNode2) path[i];
                break;
            }
        }
        if (node != null) {
            if (!selectedDiagrams.isEmpty()) {
                underSelected = selectedDiagrams.contains(node);
            }
        }
        return underSelected;
    }

    /**
     * Renames the single selected project, diagram or element and then returns focus to the tree;
     * other rows, multiple selections and a non-interactive tree are ignored.
     */
    @Override
    public void beginEdit() {
        if ((getSelectionCount() != 1) || !isInteractive()) {
            return;
        }
        if (dragHandler != null) {
            dragHandler.showPopup();
        }
        if (dragHandler != null) {
            dragHandler.showPopup();
        }
        Object selectedObject = getSelectionPath().getLastPathComponent();
        if (selectedObject instanceof ProjectNode) {
            renameProject(((ProjectNode) selectedObject).getModel());
        } else if (selectedObject instanceof DiagramElementNode2) {
            renameDiagram(((DiagramElementNode2) selectedObject).getElement());
        } else if (selectedObject instanceof SortableNode) {
            renameElement(((SortableNode) selectedObject).getModel());
        }
        requestFocus();
    }

    /**
     * A read-only project or a refused permission check ends the rename. A cancelled prompt or
     * blank text keeps the name; otherwise the trimmed text, for example Main from two spaces,
     * Main and two spaces, becomes the name and the root row is refreshed.
     */
    private void renameProject(DiagramModel2 deploymentList2) {
        if (deploymentList2 == null || deploymentList2.getProject().isReadOnly()) {
            return;
        }
        if(!isPermitted(SwingUtilities.getRoot(this), true)) {
            return;
        }

        String s = promptName(deploymentList2.getName());
        if (s != null && s.trim().length() > 0) {
            deploymentList2.setName(s.trim());
            reloadView();
        }
    }

    /**
     * Only diagrams of this tree's own project can be renamed here; diagrams of linked projects
     * return at once, as do non-editable or locked ones.
     */
    private void renameDiagram(Diagram2 gobject2) {
        if (gobject2 == null || gobject2.getContainer().getProject() != getProject()) {
            return;
        }
        if (!DiagramRules.isEditableDiagram(gobject2, false) ||
                !gobject2.isAllowModifyForLocked()) {
            return;
        }

        String s = promptName(gobject2.getName());
        // Keeping the old name ends without any change or undo record; a cancelled prompt ends
        // further down the same way.
        if (gobject2.getName().equals(s)) {
            return;
        }
        EvneRenModel model = (EvneRenModel) getModel();
        // While the new name is already used by a diagram of the same type in this project, the
        // user is asked again with the clash in the message; entering the original name or
        // cancelling gives up.
        while (s != null && isNameTaken(s, gobject2.getType(), model.getProject().getDiagramModel())) {
            s = promptName(LanguageManager.getInstance().formatOne("Diagram name \"{0}\" exist. Please input another name.", s), s);
            if (gobject2.getName().equals(s)) {
                s = null;
                break;
            }
        }
        if (s == null) {
            return;
        }
        // The undo command is created before setName so it sees the old name and is ended after
        // the change; when it is null the rename still happens.
        CompoundEdit edit = UndoMessageFactory.createNicknameCommand(gobject2);
        gobject2.setName(s);
        if (edit != null) {
            edit.end();
        }
    }

    /**
     * Searches every group regardless of diagram type, with a case-sensitive equals; the inner
     * break only leaves the current group, but the result stays true once set.
     */
    public static boolean containsDiagramNamed(String newName, DiagramModel2 model) {
        boolean result = false;
        Iterator it = model.getGroups();
        while (it.hasNext()) {
            Diagram3 group = (Diagram3) it.next();
            Iterator diagrams = group.iterator();
            while (diagrams.hasNext()) {
                Diagram2 diagram = (Diagram2) diagrams.next();
                if (diagram.getName().equals(newName)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Unlike containsDiagramNamed, the check is delegated to DiagramNames and limited to diagrams
     * of the given type.
     */
    public static boolean isNameTaken(String diagramName, String diagramType, DiagramModel2 diagramModel) {
        return DiagramNames.containsDiagram(diagramName, diagramType, diagramModel);
    }

    /**
     * Renames the element's model through its nickname after checks on modifiability, the filter,
     * visibility, and the locks of both the model element and its diagram.
     */
    private void renameElement(DiagramElement diagramElement) {
        if (diagramElement == null || diagramElement.getModelElement() == null) {
            return;
        }
        if (!diagramElement.getModelElement().canModify() ||
                !isModelElementAllowed(diagramElement.getModelElement())) {
            return;
        }
        if (!isVisibleElement(diagramElement) ||
                !diagramElement.getModelElement().isAllowModifyForLocked() ||
                !diagramElement.getOwnerDiagram().isAllowModifyForLocked()) {
            return;
        }

        String s = diagramElement.getModelElement().getNickname();
        s = promptName(s);
        // Any non-null answer is applied, including an empty string, except that a PackageElement
        // keeps its nickname when the text is empty.
        if (s != null) {
            // The anchor, lead and full selection are saved before the change and handed to
            // SelectionRestorer on a later pass of the event queue.
            TreePath anchorSelectionPath = getAnchorSelectionPath();
            TreePath leadSelectionPath = getLeadSelectionPath();
            TreePath[] selectionPaths = getSelectionPaths();
            CompoundEdit edit = UndoMessageFactory.createRenameCommand(diagramElement.getModelElement());
            if (diagramElement.getModelElement() instanceof PackageElement) {
                if (s.length() > 0) {
                    // The old nickname is read before setNickname so the package can record it
                    // afterwards.
                    String tmp = diagramElement.getModelElement().getNickname();
                    diagramElement.getModelElement().setNickname(s);
                    ((PackageElement) diagramElement.getModelElement()).recordOldNickname(tmp);
                }
            } else {
                diagramElement.getModelElement().setNickname(s);
            }

            if (edit != null) {
                edit.end();
            }
            SwingUtilities.invokeLater(new SelectionRestorer(this, selectionPaths, anchorSelectionPath, leadSelectionPath));
        }
    }

    /**
     * For every selected row, a diagram is detached from its container, and an element is passed
     * to the action handler's openElement when a handler exists; other rows are ignored.
     */
    @Override
    public void onDetach() {
        TreePath[] selectionPaths = getSelectionPaths();
        if (selectionPaths != null) {
            for (int i = 0; i < selectionPaths.length; ++i) {
                Object selectedNode = selectionPaths[i].getLastPathComponent();
                if (selectedNode instanceof DiagramElementNode2) {
                    Diagram2 element = ((DiagramElementNode2) selectedNode).getElement();
                    element.getContainer().detach(element);
                } else if (selectedNode instanceof SortableNode) {
                    DiagramElement element = ((SortableNode) selectedNode).getModel();
                    DiagramActionHandler actionHandler = getActionHandler();
                    if (actionHandler != null) {
                        actionHandler.openElement(element, this);
                    }
                }
            }
        }
    }

    /**
     * Opens a single selected diagram when it is openable, or opens the specification of a
     * selected element whose model type the element context menu supports; elements without a
     * model element are skipped.
     */
    @Override
    public void editSelected() {
        if (getSelectionCount() != 1 || !isInteractive()) {
            return;
        }
        TreePath selectPath = getSelectionPath();
        if (selectPath == null) {
            return;
        }
        Object selectedNode = selectPath.getLastPathComponent();
        if (selectedNode instanceof ModelTreeNode) {
            Object userObj = ((ModelTreeNode) selectedNode).getUserObject();
            if (userObj instanceof Diagram2) {
                Diagram2 diagram = (Diagram2) userObj;
                if (diagram.isOpenable()) {
                    diagram.getContainer().openDiagram(this, (Diagram2) userObj, false);
                    requestFocus();
                }
            } else if (userObj instanceof DiagramElement) {
                DiagramElement diagramElement = (DiagramElement) userObj;
                if (diagramElement.getModelElement() != null) {
                    if (ElementContextMenu.isSupportedType(diagramElement.getModelElement().getModelType())) {
                        editObject(diagramElement);
                    }
                }
            }
        }
    }

    /**
     * Reinstalls the UI delegate, which redraws the whole tree.
     */
    @Override
    public void refreshView() {
        updateUI();
    }

    /**
     * Hands the selection to the action handler as one kind: elements, diagrams, or projects, a
     * project row giving its model's project. Mixing kinds, or any row whose user object is none
     * of these, drops everything and clears the handler's selection; rows that are not
     * ModelTreeNode are skipped, and nothing is dispatched while restoring or without a handler.
     * Example: two diagram rows then a project row start a diagram list, then the project resets
     * all three lists and clearSelection is called.
     */
    @Override
    public void dispatchSelection() {
        if (getSelectionCount() > 0) {
            TreePath[] selectedPaths = getSelectionPaths();
            ArrayList diagramElements = null;
            ArrayList<Diagram2> gobject2s = null;
            ArrayList<Project2> project2s = null;
            for (int i = 0; i < selectedPaths.length; ++i) {
                Object selectedNode = selectedPaths[i].getLastPathComponent();
                if (selectedNode instanceof ModelTreeNode) {
                    Object node = ((ModelTreeNode) selectedNode).getUserObject();
                    if (node instanceof DiagramElement) {
                        if ((gobject2s != null) || (project2s != null)) {
                            diagramElements = null;
                            gobject2s = null;
                            project2s = null;
                            break;
                        }
                        if (diagramElements == null) {
                            diagramElements = new ArrayList<>();
                        }
                        // A StructuredActivityRegion is replaced by the user object of its parent
                        // row, which is added without a type check.
                        if ("StructuredActivityRegion".equals(((DiagramElement) node).getTypeName())) {
                            node = ((ModelTreeNode) selectedPaths[i].getParentPath().getLastPathComponent()).getUserObject();
                        }
                        diagramElements.add(node);
                    } else if (node instanceof Diagram2) {
                        if ((diagramElements != null) || (project2s != null)) {
                            diagramElements = null;
                            project2s = null;
                            gobject2s = null;
                            break;
                        }
                        if (gobject2s == null) {
                            gobject2s = new ArrayList<>();
                        }
                        gobject2s.add((Diagram2) node);
                    } else if (node instanceof DiagramModel2) {
                        if ((diagramElements != null) || (gobject2s != null)) {
                            diagramElements = null;
                            gobject2s = null;
                            project2s = null;
                            break;
                        }
                        if (project2s == null) {
                            project2s = new ArrayList<>();
                        }
                        project2s.add(((DiagramModel2) node).getProject());
                    } else {
                        diagramElements = null;
                        gobject2s = null;
                        project2s = null;
                        break;
                    }
                }
            }
            if (diagramElements != null) {
                if (actionHandler != null && !isBusy()) {
                    DiagramElement[] entityViews = new DiagramElement[diagramElements.size()];
                    diagramElements.toArray(entityViews);
                    actionHandler.selectElements(entityViews);
                }
            } else if (gobject2s != null) {
                if (actionHandler != null && !isBusy()) {
                    Diagram2[] gobject2Array = new Diagram2[gobject2s.size()];
                    gobject2s.toArray(gobject2Array);
                    actionHandler.selectDiagrams(gobject2Array);
                }
            } else if (project2s != null) {
                if (actionHandler != null && !isBusy()) {
                    Project2[] projectLists = new Project2[project2s.size()];
                    project2s.toArray(projectLists);
                    actionHandler.selectProjects(projectLists);
                }
            } else if (actionHandler != null && !isBusy()) {
                actionHandler.clearSelection();
            }
        } else if (actionHandler != null && !isBusy()) {
            actionHandler.clearSelection();
        }
    }

    @Override
    public boolean isAvailable() {
        return (isInteractive());
    }

    /**
     * True when no group, project or DiagramNode row is selected, including when nothing is
     * selected at all.
     */
    public boolean isOnlyElementsSelected() {
        boolean result = true;
        TreePath[] selections = getSelectionPaths();
        if (selections != null) {
            for (int i = 0; i < selections.length; ++i) {
                Object token = selections[i].getLastPathComponent();
                if (token instanceof GroupNode) {
                    result = false;
                    break;
                } else if (token instanceof ProjectNode) {
                    result = false;
                    break;
                } else if (token instanceof DiagramNode) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Copies the diagrams gathered by getSelectedDiagrams; when rows are selected but none yields
     * a diagram, the handler receives an empty array.
     */
    public void copySelected() {
        if (actionHandler != null) {
            Diagram2[] objects = getSelectedDiagrams();
            if (objects != null) {
                actionHandler.copyDiagrams(objects);
            }
        }
    }

    /**
     * Same gathering as copySelected, handed to cutDiagrams.
     */
    public void cutSelected() {
        if (actionHandler != null) {
            Diagram2[] objects = getSelectedDiagrams();
            if (objects != null) {
                actionHandler.cutDiagrams(objects);
            }
        }
    }

    /**
     * One diagram goes to openDiagram, any other count, including zero, to openDiagrams.
     */
    public void openSelected() {
        if (actionHandler != null) {
            Diagram2[] objects = getSelectedDiagrams();
            if (objects != null) {
                if (objects.length == 1) {
                    actionHandler.openDiagram(objects[0]);
                } else {
                    actionHandler.openDiagrams(objects);
                }
            }
        }
    }

    /**
     * Opens the single selected diagram with m_headerComponent, which stays null until
     * setHeaderComponent is called.
     */
    public void openSelectedDiagram() {
        if (actionHandler != null) {
            TreePath treePath = getSelectionPath();
            if (treePath != null && treePath.getLastPathComponent() instanceof DiagramElementNode2) {
                actionHandler.openDiagramIn(((DiagramElementNode2) treePath.getLastPathComponent()).getElement(), m_headerComponent);
            }
        }
    }

    /**
     * Collects diagrams from selected diagram rows, from groups through the group's own iterator,
     * and from DiagramNode rows through the groups below them, skipping duplicates and keeping
     * first-seen order. Returns null only when nothing is selected. Example: selecting diagram D1,
     * then a group holding D1 and D2, gives [D1, D2].
     */
    public Diagram2[] getSelectedDiagrams() {
        Diagram2[] array = null;
        TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            ArrayList elements = new ArrayList();
            for (int index = 0; index < paths.length; ++index) {
                if (paths[index].getLastPathComponent() instanceof DiagramElementNode2) {
                    Diagram2 element = ((DiagramElementNode2) paths[index].getLastPathComponent()).getElement();
                    if (!elements.contains(element)) {
                        elements.add(element);
                    }
                } else if (paths[index].getLastPathComponent() instanceof GroupNode) {
                    Diagram3 group = ((GroupNode) paths[index].getLastPathComponent()).getGroup();
                    Iterator caps = group.iterator();
                    while (caps.hasNext()) {
                        Object cap = caps.next();
                        if (!elements.contains(cap)) {
                            elements.add(cap);
                        }
                    }
                } else if (paths[index].getLastPathComponent() instanceof DiagramNode) {
                    Enumeration nodes = ((DiagramNode) paths[index].getLastPathComponent()).children();
                    while (nodes.hasMoreElements()) {
                        Object elem = nodes.nextElement();
                        if (elem instanceof GroupNode) {
                            Diagram3 group = ((GroupNode) elem).getGroup();
                            Iterator caps = group.iterator();
                            while (caps.hasNext()) {
                                Object cap = caps.next();
                                if (!elements.contains(cap)) {
                                    elements.add(cap);
                                }
                            }
                        }
                    }
                }
            }
            array = new Diagram2[elements.size()];
            elements.toArray(array);
        }
        return array;
    }

    /**
     * True as soon as one selected diagram, group or DiagramNode row yields a non-null type
     * string; the strings themselves are not returned.
     */
    public boolean hasSelectedNames() {
        boolean flag = false;
        TreePath[] paths = getSelectionPaths();
        if (paths != null) {
            String name;
            for (int index = 0; index < paths.length; ++index) {
                name = null;
                if (paths[index].getLastPathComponent() instanceof DiagramElementNode2) {
                    name = ((DiagramElementNode2) paths[index].getLastPathComponent()).getElement().getType();
                } else if (paths[index].getLastPathComponent() instanceof GroupNode) {
                    name = ((GroupNode) paths[index].getLastPathComponent()).getGroup().getType();
                } else if (paths[index].getLastPathComponent() instanceof DiagramNode) {
                    name = ((DiagramNode) paths[index].getLastPathComponent()).getUserObject().toString();
                }
                if (name != null) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * Exports only those gathered diagrams whose type NameChecks accepts, and calls the handler
     * only if at least one remains.
     */
    public void exportSelectedDiagrams() {
        if (actionHandler != null) {
            Diagram2[] objects = getSelectedDiagrams();
            if (objects != null) {
                ArrayList exportable = new ArrayList();
                for (int i = 0; i < objects.length; ++i) {
                    if (NameChecks.isExportable(objects[i].getType())) {
                        exportable.add(objects[i]);
                    }
                }
                if (!exportable.isEmpty()) {
                    Diagram2[] exportableObjects = new Diagram2[exportable.size()];
                    exportable.toArray(exportableObjects);
                    actionHandler.exportDiagrams(exportableObjects);
                }
            }
        }
    }

    /**
     * Stops at the first exportable diagram; false also without a handler or a selection.
     */
    public boolean hasExportableSelection() {
        if (actionHandler != null) {
            Diagram2[] objects = getSelectedDiagrams();
            if (objects != null) {
                ArrayList exportable = new ArrayList();
                for (int i = 0; i < objects.length; ++i) {
                    if (NameChecks.isExportable(objects[i].getType())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when at least one gathered diagram is not locked; false without a handler.
     */
    public boolean hasUnlockedSelection() {
        if (actionHandler != null) {
            Diagram2[] objects = getSelectedDiagrams();
            if (objects != null) {
                for (int i = 0; i < objects.length; ++i) {
                    if (!objects[i].isLocked()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Decides from diagram and group rows in selection order. A listed type sets the result to
     * true only on the first row or while no diagram has been counted yet, any other type sets it
     * to false, and rows without a type, such as empty groups, leave it unchanged but still add
     * their count. Example: an unlisted type then MatrixDiagram gives false, since the first row
     * sets false and adds 1; an empty group then MatrixDiagram gives true.
     */
    public boolean isSelectionOfSpecialDiagrams() {
        boolean result = false;
        TreePath[] paths = getSelectionPaths();
        if (paths != null && paths.length > 0) {
            int diagramsAmount = 0;
            int count;
            String type;
            for (int index = 0; index < paths.length; ++index) {
                type = null;
                count = 0;
                if (paths[index].getLastPathComponent() instanceof DiagramElementNode2) {
                    type = ((DiagramElementNode2) paths[index].getLastPathComponent()).getElement().getType();
                    count = 1;
                } else if (paths[index].getLastPathComponent() instanceof GroupNode) {
                    Diagram3 group = ((GroupNode) paths[index].getLastPathComponent()).getGroup();
                    count = group.getCount();
                    if (group.getCount() > 0) {
                        type = group.getType();
                    }
                }
                if (type != null) {
                    if (("TextualAnalysis".equals(type) || "MatrixDiagram".equals(type) ||
                            "WSDLDiagram".equals(type) || "GridDiagram".equals(type) ||
                            "ZachmanDiagram".equals(type) || "ArchitectureRoadmap".equals(type) ||
                            "DTBDecisionTableEditorDiagram".equals(type) || "ChartDiagram".equals(type))) {
                        if (index == 0 || diagramsAmount == 0) {
                            result = true;
                        }
                    } else {
                        result = false;
                    }
                }
                diagramsAmount += count;
            }
        }
        return result;
    }

    /**
     * Same decision rule as isSelectionOfSpecialDiagrams with the type test replaced by
     * DiagramRules.isSystemType: a non-system type can set true only at the start, and a system
     * type sets false.
     */
    public boolean isSelectionNonRestricted() {
        boolean result = false;
        TreePath[] paths = getSelectionPaths();
        if (paths != null && paths.length > 0) {
            int diagramsAmount = 0;
            int count;
            String type;
            for (int index = 0; index < paths.length; ++index) {
                type = null;
                count = 0;
                if (paths[index].getLastPathComponent() instanceof DiagramElementNode2) {
                    type = ((DiagramElementNode2) paths[index].getLastPathComponent()).getElement().getType();
                    count = 1;
                } else if (paths[index].getLastPathComponent() instanceof GroupNode) {
                    Diagram3 group = ((GroupNode) paths[index].getLastPathComponent()).getGroup();
                    count = group.getCount();
                    if (group.getCount() > 0) {
                        type = group.getType();
                    }
                }
                if (type != null) {
                    if (!DiagramRules.isSystemType(type)) {
                        if (index == 0 || diagramsAmount == 0) {
                            result = true;
                        }
                    } else {
                        result = false;
                    }
                }
                diagramsAmount += count;
            }
        }
        return result;
    }

    /**
     * Defers handling of the changed rows to FileSelectionUpdater on a later pass of the event
     * queue.
     */
    @Override
    public void onTreeNodesChanged(TreeModelEvent event) {
        SwingUtilities.invokeLater(new FileSelectionUpdater(this, event));
    }


    /**
     * Schedules ExpandChildrenTask for the project row only while diagrams are shown in
     * categories.
     */
    void refreshCategories(ProjectNode pnode) {
        if (OptionsRegistry.getInstance().getProjectTreeOptions().isShowDiagramsInCategories()) {
            SwingUtilities.invokeLater(new ExpandChildrenTask(this, pnode));
        }
    }

    /**
     * Ready whenever isSdeVpActive is set; otherwise it follows the component's layout validity
     * from isValid.
     */
    final boolean isReadyForDisplay() {
        if (AppSettings.getInstance().isSdeVpActive()) {
            return true;
        }
        return isValid();
    }

    /**
     * Rebuilds a path from the arrays pathToIdentifiers produces, running each matched row's
     * expansion hooks before searching its children. Levels that do not match are left out, and
     * levels that depend on an earlier match are skipped with it, so the path gathered so far is
     * returned.
     */
    @Override
    public TreePath identifiersToPath(String[] ids) {
        ArrayList<Object> path = new ArrayList<Object>();
        ModelTreeNode root = (ModelTreeNode) getModel().getRoot();
        path.add(root);

        boolean grouped_exists = ((ProjectNode) root).isGrouped();
        ModelTreeNode curr_parent = root;
        boolean exit = false;
        // Two entries starting with ROOT_NODE_NAME: in a grouped tree the second is tried as a
        // user object of a root child, and separately, if it carries PROJECT_PREFIX, as a linked
        // project whose identifier it ends with. Example: [ROOT_NODE_NAME, PROJECT_PREFIX plus an
        // identifier] gives the root and that project's row.
        if (ROOT_NODE_NAME.equals(ids[0]) && ids.length == 2) {
            root.onExpand();
            root.onWillExpand();
            if (grouped_exists) {
                Enumeration root_children = root.children();
                exit = false;
                while (!exit && root_children.hasMoreElements()) {
                    ModelTreeNode current_node = (ModelTreeNode) root_children.nextElement();
                    if (ids[1].equals(current_node.getUserObject())) {
                        curr_parent = current_node;
                        exit = true;
                        path.add(curr_parent);
                    }
                }
            }
            Enumeration projects = root.children();
            exit = false;
            if (ids[1].startsWith(PROJECT_PREFIX)) {
                while (!exit && projects.hasMoreElements()) {
                    ModelTreeNode current_node = (ModelTreeNode) projects.nextElement();
                    if (current_node.getUserObject() instanceof DiagramModel2) {
                        DiagramModel2 dm2 = (DiagramModel2) current_node.getUserObject();
                        if (ids[1].endsWith(dm2.getProject().getIdentifier())) {
                            curr_parent = current_node;
                            exit = true;
                            path.add(curr_parent);
                        }
                    }

                }
            }
        } else if (ROOT_NODE_NAME.equals(ids[0]) && ids.length > 1 && ids[1].startsWith(PROJECT_PREFIX)) {
            // Longer arrays under a linked project: the project by identifier suffix, then a child
            // whose user object equals the third entry, then a Diagram3 group whose type equals
            // the fourth; each step runs only if the one before matched.
            root.onExpand();
            root.onWillExpand();
            boolean exit1 = false;
            Enumeration projects = root.children();
            while (!exit1 && projects.hasMoreElements()) {
                ModelTreeNode current_node = (ModelTreeNode) projects.nextElement();
                if (current_node.getUserObject() instanceof DiagramModel2) {
                    DiagramModel2 dm2 = (DiagramModel2) current_node.getUserObject();
                    if (ids[1].endsWith(dm2.getProject().getIdentifier())) {
                        exit1 = true;
                        path.add(current_node);
                        curr_parent = current_node;
                    }
                }
            }
            if (exit1 && ids.length > 2) {
                exit1 = false;
                curr_parent.onExpand();
                curr_parent.onWillExpand();
                String s = ids[2];
                Enumeration groups = curr_parent.children();
                while (!exit1 && groups.hasMoreElements()) {
                    ModelTreeNode current_node = (ModelTreeNode) groups.nextElement();
                    if (s.equals(current_node.getUserObject())) {
                        exit1 = true;
                        path.add(current_node);
                        curr_parent = current_node;
                    }
                }
            }
            if (exit1 && ids.length > 3) {
                exit1 = false;
                curr_parent.onExpand();
                curr_parent.onWillExpand();
                String s = ids[3];
                Enumeration groupNodes = curr_parent.children();
                while (!exit1 && groupNodes.hasMoreElements()) {
                    ModelTreeNode current_node = (ModelTreeNode) groupNodes.nextElement();
                    if (current_node.getUserObject() instanceof Diagram3) {
                        Diagram3 group = (Diagram3) current_node.getUserObject();
                        if (s.equals(group.getType())) {
                            exit1 = true;
                            path.add(current_node);
                            curr_parent = current_node;
                        }
                    }
                }
            }
        } else {
            // Any other array starts with a diagram type. In a grouped tree the type's category
            // title is looked up and its row found under the root, and without one the search
            // stops at the root; ungrouped trees go straight to the group search.
            exit = false;
            if (grouped_exists) {
                String s = identifyCategory(ids[0]);
                if (s != null) {
                    root.onExpand();
                    root.onWillExpand();
                    Enumeration groups = root.children();
                    while (!exit && groups.hasMoreElements()) {
                        ModelTreeNode current_node = (ModelTreeNode) groups.nextElement();
                        if (s.equals(current_node.getUserObject())) {
                            exit = true;
                            path.add(current_node);
                            curr_parent = current_node;
                        }
                    }
                }
            } else {
                exit = true;
            }
            if (exit) {
                exit = false;
                curr_parent.onExpand();
                curr_parent.onWillExpand();
                // The group whose Diagram3 type equals the first entry is matched under that row
                // or under the root.
                String s = ids[0];
                Enumeration groups = curr_parent.children();
                while (!exit && groups.hasMoreElements()) {
                    ModelTreeNode current_node = (ModelTreeNode) groups.nextElement();
                    if (current_node.getUserObject() instanceof Diagram3) {
                        Diagram3 group = (Diagram3) current_node.getUserObject();
                        if (s.equals(group.getType())) {
                            exit = true;
                            path.add(current_node);
                            curr_parent = current_node;
                        }
                    }
                }
            }
            if (exit) {
                // Remaining entries are ids of a diagram, then of view nodes or connectors inside
                // it, each matched among the children of the previous match. Example in an
                // ungrouped tree: [type T, id of diagram D, id of shape S] gives the root, group
                // T, D and S.
                for (int i = 1; i < ids.length; i++) {
                    curr_parent.onExpand();
                    curr_parent.onWillExpand();
                    exit = false;
                    Enumeration children = curr_parent.children();
                    while (!exit && children.hasMoreElements()) {
                        ModelTreeNode current_node = (ModelTreeNode) children.nextElement();
                        if (current_node.getUserObject() instanceof app.view.DiagramNode) {
                            if (ids[i].equals(((app.view.DiagramNode) current_node.getUserObject()).getId())) {
                                exit = true;
                                path.add(current_node);
                                curr_parent = current_node;
                            }
                        } else if (current_node.getUserObject() instanceof Connector) {
                            if (ids[i].equals(((Connector) current_node.getUserObject()).getId())) {
                                exit = true;
                                path.add(current_node);
                                curr_parent = current_node;
                            }
                        } else if (current_node.getUserObject() instanceof Diagram2) {
                            if (ids[i].equals(((Diagram2) current_node.getUserObject()).getId())) {
                                exit = true;
                                path.add(current_node);
                                curr_parent = current_node;
                            }
                        }
                    }
                    if (!exit) {
                        break;
                    }
                }
            }
        }
        return new TreePath(path.toArray());
    }

    /**
     * Encodes a path as strings for storage, in the layouts identifiersToPath reads back.
     */
    @Override
    public String[] pathToIdentifiers(TreePath path) {
        boolean grouped_exists = ((ProjectNode) getModel().getRoot()).isGrouped();
        Object[] object_path = path.getPath();
        Object obj;
        String token;
        String[] ids;
        // Grouped tree, root or one level below: a project becomes ROOT_NODE_NAME for this tree's
        // project, PROJECT_PREFIX plus the identifier for a linked one, or N/A without a project;
        // a DiagramNode row gives its String user object and anything else N/A. Example: root then
        // DiagramNode X gives [ROOT_NODE_NAME, X].
        if (grouped_exists && object_path.length <= 2) {
            ids = new String[object_path.length];
            for (int i = 0; i < object_path.length; i++) {
                Object user_object = ((ModelTreeNode) object_path[i]).getUserObject();
                if (user_object instanceof DiagramModel2) {
                    Project2 dl = ((DiagramModel2) user_object).getProject();
                    if (dl == null) {
                        token = "N/A";
                    } else if (dl == getProject()) {
                        token = ROOT_NODE_NAME;
                    } else {
                        token = PROJECT_PREFIX + dl.getIdentifier();
                    }
                    ids[i] = token;
                } else if (object_path[i] instanceof DiagramNode) {
                    ids[i] = (String) user_object;
                } else {
                    ids[i] = "N/A";
                }
            }
        } else if (!grouped_exists && object_path.length == 1) {
            // An ungrouped tree with only the root in the path is stored as ROOT_NODE_NAME alone.
            ids = new String[1];
            ids[0] = ROOT_NODE_NAME;
        } else if (((ModelTreeNode) object_path[1]).getUserObject() instanceof DiagramModel2) {
            ids = new String[object_path.length];
            for (int i = 0; i < object_path.length; i++) {
                Object user_object = ((ModelTreeNode) object_path[i]).getUserObject();
                if (user_object instanceof DiagramModel2) {
                    DiagramModel2 dm = (DiagramModel2) user_object;
                    if (dm.getProject() == getProject()) {
                        token = ROOT_NODE_NAME;
                    } else {
                        token = PROJECT_PREFIX + dm.getProject().getIdentifier();
                    }
                    ids[i] = token;
                } else if (user_object instanceof String) {
                    ids[i] = user_object.toString();
                } else if (user_object instanceof Diagram3) {
                    ids[i] = ((Diagram3) user_object).getType();
                }
            }
        } else {
            // Other paths drop the root, and in a grouped tree the DiagramNode row too, then store
            // the group's type followed by the ids of the diagram and the rows inside it. Example:
            // root, DiagramNode, group T, diagram D, shape S gives [T, id of D, id of S].
            int local_start = grouped_exists ? 2 : 1;
            ids = new String[object_path.length - local_start];
            int counter = 0;
            for (int i = local_start; i < object_path.length; i++) {
                obj = ((ModelTreeNode) object_path[i]).getUserObject();
                if (obj instanceof app.view.DiagramNode) {
                    token = ((app.view.DiagramNode) obj).getId();
                } else if (obj instanceof Connector) {
                    token = ((Connector) obj).getId();
                } else if (obj instanceof Diagram3) {
                    token = ((Diagram3) obj).getType();
                } else if (obj instanceof Diagram2) {
                    token = ((Diagram2) obj).getId();
                } else if (obj instanceof DiagramModel2) {
                    token = obj.toString();
                } else {
                    // An unexpected user object is logged and stored through toString.
                    Logger.error("Diagram Navigator : Unsupported tree node " + (obj != null ? obj.getClass().toString() : "null"));
                    token = obj.toString();
                }
                ids[counter++] = token;
            }
        }
        return ids;
    }

    /**
     * Returns the title of the first category, in registry order and apart from the one titled
     * All, that lists the diagram type, or null when none does.
     */
    private String identifyCategory(String diagramType) {
        String result = null;
        DiagramCategory cats[] = OptionsRegistry.getInstance().getUiOptions().getCategories();
        for (int i = 0; i < cats.length; i++) {
            if (!"All".equals(cats[i].getTitle())) {
                boolean result_found = false;
                String diagrams[] = cats[i].getDiagramTypes();
                for (int d = 0; d < diagrams.length; d++) {
                    if (diagramType.equals(diagrams[d])) {
                        result = cats[i].getTitle();
                        result_found = true;
                        break;
                    }
                }
                if (result_found) {
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public void applyState(TreeState tstate) {
        // the state is applied on a later pass of the event queue
        SwingUtilities.invokeLater(new TreeStateLoader(this, this, tstate));
    }

    /**
     * Null when there is no action handler or no project, or the project is not stored.
     */
    public String getProjectIdentifier() {
        String result = null;
        if (actionHandler != null) {
            Project2 pl = treeModel.getProject();
            // the nodes of a project being closed are drawn once more while they are taken out
            if (pl != null && pl.isStored()) {
                result = actionHandler.resolveProjectPath(pl);
            }
        }
        return result;
    }


    /**
     * Stores the component that openSelectedDiagram passes to openDiagramIn.
     */
    protected void setHeaderComponent(JComponent component) {
        m_headerComponent = component;
    }


    /** Whether the project's history can be shown, as the tree's controller says. */
    public boolean isHistoryAvailable() {
        DiagramActionHandler handler = getActionHandler();
        return handler != null && handler.isHistoryAvailable(getProject());
    }

    @Override
    public Project2 getProject() {
        return treeModel.getProject();
    }


    /**
     * Opens the single selected diagram in a frame, with the window root as parent; other
     * selections do nothing.
     */
    public void openDiagramInFrame() {
        if (actionHandler != null) {
            TreePath treePath = getSelectionPath();
            if (treePath != null && treePath.getLastPathComponent() instanceof DiagramElementNode2) {
                actionHandler.openInFrame(new Diagram2[]{((DiagramElementNode2) treePath.getLastPathComponent()).getElement()}, SwingUtilities.getRoot(this));
            }
        }
    }

    /**
     * Tears the tree down in order: the options listener is removed, the root's rows are disposed,
     * setProject(null) detaches the project listener without adding a new one, and the preview
     * controller is detached. Afterwards option and project changes no longer reach this tree.
     */
    public void disposeView() {
        OptionsRegistry.getInstance().getProjectTreeOptions().removeListener(settingsListener);
        Object root = treeModel.getRoot();
        if (root instanceof ProjectNode) {
            ((ProjectNode) root).dispose();
        }
        setProject((Project2) null);
        if (toolbarDialog != null) {
            toolbarDialog.detach();
        }
    }

    /**
     * A forced project takes precedence over the inherited choice.
     */
    @Override
    public Project2 getActiveProject() {
        if (hasForcedProject()) {
            return forcedProject;
        }
        return super.getActiveProject();
    }

    /**
     * Passing null returns getActiveProject to the inherited behaviour.
     */
    public void setForcedProject(Project2 projectList2) {
        forcedProject = projectList2;
    }

    public boolean hasForcedProject() {
        return forcedProject != null;
    }

    /** The actions of the keys typed on the tree's elements. */
    private final KeyActions keyHandler = new KeyActions();

    public KeyActions getKeyHandler() {
        return keyHandler;
    }

    /** The row selected before the last delete, so the selection can stay near it. */
    int lastSelectedRow = -1;

    /** While the tree restores its state, a path opens only when it is not too large. */
    private boolean lockCheckPending;

    /** Whether a project is open for the navigators. */
    static boolean projectReady;

    /** Set when the project opened or closed since the tree last showed it. */
    boolean needsRefresh;

    /**
     * True while a saved tree state is being applied; read through isRestoring and isBusy.
     */
    private boolean restoring;

    private boolean linksVisible;

    private boolean hierarchyMode;

    public boolean isRestoring() {
        return restoring;
    }

    /**
     * Arms the lock check of setExpanded together with the flag, and clearing the flag disarms
     * both; the check can also end earlier on its own inside setExpanded.
     */
    public void setRestoring(boolean flag) {
        restoring = flag;
        lockCheckPending = flag;
    }

    /** While the tree restores its state, its selection changes are not handed on. */
    public boolean isBusy() {
        return restoring;
    }

    public boolean isPopupEnabled() {
        return isInteractive();
    }

    /** The tree's project may be changed: it has one and it is not read-only. */
    public boolean isPermitted(Component parent, boolean prompt) {
        Project2 project = getProject();
        return project != null && !project.isReadOnly();
    }

    /** Shows the root again after the project's name changed. */
    public void reloadView() {
        Object root = getModel().getRoot();
        if (root instanceof TreeNode) {
            treeModel.nodeChanged((TreeNode) root);
        }
    }

    /** The element is of a type the tree's filter shows. */
    public boolean isModelElementAllowed(ModelElement3 element) {
        return canAcceptType(element, element.getModelType());
    }

    /** Opens the element's specification through the action handler. */
    public void editObject(DiagramElement element) {
        if (actionHandler != null) {
            actionHandler.editElement(element, this);
        }
    }

    /** Selects the node of the document among the nodes loaded so far. */
    public void selectDocument(Object document) {
        // Searches only the rows already present, depth first from the root, and selects the first
        // match; nothing happens when none matches.
        TreePath path = findLoadedPath(new TreePath(getModel().getRoot()), document);
        if (path != null) {
            setSelectionPath(path);
            scrollPathToVisible(path);
        }
    }

    /**
     * A row matches when its user object is the element itself, or a DiagramElement whose model
     * element is the element; both are identity tests, and children are searched in order.
     */
    private TreePath findLoadedPath(TreePath path, Object element) {
        Object node = path.getLastPathComponent();
        if (node instanceof ModelTreeNode) {
            Object user = ((ModelTreeNode) node).getUserObject();
            if (user == element || (user instanceof DiagramElement && ((DiagramElement) user).getModelElement() == element)) {
                return path;
            }
        }
        if (node instanceof TreeNode) {
            for (Enumeration e = ((TreeNode) node).children(); e.hasMoreElements(); ) {
                TreePath found = findLoadedPath(path.pathByAddingChild(e.nextElement()), element);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Project2 getModelProject() {
        return getProject();
    }

    /**
     * Thin wrappers over applyState and captureState for callers that hold a TreeState.
     */
    public void applyViewState(TreeState state) {
        applyState(state);
    }

    public void saveViewState(TreeState state) {
        captureState(state);
    }

    /** Whether the hierarchy navigator opened from this tree is compact. */
    public void setLinksVisible(boolean visible) {
        linksVisible = visible;
    }

    /**
     * Returns the flag set by setLinksVisible.
     */
    public boolean getOptions() {
        return linksVisible;
    }

    /** Whether the hierarchy navigator opened from this tree is read-only. */
    public void setHierarchyMode(boolean enable) {
        hierarchyMode = enable;
    }

    /**
     * Returns the flag set by setHierarchyMode.
     */
    public boolean getState() {
        return hierarchyMode;
    }


    /**
     * Forwards the flag to the model's setExpandedFlag.
     */
    public void setHighlightActivations(boolean flag) {
        treeModel.setExpandedFlag(flag);
    }

    /**
     * Tests the model element's model type when there is one, otherwise the view's own type name,
     * against the filter.
     */
    public boolean isVisibleElement(DiagramElement delement) {
        String elementType = delement.getModelElement() != null ? delement.getModelElement().getModelType() : delement.getTypeName();
        return canAcceptType(delement, elementType);
    }

    /**
     * Only a BaseElementFilter restricts: its default types always pass and other objects pass
     * when the filter accepts them; with no filter or any other kind, everything passes.
     */
    @Override
    public boolean canAcceptType(Object obj, String s) {
        if (treeModel.getFilter() instanceof BaseElementFilter) {
            BaseElementFilter filter = (BaseElementFilter) treeModel.getFilter();
            return filter.isDefaultType(s) || filter.accepts(obj);
        }
        return true;
    }


    /**
     * Collapses the tree through the owning panel.
     */
    public void stopListening() {
        settings.collapseTree();
    }

    /**
     * Marks the panel visible before asking it to refresh the tree.
     */
    public void startListening() {
        settings.setVisibleFlag(true);
        settings.refreshTree();
    }

    public DiagramNavigator getColumnSettings() {
        return settings.getSelectedDiagram();
    }

    public void flushSettings() {
        settings.detachTree();
    }

    public int getStateCount() {
        return settings.getRowCount();
    }
}
