/*
 * Root tree node for a model repository. setResource binds the repository, uses its name as the
 * caption and fills the children through refreshView. refreshView drops children that acceptsModel
 * now rejects and adds the repository's top-level elements plus two extra network types.
 * acceptsModel sends data types into a DataTypeFolder and user stories from container elements
 * into a UserStoryGroupNode; both optional folders sit at the start of the child list. The show
 * setters attach or detach those folders or re-run refreshView, and subtype mode adds root nodes
 * of related projects, remembered in extraChildren so they can be taken out again.
 */
package app.tree6;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import app.evneren.TreeFilter;
import app.project.Project2;
import app.link.RelationSet;
import app.link.Relation;
import app.model.Classifier;
import v.model.Association2;
import app.model.ContainerElement2;
import app.model.ModelContainerNode;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.RelationshipEnd2;
import app.model.SupplementaryElement;
import app.model.ExtraElement;

public class DataTypeNode extends SelectableNode
{
  public static final String TYPE_NAME = "DataType";
  /**
   * setResource reads showDataTypes, showUserStories and showSubtypes, so their values at that
   * point decide which extra nodes are attached; later changes go through the setters.
   */
  private boolean showDataTypes = false;

  private boolean showUserStories = false;

  /**
   * showRelations, showLinks, showElements and showViews are only stored here; changing one
   * re-runs refreshView.
   */
  private boolean showRelations = true;

  private boolean showLinks = false;

  private boolean showElements = true;

  private boolean showViews = false;
  private boolean showSubtypes = false;

  /**
   * Both folders are created once and attached or detached rather than rebuilt, so their collected
   * entries survive toggling.
   */
  private DataTypeFolder dataTypeFolder = new DataTypeFolder();

  private UserStoryGroupNode userStoryFolder = new UserStoryGroupNode();

  /**
   * Holds only the nodes setSubtypesShown actually added, so turning subtypes off removes exactly
   * those.
   */
  private ResourceNode[] extraChildren;
  private ModelRepository2 model;
  private boolean selectedFlag = false;

  private SelectableNode parentNode;

  /**
   * An empty set means every type is allowed.
   */
  private HashSet<String> allowedTypes = new HashSet();

  void setParentNode(SelectableNode parentNode) {
    this.parentNode = parentNode;
  }

  SelectableNode getParentNode() {
    return parentNode;
  }

  public void setSelectedFlag(boolean selectedFlag) {
    this.selectedFlag = selectedFlag;
  }

  boolean isSelectedFlag() {
    return selectedFlag;
  }

  /**
   * Passing null leaves the set empty and so allows everything. Example: after
   * setAllowedTypes({"Class"}), isAllowedType("Class") is true and isAllowedType(null) is false.
   */
  public void setAllowedTypes(String[] types) {
    allowedTypes.clear();

    if (types != null)
      allowedTypes.addAll(Arrays.asList(types));
  }

  boolean isAllowedType(String type)
  {
    if (allowedTypes.isEmpty())
      return true;

    return (type != null) && (allowedTypes.contains(type));
  }

  @Override
  public boolean isCheckable() {
    return true;
  }

  @Override
  public Object[] getSelectedObjects()
  {
    // In root scope the result is the parent node's user object alone, or an empty array without a
    // parent, instead of anything gathered from the children.
    if (isInRootScope()) {
      SelectableNode rootNodeObj = getParentNode();

      if (rootNodeObj != null) {
        return new Object[] { rootNodeObj.getUserObject() };
      }
      return new Object[0];
    }

    Vector temp = new Vector();

    Enumeration enm = children();

    while (enm.hasMoreElements()) {
      Object obj = enm.nextElement();
      // Null arrays from children are skipped, so this branch never returns null, only a possibly
      // empty array.
      if (obj instanceof ResourceNode) {
        Object[] ele = ((ResourceNode)obj).getSelectedObjects();
        if (ele != null) {
          for (int i = 0; i < ele.length; i++) {
            temp.addElement(ele[i]);
          }
        }
      }
    }

    return temp.toArray();
  }

  @Override
  public void setResource(Object resource)
  {
    // Any resource other than a repository is ignored, leaving the node unbound.
    if ((resource instanceof ModelRepository2)) {
      this.model = ((ModelRepository2)resource);
      this.setUserObject(this.model);
      this.icon = defaultIcon;
      this.caption = this.model.getName();

      // Order of children: data type folder first, user story folder after it, then the elements
      // from refreshView, and subtype roots last.
      if (showDataTypes) {
        add(dataTypeFolder);
      }

      if (showUserStories) {
        insertUserStories();
      }

      refreshView();

      // Re-attaches nodes that setSubtypesShown built earlier; nothing new is created here.
      if ((showSubtypes) && (extraChildren != null))
        for (int i = 0; i < extraChildren.length; i++)
          add(extraChildren[i]);
    }
  }

  public void setShowDataTypes(boolean showDataTypes)
  {
    // Acting only on a change keeps the folder from being inserted twice; when shown it always
    // goes to index 0.
    if (this.showDataTypes != showDataTypes)
      if (showDataTypes) {
        this.showDataTypes = true;
        super.insert(dataTypeFolder, 0);
      } else {
        this.showDataTypes = false;

        remove(dataTypeFolder);
      }
  }

  public boolean isShowDataTypes() {
    return showDataTypes;
  }

  public void setShowUserStories(boolean showUserStories) {
    if (this.showUserStories != showUserStories) {
      // insertUserStories attaches the folder only once it has children, so switching this on with
      // no stories adds nothing yet.
      if (showUserStories) {
        this.showUserStories = true;
        insertUserStories();
      }
      else {
        this.showUserStories = false;

        remove(userStoryFolder);
      }

      refreshView();
    }
  }

  public boolean isShowUserStories() {
    return showUserStories;
  }

  public boolean isUserStoriesSelected() {
    return isShowUserStories();
  }

  /** The model's refresh hands on whether the data types are shown. */
  public void setChildrenLoaded(boolean showDataTypes) {
    setShowDataTypes(showDataTypes);
  }

  public void setShowRelations(boolean showRelations) {
    if (this.showRelations != showRelations) {
      this.showRelations = showRelations;
      refreshView();
    }
  }

  public boolean isShowRelations() {
    return showRelations;
  }

  public void setShowLinks(boolean showLinks) {
    if (this.showLinks != showLinks) {
      this.showLinks = showLinks;
      refreshView();
    }
  }

  public boolean isShowLinks() {
    return showLinks;
  }

  public void setShowElements(boolean showElements) {
    if (this.showElements != showElements) {
      this.showElements = showElements;
      refreshView();
    }
  }

  public boolean isShowElements() {
    return showElements;
  }

  public void setShowViews(boolean showViews)
  {
    if (this.showViews != showViews) {
      if (showViews) {
        this.showViews = true;
      } else
        this.showViews = false;

      refreshView();
    }
  }

  public boolean isShowViews() {
    return showViews;
  }

  // Data types and user stories go into their own folders instead of being listed directly
  @Override
  public boolean acceptsModel(ModelElement3 modelObject)
  {
    // Returning false keeps data types out of this node's direct children, so refreshView skips
    // them, while containsModel makes sure each one gets a single entry in the folder.
    if (modelObject.getModelType().equals("DataType")) {
      if (!dataTypeFolder.containsModel(modelObject)) {
        ResourceNode resNode = TreeNodeFactory.getInstance().createDefaultNode(modelObject);

        if (resNode != null) {
          dataTypeFolder.add(resNode);
        }
      }

      return false;
    }if ("UeXcelerInfo".equals(modelObject.getModelType())) {
      // The cast relies on elements of this model type always being ModelContainerNode instances.
      ModelContainerNode container = (ModelContainerNode)modelObject;
      ContainerElement2[] children = container.getChildElements();

      if ((children != null) && (children.length > 0)) {
        for (ContainerElement2 child : children) {
          if (("UserStory".equals(child.getModelType())) && (!userStoryFolder.containsModel(child))) {
              ResourceNode resNode = TreeNodeFactory.getInstance().createDefaultNode(child);

              if (resNode != null) {
                userStoryFolder.add(resNode);
                // Called after every added story, but insertUserStories checks that the folder has
                // no parent, so it is attached only the first time.
                insertUserStories();
              }
            }
        }
      }
      return false;
    }

    return super.acceptsModel(modelObject);
  }

  private void insertUserStories()
  {
    // Attaches only when stories are shown, the folder is non-empty and it is not already in the
    // tree.
    if ((isShowUserStories()) && (userStoryFolder.getChildCount() > 0) && (userStoryFolder.getParent() == null))
    {
      // Places the user story folder right after the data type folder when that one is attached,
      // otherwise first. Example: data folder at index 0 puts stories at 1; no data folder puts
      // stories at 0.
      int count = getIndex(dataTypeFolder);

      if (count >= 0) {
        insert(userStoryFolder, count + 1);
      }
      else
        insert(userStoryFolder, 0);
    }
  }

  @Override
  protected void refreshView()
  {
    // Removals are collected first and applied after the loop, so the child enumeration is not
    // changed while it is being walked.
    Vector toRemove = new Vector();

    for (Enumeration e = super.children(); e.hasMoreElements(); ) {
      Object obj = e.nextElement();
      // Children that are themselves DataTypeNode instances are never re-checked or removed here.
      if ((obj instanceof DataTypeNode))
        continue;
      if ((obj instanceof SelectableNode)) {
        SelectableNode nd = (SelectableNode)obj;
        // The cast assumes every selectable child holds a ModelElement3 as its user object.
        if (!acceptsModel((ModelElement3)nd.getUserObject())) {
          toRemove.addElement(nd);
        }
      }
    }
    for (MutableTreeNode nx : (Vector<MutableTreeNode>)toRemove) {
      remove(nx);
    }
    Iterator iterator = model.elementIterator();
    TreeNodeFactory factory = TreeNodeFactory.getInstance();

    List list = new ArrayList();

    while (iterator.hasNext()) {
      list.add(iterator.next());
    }

    // These two types are appended to the general element list; any element already shown is
    // dropped later by containsUserObject.
    iterator = model.elementIteratorOfTypes(new String[] { "AlvoTorNetwork", "AlvoTorCommunicationPath" });

    while (iterator.hasNext()) {
      list.add(iterator.next());
    }

    // Skip nulls, elements already shown, and nested, relationship or rejected elements unless supplementary or extra
    for (ModelElement3 element : (List<ModelElement3>)list)
      if ((element == null) || (((((element instanceof ModelRelationship)) || (element.getParent() != null) || (!acceptsModel(element))) && (!(element instanceof SupplementaryElement)) && (!(element instanceof ExtraElement))) || (containsUserObject(element)))) {
      }
      else
      {
        // The factory may return null for an element, and such elements get no node.
        ResourceNode childNode = factory.createDefaultNode(element);
        if (childNode != null) {
          add(childNode);
          boolean includeOthers = false;

          // Only a TreeFilter can turn on includeOthers. When it is on, relationships leaving a
          // classifier and associations it takes part in are added as siblings, skipping those
          // already present.
          if ((filter3 instanceof TreeFilter)) {
            includeOthers = ((TreeFilter)filter3).isIncludeOthers();
          }

          if ((includeOthers) && ((element instanceof Classifier))) {
            Classifier classifier = (Classifier)element;

            for (Iterator i = classifier.fromRelationshipIterator(); i.hasNext(); ) {
              Object obj = i.next();

              if ((obj instanceof ModelRelationship)) {
                ModelRelationship relationship = (ModelRelationship)obj;

                if (containsUserObject(relationship)) {
                  continue;
                }
                ResourceNode relationNode = factory.createDefaultNode(obj);

                if (relationNode != null)
                  add(relationNode);
              }
            }
            for (Iterator i = classifier.fromRelationshipEndIterator(); i.hasNext(); ) {
              Object obj = i.next();

              if ((obj instanceof RelationshipEnd2)) {
                Association2 association = ((RelationshipEnd2)obj).getAssociation();

                if (containsUserObject(association)) {
                  continue;
                }

                ResourceNode associationNode = factory.createDefaultNode(association);

                if (associationNode != null)
                  add(associationNode);
              }
            }
          }
        }
      }

    // The filter is pushed to every selectable child after the adds, covering both kept and newly
    // added nodes.
    int n = getChildCount();

    for (int i = 0; i < n; i++) {
      TreeNode child = getChildAt(i);

      if ((child instanceof SelectableNode))
        ((SelectableNode)child).setFilter(filter3);
    }
  }

  @Override
  public String getTooltip()
  {
    return model.getName();
  }

  protected DataTypeFolder getDataTypeFolder()
  {
    return dataTypeFolder;
  }

  protected UserStoryGroupNode getUserStoryFolder() {
    return userStoryFolder;
  }

  public boolean isSubtypesShown() {
    return showSubtypes;
  }

  public void setSubtypesShown(boolean showSubtypes) {
    if (showSubtypes != this.showSubtypes)
    {
      if (showSubtypes) {
        // Each relation adds its subproject's root node; a relation whose node cannot be created
        // adds nothing.
        RelationSet relationSet = model.getProject().getRelationSet(false);

        if (relationSet != null) {
          Relation[] relations = relationSet.getRelations();

          if (relations != null) {
            List<ResourceNode> nodes = new ArrayList<ResourceNode>(relations.length);
            for (int i = 0; i < relations.length; i++) {
              // Each relation is resolved against this repository's project to find the related
              // project.
              Project2 subproject = relations[i].resolveProject(model.getProject());
              ModelRepository2 subtypeRoot = subproject.getModelRepository();
              ResourceNode resNode = TreeNodeFactory.getInstance().createDefaultNode(subtypeRoot);

              if (resNode != null) {
                add(resNode);
                nodes.add(resNode);
              }
            }
            // Records only the nodes that were created, so a null from the factory leaves no gap
            // in the array.
            extraChildren = nodes.toArray(new ResourceNode[nodes.size()]);
          }
        }
      }
      else if (extraChildren != null) {
        // Removes only the recorded subtype nodes; other children are untouched.
        for (int i = 0; i < extraChildren.length; i++) {
          remove(extraChildren[i]);
        }
        extraChildren = null;
      }
      // The flag is set even when no relation set or relations were found, so turning it on again
      // does nothing until it has been switched off.
      this.showSubtypes = showSubtypes;
    }
  }

  @Override
  public void notifyChanged()
  {
    // Visibility is copied to direct children only; their own notifyChanged is not called.
    if (!isLeaf()) {
      Enumeration children = children();

      while (children.hasMoreElements()) {
        Object obj = children.nextElement();

        if ((obj instanceof ResourceNode))
          ((ResourceNode)obj).setVisible(isVisible());
      }
    }
  }
}
