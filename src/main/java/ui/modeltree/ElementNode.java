/*
 * Swing tree node for a single model element entry, whose children are built lazily by
 * loadChildren and cached in children. loadChildren collects visible child proxies, reconciles
 * user stories with a use case's element index and adds a package's collection members, then sorts
 * them by natural name order. filterChildren prunes the displayed subtree against a name pattern
 * and the tree's extra filter. addChild and removeChild change the cache and the displayed nodes
 * together, so both keep the same sorted order.
 */
package ui.modeltree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import app.dialog5.NaturalOrderComparator;
import app.project.Project2;
import app.model.ContextSpec;
import app.usecase.ElementInfo;
import app.usecase.UseCaseEntry;
import app.model.ModelElementCollection;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.PackageElement;
import app.model.UseCase3;

/**
 * The tree node representing a model element entry.
 */
class ElementNode extends BaseTreeNode
{
  /**
   * The entry this node stands for; it is also set as the Swing user object.
   */
  private ElementEntry entry;
  /**
   * Cache filled by loadChildren; null until the first load, afterwards replaced as a whole by
   * filterChildren, addChild and removeChild rather than edited in place.
   */
  private Object[] children;
  final ModelTree2 tree;

  public ElementNode(ModelTree2 tree, ElementEntry entry)
  {
    super();
    this.tree = tree;
    this.entry = entry;
    setUserObject(entry);
  }
  
  /**
   * Only ElementEntry values become nodes; any other value yields null, so callers skip it.
   */
  @Override
  protected DefaultMutableTreeNode createChildNode(Object o)
  {
    if (o instanceof ElementEntry)
    {
      return new ElementNode(tree, (ElementEntry) o);
    }
    return null;
  }

  /**
   * Returns true when neither this node nor any element child survives the filter, which tells the
   * parent to remove this node. A null pattern matches every name and a null name is matched as
   * empty. Example: filter text "ord" becomes ^ord without regard to case, so the name "Order"
   * matches.
   */
  boolean filterChildren(Pattern filter)
  {
    // Filter children.
    boolean empty = true;
    boolean changed = false;
    int n = getChildCount();
    // Working copy of the cached children; each index removed from the displayed nodes is removed
    // here too, which presumes both lists share the same order.
    ArrayList discovered = new ArrayList(Arrays.asList(loadChildren()));

    // Compute own visibility.
    String name = entry.getName();
    if (name == null)
    {
      name = "";
    }
    boolean selected = filter == null || filter.matcher(name).find();
    // The tree's own filter can only narrow a name match; it tests the element info first and
    // falls back to the model proxy only when no info exists.
    if (selected && tree.filter != null)
    {
      // Apply the tree's additional filter.
      ElementInfo ei = entry.getElement();
      ModelElement4 mel = entry.getModel();
      if (ei != null)
      {
        selected = tree.filter.acceptsElement(ei);
      }
      else if (mel != null)
      {
        selected = tree.filter.acceptsModel(mel);
      }
    }
    
    // Filter children.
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
        // empty stays true only while every element child has been erased.
        empty &= erase;
      } 
      else
      {
        // A child of any other kind keeps this node visible.
        selected = true;
      }
    }

    // Check if still visible.
    if (selected)
    {
      empty = false;
    }

    // Check if children were removed.
    if (changed)
    {
      // Publishes the pruned cache and tells the model to redraw this node's subtree.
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
    // Stops at the first visible child proxy or collection member; a node without a model proxy or
    // owner counts as empty.
    boolean result = true;

    // Only visible nodes are apparent as children.
    ModelElement4 mel = entry.getModel();
    if (mel != null)
    {
      ModelElement3 owner = mel.getMetaModelElement();
      if (owner != null)
      {
        if (owner instanceof UseCase3)
        {
          // Use cases are assumed to have children.
          result = false;
        }
        else
        {
          for (Iterator i = owner.childProxyIterator(); result && i.hasNext();)
          {
            ModelElement4 en = (ModelElement4) i.next();
            if (tree.isModelTypeVisible(en))
            {
              result = false;
            }
          }
          if (result && owner instanceof PackageElement)
          {
            PackageElement pock = (PackageElement) owner;
            ModelElementCollection collection = pock.getElementCollection();
            // A missing collection is treated like an empty one.
            ModelElement3[] h = collection == null ? null : collection.toMetaModelElementArray();
            if (h != null)
            {
              for (int i = 0, n = h.length; result && i < n; i++)
              {
                ModelElement3 me = h[i];
                if (tree.isModelTypeVisible(me))
                {
                  result = false;
                }
              }
            }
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
    // Built once; later calls return the cached array until a filter or an edit replaces it.
    if (children == null)
    {
      ArrayList v = new ArrayList();
      Project2 pa = entry.getProject();
      ModelElement4 mel = entry.getModel();
      if (mel != null)
      {
        ModelElement3 owner = mel.getMetaModelElement();
        if (owner != null)
        {
          Iterator elements = owner.childProxyIterator();
          while (elements.hasNext())
          {
            ModelElement4 mel2 = (ModelElement4) elements.next();
            if (tree.isModelTypeVisible(mel2))
            {
              ElementEntry en = new ElementEntry(pa, mel2);
              v.add(en);
            }
          }
          // In a project without a parent project, a use case's user stories are reconciled with
          // the context's element index; in a sub-project every UserStory entry is removed.
          if (owner instanceof UseCase3) 
          {
            UseCase3 uc = (UseCase3) owner;
            if (pa.getParentProject() == null)
            {
              ContextSpec context = uc.tryEnsureUxProject();
              if (context != null)
              {
                UseCaseEntry useCaseEntry = uc.findUseCaseEntry(context);
                if (useCaseEntry != null)
                {
                  // Maps story ids to the proxy entries already collected so that index matches
                  // can reuse them.
                  HashMap entryIndex = new HashMap();
                  for (Iterator temp = v.iterator(); temp.hasNext();)
                  {
                    ElementEntry ee = (ElementEntry) temp.next();
                    mel = ee.getModel();
                    if (mel != null && "UserStory".equals(mel.getModelType()))
                    {
                      entryIndex.put(mel.getId(), ee);
                    }
                  }
                  // Every proxy story starts as unused, and each visible index match with the same
                  // id takes it out, so stories the index no longer lists are dropped. Example:
                  // proxies A and B with visible matches B and C leave B, add C and drop A.
                  ArrayList unused = new ArrayList(entryIndex.values()); 
                  ElementInfo[] matches = context.getElementIndex().listElements(useCaseEntry.getKey());
                  for (int i = 0; i < matches.length; i++)
                  {
                    ElementInfo ei = matches[i];
                    if (tree.isUserStoryVisible(pa, ei))
                    {
                      String id = ei.getId();
                      if (id != null)
                      {
                        ElementEntry ee = (ElementEntry) entryIndex.get(id);
                        if (ee != null)
                        {
                          unused.remove(ee);
                        }
                        else
                        {
                          // An index story without a proxy gets an entry built from its element
                          // info, indexed so a repeated id does not add a second entry.
                          ee = new ElementEntry(pa, ei);
                          v.add(ee);
                          entryIndex.put(id, ee);
                        }
                      }
                    }
                  }
                  v.removeAll(unused);
                }
              }
            }
            else
            {
              // Iterates a copy so that removals from v do not disturb the loop.
              ElementEntry[] entries = (ElementEntry[]) v.toArray(new ElementEntry[v.size()]);
              for (int i = 0; i < entries.length; i++)
              {
                ElementEntry ee = entries[i];
                mel = ee.getModel();
                if (mel != null && "UserStory".equals(mel.getModelType()))
                {
                  v.remove(ee);
                }
              }
            }
          }
          // Packages also list the visible members of their element collection.
          if (owner instanceof PackageElement)
          {
            PackageElement pock = (PackageElement) owner;
            ModelElementCollection collection = pock.getElementCollection();
            ModelElement3[] h = collection == null ? null : collection.toMetaModelElementArray();
            if (h != null)
            {
              for (int i = 0, n = h.length; i < n; i++)
              {
                ModelElement3 me = h[i];
                if (tree.isModelTypeVisible(me))
                {
                  ElementEntry en = new ElementEntry(pa, me);
                  v.add(en);
                }
              }
            }
          }
        }
        // Prepare sorted children.
        Collections.sort(v, new NaturalOrderComparator());
        children = v.toArray();
      }
      else
      {
        // Without a model proxy the node has no children.
        children = new Object[0];
      }
    }
    return children;
  }

  /**
   * Expects loadChildren to have filled the cache, since it iterates children. The new entry's
   * position in the re-sorted list is used as its insert index, which holds while the displayed
   * nodes mirror the cache.
   */
  void addChild(Project2 pa, ElementInfo child)
  {
    // update child data.
    ElementEntry ee = new ElementEntry(pa, child);
    ArrayList v = new ArrayList();
    for (Object entry : children)
    {
      v.add((ElementEntry) entry);
    }
    v.add(ee);
    Collections.sort(v, new NaturalOrderComparator());
    children = v.toArray();

    // update tree.
    int pos = v.indexOf(ee);
    DefaultMutableTreeNode e = createChildNode(ee);
    if (e != null)
    {
      insert(e, pos);
      tree.refreshNode(this);
    }
  }

  /**
   * Builds an entry for the same project and info, drops every cached entry equal to it, then
   * removes the matching displayed node if the tree finds one.
   */
  final void removeChild(Project2 pa, ElementInfo ee)
  {
    ElementEntry e = new ElementEntry(pa, ee);
    ArrayList v = new ArrayList();
    for (Object entry : children)
    {
      if (!e.equals(entry))
      {
        v.add((ElementEntry) entry);
      }
    }
    children = v.toArray(new ElementEntry[v.size()]);

    // Remove node if needed.
    BaseTreeNode child = tree.getChildFrom(this, e);
    if (child != null)
    {
      remove(child);
      tree.refreshNode(this);
    }
  }

  public ElementEntry getEntry()
  {
    return entry;
  }
}
