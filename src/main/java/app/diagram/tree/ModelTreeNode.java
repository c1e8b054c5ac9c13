package app.diagram.tree;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import app.util.Logger;
import app.ui.Labeled;
import app.model.ModelElement3;
import app.galriza.DiagramSettings;
import app.galriza.ElementLabels;
import app.galriza.ExpandableTreeNode;
import app.settings2.OptionsRegistry;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * Base class for nodes of the model tree. The user object of a node is a
 * diagram element; its children are loaded lazily, kept sorted according to
 * the diagram settings and reported to a listener on the Swing event thread.
 */

public abstract class ModelTreeNode
    implements
    MutableTreeNode,
    Labeled, ExpandableTreeNode,
    FilterHolder
{

  /**
   * Fallback label text, used by subclasses when a node has no element to name.
   */
  public final static String NO_MODEL_ELEMENT = "No Model Element";
  protected DiagramSettings options;
  private ElementFilter filter = null;
  /**
   * Null means the children were never loaded or have been disposed; an empty list means they were
   * loaded and none were accepted. Many methods test for null before touching the list.
   */
  ArrayList children = null;
  private MutableTreeNode parent = null;
  private DiagramElement userObject;
  protected boolean childrenLoaded = false;
  private DelayedTask updater = null;
  TreeNodeListener listener = null;

  public ModelTreeNode(DiagramSettings o) {
    options = o;
  }

  protected void initChildList() {
    children = new ArrayList();
  }

  protected boolean isChildListEmpty() {
    if (children != null) {
      return children.isEmpty();
    }
    return true;
  }

  protected synchronized void addChildAt(int index, ModelTreeNode node) {
    if (children != null) {
      children.add(index, node);
      node.setParent(this);
      node.setListener(getListener());
      node.setFilter(getFilter());
    }
  }

  protected synchronized void removeChildObject(Object obj) {
    if (children != null) {
      children.remove(obj);
    }
  }

  protected boolean hasChildList() {
    return children != null;
  }

  protected int childListSize() {
    return (children != null) ? children.size() : 0;
  }

  protected boolean containsChild(ModelTreeNode node) {
    if (children != null) {
      return children.contains(node);
    }
    return false;
  }

  protected ModelTreeNode[] toChildArray() {
    if (children != null) {
      ModelTreeNode[] nodes = new ModelTreeNode[children.size()];
      children.toArray(nodes);
      return nodes;
    }
    return null;
  }

  protected void clearChildList() {
    if (children != null) {
      children.clear();
    }
  }

  protected void appendChild(ModelTreeNode child) {
    if (children != null) {
      children.add(child);
    }
  }

  protected int indexOfChild(ModelTreeNode node) {
    if (children != null) {
      return children.indexOf(node);
    }
    return -1;
  }

  protected void removeChild(ModelTreeNode node) {
    if (children != null) {
      children.remove(node);
    }
  }

  protected void insertChildAt(ModelTreeNode node, int index) {
    if (children != null) {
      children.add(index, node);

    }
  }

  /**
   * Gets the diagram element shown by this node.
   * @return Object
   */
  public Object getUserObject() {
    return userObject;
  }

  public void setParent(MutableTreeNode arg0) {
    parent = arg0;
  }

  public TreeNode getParent() {
    return parent;
  }

  /**
   * Sets the user object associated with this node. Only a DiagramElement is
   * accepted; any other value is ignored.
   * @param arg0 Object
   */
  public void setUserObject(Object arg0) {
    if (arg0 instanceof DiagramElement) {
      userObject = (DiagramElement) arg0;
    }
  }

  /**
   * Generates an enumeration of the currently loaded children of this node.
   * @return Enumeration
   */
  public synchronized Enumeration children() {
    return new ChildEnumeration(this);
  }

  /**
   * Indicates that this node allows children; always true.
   * @return boolean
   */
  public boolean getAllowsChildren() {
    return true;
  }

  /**
   * Gets the child at the specified index
   * @param i int
   * @return TreeNode
   */
  public synchronized TreeNode getChildAt(int i) {
    if (children == null) {
      return null;
    }
    if (i < children.size()) {
      return (TreeNode) children.get(i);
    }
    return null;
  }

  /**
   * Returns the number of loaded children. While the children are not loaded,
   * 0 is returned for leaf nodes and 1 for all others.
   * @return int
   */
  public synchronized int getChildCount() {
    if (children == null) {
      // Reporting one phantom child lets the tree draw an expand handle before any child is
      // loaded.
      return (isLeaf()) ? 0 : 1;
    }
    return children.size();
  }

  /**
   * Finds the index of the specified child in the list of loaded nodes. Note
   * that this routine is O(N).
   * @return int
   */
  public synchronized int getIndex(TreeNode child) {
    return (children != null) ? children.indexOf(child) : -1;
  }

  /**
   * Inserts the child into the child list at its sorted position and assigns
   * its parent to this object
   * @param child ModelTreeNode
   */
  protected synchronized void attachChild(ModelTreeNode child) {
    if (hasChildList()) {
      insertSorted(child);
    }
    child.setParent(this);
    child.setListener(getListener());
    // assign it our filter (if any)
    child.setFilter(getFilter());
  }

  public void insert(MutableTreeNode arg0, int arg1) {
    if (arg0 instanceof ModelTreeNode) {
      try {
        ModelTreeNode node = (ModelTreeNode) arg0;
        attachChild(node);
        fireChildAdded(node);
      }
      catch (Exception e) {
        Logger.logException(e);
      }
    }
  }

  /**
   * Indicates that the element of this node has no child elements.
   * @return boolean
   */
  public synchronized boolean isLeaf() {
    // Assumes a user object has been set; a node without one throws here.
    return (userObject.getChildElementCount() == 0);
  }

  /**
   * Adds a node through insert, which places it at its sorted position.
   * @param arg0 MutableTreeNode
   */
  public void add(MutableTreeNode arg0) {
    if (children != null) {
      // The index is not used, because insert always places the child at its sorted position.
      insert(arg0, children.size());
    }
    else {
      // if we're adding something to a node with a null
      // children list then we have to force an upstream
      // refresh
      fireStructureChanged();
    }
  }

  /**
   * Removes the child at the given index, if there is one.
   * @see remove
   * @param index int
   */
  public void remove(int index) {
    if (children != null && children.size() > index) {
      remove( (MutableTreeNode) children.get(index));
    }
  }

  public void removeFromParent() {
    if (parent != null) {
      parent.remove(this);
    }
  }

  public synchronized void remove(MutableTreeNode node) {

    // The index is read before the node is removed, because the removal event needs the position
    // it held.
    int index = getIndex(node);

    if (node instanceof ModelTreeNode) {
      ModelTreeNode n = (ModelTreeNode) node;
      // Disposing first lets the whole subtree drop its listeners and parents before the event is
      // sent.
      n.disposeChildren();
      n.setListener(null);
      n.setParent(null);
      n.release2();
    }

    if (children != null) {
      children.remove(node);
    }

    if (node instanceof ModelTreeNode) {
      // Removal is reported as an insert event carrying the old index; the listener gets -1 when
      // the node was not a child.
      fireChildInserted( (ModelTreeNode) node, index);
    }
  }

  /**
   * Removes the child from the treenode, tieing up loose ends.
   * @param node ModelTreeNode
   * @param notifyDelete if true the node is fully removed and disposed,
   * otherwise it is only taken out of the child list
   */
  public synchronized void detachChild(ModelTreeNode node,
                                       boolean notifyDelete) {
    if (notifyDelete) {
      remove(node);
    }
    else {
      // With notifyDelete false, the node keeps its own children, parent and listener.
      int index = getIndex(node);
      if (children != null) {
        children.remove(node);
      }
      fireChildInserted(node, index);
    }
  }

  protected synchronized void removeAllChildren() {

    if (children != null) {
      // Works on a copy, because remove changes the list while this loop runs over it.
      ModelTreeNode[] nodes = (ModelTreeNode[])children.toArray(new ModelTreeNode[children.size()]);
      for (int i = 0; i < nodes.length; i++) {
        remove(nodes[i]);
      }
      children.clear();
    }

  }

  /**
   * Sets the listener that is told about changes of this node.
   * @param l TreeNodeListener
   */
  public void setListener(TreeNodeListener l) {
    this.listener = l;
  }

  /**
   * Gets the listener associated with this model tree node.
   * @see setListener
   * @return TreeNodeListener
   */
  public TreeNodeListener getListener() {
    return listener;
  }

  //=============================================================================================
  // Node management
  //=============================================================================================

  /**
   * Starts a new background task for this node, disabling any earlier one.
   */

  public void onCollapse() {
    // Only one background task may be active at a time. The old task is disabled, not interrupted.
    if (updater != null) {
      updater.setEnabled(false);
    }
    updater = new DelayedTask(this);
    (new Thread(updater)).start();
  }

  public void onExpand() {
    if (updater != null) {
      // Unlike onCollapse, this writes the flag directly and drops the task reference.
      updater.enabled = false;
      updater = null;
    }
    collapseChildren();
  }

  public void onWillExpand() {
    if (children == null) {
      loadChildren();
    }
  }

  protected void collapseChildren() {
    // Unloading is reported once for this node, then passed down to every child. The lists
    // themselves are kept.
    if (children != null && childrenLoaded) {
      fireChildrenUnloaded();
      for (int i = 0; i < children.size(); i++) {
        if (children.get(i) instanceof ModelTreeNode) {
          ( (ModelTreeNode) children.get(i)).collapseChildren();
        }
      }
      childrenLoaded = false;
    }
  }

  protected synchronized void loadChildren() {
    // Any earlier subtree, including its background task, is released before the list is rebuilt.
    disposeChildren();
    int n = userObject.getChildElementCount();
    children = new ArrayList();
    for (int i = 0; i < n; i++) {
      DiagramNode element = userObject.getChildElement(i);
      if (acceptsElement(element)){
        // Each child is inserted at its sorted position through attachChild. No per-child add
        // event is fired.
        attachChild(NodeFactory.getInstance().createNode(element, options));
      }
    }
    childrenLoaded = true;
  }

  /**
   * Recursively discards the loaded children, disabling the background task.
   */
  protected synchronized void disposeChildren() {
    if (children != null) {
      if (updater != null) {
        updater.setEnabled(false); // it will terminate itself
        updater = null;
      }
      // The field is cleared before the old children are walked, so nested calls treat this node
      // as unloaded.
      ArrayList c = children;
      children = null;
      ModelTreeNode[] nodes = new ModelTreeNode[c.size()];
      c.toArray(nodes);
      for (int i = 0; i < nodes.length; i++) {
        nodes[i].disposeChildren();
        nodes[i].release2();
        nodes[i].setParent(null);
        nodes[i].setListener(null);
      }
      c.clear();
    }
  }

  protected synchronized void stopAndDisposeChildren() {
    // Does nothing unless a background task exists. Unlike disposeChildren, it does not call
    // release2 on the children.
    if (children != null && updater != null) {
      updater.setEnabled(false);
      updater = null;
      ArrayList c = children;
      children = null;
      ModelTreeNode[] nodes = new ModelTreeNode[c.size()];
      c.toArray(nodes);
      for (int i = 0; i < nodes.length; i++) {
        nodes[i].stopAndDisposeChildren();
        nodes[i].setParent(null);
        nodes[i].setListener(null);
      }
      c.clear();
    }
  }

  // =============================================================================================
  // refresh events for the node
  // =============================================================================================
  public void refreshChildren() {

    // Existing children are refreshed recursively first. Elements with no node yet are then added,
    // each firing an add event.
    if (hasChildList()) {

      // refresh all existing
      Enumeration e = children();
      Object n;
      while (e.hasMoreElements()) {
        n = e.nextElement();
        if (n instanceof ModelTreeNode) {
          ( (ModelTreeNode) n).refreshChildren();
        }
      }

      // add any element of which we have no node
      ArrayList orphans = new ArrayList();
      int size = userObject.getChildElementCount();
      DiagramElement element;
      for (int i = 0; i < size; i++) {
        DiagramNode child = userObject.getChildElement(i);
        // Matching is by identity of the element; a child rejected by the filter is never added.
        if (acceptsElement(child) && findChildByElement(child) == null){
          orphans.add(child);
        }
      }
      size = orphans.size();
      for (int i = 0; i < size; i++) {
        element = (DiagramElement) orphans.get(i);
        add(NodeFactory.getInstance().createNode(element, options));
      }

      childrenLoaded = true;

    }
    else {
      fireStructureChanged();
    }

  }

  public ModelTreeNode findChildByElement(Object o) {
    ModelTreeNode current = null;
    Enumeration e = children();
    Object n;
    while (e.hasMoreElements()) {
      n = e.nextElement();
      if (n instanceof ModelTreeNode) {
        ModelTreeNode mtn = (ModelTreeNode) n;
        // Compares by reference, not equals.
        if (mtn.getUserObject() == o) {
          current = (ModelTreeNode) n;
          break;
        }
      }
    }
    return current;
  }

  // =============================================================================================
  // fired events
  // =============================================================================================

  /**
   * Fired when a single child is added to the node.
   * @param node ModelTreeNode
   */
  protected void fireChildAdded(ModelTreeNode node) {
    if (listener != null) {
      dispatch(new AddChildNotifier(this, node));
    }
  }

  /**
   * Fired when a single child is taken out of the node at the given index.
   * @param node ModelTreeNode
   * @param index int
   */
  private void fireChildInserted(ModelTreeNode node, int index) {
    if (listener != null) {
      dispatch(new InsertChildNotifier(this, node, index));
    }
  }

  /**
   * Fired when the structure of the tree undergoes changes
   */
  protected void fireStructureChanged() {
    if (listener != null) {
      dispatch(new StructureChangeNotifier(this));
    }
  }

  /**
   * Fired when the entire node collapses
   */
  protected void fireChildrenUnloaded() {
    if (listener != null) {
      dispatch(new UnloadNotifier(this));
    }
  }

  /**
   * Fired when a single child is moved from one position in the node to another
   * @param oldIndex int
   * @param newIndex int
   */
  protected void fireChildMoved(int oldIndex, int newIndex) {
    if (listener != null) {
      dispatch(new ChildMoveNotifier(this, oldIndex, newIndex));
    }
  }

  /**
   * Signifies that the node has been removed from its parent.
   */
  protected void fireNodeRemoved() {
    if (listener != null) {
      dispatch(new RemoveNotifier(this));
    }
  }

  /**
   * Listener calls always run on the event thread: immediately when already on it, queued
   * otherwise.
   */
  private void dispatch(Runnable r) {
    if (SwingUtilities.isEventDispatchThread()) {
      r.run();
    }
    else {
      SwingUtilities.invokeLater(r);
    }
  }

  public String getDisplayName2() {
    if (getUserObject() != null) {
      return getDisplayName();
    }
    else {
      return getDefaultLabel();
    }
  }

  protected abstract void release2();

  /**
   * Sets the element in the tree node.
   * @param o Object
   */
  public abstract void setElement(Object o);

  public abstract String getDefaultLabel();

  /** The label of the node's element, as the tree shows it. */
  public abstract String getDisplayName();

  /** The icon the tree shows for the node, expanded or not. */
  public abstract Icon getIcon(boolean expanded);

  /** Adds the child at its sorted position and tells the listener; insertChild and addChildNode do the same. */
  public void addChild(ModelTreeNode node) {
    add(node);
  }

  public void insertChild(ModelTreeNode node) {
    add(node);
  }

  public void addChildNode(ModelTreeNode node) {
    add(node);
  }

  /** The label of the node; a node with a label of its own overrides it. */
  public String getLabel() {
    return getDisplayName();
  }

  /** The index after the last child. */
  protected int getAppendIndex() {
    return childListSize();
  }

  /** Releases the node: what release2 frees. */
  public synchronized void release() {
    release2();
  }

  protected void removeChildNodes() {
    removeAllChildren();
  }

  /** Removes the listeners the node added to its element; a node that adds none keeps this. */
  protected void removeListeners() {
  }

  private void insertSorted(ModelTreeNode node) {
    Object obj = node.getUserObject();
    if (obj instanceof DiagramElement) {
      DiagramElement element = (DiagramElement) obj;
      // Mode 1 sorts by display name, mode 2 by model type and then name, any other mode by
      // sort-id order. Connectors sort by their "source -> target" label.
      if (options.getMode() == 1) {
        String name = node.getDisplayName();
        if (element instanceof Connector) {
          name = getLinkLabel( (Connector) element);
        }
        int index = findInsertIndexByName(name);
        children.add(index, node);
      }
      else if (options.getMode() == 2) {
        ModelElement3 me = element.getModelElement();
        if (me == null) {
          // Elements with no model element go to the end.
          children.add(node);
        }
        else {
          String name = me.getNickname();
          if (element instanceof Connector) {
            name = getLinkLabel( (Connector) element);
          }
          int index = findInsertIndexByType(name, me.getModelType());
          children.add(index, node);
        }
      }
      else {
        int index = findInsertIndexByOrder(element.getId());
        children.add(index, node);
      }
    }
    else if (obj instanceof Diagram2) {
      Diagram2 diagram = (Diagram2) obj;
      if (options.getMode() == 1) {
        int index = findInsertIndexByName(diagram.getLabel());
        children.add(index, node);
      }
      else {
        children.add(node);
      }
    }
    else {
      children.add(node);
    }

  }

  /**
   * Find the insertion position by comparing element names. The index returned
   * is such that the new node will be inserted before the node currently at
   * that index.
   * @param newLabel String
   * @return int
   */
  protected int findInsertIndexByName(String newLabel) {

    int size = children.size();
    int index = 0;
    boolean insert = false;

    boolean sensitive = OptionsRegistry.getInstance().getProjectTreeOptions().isCaseSensitive();

    // sanity checks
    if (newLabel == null) {
      // A null or empty label sorts after every existing child.
      return size;
    }
    if (newLabel.length() == 0) {
      return size;
    }

    if (!sensitive) {
      newLabel = newLabel.toLowerCase();
    }

    Collator collator = ElementLabels.getCollator();

    String currentLabel;
    Object obj;
    ModelTreeNode node;
    TreeNode tn;

    for (int i = 0; i < size; i++) {
      tn = getChildAt(i);
      if (tn instanceof ModelTreeNode) {
        node = (ModelTreeNode) tn;
        obj = node.getUserObject();

        currentLabel = node.getDisplayName();

        if (obj instanceof Connector) {
          currentLabel = getLinkLabel( (Connector) obj);
        }

        // A child with a null or empty label ends the scan, so the new node goes before it.
        if (currentLabel == null) {
          index = i;
          insert = true;
          break;
        }
        else if (!sensitive) {
          currentLabel = currentLabel.toLowerCase();
        }

        if (currentLabel.length() == 0) {
          index = i;
          insert = true;
          break;
        }

        // Ties do not stop the scan, so equal labels keep insertion order. For example, inserting
        // "b" among ["a","b","c"] gives index 2.
        if (ElementLabels.compareStrings(collator, newLabel, currentLabel) < 0) {
          index = i;
          insert = true;
          break;
        }

      }
    }

    if (insert) {
      return index;
    }
    return size;

  }

  /**
   * Find the insertion position by comparing the model types first and then,
   * among children of the same type, the names.
   * @param newLabel String
   * @param newType String
   * @return int
   */
  protected int findInsertIndexByType(String newLabel, String newType) {

    int size = children.size();
    int index = 0;
    boolean insert = false;

    boolean sensitive = OptionsRegistry.getInstance().getProjectTreeOptions().isCaseSensitive();

    // sanity checks
    if (newLabel == null) {
      // An empty name sorts last within its type group.
      newLabel = "";
    }
    if (!sensitive) {
      newLabel = newLabel.toLowerCase();
    }

    Collator collator = ElementLabels.getCollator();

    Object obj;
    ModelTreeNode node;
    TreeNode tn;

    for (int i = 0; i < size; i++) {
      tn = getChildAt(i);
      if (tn instanceof ModelTreeNode) {
        node = (ModelTreeNode) tn;
        obj = node.getUserObject();
        if (obj instanceof  DiagramElement) {

          DiagramElement e= (DiagramElement) obj;

          ModelElement3 me = e.getModelElement();
          // A child with no model element or no type ends the scan, so the new node goes before
          // it.
          if (me == null) {
            index = i;
            insert = true;
            break;
          }
          else {

            String stereotype = e.getModelElement().getModelType();

            if (stereotype == null) {
              index = i;
              insert = true;
              break;
            }

            int cmp = ElementLabels.compareStrings(collator, newType,
                                                   stereotype);

            // sort alphabetically
            if (cmp < 0) {
              index = i;
              insert = true;
              break;
            }

            // if they're both the same type, order by
            // named element
            else if (cmp == 0) {
              String currentLabel;
              int j = i;
              // Walks forward through the run of children of the same type. It stops at the first
              // child whose name sorts after the new one.
              while (e.getModelElement() != null
                     && ElementLabels.compareStrings(collator, newType,
                         e.getModelElement().getModelType()) == 0) {

                try {
                  currentLabel = e.getModelElement().getNickname();
                  if (e instanceof Connector) {
                    currentLabel = getLinkLabel( (Connector) e);
                  }
                  if (!sensitive) {
                    currentLabel = currentLabel.toLowerCase();
                  }

                  if (newLabel.length() == 0
                      || currentLabel.length() != 0
                      && ElementLabels.compareStrings(collator, newLabel,
                                                      currentLabel) >= 0) {
                    // get the next element of the same
                    // type...or wade all the way to the end of the queue
                    j++;
                    // Reading past the last child throws, and the catch below then takes j,
                    // meaning the end of the run.
                    e = (DiagramElement)
                        ( (ModelTreeNode) getChildAt(j)).getUserObject();
                    continue;
                  }

                  index = j;
                  insert = true;
                }
                catch (Exception ex) {
                  // also reached when stepping past the last child
                  index = j;
                  insert = true;
                }
                break;
              }

              if (!insert) {
                index = j;
                insert = true;
              }
              break;
            }

          }

        }
      }
    }
    if (insert) {
      return index;
    }
    else {
      return size;
    }
  }

  /**
   * Finds the insertion position from the order of the sort ids of this node.
   * @param id String
   * @return int
   */
  protected int findInsertIndexByOrder(String id) {

    int size = children.size();
    // without an id or sort ids insert it at the end of queue
    if (!(id != null && this instanceof SortableNode2)) {
      return size;
    }

    String ids[] = ((SortableNode2) this).getSortIds();

    // they may not be defined yet
    if (ids == null || ids.length == 0) {
      return size;
    }

    List idList = Arrays.asList(ids);
    int newIndex = idList.indexOf(id);

    // scenario where we can't find the id
    if (newIndex < 0) {
      return size;
    }
    if (newIndex == 0) {
      // The first id in the sort list always goes to the top.
      return 0;
    }
    int currentIndex = 0, compareIndex;

    boolean insert = false;

    TreeNode tn;
    SortableNode n;
    // step backwards while the children have later ids
    for (int i = size - 1; i >= 0; i--) {

      tn = getChildAt(i);
      if (tn instanceof SortableNode) {

        n = (SortableNode) tn;
        compareIndex = idList.indexOf(n.getId3());

        // Children whose ids are not in the list are skipped.
        if (compareIndex >= 0) {

          if (newIndex >= compareIndex) {
            break;
          }

          currentIndex = i;
          insert = true;

        }
      }
    }
    if (insert) {
      return currentIndex;
    }
    else {
      return size;
    }
  }

  public synchronized void reloadChildren() {
    if (hasChildList()) {
      // Copies the children before the child list is cleared. They are then re-inserted in
      // the current sort order without events.
      ModelTreeNode[] nodes = new ModelTreeNode[getChildCount()];
      for (int i = 0; i < nodes.length; i++) {
        nodes[i] = (ModelTreeNode) getChildAt(i);
        nodes[i].reloadChildren();
      }
      clearChildList();
      for (int i = 0; i < nodes.length; i++) {
        insertSorted(nodes[i]);
      }
    }
  }

  public void reorderChild(ModelTreeNode node) {
    if (node != null && hasChildList()) {
      int index = indexOfChild(node);
      removeChild(node);
      insertSorted(node);
      int currentIndex = indexOfChild(node);
      // The move event goes to the moved node's own listener, not the parent's.
      node.fireChildMoved(index, currentIndex);
    }
  }

  // ++++++++++++++++++++++++++++++++++++++++++++++
  // Sorting by order
  // ++++++++++++++++++++++++++++++++++++++++++++++

  private SortableNode sortKeyNode;

  protected final void setSortKeyNode(SortableNode node) {
    this.sortKeyNode = node;
  }

  protected final SortableNode getSortKeyNode() {
    return sortKeyNode;
  }

  /**
   * Sort children by order. Only applies to SortableNode2 nodes in order mode;
   * the children are moved to the positions given by the sort ids, the sort
   * key node being handled first.
   */
  protected final void sortChildren() {

    // sorting by order must be enabled in the options
    if (!options.isSortingEnabled()) {
      return;
    }

    if (hasChildList() &&
        options.getMode() == 0 &&
        this instanceof SortableNode2) {

      String ids[] = ( (SortableNode2) this).getSortIds();
      ModelTreeNode[] r = this.toChildArray();

      if (ids != null && r != null) {

        List orig = new ArrayList();
        List order = new ArrayList();
        for (int i = 0; i < r.length; i++) {
          orig.add(r[i]);
          order.add(r[i]);
        }

        // re order with the sort key node first
        if (this.getSortKeyNode() != null) {
          // The sort key node is moved first only if it is a current child.
          if (orig.remove(this.getSortKeyNode())) {
            orig.add(0, this.getSortKeyNode());
          }
        }

        Collections.sort(order,
                         new NodeOrderComparator(this, ids, r));
        int index1, index2;
        ModelTreeNode node;
        // Each node is moved to its sorted index one at a time. Every move shifts the others,
        // which is why the index is looked up again on each pass.
        for (int i = 0; i < orig.size(); i++) {
          node = (ModelTreeNode) orig.get(i);
          index1 = indexOfChild(node);
          index2 = order.indexOf(node);

          if (index1 != index2) {
            removeChild(node);
            insertChildAt(node, index2);
            node.fireChildMoved(index1, index2);
          }
        }
      }
    }
  }

  // connector labels
  protected String getLinkLabel(Connector connector) {
    // A missing end contributes nothing, so a connector with no ends reads " -> ".
    StringBuffer buf = new StringBuffer();
    DiagramNode startNode = connector.getSource();
    if (startNode != null) {
        if (startNode.getModelElement() != null){
            buf.append(startNode.getModelElement().getNickname());
        }
    }
    buf.append(" -> ");
    DiagramNode endNode = connector.getTarget();
    if (endNode != null) {
        if (endNode.getModelElement() != null){
          buf.append(endNode.getModelElement().getNickname());
        }
    }
    return buf.toString();
  }

  // =============================================================================
  // filters
  // =============================================================================

  public ElementFilter getFilter() {
    return filter;
  }

  public void setFilter(ElementFilter filter) {
    this.filter = filter;
    // Setting a filter re-applies it right away, including when a child is attached.
    applyFilter();
  }

  public boolean acceptsElement(Object o) {

    if (filter == null) {
      if (o instanceof DiagramElement) {
        // InteractionOperand elements are always hidden. With a filter set, connectors always
        // pass.
        return !("InteractionOperand".equals( ( (DiagramElement) o).getTypeName()));
      }
      else{
        return true;
      }
    }

    if (o instanceof Connector) {
      return true;
    }

    if (o instanceof DiagramElement) {
      DiagramElement de = (DiagramElement) o;
      if ("InteractionOperand".equals(((DiagramElement) o).getTypeName())) {
        return false;
      }
      return filter.accepts(de);
    }
    else { // attributes etc
      return true;
    }

  }

  public ModelTreeNode findOrLoadChild(Object obj) {
    if (!hasChildList()) {
      // Loading here fires no events.
      loadChildren();
    }
    ModelTreeNode current = null;
    Enumeration e = children();
    Object n;
    while (e.hasMoreElements()) {
      n = e.nextElement();
      if (n instanceof ModelTreeNode) {
        ModelTreeNode mtn = (ModelTreeNode) n;
        if (mtn.getUserObject() == obj) {
          current = (ModelTreeNode) n;
          break;
        }
      }
    }
    return current;
  }

  protected abstract void applyFilter();

  protected abstract void addLink(Connector link);

  protected void removeLink(Connector link) {
    if (hasChildList()) {
      // This may load the children; the match is by identity with the connector.
      ModelTreeNode n = findOrLoadChild(link);
      if (n != null) {
        remove(n);
      }
    }
    else {
      fireStructureChanged();
    }
  }

  protected CardNode[] findLinkNodes(DiagramNode node) {
    Enumeration e = children();
    ArrayList links = new ArrayList();
    Object o, obj;
    while (e.hasMoreElements()) {
      o = e.nextElement();
      if (o instanceof CardNode) {
        obj = ( (CardNode) o).getUserObject();
        if (obj instanceof Connector) {
          // Matches on the source node only, by identity.
          if ( ( (Connector) obj).getSource() == node) {
            links.add(o);
          }
        }
      }
    }
    CardNode[] nList = new CardNode[links.size()];
    links.toArray(nList);
    return nList;
  }

}
