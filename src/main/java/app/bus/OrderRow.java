/*
 * Presents a detail group as a tree row with no secondary value. The primary value is the group's
 * primary items, and the payload is its payload value. Refresh and close go to a handler built
 * from the group by the diff node factory. close passes no project, unlike the rows that apply to
 * a result model.
 */
package app.bus;

import app.i18n.LanguageManager;
import app.project.Project2;
import app.diff.DetailGroup;
import teamwork.ui.ActionHandler;
import teamwork.ui.DiffNodeFactory;

public class OrderRow implements TreeNode2
{
  private DetailGroup element;
  private ActionHandler editor;


  public OrderRow(DetailGroup element)
  {
    this.element = element;
    editor = DiffNodeFactory.getInstance().createNode(this.element);
  }


  public Object getSecondaryChildren()
  {
    // Because this is always null, FieldEditorFactory looks at the primary items when it tests for
    // a date value.
    return null;
  }


  public Object getPrimaryChildren()
  {
    return element.getPrimaryItems();
  }


  public boolean isExpandable()
  {
    // The row counts as expandable only when the group has children.
    return element.hasChildren();
  }


  public Object getPayload()
  {
    return element.getPayloadValue();
  }


  public int getKind()
  {
    return element.getKind();
  }


  public void refresh()
  {
    editor.reset();
  }


  public void close()
  {
    editor.apply((Project2)null);
  }


  public String getLabel()
  {
    return LanguageManager.getInstance().translate("Order");
  }
}
