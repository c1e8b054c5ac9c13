/*
 * Shows a Project2 in a JTree through a ModelTreeModel that setDataModel rebuilds on each call,
 * applying any stored treeSettings and restoring the last editable state that was set explicitly.
 * The display toggles forward to the model and then call refreshTree, which reports a structure
 * change below the root. Selecting or revealing a model element takes two steps: buildObjectPath
 * lists the model objects from the outermost ancestor down to the element, and toTreePath matches
 * them against node user objects child by child. findPathByIds and getPathIds convert between tree
 * paths and arrays of element ids. A click listener opens popup menus, and an expand listener
 * marks model nodes as expanded.
 */
package app.tree6;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.JPopupMenu;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.diagram.types.ElementFilter;
import app.ui.menu2.PopupMenuFactory3;
import app.project.Project2;
import v.model.Association2;
import app.model.ContainerElement2;
import app.model.DataType2;
import app.model.ModelContainerNode;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.model.UseCase3;
import app.repository.ModelRepositories;
import app.util.Logger;

public class ModelViewTree extends BaseTreeView implements ReverseViewSettings {

  /**
   * Id that getPathIds writes for a node holding the model repository.
   */
  public static final String repositoryNodeId = "ModelViewTree";

  /** data model which the tree displays */
  private Project2 model;
  /**
   * Null until setDataModel; most methods then do nothing or return null or false.
   */
  private ModelTreeModel treeModel;

  private boolean editAllowed = true;
  /**
   * Only stored and reported back through isSelectable.
   */
  private boolean selectable = true;

  /** click listener for showing the popup menu */
  private MouseListener clickListener = new TreeMetaClickListener(this);

  /** expand listener that marks the nodes on an expanding path as expanded */
  private TreeWillExpandListener expandListener = new TreeExpandListener(this);

  // value of the last setEditable call that was not made silently
  private Boolean savedEditable;
  /**
   * True while setEditableSilently runs, so setEditable skips recording the value.
   */
  private boolean settingEditable;

  /**
   * Only read when setDataModel creates the next model; setting it does not change the current
   * model.
   */
  private ElementFilter treeSettings = null;

  /**
   * Called by the expand listener before expansion; every ModelElementNode on the path, including
   * the one expanding, is flagged, and other nodes are skipped.
   */
  void expandAncestors(TreePath path) {
    Object[] elements = path.getPath();
    for (int i = 0; i < elements.length; i++) {
      if (elements[i] instanceof ModelElementNode) {
        ModelElementNode node = (ModelElementNode) elements[i];
        node.setExpanded2(true);
      }
    }
  }

  public ModelViewTree() {
    super();
    addMouseListener(clickListener);
    addTreeWillExpandListener(expandListener);
    // a non-null tooltip registers the tree with the tooltip manager
    setToolTipText("u");
  }

  @Override
  public void setEditable(boolean b) {
    if (!settingEditable) {
      savedEditable = b ? Boolean.TRUE : Boolean.FALSE;
    }
    super.setEditable(b);
  }

  /** same as setEditable, but does not save the new value */
  public void setEditableSilently(boolean b) {
    // The previous flag is restored in finally, so a nested silent call keeps the outer state even
    // if super.setEditable throws.
    boolean saved = settingEditable;
    try {
      settingEditable = true;
      setEditable(b);
    }
    finally {
      settingEditable = saved;
    }
  }

  /** set the model of this view */
  public void setDataModel(Project2 model) {

    this.model = model;

    // A fresh model is built on every call, so node state such as expansion flags is not kept from
    // the previous model.
    treeModel = createTreeModel();
    treeModel.loadModel(model);

    setModel(treeModel);

    setCellRenderer(new ResourceTreeCellRenderer());
    setCellEditor(new ResourceTreeCellRenderer());

    // Applied silently, so a default of true is never recorded and the next setDataModel again
    // falls back to true unless setEditable was called explicitly.
    if (savedEditable != null) {
      setEditableSilently(savedEditable.booleanValue());
    }
    else {
      setEditableSilently(true);
    }
  }

  private ModelTreeModel createTreeModel() {

    ModelTreeModel treeModel = new ModelTreeModel();
    if (treeSettings != null) {
      treeModel.setFilter(treeSettings);
    }
    return treeModel;
  }

  public void setSelectedObjects(Object[] objects) {
    if (treeModel != null) {
      treeModel.setSelectedObjects(objects);
    }
  }

  public Object[] getSelectedValues() {
    Object[] objects = null;
    if (treeModel != null) {
      objects = treeModel.getSelectedObjects();
    }
    return objects;
  }

  public TreePath[] getSelectedPaths() {
    TreePath[] paths = null;
    if (treeModel != null) {
      paths = treeModel.getSelectedPaths();
    }
    return paths;
  }

  void showPopupMenu(Point p) {
    // check if the click was on a node
    TreePath selectionPath = getPathForLocation(p.x, p.y);
    // Clicking outside any row passes null here, and the menu is then built with a null object.
    setSelectionPath(selectionPath);

    if (selectionPath != null) {
      Object pathComp = selectionPath.getLastPathComponent();
      // Rows whose node is not a ResourceNode get no menu.
      if (pathComp instanceof ResourceNode) {
        ResourceNode node = (ResourceNode) pathComp;
        Object obj = node.getUserObject();
        JPopupMenu menu = PopupMenuFactory3.getInstance().createPopupMenu(this, obj);
        if (menu != null) {
          menu.show(this, p.x, p.y);
        }
      }
    }
    else {
      JPopupMenu menu = PopupMenuFactory3.getInstance().createPopupMenu(this, null);
      if (menu != null) {
        menu.show(this, p.x, p.y);
      }
    }
  }

  /** return the tooltip for a mouse event */
  @Override
  public String getToolTipText(MouseEvent event) {
    // Returns null, meaning no tooltip, unless the pointer is over a ResourceNode.
    String tip = null;
    TreePath selectionPath = getPathForLocation(event.getX(), event.getY());
    if (selectionPath != null) {
      Object pathComp = selectionPath.getLastPathComponent();
      if (pathComp instanceof ResourceNode) {
        ResourceNode node = (ResourceNode) pathComp;
        tip = node.getTooltip();
      }
    }
    return tip;
  }

  public void setVisibleFlag(boolean b) {
    editAllowed = b;
    // Disabling goes through setEditable, so false is recorded and later setDataModel calls keep
    // editing off; enabling does not turn editing back on.
    if (!editAllowed) {
      setEditable(false);
    }
    refreshTree();
  }

  /** is editing allowed? */
  public boolean isVisibleFlag() {
    return editAllowed;
  }

  @Override
  public void setMouseActionsEnabled(boolean enabled) {

    if (mouseActionsEnabled != enabled) {
      mouseActionsEnabled = enabled;

      // Removing before adding keeps the listener from being registered twice.
      if (mouseActionsEnabled) {
        removeMouseListener(clickListener);
        addMouseListener(clickListener);
      }
      else {
        removeMouseListener(clickListener);
      }
    }
  }

  @Override
  protected void onInit() {
  }

  @Override
  public void clearState() {}

  @Override
  public void onRefresh() {}

  @Override
  public void onAttach() {}

  @Override
  public void onSelectionChanged() {}

  @Override
  public void onDetach() {}

  @Override
  public void onModelEvent(TreeModelEvent event) {}

  @Override
  public void refreshView() {
    refreshTree();
  }

  /**
   * The toggles map to model setters with other names: folders to setSortEnabled (root data
   * types), files to setGrouped (user stories), links to setCompact (relations), properties to
   * setHighlighted (links), attributes to setExpandOnLoad (elements).
   */
  public void setShowFolders(boolean showFolders) {
    if (treeModel != null) {
      treeModel.setSortEnabled(showFolders);
      refreshTree();
    }
  }

  public void setShowFiles(boolean showFiles) {
    if (treeModel != null) {
      treeModel.setGrouped(showFiles);
      refreshTree();
    }
  }

  public void setShowLinks(boolean showLinks) {
    if (treeModel != null) {
      treeModel.setCompact(showLinks);
      refreshTree();
    }
  }

  public void setShowProperties(boolean showProperties) {
    if (treeModel != null) {
      treeModel.setHighlighted(showProperties);
      refreshTree();
    }
  }

  public void setShowAttributes(boolean showAttributes) {
    if (treeModel != null) {
      treeModel.setExpandOnLoad(showAttributes);
      refreshTree();
    }
  }

  /** notify the tree that the structure below the root changed */
  public void refreshTree() {
    if (treeModel != null) {
      Object root = treeModel.getRoot();
      if (root instanceof TreeNode) {
        // Reports the whole structure below the root as changed, so the tree rereads every node.
        treeModel.nodeStructureChanged((TreeNode) root);
      }
    }
  }

  public boolean isModified() {
    boolean m = false;
    if (treeModel != null) {
      // Reports the root's data-type flag through isSortEnabled; false while there is no model.
      m = treeModel.isSortEnabled();
    }
    return m;
  }

  public void setExpandAll(boolean expandAll) {
    if (treeModel != null) {
      // Passed on through setVisibleRoot to the root's setSelectedFlag.
      treeModel.setVisibleRoot(expandAll);
    }
  }

  public void setPathIds(String[] allowedTypes) {
    if (treeModel != null) {
      treeModel.setPathIds(allowedTypes);
    }
  }

  public void selectObject(ModelElement3 elm) {
    if (elm != null) {
      // If the element's node cannot be found, toTreePath stops at the deepest matched ancestor,
      // so that ancestor is selected instead.
      TreePath path = toTreePath(buildObjectPath(elm));
      setSelectionPath(path);
      scrollPathToVisible(path);
    }
  }

  /** scroll the tree to reveal a given object */
  public void revealObject(ModelElement3 elm) {
    if (elm != null) {
      TreePath path = toTreePath(buildObjectPath(elm));
      if (path != null) {
        scrollPathToVisible(path);
      }
    }
  }

  /** reveal and select the given objects */
  public void selectObjects(ModelElement3[] elms) {
    if (elms != null) {
      // Null elements are skipped; the paths keep the input order, and only the first one is
      // scrolled into view.
      ArrayList objectPaths = new ArrayList();
      for (int i = 0; i < elms.length; i++) {
        if (elms[i] != null) {
          objectPaths.add(buildObjectPath(elms[i]));
        }
      }
      ArrayList[] array = new ArrayList[objectPaths.size()];
      objectPaths.toArray(array);

      TreePath[] paths = new TreePath[array.length];
      for (int i = 0; i < array.length; i++) {
        paths[i] = toTreePath(array[i]);
      }
      clearSelection();
      addSelectionPaths(paths);
      if (paths.length > 0) {
        scrollPathToVisible(paths[0]);// reveal the path of the first selected elem
      }
    }
  }

  /** return the currently selected model element */
  public ModelElement3 getSelectedElement() {
    // Null unless the first selected node holds a ModelElement3.
    ModelElement3 elm = null;
    TreePath selPath = getSelectionPath();
    if (selPath != null) {
      if (selPath.getLastPathComponent() instanceof ResourceNode) {
        ResourceNode node = (ResourceNode) selPath.getLastPathComponent();
        if (node.getUserObject() instanceof ModelElement3) {
          elm = (ModelElement3) node.getUserObject();
        }
      }
    }
    return elm;
  }

  /** return the currently selected model elements */
  public ModelElement3[] getSelectedObjects() {
    ArrayList list = new ArrayList();

    TreePath[] sel = getSelectionPaths();

    if (sel != null) {
      for (int i = 0; i < sel.length; i++) {
        if (sel[i].getLastPathComponent() instanceof ResourceNode) {
          ResourceNode node = (ResourceNode) sel[i].getLastPathComponent();
          if (node.getUserObject() instanceof ModelElement3) {
            list.add(node.getUserObject());
          }
        }
      }
    }
    // Null rather than an empty array when no selected node holds a ModelElement3.
    ModelElement3[] selectedElements = null;
    if (list.size() > 0) {
      selectedElements = new ModelElement3[list.size()];
      list.toArray(selectedElements);
    }
    return selectedElements;
  }

  /** determine the object path for the given object */
  private ArrayList buildObjectPath(ModelElement3 elm) {

    // Objects are ordered outermost first; parents are inserted at index 0 ahead of what is
    // already there.
    ArrayList path = new ArrayList();

    ModelElement3 current;

    if (elm instanceof DataType2) {
      // With the data-type folder shown, a data type E with parent P yields [P, folder object, E];
      // with it hidden the path stays empty and toTreePath returns just the root.
      if (treeModel.isSortEnabled()) {
        path.add(elm);
        path.add(0,
            ((DataTypeNode) treeModel.getRoot()).
            getDataTypeFolder().getUserObject());
        current = elm;
      }
      else {
        current = null;
      }
    }
    else if (elm instanceof ModelRelationship) {
      path.add(elm);
      // Parents are collected from the relationship's source element, but the source itself is not
      // added: a source S under package P gives [P, relationship]. Without a source the path is
      // only the relationship.
      if (elm instanceof Association2) {
        Association2 assoc = (Association2) elm;
        if (assoc.getFromModelElement() != null) {
          current = assoc.getFromModelElement();
        }
        else {
          current = null;
        }
      }
      else if (elm instanceof Relationship2) {
        Relationship2 rel = (Relationship2) elm;
        if (rel.getFromElement() != null) {
          current = rel.getFromElement();
        }
        else {
          current = null;
        }
      }
      else {
        current = elm;
      }
    }
    else {
      path.add(elm);
      current = elm;
    }

    if (current != null) {
      collectParents(current, path);
    }

    return path;
  }

  private void collectParents(ModelElement3 elm, ArrayList<Object> path) {
    // Containers only get an ancestor while grouping by user stories is on; otherwise, or if no
    // owner is found, the walk stops here.
    if (elm instanceof ContainerElement2) {
      if (treeModel.isGrouped()) {
        ContainerElement2 cont = (ContainerElement2) elm;
        ModelRepository2 rep = elm.getModelRepository();
        ModelContainerNode node = ModelRepositories.findContainerNode(cont);

        // element directly below the user story folder
        if (node != null && node.indexOfChild(cont) >= 0) {
          path.add(0,
              ((DataTypeNode) treeModel.getRoot()).
              getUserStoryFolder().getUserObject());
          return;
        }

        // handle elements grouped within user stories
        UseCase3[] useCases = ModelRepositories.findContainers(rep.getRootModel());
        if (useCases != null) {
          for (int i = 0; i < useCases.length; i++) {
            // The first use case holding the container is prepended, and the walk continues from
            // that use case.
            if (useCases[i].indexOfChild(cont) >= 0) {
              path.add(0, useCases[i]);
              collectParents(useCases[i], path);
              return;
            }
          }
        }
      }
    }
    else {
      // Other elements climb getParent until it returns null: E under P under Q gives [Q, P, E].
      ModelParent parent = elm.getParent();
      if (parent != null) {
        path.add(0, parent);
        collectParents(parent, path);
      }
    }
  }

  private TreePath toTreePath(ArrayList arr) {

    ArrayList path = new ArrayList();

    // The root's own user object is never part of the object list; the walk starts among its
    // children.
    ResourceNode currentNode = (DataTypeNode) getModel().getRoot();
    path.add(currentNode);

    for (int i = 0; i < arr.size(); i++) {

      ResourceNode lastNode = currentNode;
      Enumeration e = currentNode.children();
      while (e.hasMoreElements()) {
        ResourceNode node = (ResourceNode) e.nextElement();
        // Matching is by identity, not equals, so the list must hold the same instances the nodes
        // wrap.
        if (node.getUserObject() == arr.get(i)) {
          currentNode = node;
          if (currentNode instanceof ModelElementNode) {
            ( (ModelElementNode) currentNode).setExpanded2(true);
          }
          break;
        }
      }
      // An object with no matching child is skipped and the search for the next object stays at
      // the same node, so the result is always at least the root.
      if (lastNode != currentNode) {
        path.add(currentNode);
      }
    }
    return new TreePath(path.toArray());
  }

  /** map path represented as array of object ids to a tree path */
  @Override
  public TreePath findPathByIds(String[] ids) {
    ArrayList path = new ArrayList();

    ResourceNode currentNode = (ResourceNode) getModel().getRoot();
    path.add(currentNode);

    // Lookup stops at the first id that has no match, keeping the prefix: for {root id, a, b} with
    // b missing the path is root then a; with zero or one id it is just the root.
    for (int i = 1; i < ids.length; i++) { // skip the root at 0

      boolean found = false;

      // search for the corresponding child node object
      Enumeration e = currentNode.children();
      while (e.hasMoreElements()) {
        ResourceNode node = (ResourceNode) e.nextElement();
        if (node.getUserObject() instanceof ModelElement3) {

          ModelElement3 mud = (ModelElement3) node.getUserObject();
          String midg = mud.getId();

          // Entries must be non-null, as equals is called on them.
          if (ids[i].equals(midg)) {
            found = true;
            currentNode = node;
            break;
          }
        }
      }

      // we either found a node
      if (found) {
        path.add(currentNode);
      }

      // or didn't find a node
      else {
        break;
      }
    }
    return new TreePath(path.toArray());
  }

  /** map tree path to array of model ids */
  @Override
  public String[] getPathIds(TreePath path) {
    Object[] p = path.getPath();
    String[] ids = new String[p.length];

    for (int i = 0; i < p.length; i++) {
      // Every path component must be a ResourceNode or the cast throws; the id array has one entry
      // per component.
      ResourceNode node2 = (ResourceNode) p[i];
      Object ud = node2.getUserObject();

      if (ud instanceof ModelElement3) {
        ModelElement3 mud = (ModelElement3) ud;
        ids[i] = mud.getId();
      }
      else if (ud instanceof ModelRepository2) {
        ids[i] = repositoryNodeId;
      }
      else {
        Logger.error("Model View Tree : Unsupported tree node " +
                 (ud != null ? ud.getClass().toString() : "null"));
        // Unsupported nodes are logged and use their user object's string form, "null" for a
        // missing one.
        ids[i] = String.valueOf(ud);
      }
    }
    return ids;
  }

  @Override
  public Project2 getDataModel() {
    return model;
  }

  public void setSelectable(boolean selectable) {
    this.selectable = selectable;
  }

  @Override
  public boolean isSelectable() {
    return selectable;
  }

  public void setShowEmpty(boolean showEmpty) {
    // Requires setDataModel to have run, as treeModel is used without a null check.
    treeModel.setWrapped(showEmpty);
    refreshTree();
  }

  @Override
  public boolean isValidEdit(Object object, String string) {
    // Every edit value is accepted.
    return true;
  }

  public void setTreeSettings(ElementFilter treeSettings) {
    this.treeSettings = treeSettings;
  }

}
