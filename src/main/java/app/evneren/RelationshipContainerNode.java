/*
 * Shows one model repository as the root of an explorer tree and keeps its children in step with
 * the repository. The constructor registers a model listener, a repository listener and a shared
 * per-element property listener, then builds the children. Property events arrive in
 * handlePropertyChange, and element add, move and remove events arrive in the onElement* and
 * onChildMoved methods. Each of these decides whether the change matters and applies the tree edit
 * on the Swing event dispatch thread, either inline or through invokeLater. createChildren and
 * refreshChildren rebuild or reconcile the child list against the current filter, and then
 * re-derive the optional folder nodes through findOrCreateChild. onDetach must run to unregister
 * every listener this node added.
 */
package app.evneren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

import app.util.Logger;
import app.icons.IconFactory;
import app.icons.IconWrapper;
import app.images.RepositoryImage;
import app.diagram.DiagramElement2;
import app.session.Session;
import app.session.TransactionHelper;
import app.model.ColumnDomainRelationship;
import v.model.Association2;
import app.model.Classifier;
import app.model.ContainerElement2;
import app.model.ContentTypes;
import app.model.InstanceSpecElement;
import app.model.ModelContainerNode;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.Relationship2;
import app.model.RelationshipEnd2;
import app.model.CaseFileItem;
import app.model.CaseFile;
import app.model.CaseModel;
import app.model.CasePlanModel;
import app.model.InternalRelationship;
import app.model.ClassifiedElement;
import app.model.CompositeElement;
import app.model.ScenarioContainer;
import app.model.ContainedElement;
import app.model.DetachableConnector;
import app.model.DetachableLink;
import app.loader.DefinitionLoader;
import app.model.ModelProperty;
import app.repository.ModelRepositories;
import app.links.DependencyLink;
import v.cfm.ReferenceLink;
import app.config.AppSettings;
import app.galriza.DiagramModeSetting2;
import app.galriza.ModelPanelMarker;
import app.modelevents.FolderContentTracker;
import app.diagram.types.BaseElementFilter;
import app.diagram.types.ElementFilter;
import app.diagram.types.ElementTypeFilter;

public class RelationshipContainerNode extends BaseTreeNode
{
  /**
   * Property name compared with DependencyLink.getPropertyName() in isRelevantAdd and
   * isRelevantRemove, to detect an element being put into or taken out of a container element.
   */
  public static final String containedElementsName = "containedElements";

  /**
   * Folder nodes are created only in this mode (see findOrCreateChild). isAddEvent and
   * isRemoveEvent use different tests for the two modes.
   */
  public static final byte MODE_DEFAULT = 0x0;

  private byte mode = MODE_DEFAULT;

  /**
   * In this mode, parent changes count as adds or removes only for elements the filter accepts,
   * and findOrCreateChild never creates folders.
   */
  public static final byte MODE_ALTERNATE = 0x1;

  /**
   * True while innerNode sits in this node's child list at index 0; only setAttached changes it.
   */
  private boolean attached = false;

  /**
   * Holds the elements whose model type is "DataType"; addElementNode and onElementRemoved route
   * those elements here instead of to this node's own children.
   */
  DataTypesNode innerNode;

  /**
   * One shared listener instance is added to every element, so ensureListener can test for it and
   * onDetach and onElementRemoved can remove it by identity.
   */
  private PropertyChangeListener childListener = new ModelPropertyListener2(this);
  /**
   * Registered on the repository in the constructor and removed in onDetach, together with
   * repositoryListener.
   */
  private ModelListener modelListener = new ElementChangeListener(this);
  private PropertyChangeListener repositoryListener = new ChildChangeListener(this);
  private ModelRepository2 model;

  /**
   * Created only when a model is given; queried for hasStakeholders and hasViewpoints to decide
   * whether those folders exist, and disposed in onDetach.
   */
  private FolderContentTracker containerFilter;

  public RelationshipContainerNode(ModelRepository2 model, ElementFilter filter, DiagramModeSetting2 ds, NodeEventListener l)
  {
    // Same as the full constructor with MODE_DEFAULT, so folder nodes can be created.
    this(model, filter, ds, l, MODE_DEFAULT);
  }

  public RelationshipContainerNode(ModelRepository2 model, ElementFilter filter, DiagramModeSetting2 ds, NodeEventListener l, byte mode)
  {
    // No user object is passed up; getUserObject is overridden to return the repository instead.
    super(null, ds);
    this.mode = mode;

    setFilter(filter);

    // The inner data-type node shares the node event listener with this node, so events from both
    // reach the same receiver.
    innerNode = new DataTypesNode(model, ds);
    innerNode.setListener(l);

    this.model = model;
    setListener(l);
    createChildList();
    if (model != null)
    {
      model.addModelListener(modelListener);
      model.addRepositoryListener(repositoryListener);

      containerFilter = new ModeChangeAdapter(this, model);

      // The shared context's events flag is saved and restored in finally, so an exception while
      // attaching listeners cannot leave events switched off for the rest of the tree.
      boolean fo = context.isEventsEnabled();
      try
      {
        context.setEventsEnabled(false);

        // iterate the children of all relationship containers
        Iterator relsContainers = model.elementsOfType("ModelRelationshipContainer");
        if (null != relsContainers)
        {
          while (relsContainers.hasNext())
          {
            ModelElement3 rel = (ModelElement3) relsContainers.next();
            Iterator it = rel.childIterator("ModelRelationshipContainer");
            if (it != null)
            {
              while (it.hasNext())
              {
                it.next();
              }
            }
          }
        }

        // Every element already in the repository gets childListener here; elements added later
        // get it in onElementAddedFlagged, refreshChildren and ensureListener.
        ModelElement3[] elements = model.getModelElements();
        for (ModelElement3 element : elements)
        {
          element.addPropertyChangeListener(childListener);
        }

        fireNodeChanged();
      }
      finally
      {
        context.setEventsEnabled(fo);
      }
    }
  }

  @Override
  public Object getUserObject()
  {
    // The repository is the user object, which is why getDisplayText can cast it to
    // ModelRepository2.
    return model;
  }

  @Override
  public boolean isLeaf()
  {
    return hasNoChildren();
  }

  /**
   * Ignored: the user object stays the repository given to the constructor, because the model
   * field is set nowhere else.
   */
  @Override
  public void setUserObject(Object userObject)
  {

  }

  /**
   * Adds innerNode through addChild only when a model exists and the attached flag is already
   * true; the flag itself is not changed here.
   */
  public void attachInner()
  {
    if (model != null)
    {
      if (attached)
      {
        addChild(innerNode);
      }
    }
  }

  /**
   * Nothing happens when the flag is unchanged, so innerNode cannot be inserted twice this way.
   * Attaching puts it at index 0 and reports the add; detaching removes it and reports index 0,
   * matching where it was inserted.
   */
  public void setAttached(boolean attached)
  {
    if (this.attached != attached)
    {
      if (attached)
      {
        this.attached = true;
        innerNode.setParent(this);
        insertChild(0, innerNode);
        fireNodeAdded(innerNode);
      }
      else
      {
        this.attached = false;
        removeChild(innerNode);
        fireNodeRemoved(innerNode, 0);
      }
    }
  }

  public boolean isAttached()
  {
    return attached;
  }

  final void ensureStakeholderFolder()
  {
    getOrCreateStakeholderFolder(true);
  }

  /**
   * Passing false only looks the folder up and never creates it, so removing a folder that is not
   * shown does nothing.
   */
  final void removeStakeholderFolder()
  {
    StakeholderFolderNode folder = getOrCreateStakeholderFolder(false);
    if (folder != null)
    {
      // remove child
      remove(folder);
    }
  }

  private void ensureUserStoriesFolder()
  {
    getOrCreateUserStoriesFolder(true);
  }

  private void removeUserStoriesFolder()
  {
    GeneralUserStoriesNode folder = getOrCreateUserStoriesFolder(false);
    if (folder != null)
    {
      // remove child
      remove(folder);
    }
  }

  /**
   * Ds is paired with the stakeholder folder and Z with the viewpoints folder in these
   * package-level aliases.
   */
  final void ensureDsChild()
  {
    ensureStakeholderFolder();
  }

  final void removeDsChild()
  {
    removeStakeholderFolder();
  }

  final void ensureZChild()
  {
    ensureViewpointsFolder();
  }

  final void removeZChild()
  {
    removeViewpointsFolder();
  }

  /**
   * Dz returns the viewpoints folder and S returns the user-stories folder; restore has the same
   * meaning as in findOrCreateChild.
   */
  final StakeholderFolderNode getOrCreateDs(boolean restore)
  {
    return getOrCreateStakeholderFolder(restore);
  }

  final ViewpointsFolderNode getOrCreateDz(boolean restore)
  {
    return getOrCreateViewpointsFolder(restore);
  }

  final GeneralUserStoriesNode getOrCreateS(boolean restore)
  {
    return getOrCreateUserStoriesFolder(restore);
  }

  /**
   * removeElementNode also removes, recursively, the nodes of relations returned by
   * getRelationsFrom for the element.
   */
  final void removeElement(ModelElement3 element)
  {
    removeElementNode(element);
  }

  protected StakeholderFolderNode getOrCreateStakeholderFolder(boolean restore)
  {
    // The factory decides which existing child counts as the stakeholder folder and how to build a
    // new one; the cast requires its node to be a StakeholderFolderNode.
    return (StakeholderFolderNode) findOrCreateChild(restore, new PlainNodeFactory(this));
  }

  protected GeneralUserStoriesNode getOrCreateUserStoriesFolder(boolean restore)
  {
    return (GeneralUserStoriesNode) findOrCreateChild(restore, new ExtendedNodeFactory(this));
  }

  final void ensureViewpointsFolder()
  {
    getOrCreateViewpointsFolder(true);
  }

  final void removeViewpointsFolder()
  {
    ViewpointsFolderNode vp = getOrCreateViewpointsFolder(false);
    if (vp != null)
    {
      remove(vp);
    }
  }

  protected ViewpointsFolderNode getOrCreateViewpointsFolder(boolean restore)
  {
    return (ViewpointsFolderNode) findOrCreateChild(restore, new SubNodeFactory(this));
  }

  /**
   * Returns the first child the factory accepts, whatever restore is. Otherwise a node is created
   * only when restore is true, the factory is enabled and mode is MODE_DEFAULT; in every other
   * case the result is null.
   */
  protected BaseTreeNode findOrCreateChild(boolean restore, NodeFactory factory)
  {
    // check if the node is already there
    for (int i = 0, count = getChildCount(); i < count; i++)
    {
      TreeNode node = getChildAt(i);
      if (factory.accepts(node))
      {
        return (BaseTreeNode) node;
      }
    }

    if (restore && factory.isEnabled() && (MODE_DEFAULT == mode))
    {
      // insert after the last of the default children
      int ins = 0;
      BaseTreeNode dnodes[] = factory.getDefaultChildren();
      if (dnodes != null && dnodes.length > 0)
      {
        for (int i = 0; i < dnodes.length; i++)
        {
          if (null != dnodes[i])
          {
            int j = getIndex(dnodes[i]);
            // getIndex gives a negative value for a node that is not a child, so absent default
            // children are skipped, and the largest index found wins.
            if (j >= 0 && j >= ins)
            {
              ins = j + 1;
            }
          }
        }
      }
      // The node is parented and inserted before the add is reported, and its children are loaded
      // only after fireNodeAdded, so listeners see the folder before its contents.
      BaseTreeNode created = factory.createNode(model, context);
      created.setParent(this);
      insertChild(ins, created);
      created.setFilter(filter);
      created.setListener(getListener());
      fireNodeAdded(created);
      created.loadChildren();
      return created;
    }
    return null;
  }

  /**
   * Writes the TreeFilter includeOthers option and rebuilds. This flag decides whether
   * relationships are listed at the root in createChildren and attached in addElementNode. Filters
   * of any other type leave the call without effect.
   */
  public void setFolderFlag(boolean newValue)
  {
    if (filter instanceof TreeFilter)
    {
      ((TreeFilter) filter).setIncludeOthers(newValue);
      createChildren();
    }
  }

  public boolean isFolderFlag()
  {
    if (filter instanceof TreeFilter)
    {
      return ((TreeFilter) filter).isIncludeOthers();
    }

    return false;
  }

  /**
   * Writes the TreeFilter showDiagrams option, which isFolderFlagSet reads back, and rebuilds;
   * other filter types are left unchanged.
   */
  public void setFolderCollapsed(boolean newValue)
  {
    if (filter instanceof TreeFilter)
    {
      ((TreeFilter) filter).setShowDiagrams(newValue);
      createChildren();
    }
  }

  public boolean isFolderFlagSet()
  {
    if (filter instanceof TreeFilter)
    {
      return ((TreeFilter) filter).isShowDiagrams();
    }
    return false;
  }

  /**
   * Writes the TreeFilter showMatrixDiagrams option and rebuilds; other filter types are left
   * unchanged.
   */
  public void setFolderOption(boolean newValue)
  {
    if (filter instanceof TreeFilter)
    {
      ((TreeFilter) filter).setShowMatrixDiagrams(newValue);
      createChildren();
    }
  }

  public boolean isFolderOption()
  {
    if (filter instanceof TreeFilter)
    {
      return ((TreeFilter) filter).isShowMatrixDiagrams();
    }
    return false;
  }

  @Override
  public void setFilter(ElementFilter filter)
  {
    // A TreeFilter or ElementTypeFilter replaces the current filter. Any other filter only
    // contributes its types: they go into the current TreeFilter if there is one, or into a new
    // TreeFilter otherwise. For example, a type-only filter passed while a TreeFilter is active
    // keeps that TreeFilter and its options and swaps in the new types.
    if (filter instanceof TreeFilter)
    {
      this.filter = filter;
    }
    else if (filter instanceof ElementTypeFilter)
    {
      this.filter = filter;
    }
    else if (this.filter instanceof TreeFilter)
    {
      ((TreeFilter) this.filter).setTypes(filter.getTypes());
    }
    else
    {
      this.filter = new TreeFilter();
      this.filter.setTypes(((filter).getTypes()));
    }

    // The children are rebuilt on every call, whichever branch ran.
    createChildren();
  }

  public DataTypesNode getInnerNode()
  {
    return innerNode;
  }

  /**
   * Left empty because this root builds its children in createChildren and refreshChildren, not
   * lazily.
   */
  @Override
  protected void loadChildren()
  {
  }

  /**
   * Left empty so that a general release pass does not clear the root; disposeNode calls the
   * superclass release directly.
   */
  @Override
  public void releaseChildren()
  {
  }

  /**
   * Listeners are removed before the children are released, so no model event can reach the node
   * while it is being emptied.
   */
  public void disposeNode()
  {
    onDetach();
    super.releaseChildren();
  }

  /**
   * Recurses into each child's releaseAll but keeps this node's own child list.
   */
  @Override
  public synchronized void releaseAll()
  {
    Enumeration e = children();
    while (e.hasMoreElements())
    {
      Object node = e.nextElement();
      if (node instanceof BaseTreeNode)
      {
        ((BaseTreeNode) node).releaseAll();
      }
    }
  }

  @Override
  public void onCollapse()
  {
    // do nothing on collapse
  }

  @Override
  public void onExpand()
  {
    // do nothing on expand
  }

  @Override
  public void onWillExpand()
  {
    // do nothing when will expand
  }

  /**
   * Reconciles the tree with the repository without a full rebuild. Nodes of deleted elements are
   * dropped, dangling relations are removed, the folders are cleared, root-level elements that
   * have no node are added, and the folders are then re-derived. Without a child list, only a
   * structure change is reported.
   */
  @Override
  public void refreshChildren()
  {
    if (hasChildList())
    {
      if (innerNode != null)
      {
        innerNode.refreshChildren();
      }

      // remove the deleted model elements 
      ArrayList deletedList = new ArrayList();
      Enumeration children = children();
      while (children.hasMoreElements())
      {
        Object child = children.nextElement();
        if (child instanceof BaseTreeNode)
        {
          BaseTreeNode bnode = (BaseTreeNode) child;
          Object user = bnode.getUserObject();
          if (user instanceof ModelElement3)
          {
            // Relationship nodes are skipped in this pass; removeDanglingRelations deals with them
            // after the loop.
            if (!(user instanceof ModelRelationship))
            {
              ModelElement3 me = (ModelElement3) user;
              // An element the repository still indexes gets its node refreshed. Otherwise it is
              // collected and removed after the loop, so the child enumeration is not changed
              // while it is being walked.
              if (model.indexOf(me) >= 0)
              {
                bnode.refreshChildren();
              }
              else
              {
                deletedList.add(me);
              }
            }
          }
        }
      }

      // remove all deleted elements
      int deletedSize = deletedList.size();
      for (int i = 0; i < deletedSize; i++)
      {
        removeElementNode((ModelElement3) deletedList.get(i));
      }

      // remove dangling relations
      removeDanglingRelations();

      // extra folder items
      removeStakeholderFolder();
      removeViewpointsFolder();
      removeUserStoriesFolder();

      // insert missing items
      Iterator it = model.allElementIterator();
      while (it.hasNext())
      {
        ModelElement3 me = (ModelElement3) it.next();
        if ((me != null) && !(me instanceof ModelRelationship))
        {
          if (me.getModelRepository() != null)
          {
            if (me.getParent() == null)
            {
              if (acceptsChild(me))
              {
                BaseTreeNode child = findChildByElement(me);
                if (child == null)
                {
                  // Removing the listener before adding it keeps an element from ending up with
                  // childListener registered twice.
                  me.removePropertyChangeListener(childListener);
                  me.addPropertyChangeListener(childListener);
                  addModelChild(me);
                }
              }
            }
          }
        }
      }
      
      if (containerFilter.hasStakeholders())
      {
        ensureStakeholderFolder();
      }
      
      if (containerFilter.hasViewpoints())
      {
        ensureViewpointsFolder();
      }
      
      updateDataTypeNode();
      updateWfNode();
    }
    else
    {
      fireStructureChanged();
    }
  }

  private boolean isAddEvent(PropertyChangeEvent evt)
  {
    if (MODE_ALTERNATE == mode)
    {
      // no old value means the actual insert
      boolean req = false;
      if (evt.getOldValue() == null)
      {
        Object newValue = evt.getNewValue();
        if (newValue instanceof ModelElement3)
        {
          ModelElement3 me = (ModelElement3) newValue;
          req = filter.accepts(me);
        }
      }
      return req;
    }
    else
    {
      // no old value means the actual insert
      if (evt.getSource() instanceof ModelRelationship)
      {
        if (evt.getOldValue() == null)
        {
          if (evt.getNewValue() instanceof CompositeElement)
          {
            // do nothing
            return false;
          }
          else if (evt.getNewValue() != null)
          {
            // new value is new link
            return true;
          }
          return false;
        }
        return true;
      }
    }
    // For all other sources, only a change from null to a non-null value is an add.
    return (evt.getOldValue() == null && evt.getNewValue() != null);
  }

  private boolean isRemoveEvent(PropertyChangeEvent evt)
  {
    // In alternate mode, a change is a remove only when the new value is null and the old value is
    // a model element that the filter accepts.
    if (MODE_ALTERNATE == mode)
    {
      // no new value means the actual remove
      boolean req = false;
      if (evt.getNewValue() == null)
      {
        Object oldValue = evt.getOldValue();
        if (oldValue instanceof ModelElement3)
        {
          ModelElement3 me = (ModelElement3) oldValue;
          req = filter.accepts(me);
        }
      }
      return req;
    }
    return (evt.getOldValue() != null && evt.getNewValue() == null);
  }

  /**
   * A reference being added matters only when the old value is null. The source type selects the
   * test: the three case-related sources each have their own check, and any other source is
   * relevant only for a "containedElements" DependencyLink whose referrer is a ContainedElement in
   * the same repository as the source.
   */
  private boolean isRelevantAdd(PropertyChangeEvent event)
  {
    boolean ok = false;
    if (event.getOldValue() == null)
    {
      Object newValue = event.getNewValue();
      if (event.getSource() instanceof CaseFile)
      {
        ok = isCaseFileModelAdd(event, newValue);
      }
      else if (event.getSource() instanceof CasePlanModel)
      {
        ok = isCasePlanModelAdd(event, newValue);
      }
      else if (event.getSource() instanceof CaseFileItem)
      {
        ok = isCaseFileItemsAdd(event, newValue);
      }
      else if (newValue instanceof DependencyLink)
      {
        // for Container element
        DependencyLink dl = (DependencyLink) newValue;
        if (containedElementsName.equals(dl.getPropertyName()))
        {
          if (dl.getReferrer() instanceof ContainedElement)
          {
            // The source is cast to ModelElement3 here to compare repositories, so a link that
            // crosses repositories is ignored.
            if (dl.getReferrer().getModelRepository() == ((ModelElement3) event.getSource()).getModelRepository())
            {
              ok = true;
            }
          }
        }
      }
    }
    return ok;
  }

  /**
   * Relevant when a "caseFileModel" ReferenceLink from a CaseModel arrives and the CaseFile now
   * reports a case. The matching remove test requires the case to be gone, so the two results are
   * opposites for the same link.
   */
  private boolean isCaseFileModelAdd(PropertyChangeEvent event, Object newValue)
  {
    boolean ok = false;
    if (newValue instanceof ReferenceLink)
    {
      ReferenceLink dl = (ReferenceLink)
      newValue;
      if ("caseFileModel".equals(dl.getPropertyName()))
      {
        if (dl.getReferrer() instanceof CaseModel)
        {
          ModelElement3 sourceModelElement = ((CaseFile) event.getSource()).getCase();
          if (sourceModelElement != null)
          {
            ok = true;
          }

        }
      }
    }
    return ok;
  }

  /**
   * Relevant when a "caseFileItems" DependencyLink from a CaseFile arrives and the CaseFileItem
   * now reports a case file.
   */
  private boolean isCaseFileItemsAdd(PropertyChangeEvent event, Object newValue)
  {
    boolean ok = false;
    if (newValue instanceof DependencyLink)
    {
      DependencyLink dl = (DependencyLink)
      newValue;
      if ("caseFileItems".equals(dl.getPropertyName()))
      {
        if (dl.getReferrer() instanceof CaseFile)
        {
          ModelElement3 sourceModelElement = ((CaseFileItem) event.getSource()).getCaseFile();
          if (sourceModelElement != null)
          {
            ok = true;
          }

        }
      }
    }
    return ok;
  }

  /**
   * Relevant when a "casePlanModel" ReferenceLink from a CaseModel arrives and the CasePlanModel
   * now reports a case.
   */
  private boolean isCasePlanModelAdd(PropertyChangeEvent event, Object newValue)
  {
    boolean ok = false;
    if (newValue instanceof ReferenceLink)
    {
      ReferenceLink dl = (ReferenceLink)
      newValue;
      if ("casePlanModel".equals(dl.getPropertyName()))
      {
        if (dl.getReferrer() instanceof CaseModel)
        {
          ModelElement3 sourceModelElement = ((CasePlanModel) event.getSource()).getCase();
          if (sourceModelElement != null)
          {
            ok = true;
          }

        }
      }
    }
    return ok;
  }

  /**
   * Mirrors isRelevantAdd for a reference that was removed (new value null). The containedElements
   * branch here does not compare repositories.
   */
  private boolean isRelevantRemove(PropertyChangeEvent event)
  {
    boolean ok = false;
    if (event.getNewValue() == null)
    {
      Object oldValue = event.getOldValue();

      if (event.getSource() instanceof CaseFile)
      {
        // check if relevant to the case file
        ok = isCaseFileModelRemove(event, oldValue);
      }
      else if (event.getSource() instanceof CasePlanModel)
      {
        // check if relevant to the case plan
        ok = isCasePlanModelRemove(event, oldValue);
      }
      else if (event.getSource() instanceof CaseFileItem)
      {
        ok = isCaseFileItemsRemove(event, oldValue);
      }
      else if (oldValue instanceof DependencyLink)
      {
        DependencyLink dl = (DependencyLink) oldValue;
        if (containedElementsName.equals(dl.getPropertyName()))
        {
          if (dl.getReferrer() instanceof ContainedElement)
          {
            ok = true;
          }
        }
      }
    }
    return ok;
  }

  /**
   * True only once the CaseFile no longer reports a case, so removing the link counts only when
   * the element has actually been unlinked.
   */
  private boolean isCaseFileModelRemove(PropertyChangeEvent event, Object oldValue)
  {
    boolean ok = false;
    if (oldValue instanceof ReferenceLink)
    {
      ReferenceLink dl = (ReferenceLink)
      oldValue;
      if ("caseFileModel".equals(dl.getPropertyName()))
      {
        if (dl.getReferrer() instanceof CaseModel)
        {
          ModelElement3 sourceModelElement = ((CaseFile) event.getSource()).getCase();
          if (sourceModelElement == null)
          {
            ok = true;
          }
        }
      }
    }
    return ok;
  }

  private boolean isCasePlanModelRemove(PropertyChangeEvent event, Object oldValue)
  {
    boolean ok = false;
    if (oldValue instanceof ReferenceLink)
    {
      ReferenceLink dl = (ReferenceLink)
      oldValue;
      if ("casePlanModel".equals(dl.getPropertyName()))
      {
        if (dl.getReferrer() instanceof CaseModel)
        {
          ModelElement3 sourceModelElement = ((CasePlanModel) event.getSource()).getCase();
          if (sourceModelElement == null)
          {
            ok = true;
          }
        }
      }
    }
    return ok;
  }

  /**
   * True only once the CaseFileItem no longer reports a case file.
   */
  private boolean isCaseFileItemsRemove(PropertyChangeEvent event, Object oldValue)
  {
    boolean ok = false;
    if (oldValue instanceof DependencyLink)
    {
      DependencyLink dl = (DependencyLink)
      oldValue;
      if ("caseFileItems".equals(dl.getPropertyName()))
      {
        if (dl.getReferrer() instanceof CaseFile)
        {
          ModelElement3 sourceModelElement = ((CaseFileItem) event.getSource()).getCaseFile();
          if (sourceModelElement == null)
          {
            ok = true;
          }
        }
      }
    }
    return ok;
  }


  /**
   * Reacts to property changes of model elements by updating
   * the tree, on the event dispatch thread.
   *
   * @param event
   */
  void handlePropertyChange(PropertyChangeEvent event)
  {
    String name = event.getPropertyName();

    if ("parentChanged".equals(name))
    {
      if (isAddEvent(event))
      {
        // A detachable connector or link with neither end set gets no node, so its parent change
        // is ignored.
        boolean isNotLinkFree = true;
        if (event.getSource() instanceof DetachableConnector
            || event.getSource() instanceof DetachableLink)
        {
          ModelRelationship r = (ModelRelationship) event.getSource();
          if (r.getFromModelElement() == null && r.getToModelElement() == null)
          {
            isNotLinkFree = false;
          }
        }

        if (isNotLinkFree)
        {
          // Every tree edit in this method follows one pattern: it runs inline on the event
          // dispatch thread and is queued with invokeLater from any other thread, so Swing tree
          // state changes only on that thread.
          Runnable task = new SourceRefreshTask2(this, event);
          if (SwingUtilities.isEventDispatchThread())
          {
            task.run();
          }
          else
          {
            SwingUtilities.invokeLater(task);
          }
        }
      }
      else if (isRemoveEvent(event))
      {
        // only handle the removal if the source element has not been deleted
        if (!((ModelElement3) event.getSource()).isDeleted())
        {
          Runnable task = new ElementRemoveTask(this, event);
          if (SwingUtilities.isEventDispatchThread())
          {
            task.run();
          }
          else
          {
            SwingUtilities.invokeLater(task);
          }
        }
      }
    }
    else if ("referencedByAdded".equals(name))
    {
      // An element that gained a relevant container or case reference is handled by
      // SourceRefreshTask2's sibling, SourceRefreshTask.
      if (isRelevantAdd(event))
      {
        Runnable task = new SourceRefreshTask(this, event);
        if (SwingUtilities.isEventDispatchThread())
        {
          task.run();
        }
        else
        {
          SwingUtilities.invokeLater(task);
        }
      }
    }
    else if ("referencedByRemoved".equals(name))
    {
      // An element that lost such a reference is handed to ElementAddTask.
      if (isRelevantRemove(event))
      {
        Runnable task = new ElementAddTask(this, event);
        if (SwingUtilities.isEventDispatchThread())
        {
          task.run();
        }
        else
        {
          SwingUtilities.invokeLater(task);
        }
      }
    }
    else if (event.getSource() instanceof Classifier)
    {
      Classifier source = (Classifier) event.getSource();
      // A rename, a base-classifier change or a classifiers change on an instance or classified
      // element always schedules RelationshipScanTask through invokeLater, even on the event
      // dispatch thread, so the scan runs after the current event finishes.
      if ("name".equals(name) || "baseClassifier".equals(name) || (source instanceof InstanceSpecElement && "classifiers".equals(name)) || (source instanceof ClassifiedElement && "classifiers".equals(name)))
      {
        SwingUtilities.invokeLater(new RelationshipScanTask(this, source));
      }
      else if (event.getOldValue() == null)
      {
      }
      // When relationships are listed at the root, a relationship added as a child of a composite
      // classifier gets its own node here.
      if (isFolderFlag() && "childAdded".equals(name) && event.getSource() instanceof CompositeElement && event.getNewValue() instanceof ModelRelationship)
      {
        Runnable task = new NewValueAddTask(this, event);
        if (SwingUtilities.isEventDispatchThread())
        {
          task.run();
        }
        else
        {
          SwingUtilities.invokeLater(task);
        }
      }
    }
    // Deliberately not part of the chain above: a scenario container that gains a child
    // re-evaluates the storyboards folder whatever property branch ran.
    if (event.getSource() instanceof ScenarioContainer && "childAdded".equals(name))
    {
      if (SwingUtilities.isEventDispatchThread())
      {
        updateWfNode();
      }
      else
      {
        SwingUtilities.invokeLater(() -> updateWfNode());
      }
    }
  }

  public ModelRepository2 getModel()
  {
    return model;
  }

  /**
   * Undoes the constructor's registrations. Elements removed earlier already lost childListener in
   * onElementRemoved, and here it is removed from every element still in the repository.
   */
  @Override
  protected void onDetach()
  {
    if (model != null)
    {
      model.removeModelListener(modelListener);
      model.removeRepositoryListener(repositoryListener);
    }

    if (null != containerFilter)
    {
      containerFilter.dispose();
    }

    // Like the listener removal above, this loop runs only when there is a model.
    if (model != null)
    {
      ModelElement3[] elements = model.getModelElements();
      for (ModelElement3 element : elements)
      {
        element.removePropertyChangeListener(childListener);
      }
    }
  }

  /**
   * Additions are handled in onElementAddedFlagged, which also receives the flag.
   */
  public void onElementAdded(ModelRepository2 repository, ModelElement3 element)
  {
  }

  /**
   * The listener is attached at once on the calling thread so that no property change is missed;
   * the node itself is added on the event dispatch thread. The flag becomes addElementNode's
   * refreshFlag, which also lets elements that have a parent through.
   */
  public void onElementAddedFlagged(ModelRepository2 repository, ModelElement3 element, boolean event)
  {
    if (element != null)
    {
      element.addPropertyChangeListener(childListener);
    }

    if (SwingUtilities.isEventDispatchThread())
    {
      addElementNode(element, event);
    }
    else
    {
      SwingUtilities.invokeLater(new ElementUpdateTask(this, element, event));
    }
  }

  /**
   * Only the direction of the move matters: a larger new index sorts the node down and a smaller
   * one sorts it up. Equal indices, or an element with no node here, change nothing.
   */
  public void onChildMoved(ModelRepository2 repository, ModelElement3 child, int oldIndex, int newIndex)
  {
    BaseTreeNode node = findChildByElement(child);
    if (null != node)
    {
      if (oldIndex < newIndex)
      {
        // move down, added index increases
        sortChildDown(node);
      }
      else if (oldIndex > newIndex)
      {
        // move up, added index decreases
        sortChildUp(node);
      }
    }
  }

  public void onElementLoaded(ModelRepository2 repository, ModelElement3 element)
  {
  }

  public void onElementRemoved(final ModelRepository2 repository, final ModelElement3 element)
  {
    // as an added element's node (onElementAddedFlagged), the node goes on the event thread
    if (!SwingUtilities.isEventDispatchThread())
    {
      SwingUtilities.invokeLater(() -> onElementRemoved(repository, element));
      return;
    }
    if (element != null)
    {
      element.removePropertyChangeListener(childListener);

      // DataType elements live under innerNode, so only that node is updated. For any other
      // element, its node and the nodes of its relations are removed here.
      if ("DataType".equals(element.getModelType()))
      {
        if (innerNode != null)
        {
          innerNode.removeModelElement(element);
        }
      }
      else
      {
        removeElementNode(element);
        LockedElementNode relations[] = getRelationsFrom(element);
        for (int i = 0; i < relations.length; i++)
        {
          remove(relations[i]);
        }
      }
    }
  }

  @Override
  protected void addModelChild(ModelElement3 mc)
  {
    addElementNode(mc, false);
  }

  /**
   * Does nothing without a child list or for an element outside any repository. Otherwise the
   * element must be root-level, a relationship, a ContainerElement2, or come with refreshFlag set.
   * A ContainerElement2 only re-checks the user-stories folder, and a DataType goes to innerNode.
   * Anything else must pass acceptsChild, the relation visibility test, factory registration and a
   * duplicate check before a node is created.
   */
  void addElementNode(ModelElement3 mc, boolean refreshFlag)
  {
    if (hasChildList())
    {
      if (mc != null)
      {
        if (mc.getModelRepository() != null)
        {
          if ((refreshFlag) || (mc.getParent() == null) || (mc instanceof ModelRelationship) || (mc instanceof ContainerElement2))
          {
            if (mc instanceof ContainerElement2)
            {
              updateDataTypeNode();
            }
            else if (mc.getModelType().equals("DataType"))
            {
              if (innerNode != null)
              {
                innerNode.addModelElement(mc);
              }
            }
            else // accept child
            if (acceptsChild(mc))
            {
              // A detachable link or connector with no ends skips the visibility test, while any
              // other relationship must pass isElementVisible.
              boolean filterElement = mc instanceof ModelRelationship;
              if (filterElement)
              {
                if (mc instanceof DetachableLink || mc instanceof DetachableConnector)
                {
                  ModelRelationship rel = (ModelRelationship) mc;
                  // conditions
                  filterElement = rel.getFromModelElement() != null || rel.getToModelElement() != null;
                }
              }
              if (filterElement)
              {
                if (!isElementVisible((ModelRelationship) mc))
                {
                  return;
                }
              }

              if (NodeFactory2.getInstance().isRegistered(mc))
              {
                // check if element is already there or not
                if (!containsElement(mc))
                {
                  BaseTreeNode node = NodeFactory2.getInstance().createNode(mc, context);
                  if (null != node)
                  {
                    addChild(node);
                    node.setFilter(filter);

                    // Relations are attached whenever the filter is neither a TreeFilter nor an
                    // ElementTypeFilter; a TreeFilter allows it only with includeOthers, and an
                    // ElementTypeFilter never does.
                    boolean attachRelations = true;
                    if (filter instanceof TreeFilter)
                    {
                      attachRelations = ((TreeFilter) filter).isIncludeOthers();
                    }
                    else if (filter instanceof ElementTypeFilter)
                    {
                      attachRelations = false;
                    }

                    if (attachRelations)
                    {
                      // if it is a classifier, attach its relationships and
                      // associations
                      if (mc instanceof Classifier)
                      {
                        Classifier classifier = (Classifier) mc;
                        Iterator it = classifier.fromRelationshipIterator();
                        while (it.hasNext())
                        {
                          ModelElement3 obj = (ModelElement3) it.next();
                          if (!containsElement(obj))
                          {
                            // This recursive call passes addElementNode's gate because
                            // relationships and associations are let through by their type, with
                            // refreshFlag false.
                            addModelChild(obj);
                          }
                        }
                        it = classifier.fromRelationshipEndIterator();
                        while (it.hasNext())
                        {
                          Association2 asso = ((RelationshipEnd2) it.next()).getAssociation();
                          if (!containsElement(asso))
                          {
                            addModelChild(asso);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Matches children by identity of the user object. It removes the first match, then recursively
   * removes the nodes of that element's relations, and stops so the enumeration is not continued
   * over a list it has just changed.
   */
  private void removeElementNode(ModelElement3 mc)
  {
    Enumeration children = children();
    while (children.hasMoreElements())
    {
      Object child = children.nextElement();
      if (!(child instanceof BaseTreeNode))
      {
        continue;
      }
      BaseTreeNode node = (BaseTreeNode) child;
      if (node.getUserObject() != mc)
      {
        continue;
      }
      remove(node);
      LockedElementNode[] nodes = getRelationsFrom(mc);
      for (int i = 0; i < nodes.length; i++)
      {
        removeElementNode(nodes[i].getModelElement());
      }
      break;
    }
  }

  @Override
  public String getDisplayText()
  {
    return ((ModelRepository2) getUserObject()).getName();
  }

  @Override
  public void createChildren()
  {
    // Without a child list there is nothing to rebuild into.
    if (!hasChildList())
    {
      return;
    }
    // get the existing child list
    Vector deletedChildren = new Vector();
    Enumeration children = super.children();
    while (children.hasMoreElements())
    {
      Object child = children.nextElement();
      if (child instanceof BaseTreeNode)
      {
        // Only ModelPanelMarker children are re-checked against the current filter; each one the
        // filter now rejects is removed together with its relation nodes.
        if (child instanceof ModelPanelMarker)
        {
          BaseTreeNode node = (BaseTreeNode) child;
          ModelElement3 element = node.getModelElement();
          // check if child is valid
          if (!acceptsChild(element))
          {
            deletedChildren.addElement(node);
          }
        }
      }
    }

    // remove child nodes no longer valid
    for (BaseTreeNode node : (Vector<BaseTreeNode>) deletedChildren)
    {
      remove(node);
      if (node.modelElement != null)
      {
        LockedElementNode[] nodes = getRelationsFrom(node.modelElement);
        for (int i = 0; i < nodes.length; i++)
        {
          remove(nodes[i]);
        }
      }
    }
    removeStakeholderFolder();
    removeViewpointsFolder();
    removeUserStoriesFolder();

    if (isFolderFlag())
    {
      // With no project or session, the free-standing relationship pass below is skipped entirely.
      Session session = (model != null && model.getProject() != null) ? model.getProject().getSession() : null;
      if (session != null)
      {
        try
        {
          // A failure to prepare or acquire the session is logged and the work continues; the
          // release in finally runs either way.
          try
          {
            TransactionHelper.prepare(session);
            session.acquire();
          }
          catch (Exception e)
          {
            Logger.error(e);
          }

          // Ids of relationships already found in the repository's elements, so the index lookup
          // below does not handle them a second time.
          HashSet ids = new HashSet();

          ModelElement3[] elements = model.getModelElements();
          if (elements != null)
          {
            for (ModelElement3 element : elements)
            {
              if (element instanceof ModelRelationship)
              {
                ModelRelationship rel = (ModelRelationship) element;
                ids.add(rel.getId());

                if (rel.getFromModelElement() == null)
                {
                  // A relationship with no source element has no classifier to hang under, so it
                  // is listed at the root.
                  addModelChild(rel);
                }
              }
            }
          }

          String[] relationshipTypes = { "Constraint", "GenericConnector" };
          if (relationshipTypes != null)
          {
            for (String relationshipType : relationshipTypes)
            {
              // The session index supplies ids for these two relationship types that may be absent
              // from getModelElements. Each id is resolved separately, and a failure on one id is
              // logged without stopping the others.
              String ids2[] = session.getIndex().getIdsByType(relationshipType);
              if (ids2 != null && ids2.length > 0)
              {
                for (String id2 : ids2)
                {
                  if (!ids.contains(id2))
                  {
                    try
                    {
                      ModelElement3 rel = model.getElementById(id2);
                      ModelProperty property = rel == null ? null : rel.getModelPropertyByName("endRelationshipFromMetaModelElement");
                      // A relationship whose source end is marked as coming from a metamodel
                      // element is not treated as free-standing and is left out.
                      if (property == null || !property.isSet())
                      {
                        if (rel instanceof ModelRelationship)
                        {
                          ModelRelationship mr = (ModelRelationship) rel;
                          if (mr.getFromModelElement() == null)
                          {
                            addModelChild(mr);
                          }
                        }
                      }
                    }
                    catch (Exception ex)
                    {
                      Logger.error(ex);
                    }
                  }
                }
              }
            }
          }
        }
        finally
        {
          try
          {
            session.release();
          }
          catch (Exception e)
          {
            Logger.error(e);
          }
        }

      }
    }

    // iterate all the list and add the items that are not 
    // already created.
    ElementFilter cfilter = getFilter();
    // Events are switched off and the session is held only while the element iterator is obtained;
    // node creation below runs with events restored and outside the session.
    boolean fo = context.isEventsEnabled();
    Session session = (model != null && model.getProject() != null) ? model.getProject().getSession() : null;
    Iterator it;

    try
    {
      if (session != null)
      {
        try
        {
          TransactionHelper.prepare(session);
          session.acquire();
        }
        catch (Exception e)
        {
          Logger.error(e);
        }
      }
      context.setEventsEnabled(false);
      // The filter type selects the source of elements: an ElementTypeFilter gives its types, a
      // BaseElementFilter gives its model types, and any other filter walks all elements.
      if (cfilter instanceof ElementTypeFilter)
      {
        it = model.modelElementIterator(cfilter.getTypes());
      }
      else if (cfilter instanceof BaseElementFilter)
      {
        it = model.modelElementIterator(((BaseElementFilter) cfilter).getModelTypes());
      }
      else
      {
        it = model.allElementIterator();
      }
    }
    finally
    {
      context.setEventsEnabled(fo);
      if (session != null)
      {
        try
        {
          session.release();
        }
        catch (Exception e)
        {
          Logger.error(e);
        }
      }
    }

    // create child nodes based on element
    NodeFactory2 factory = NodeFactory2.getInstance();

    // The iterator is drained into a list, and elements of the two named extra types are appended,
    // so the same element can appear twice in the list.
    ArrayList al = new ArrayList();
    while (it.hasNext())
    {
      al.add(it.next());
    }

    String[] relationshipTypes = { "AlvoTorNetwork", "AlvoTorCommunicationPath" };
    it = model.elementsOfTypes(relationshipTypes);
    while (it.hasNext())
    {
      al.add(it.next());
    }

    it = al.iterator();
    // Elements that already have a child node; it grows as nodes are added, so later duplicates
    // are skipped.
    Set elements = collectChildElements();
    while (it.hasNext())
    {
      ModelElement3 element = (ModelElement3) it.next();
      // an element inside another shows under its parent's node, as refreshChildren keeps it
      if (!(element instanceof ModelRelationship) && element.getParent() != null)
      {
        continue;
      }
      // A relationship needs includeOthers and a visible owner or end, except for a detachable
      // link or connector with no ends, which skips both checks.
      boolean filterElement = element instanceof ModelRelationship;
      if (filterElement)
      {
        if (element instanceof DetachableLink || element instanceof DetachableConnector)
        {
          ModelRelationship rel = (ModelRelationship) element;
          // conditions
          filterElement = rel.getFromModelElement() != null || rel.getToModelElement() != null;
        }
      }
      if (filterElement)
      {
        if (!isFolderFlag() || !isElementVisible((ModelRelationship) element))
        {
          continue;
        }
      }
      if (acceptsChild(element))
      {
        if (!elements.contains(element))
        {
          // permit filter query on element
          if (factory.isRegistered(element))
          {
            // A case file, case plan model or case file item already linked to its case or case
            // file gets only the listener and no root node.
            if (hasRepositoryLink(element))
            {
              ensureListener(element);
            }
            else
            {
              BaseTreeNode node = factory.createNode(element, context);
              if (null != node)
              {
                ensureListener(element);
                addChild(node);
                // The element is added to the set of collected children so a duplicate later in
                // the list is not inserted again.
                elements.add(element);
              }
            }
          }
        }

        // Relations and associations of a classifier are listed only when they belong to the same
        // repository as the classifier.
        if (isFolderFlag())
        {
          if (element instanceof Classifier)
          {
            Classifier classifier = (Classifier) element;
            Iterator it2 = classifier.fromRelationshipIterator();
            while (it2.hasNext())
            {
              Object obj = it2.next();
              if (obj instanceof ModelRelationship)
              {
                if (!containsElement(obj) && classifier.getModelRepository() == ((ModelRelationship) obj).getModelRepository())
                {
                  addModelChild(((ModelRelationship) obj));
                  elements.add(obj);
                }
              }
            }
            it2 = classifier.fromRelationshipEndIterator();
            while (it2.hasNext())
            {
              Object obj = it2.next();
              if (obj instanceof RelationshipEnd2)
              {
                Association2 asso = ((RelationshipEnd2) obj).getAssociation();
                if (!containsElement(asso) && classifier.getModelRepository() == asso.getModelRepository())
                {
                  addModelChild(asso);
                  elements.add(asso);
                }
              }
            }
          }
        }
      }
    }
    if (containerFilter.hasStakeholders())
    {
      ensureStakeholderFolder();
    }
    
    if (containerFilter.hasViewpoints())
    {
      ensureViewpointsFolder();
    }
    
    updateDataTypeNode();
    updateWfNode();

    // The current filter is passed to every BaseTreeNode child, including the folders created
    // above.
    int count = getChildCount();
    for (int i = 0; i < count; i++)
    {
      TreeNode treeNode = getChildAt(i);
      if (treeNode instanceof BaseTreeNode)
      {
        BaseTreeNode child = (BaseTreeNode) treeNode;
        child.setFilter(filter);
      }
    }
  }

  /**
   * True for a CaseFile or CasePlanModel that has a case and for a CaseFileItem that has a case
   * file; any other element gives false.
   */
  private static boolean hasRepositoryLink(ModelElement3 mc)
  {
    boolean fo2 = false;
    if (mc instanceof CaseFile)
    {
      if (((CaseFile) mc).getCase() != null)
      {
        fo2 = true;
      }
    }
    else if (mc instanceof CasePlanModel)
    {
      if (((CasePlanModel) mc).getCase() != null)
      {
        fo2 = true;
      }
    }
    else if (mc instanceof CaseFileItem)
    {
      if (((CaseFileItem) mc).getCaseFile() != null)
      {
        fo2 = true;
      }
    }
    return fo2;
  }

  /**
   * Only the first container element is tested against the filter. For example, with elements [a,
   * b] where a is rejected and b is accepted, the user-stories folder is removed.
   */
  private void updateDataTypeNode()
  {
    final ModelContainerNode container = ModelRepositories.getContainer(model.getProject(), false);
    ContainerElement2 dataTypes[] = (container != null) ? container.getElements() : null;
    if (dataTypes != null && dataTypes.length > 0 && acceptsChild(dataTypes[0]))
    {
      ensureUserStoriesFolder();
    }
    else
    {
      removeUserStoriesFolder();
    }
  }

  /**
   * The storyboards folder exists only while the project's scenario container has at least one
   * "WFScenario" child; without a container it is removed.
   */
  private void updateWfNode()
  {
    final ScenarioContainer contentTypes = ContentTypes.getScenarioContainer(model.getProject(), false);
    if (contentTypes != null && contentTypes.childrenCount("WFScenario") > 0)
    {
      showWfNode();
    }
    else
    {
      removeWfNode();
    }
  }

  private void showWfNode()
  {
    getOrCreateWfNode(true);
  }

  void removeWfNode()
  {
    StoryboardsFolderNode node = getOrCreateWfNode(false);
    if (node != null)
    {
      // remove child
      remove(node);
    }
  }

  protected StoryboardsFolderNode getOrCreateWfNode(boolean restore)
  {
    return (StoryboardsFolderNode) findOrCreateChild(restore, new ProxyNodeFactory(this));
  }

  /**
   * Adds the element, then, when includeOthers is set, every relation and association reachable
   * from it as a classifier that has no node yet. This happens even if the element's own node
   * already existed.
   */
  public void addElementAndRelations(ModelElement3 mc)
  {
    addModelChild(mc);
    if (hasChildList())
    {
      if (isFolderFlag())
      {
        if (mc instanceof Classifier)
        {
          Classifier classifier = (Classifier) mc;
          Iterator it = classifier.fromRelationshipIterator();
          while (it.hasNext())
          {
            Object obj = it.next();
            if (obj instanceof ModelRelationship)
            {
              if (!containsElement(obj))
              {
                addModelChild(((ModelRelationship) obj));
              }
            }
          }
          it = classifier.fromRelationshipEndIterator();
          while (it.hasNext())
          {
            Object obj = it.next();
            if (obj instanceof RelationshipEnd2)
            {
              Association2 asso = ((RelationshipEnd2) obj).getAssociation();
              if (!containsElement(asso))
              {
                addModelChild(asso);
              }
            }
          }
        }
      }
    }
  }

  @Override
  public String getKindName()
  {
    return getModel().getName();
  }

  /** Sorts the children again (after the sort options changed), recursively. */
  public void sortSubdiagrams()
  {
    rebuildChildren();
  }

  /** Lets go of the whole tree under the root when the explorer closes. */
  public void release()
  {
    releaseAll();
  }

  public StakeholderFolderNode getOrCreateStakeholdersNode(boolean restore)
  {
    return getOrCreateStakeholderFolder(restore);
  }

  public ViewpointsFolderNode getOrCreateViewpointsNode(boolean restore)
  {
    return getOrCreateViewpointsFolder(restore);
  }

  public GeneralUserStoriesNode getOrCreateUserStoriesNode(boolean restore)
  {
    return getOrCreateUserStoriesFolder(restore);
  }

  public StoryboardsFolderNode getOrCreateStoryboardsNode(boolean restore)
  {
    return getOrCreateWfNode(restore);
  }

  /**
   * Each child first rebuilds its own subtree, then this list is cleared and refilled in sorted
   * order, so the sort is applied at every level from the bottom up.
   */
  @Override
  public void rebuildChildren()
  {
    BaseTreeNode nodes[] = new BaseTreeNode[getChildCount()];
    for (int i = 0; i < nodes.length; i++)
    {
      nodes[i] = (BaseTreeNode) getChildAt(i);
      if (nodes[i] instanceof BaseTreeNode)
      {
        nodes[i].rebuildChildren();
      }
    }
    clearChildList();
    for (int i = 0; i < nodes.length; i++)
    {
      if (nodes[i] instanceof BaseTreeNode)
      {
        addChildSorted(nodes[i]);
      }
      else
      {
        addChild(nodes[i]);
      }
    }
  }

  /**
   * An association is visible only when its from-end element exists, is accepted and has no
   * parent. Internal and column-domain relationships are never visible, and a Constraint with
   * neither owner nor target always is. A relationship owned by another relationship inherits that
   * relationship's visibility; one owned by an element requires that owner to be accepted and
   * root-level. Any other case, including no owner, counts as visible.
   */
  boolean isElementVisible(ModelRelationship mr)
  {
    boolean visible = true;
    if (mr instanceof Association2)
    {
      Association2 asso = (Association2) mr;
      if (asso.getFrom().getEndElement() != null)
      {
        if (!acceptsChild(asso.getFrom().getEndElement()))
        {
          visible = false;
        }
        else if (asso.getFrom().getEndElement().getParent() != null)
        {
          visible = false;
        }
      }
      else
      {
        visible = false;
      }
    }
    else if (mr instanceof Relationship2)
    {
      Relationship2 rel = (Relationship2) mr;
      if (rel instanceof InternalRelationship)
      {
        return false;
      }
      else if (rel instanceof ColumnDomainRelationship)
      {
        return false;
      }
      else if ("Constraint".equals(rel.getModelType()) && rel.getOwnerElement() == null && rel.getTargetElement() == null)
      {
        return true;
      }
      else if (rel.getOwnerElement() != null)
      {
        // check if the owner is in the list
        if (rel.getOwnerElement() instanceof ModelRelationship)
        {
          // visible depends on parent; 
          visible = isElementVisible((ModelRelationship) rel.getOwnerElement());
        }
        else if (!acceptsChild(rel.getOwnerElement()))
        {
          visible = false;
        }
        else if (rel.getOwnerElement().getParent() != null)
        {
          visible = false;
        }
      }
    }
    return visible;
  }

  @Override
  protected void addRelatedChild(ModelRelationship rel)
  {
    // Skips the relationship when some child already has it as its user object.
    if (findChildByUserObject(rel) == null)
    {
      // create a child node 
      addModelChild(rel);
    }
  }

  /**
   * Builds the ancestor path of changeOwner from the outermost parent inward and walks down the
   * tree matching user objects; the search gives up if any level is missing. For example, if C's
   * parent is B and B's parent is A, the path is [A, B] and rel is looked for under B's node. A
   * matching ModelElementNode is refreshed, not removed.
   */
  protected void removeRelationshipNode(Classifier changeOwner, ModelRelationship rel)
  {
    if (changeOwner != null && rel != null)
    {
      // build the parent path
      ArrayList path = new ArrayList();
      ModelElement3 parent = changeOwner.getParent();
      while (parent != null)
      {
        path.add(0, parent);
        parent = parent.getParent();
      }
      // search from root
      BaseTreeNode find = this;
      for (int i = 0; i < path.size(); i++)
      {
        BaseTreeNode childNode = find.findChildByUserObject(path.get(i));
        if (childNode == null)
        {
          find = null;
          break;
        }
        find = childNode;
      }
      if (find != null)
      {
        find = find.findChildByUserObject(rel);
        if (find != null)
        {
          if (find.getUserObject() == rel)
          {
            if (find instanceof ModelElementNode)
            {
              find.fireStructureChanged();
              ((ModelElementNode) find).refreshRelations();
            }
          }
        }
      }
    }
  }

  @Override
  public String getDisplayName()
  {

    // The owner's name is put in front when it differs from the repository name, and "*" is
    // appended when the setting is on and the project is modified. For example, repository
    // "Orders" with owner "Team" and unsaved changes shows "Team (Orders)*".
    ModelRepository2 modelB = this.model;
    String displayName = modelB.getName();
    String ownerName2 = null;

    if(modelB.getProject() != null)
    {
      ownerName2 = modelB.getProject().getOwnerName();
    }

    if (ownerName2 != null  )
    {
      //append the name
      if (!displayName.equals(ownerName2))
      {
        displayName = ownerName2 + " (" + displayName + ")";
      }
    }


    if (AppSettings.getInstance().isModifiedMarkerShown())
    {
      if(model.getProject() != null && model.getProject().isModified())
      {
        displayName += "*";
      }
    }

    return displayName;
  }

  @Override
  public Icon getIcon(boolean expanded)
  {

    // A new icon wrapper is built on every call; nothing is cached.
    return new IconWrapper(IconFactory.createIcon(new RepositoryImage()));
  }

  public void ensureListener(ModelElement3 mElement)
  {
    // Adds childListener only when the element does not already have it, so repeated calls from
    // createChildren do not stack listeners.
    if (!mElement.hasPropertyChangeListener(childListener))
    {
      mElement.addPropertyChangeListener(childListener);
    }
  }

  public BaseTreeNode findNode(ModelElement3 modelElement)
  {
    return findNodeRecursive(this, modelElement);
  }

  /**
   * Depth-first, pre-order search over BaseTreeNode children that compares user objects by
   * identity. It returns the first match, or null when no node holds the element.
   */
  private BaseTreeNode findNodeRecursive(TreeNode parent, ModelElement3 modelElement)
  {
    BaseTreeNode found = null;
    Enumeration children = parent.children();
    while (children.hasMoreElements())
    {
      Object child = children.nextElement();
      if (!(child instanceof BaseTreeNode))
      {
        continue;
      }
      BaseTreeNode btr = (BaseTreeNode) child;
      if (btr.getUserObject() == modelElement)
      {
        found = btr;
        break;
      }
      found = findNodeRecursive(btr, modelElement);
      if (found != null)
      {
        break;
      }
    }
    return found;
  }

}
