package app.diagram.tree;

import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

import app.galriza.DiagramSettings;
import app.commands.OpenCommand;
import app.commands.ShowInFolderCommand;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.icons.IconFactory;
import app.icons.IconWrapper;
import app.i18n.LanguageManager;

/**
 * Fixed folder node that groups the given children under a translated label. It has no element of
 * its own and loads nothing lazily.
 */
public class DiagramNode extends ModelTreeNode
{
  String key = null;

  String displayName = null;

  public DiagramNode(DiagramSettings settings, String key, ModelTreeNode[] children, TreeNodeListener listener)
  {
    super(settings);
    this.key = key;
    // NameRefresher keeps displayName up to date when the language changes.
    this.displayName = LanguageManager.getInstance().translate(this.key, new NameRefresher(this));

    initChildList();
    setListener(listener);

    // Children keep the order of the array.
    for (int i = 0; i < children.length; i++)
      addChildAt(i, children[i]);
  }

  public void addChildNode(ModelTreeNode node)
  {
    addChildAt(getAppendIndex(), node);
  }

  @Override
  protected void addLink(Connector connector)
  {
  }

  @Override
  public Object getUserObject() {
    // The key, not a model element, acts as the user object.
    return this.key;
  }

  @Override
  protected void removeListeners()
  {
  }

  @Override
  public String getLabel() {
    return this.displayName;
  }

  @Override
  public void setElement(Object element)
  {
  }

  @Override
  public String getDefaultLabel()
  {
    return this.displayName;
  }

  @Override
  public boolean isLeaf()
  {
    return false;
  }

  @Override
  protected void applyFilter()
  {
    // The same filter is pushed down to every direct child.
    int count = getChildCount();

    for (int i = 0; i < count; i++) {
      TreeNode child = getChildAt(i);

      if ((child instanceof ModelTreeNode))
        ((ModelTreeNode)child).setFilter(getFilter());
    }
  }

  /**
   * Every child is assumed to be a GroupNode holding a Diagram. Only the first matching child is
   * removed.
   */
  protected boolean removeDiagramChild()
  {
    boolean removed = false;

    int count = getChildCount();

    for (int i = 0; i < count; i++) {
      GroupNode child = (GroupNode)getChildAt(i);

      // The loop breaks right after remove, so the cached count is never used on the shortened
      // list.
      if (((Diagram2)child.getUserObject()).getType().equals("CRCCardDiagram")) {
        remove(child);
        removed = true;
        break;
      }
    }

    return removed;
  }

  /**
   * Children with a loaded list are reloaded before the unload event is fired. All children and
   * this node then signal a structure change.
   */
  public void setCompleted(boolean completed) {
    if (completed) {
      int count = getChildCount();

      for (int i = 0; i < count; i++) {
        GroupNode child = (GroupNode)getChildAt(i);

        if (child.hasChildList()) {
          child.loadChildren();
          child.fireChildrenUnloaded();
        }

        child.fireStructureChanged();
      }
    }

    fireStructureChanged();
  }

  @Override
  public void onCollapse()
  {
  }

  @Override
  public void onExpand()
  {
  }

  @Override
  protected void loadChildren()
  {
  }

  @Override
  public void refreshChildren()
  {
    Enumeration enumeration = children();

    while (enumeration.hasMoreElements()) {
      Object child = enumeration.nextElement();

      if ((child instanceof ModelTreeNode))
        ((ModelTreeNode)child).refreshChildren();
    }
  }

  @Override
  protected synchronized void stopAndDisposeChildren()
  {
    Enumeration enumeration = children();

    while (enumeration.hasMoreElements()) {
      Object child = enumeration.nextElement();

      if ((child instanceof ModelTreeNode))
        ((ModelTreeNode)child).stopAndDisposeChildren();
    }
  }

  public String getDisplayName()
  {
    return this.displayName;
  }

  public Icon getIcon(boolean expanded) {
    if (expanded) {
      return new IconWrapper(IconFactory.create(new ShowInFolderCommand()));
    }

    return new IconWrapper(IconFactory.create(new OpenCommand()));
  }

  @Override
  protected void release2() {
  }

  @Override
  public synchronized void release() {
    if (hasChildList()) {
      Enumeration enumeration = children();

      while (enumeration.hasMoreElements()) {
        ((ModelTreeNode)enumeration.nextElement()).release();
      }
    }
  }

  /**
   * Removes the first child whose Diagram type equals the given type, clearing its child list
   * first. Returns false if there is none.
   */
  protected boolean removeChildNamed(String type)
  {
    boolean removed = false;

    Enumeration enumeration = children();

    while (enumeration.hasMoreElements()) {
      ModelTreeNode child = (ModelTreeNode)enumeration.nextElement();

      Object userObject = child.getUserObject();

      if (((userObject instanceof Diagram2)) && (((Diagram2)userObject).getType().equals(type)))
      {
        child.clearChildList();
        remove(child);
        removed = true;
        break;
      }
    }

    return removed;
  }
}
