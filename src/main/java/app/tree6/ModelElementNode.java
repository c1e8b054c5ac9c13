/*
 * Tree node for a single model element whose children are loaded lazily. refreshView does nothing
 * until expanded2 is true, and isLeaf, isSelected, getSelectedObjects and setChecked all set it
 * first, so the first question about the node's children loads them. setResource chooses an icon
 * by model type and a caption from ElementLabels. Children come from the element's childIterator,
 * plus extension points for use cases, filtered by acceptsModel and by duplicates. findRootNode
 * prunes empty package nodes depth first when a ClassIdFilter is active.
 */
package app.tree6;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;

import app.galriza.ElementLabels;
import app.evneren.TreeFilter;
import app.i18n.LanguageManager;
import app.diagram.types.ClassIdFilter;
import app.altalix.IconLoader;
import app.project.IconProvider;
import app.model.ColumnUtil;
import v.model.Association2;
import app.model.Classifier;
import app.model.ContainerElement2;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.RelationshipEnd2;
import app.model.UseCase3;
import app.editor.ElementEditor;

public class ModelElementNode extends SelectableNode
{
  private ModelElement3 modelObject;
  /**
   * Setting it back to false only clears the flag; children already loaded stay in place.
   */
  protected boolean expanded2 = false;

  public void setExpanded2(boolean b) {
    if (b != expanded2) {
      expanded2 = b;

      if (expanded2)
        refreshView();
    }
  }

  @Override
  protected String getFilterKey() {
    // Once bound, the filter key is the element's model type; before that the superclass default
    // is used.
    return modelObject != null ? modelObject.getModelType() : super.getFilterKey();
  }

  @Override
  public Object[] getSelectedObjects()
  {
    setExpanded2(true);
    return super.getSelectedObjects();
  }

  @Override
  public boolean isSelected()
  {
    setExpanded2(true);
    return super.isSelected();
  }
  @Override
  public void setChecked(boolean selectionFlag) {
    setExpanded2(true);
    super.setChecked(selectionFlag);
  }

  @Override
  public void setResource(Object resource)
  {
    if ((resource instanceof ModelElement3)) {
      this.modelObject = ((ModelElement3)resource);
      setUserObject(this.modelObject);

      // Attributes and operations take their icon from the editor, database columns and indexes
      // have their own icons, and every other type asks the IconProvider.
      if ((this.modelObject.getModelType().equals("Attribute")) || (this.modelObject.getModelType().equals("Operation")))
      {
        this.icon = ElementEditor.getIcon(this.modelObject);
      }
      else if ("DBColumn".equals(this.modelObject.getModelType())) {
        this.icon = ColumnUtil.getIcon(this.modelObject);
      } else if ("DBIndex".equals(this.modelObject.getModelType())) {
        this.icon = IconLoader.loadIcon("icons/JALTATOR/diagram/erdiagram/IndexColumn.png");
      }
      else {
        this.icon = IconProvider.getInstance().getIcon(this.modelObject.getModelType());
      }

      this.caption = labelFor(this.modelObject);
      // This returns at once unless expanded2 is already true, so children usually load on the
      // first isLeaf or selection query.
      refreshView();
    }
  }

  @Override
  public boolean isLeaf()
  {
    setExpanded2(true);
    // Asking for leaf status loads one level of children first, so a tree UI that checks leaves
    // expands nodes one level at a time.
    return getChildCount() == 0;
  }

  @Override
  protected void refreshView()
  {
    if (!this.expanded2) {
      return;
    }
    Vector toRemove = new Vector();
    for (Enumeration e = super.children(); e.hasMoreElements(); ) {
      Object obj = e.nextElement();
      if ((obj instanceof SelectableNode)) {
        SelectableNode nd = (SelectableNode)obj;
        if (!acceptsModel((ModelElement3)nd.getUserObject()))
          toRemove.addElement(nd);
      }
    }
    for (MutableTreeNode nx : (Vector<MutableTreeNode>)toRemove)
      remove(nx);
    ModelElement3 model = (ModelElement3)getUserObject();
    Iterator iterator = null;
    // childIterator may return null. For a use case with extension points a list is built anyway
    // and the points are appended after the ordinary children.
    iterator = model.childIterator();
    if (model instanceof UseCase3) {
      ContainerElement2[] extensionPoints = ((UseCase3)model).getExtensionPoints();
      if ((extensionPoints != null) && (extensionPoints.length > 0)) {
        List<ModelElement3> list = new ArrayList();
        if (iterator != null) {
          while (iterator.hasNext())
            list.add((ModelElement3)iterator.next());
        }
        for (ContainerElement2 ep : extensionPoints) {
          list.add(ep);
        }
        iterator = list.iterator();
      }
    }
    // With no iterator the method stops before the filter is passed on to existing children.
    if (iterator == null) return;
    TreeNodeFactory factory = TreeNodeFactory.getInstance();
    ModelElement3 element;
    while (iterator.hasNext()) {
      element = (ModelElement3)iterator.next();
      if ((!acceptsModel(element)) || (containsUserObject(element))) continue;
      ResourceNode childNode = factory.createDefaultNode(element);
      if (childNode != null) {
        // A new child starts with this node's visibility.
        childNode.setVisible(isVisible());
        add(childNode);

        boolean includeOthers = false;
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
    StringBuffer sb = new StringBuffer();
    sb.append(modelObject.getNickname());
    sb.append(" : ");
    sb.append(LanguageManager.getInstance().translate(IconProvider.getInstance().getTypeName(modelObject.getModelType())));

    return sb.toString();
  }

  public void findRootNode()
  {
    // Pruning applies only to packages, and only when the current filter is a ClassIdFilter.
    if (!("Package".equals(modelObject.getModelType())) || (!(filter3 instanceof ClassIdFilter)))
    {
      return;
    }

    // isLeaf loads the children first, so a package left empty after filtering removes itself.
    if (isLeaf()) {
      removeFromParent();
    } else {
      // Children are copied first because the recursive calls may remove themselves from this node
      // during the walk.
      Vector childList = new Vector();
      for (Enumeration enm = children(); enm.hasMoreElements(); )
        childList.addElement(enm.nextElement());
      for (Object nodeObj : childList) {

        if ((nodeObj instanceof ModelElementNode))
          ((ModelElementNode)nodeObj).findRootNode();
      }
      // Checked again after the children were pruned. Example: a package holding only two empty
      // subpackages loses both and then removes itself.
      if (isLeaf())
        removeFromParent(); 
    } }

  private String labelFor(ModelElement3 modelElement) {
    return ElementLabels.describe(modelElement);
  }

  @Override
  public void notifyChanged() {
    // The caption is rebuilt from the element on every change notice, before visibility is passed
    // on.
    caption = labelFor(modelObject);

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
