/*
 * Presents a full change-list node as a tree row whose right, left and base values are elements
 * looked up in the context model by id alone. Refresh goes to a handler built for the node by the
 * diff node factory, and close applies that handler to the context's result model.
 */
package app.bus;

import app.i18n.LanguageManager;
import app.sync2.ModelProvider;
import app.vcs.nodes.ChangeListNodeFull;
import teamwork.ui.ActionHandler;
import teamwork.ui.DiffNodeFactory;

public class ParentValueRow implements TreeNode2
{
  private final ModelProvider context;
  private final ChangeListNodeFull item;
  private final ActionHandler editor;


  public ParentValueRow(ModelProvider context, ChangeListNodeFull item)
  {
    this.context = context;
    this.item = item;
    editor = DiffNodeFactory.getInstance().createNode(this.item);
  }


  public Object getPrimaryChildren()
  {
    // The right id gives the primary side and the left id the secondary side. Unlike
    // ChildValueRow, no owner id limits the lookup.
    return ValueRenderer.findElementById(context, item.getValueNode().getRightId());
  }


  public Object getSecondaryChildren()
  {
    return ValueRenderer.findElementById(context, item.getValueNode().getLeftId());
  }


  public Object getPayload()
  {
    return ValueRenderer.findElementById(context, item.getValueNode().getBaseId());
  }


  public void refresh()
  {
    editor.reset();
  }


  public void close()
  {
    editor.apply(context.getResultModel());
  }


  public boolean isExpandable()
  {
    // Whether the row counts as expandable follows the node's editable flag.
    return item.isEditable();
  }


  public String getLabel()
  {
    return LanguageManager.getInstance().translate("Parent");
  }


  public int getKind()
  {
    return item.getValueNode().getIndex();
  }
}
