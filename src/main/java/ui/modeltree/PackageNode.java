/*
 * Tree node for a project whose children are built lazily and cached: sorted entries for visible
 * model elements other than DataType, preceded by marker strings for a general user stories folder
 * and, in lazy mode, a data types folder. createChildNode turns entries and markers into
 * ElementNode, DataTypesNode and GeneralStoriesNode. filterChildren prunes all three node kinds,
 * while addStoriesFolder and removeStoriesFolder add or drop the stories folder in the cache and
 * the display together.
 */
package ui.modeltree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import app.dialog5.NaturalOrderComparator;
import app.project.Project2;
import app.model.ContextSpec;
import app.usecase.ElementInfo;
import app.model.ModelElement4;

/**
 * The tree node representing a project.
 */
class PackageNode extends BaseTreeNode
{
  private final Project2 element;
  /**
   * Null until loadChildren runs; mixes ElementEntry values with the marker strings.
   */
  private Object[] children;
  final ModelTree2 tree;

  public PackageNode(ModelTree2 tree, Project2 element)
  {
    super();
    this.tree = tree;
    this.element = element;
    setUserObject(element);
  }

  @Override
  protected DefaultMutableTreeNode createChildNode(Object o)
  {
    if (o instanceof ElementEntry)
    {
      return new ElementNode(tree, (ElementEntry) o);
    }
    if ("dataTypes".equals(o))
    {
      return new DataTypesNode(tree, element);
    }
    if ("generalUserStories".equals(o))
    {
      return new GeneralStoriesNode(tree, element);
    }
    return null;
  }

  /**
   * Returns true only when every filterable child was erased and no child of another kind exists;
   * the project's own name is never matched.
   */
  boolean filterChildren(Pattern filter)
  {
    // Filter children.
    boolean empty = true;
    boolean check = false;
    boolean changed = false;
    int n = getChildCount();
    ArrayList discovered = new ArrayList(Arrays.asList(loadChildren()));
    // Walks backwards so that remove(i) and discovered.remove(i) leave the unvisited indices
    // valid.
    for (int i = n - 1; i >= 0; i--)
    {
      TreeNode child = getChildAt(i);
      if (child instanceof ElementNode)
      {
        ElementNode en = (ElementNode) child;
        boolean erase = en.filterChildren(filter);
        if (erase)
        {
          remove(i);
          discovered.remove(i);
          changed = true;
        }
        empty &= erase;
      }
      else if (child instanceof DataTypesNode)
      {
        DataTypesNode dtn = (DataTypesNode) child;
        boolean erase = dtn.filterChildren(filter);
        if (erase)
        {
          remove(i);
          discovered.remove(i);
          changed = true;
        }
        empty &= erase;
      }
      else if (child instanceof GeneralStoriesNode)
      {
        GeneralStoriesNode gsn = (GeneralStoriesNode) child;
        boolean erase = gsn.filterChildren(filter);
        if (erase)
        {
          remove(i);
          discovered.remove(i);
          changed = true;
        }
        empty &= erase;
      }
      else
      {
        check = true;
      }
    }

    // Check if any child was matching.
    if (check)
    {
      empty = false;
    }

    // Check if children were removed.
    if (changed)
    {
      children = discovered.toArray();
      DefaultTreeModel m = (DefaultTreeModel) tree.getModel();
      m.nodeStructureChanged(this);
    }

    return empty;
  }

  /**
   * Tests whether the element has no children visible in the tree.
   */
  @Override
  protected boolean isEmpty()
  {
    boolean result = true;
    // In lazy mode any DataType makes the project non-empty, matching the dataTypes folder that
    // loadChildren adds.
    if (tree.lazyLoad)
    {
      int dataTypesCount = element.getModelContainer().countOfType("DataType");
      if (dataTypesCount > 0)
      {
        result = false;
      }
    }
    if (result)
    {
      // test elements
      Iterator elements = element.getModelContainer().iterator();
      while (result && elements.hasNext())
      {
        ModelElement4 mel = (ModelElement4) elements.next();
        // DataType elements are not direct children, so they are skipped here.
        if (!"DataType".equals(mel.getModelType()))
        {
          if (tree.isModelTypeVisible(mel))
          {
            result = false;
          }
        }
      }
    }
    if (result)
    {
      if (element.getParentProject() == null)
      {
        ContextSpec context = element.getUxProject();
        if (context != null)
        {
          // Any index entry counts here, without the visibility test that GeneralStoriesNode
          // applies.
          ElementInfo[] matches = context.getElementIndex().listElements(null);
          if (matches.length > 0)
          {
            result = false;
          }
        }
      }
    }
    return result;
  }

  /**
   * Loads the element children providing the name compare sort.
   */
  @Override
  protected Object[] loadChildren()
  {
    if (children == null)
    {
      ArrayList v = new ArrayList();
      boolean hasDataTypes = false;

      Iterator elements = element.getModelContainer().iterator();
      while (elements.hasNext())
      {
        ModelElement4 mel = (ModelElement4) elements.next();
        if ("DataType".equals(mel.getModelType()))
        {
          hasDataTypes = true;
        }
        else
        {
          if (tree.isModelTypeVisible(mel))
          {
            ElementEntry entry = new ElementEntry(element, mel);
            v.add(entry);
          }
        }
      }

      // Entries are sorted before the markers are prepended, so the markers stay at the top.
      Collections.sort(v, new NaturalOrderComparator());
      children = v.toArray(new Object[v.size()]);
      if (element.getParentProject() == null)
      {
        ContextSpec context = element.getUxProject();
        if (context != null)
        {
          ElementInfo[] elementList = context.getElementIndex().listElements(null);
          if (elementList.length > 0)
          {
            ArrayList v2 = new ArrayList(Arrays.asList(children));
            v2.add(0, "generalUserStories");
            children = v2.toArray();
          }
        }
      }
      if (tree.lazyLoad && hasDataTypes)
      {
        ArrayList v2 = new ArrayList(Arrays.asList(children));
        // Prepended after the stories marker, so the final order is dataTypes, generalUserStories,
        // then the sorted entries.
        v2.add(0, "dataTypes");
        children = v2.toArray();
      }
    }
    return children;
  }

  GeneralStoriesNode addStoriesFolder(Project2 pa, ElementInfo child)
  {
    // update child data.
    ArrayList v = new ArrayList(Arrays.asList(children));
    // indexOf gives -1 when there is no dataTypes marker, so the folder goes to position 0;
    // otherwise it goes right after dataTypes.
    int pos = v.indexOf("dataTypes");
    pos++;
    v.add(pos, "generalUserStories");
    children = v.toArray(new Object[v.size()]);

    // update tree.
    DefaultMutableTreeNode e = createChildNode("generalUserStories");
    if (e != null)
    {
      insert(e, pos);
      tree.refreshNode(this);
    }

    return (GeneralStoriesNode) e;
  }

  final void removeStoriesFolder(Project2 pa, ElementInfo ee)
  {
    // Keeps every cached value except the stories marker.
    ArrayList v = new ArrayList();
    for (Object entry : children)
    {
      if (!"generalUserStories".equals(entry))
      {
        v.add(entry);
      }
    }
    children = v.toArray(new Object[v.size()]);

    // Remove node if needed.
    BaseTreeNode child = tree.getChildFrom(this, "generalUserStories");
    if (child != null)
    {
      remove(child);
      tree.refreshNode(this);
    }
  }

}
