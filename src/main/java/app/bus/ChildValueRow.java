/*
 * Presents a shelved-file entry as a tree row whose three values are elements looked up in the
 * context model. Each lookup uses the entry's owner id together with a local, remote or base id.
 * Refresh and close go to an action handler that the diff node factory builds for the entry, and
 * close passes it the context's result model.
 */
package app.bus;

import app.i18n.LanguageManager;
import app.sync2.ModelProvider;
import app.vcs.nodes.ShelvedFileNode;
import teamwork.ui.ActionHandler;
import teamwork.ui.DiffNodeFactory;

public class ChildValueRow implements TreeNode2
{
  private final ModelProvider context;
  private final ShelvedFileNode item;
  private final ActionHandler editor;


  public ChildValueRow(ModelProvider context, ShelvedFileNode item)
  {
    this.context = context;
    this.item = item;
    // The handler is built once per row, so refresh and close always reach the same handler.
    editor = DiffNodeFactory.getInstance().createNode(this.item);
  }


  public Object getSecondaryChildren()
  {
    // The local id gives the secondary side, and getPrimaryChildren uses the remote id. All three
    // lookups share the owner id, so an element is only found under that owner.
    return ValueRenderer.findOwnedElement(context, item.getValueNode().getOwnerId(),
            item.getValueNode().getLocalId());
  }


  public Object getPrimaryChildren()
  {
    return ValueRenderer.findOwnedElement(context, item.getValueNode().getOwnerId(),
            item.getValueNode().getRemoteId());
  }


  public Object getPayload()
  {
    return ValueRenderer.findOwnedElement(context, item.getValueNode().getOwnerId(),
            item.getValueNode().getBaseId());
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
    // Whether the row counts as expandable follows the entry's editable flag. FieldEditor uses
    // this to decide whether it adds a server field and an action panel.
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
