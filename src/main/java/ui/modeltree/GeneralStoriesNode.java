/*
 * Folder node grouping a project's general user stories, which are read from the project's UX
 * context element index under a null key and kept only when the tree shows them. Its children are
 * cached in children and sorted by natural name order. filterChildren prunes them against a
 * pattern, while addStory and removeStory keep the cache and the displayed nodes in step. Removing
 * the last story asks a PackageNode parent to drop the folder itself.
 */
package ui.modeltree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.regex.Pattern;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import app.dialog5.NaturalOrderComparator;
import app.i18n.LanguageManager;
import app.project.Project2;
import app.altalix.IconLoader;
import app.model.ContextSpec;
import app.usecase.ElementInfo;

class GeneralStoriesNode extends TreeFolderNode
{
  /**
   * Translated once per node and returned by toString as the folder's text.
   */
  private final String generalStoriesLabel = LanguageManager.getInstance().translate("General User Stories");
  private final Project2 element;
  private Object[] children;
  final ModelTree2 tree4;

  public GeneralStoriesNode(ModelTree2 tree, Project2 element)
  {
    super(tree); 
    this.tree4 = tree;
    this.element = element;
    // The same marker string that PackageNode keeps in its children for this folder.
    setUserObject("generalUserStories");
  }

  @Override
  public Icon getIcon(boolean expanded)
  {
    if (expanded)
    {
      return IconLoader.loadIcon("icons/toolbar/OpenFolder.png");
    }
    return IconLoader.loadIcon("icons/toolbar/CloseFolder.png");
  }

  @Override
  protected DefaultMutableTreeNode createChildNode(Object o)
  {
    if (o instanceof ElementEntry)
    {
      return new ElementNode(tree4, (ElementEntry) o);
    }
    return null;
  }

  boolean filterChildren(Pattern filter)
  {
    // Filter children.
    boolean empty = true;
    boolean check = false;
    boolean changed = false;
    int n = getChildCount();
    ArrayList discovered = new ArrayList(Arrays.asList(loadChildren()));
    // Walks backwards so removals do not shift pending indices; the folder's label is never
    // matched, so the folder survives only through its children.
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
      else
      {
        // A child that is not an element node keeps the folder visible.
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
      DefaultTreeModel m = (DefaultTreeModel) tree4.getModel();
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

    // Only a project without a parent project reports stories, and a story counts only if the tree
    // shows it.
    if (element.getParentProject() == null)
    {
      ContextSpec context = element.getUxProject();
      if (context != null)
      {
        ElementInfo[] matches = context.getElementIndex().listElements(null);
        for (int i = 0; i < matches.length; i++)
        {
          ElementInfo ei = matches[i];
          if (tree4.isUserStoryVisible(element, ei))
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

      // Without a UX context the folder has no children.
      ContextSpec context = element.getUxProject();
      if (context != null)
      {
        ElementInfo[] matches = context.getElementIndex().listElements(null);
        for (int i = 0; i < matches.length; i++)
        {
          ElementInfo ei = matches[i];
          if (tree4.isUserStoryVisible(element, ei))
          {
            Object child = new ElementEntry(element, ei);
            v.add(child);
          }
        }
      }

      Collections.sort(v, new NaturalOrderComparator());
      children = v.toArray();
    }
    return children;
  }

  /**
   * Expects the children to be loaded already; the sorted position of the new entry is used as its
   * insert index among the displayed nodes.
   */
  void addStory(Project2 pa, ElementInfo child)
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
      tree4.refreshNode(this);
    }
  }

  final void removeStory(Project2 pa, ElementInfo ee)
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
    BaseTreeNode child = tree4.getChildFrom(this, e);
    if (child != null)
    {
      remove(child);
      tree4.refreshNode(this);
    }

    // Update parent.
    if (v.isEmpty())
    {
      // Once the last story is gone, the empty folder is removed from a PackageNode parent.
      TreeNode parent = getParent();
      if (parent instanceof PackageNode)
      {
        ((PackageNode) parent).removeStoriesFolder(pa, ee);
      }
    }
  }

  @Override
  public String toString()
  {
    return generalStoriesLabel;
  }
}
