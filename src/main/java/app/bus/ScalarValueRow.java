/*
 * Adapts a member wrapper to a tree row. The label, changed flag, detail and state are taken once
 * in the constructor. Only a change-marker source whose merged element is changed gets an action
 * handler, and every other source has none. refresh and close clear the changed flag and set state
 * 2 or 1, so afterwards the row no longer counts as expandable.
 */
package app.bus;

import app.vcs.nodes.ChangeNodeMarker;
import app.vcs.nodes.ComponentWrapper;
import app.vcs.nodes.MemberWrapper;
import app.model.MergedElement;
import app.project.Project2;
import teamwork.ui.ActionHandler;
import teamwork.ui.DiffNodeFactory;

public class ScalarValueRow implements TreeNode2
{
  private final MemberWrapper source;
  private final String label;
  private boolean changed;
  private final String detail;
  private int state = 0;
  private final ActionHandler editor;


  public ScalarValueRow(MemberWrapper source)
  {
    this.source = source;
    if (source instanceof ChangeNodeMarker)
    {
      MergedElement merged = ((ChangeNodeMarker)source).getElement();
      label = merged.getLabel();
      // The changed flag here also decides whether a handler is made. An unchanged merged element
      // leaves editor null, and refresh and close then only update the flags.
      changed = merged.isChanged();
      detail = merged.getDetail();
      state = merged.getState();
      if (merged.isChanged())
        editor = DiffNodeFactory.getInstance().createNode(source);
      else
        editor = null;
    }
    else if (source instanceof ComponentWrapper)
    {
      // A component source shows its element's name as the secondary value, but it is never
      // changed and has no detail.
      label = ((ComponentWrapper)source).getElement().getName();
      changed = false;
      detail = null;
      editor = null;
    }
    else
    {
      label = null;
      changed = false;
      detail = null;
      editor = null;
    }
  }


  public Object getSecondaryChildren()
  {
    return label;
  }


  public Object getPrimaryChildren()
  {
    return source.getTitle();
  }


  public boolean isExpandable()
  {
    // FieldEditor reads this to decide whether it adds the server field and the action panel. It
    // becomes false after either refresh or close.
    return changed;
  }


  public Object getPayload()
  {
    return detail;
  }


  public int getKind()
  {
    return state;
  }


  public void refresh()
  {
    changed = false;
    // After refresh getKind returns 2, and after close it returns 1.
    state = 2;
    if (editor != null)
      editor.reset();
  }


  public void close()
  {
    changed = false;
    state = 1;
    if (editor != null)
      editor.apply((Project2)null);
  }


  public String getLabel()
  {
    return "name";
  }
}
