/*
 * Text editor backed by a lazily created completion popup whose items default to the node's
 * options. showEditor shows the text field first, then fills and opens the popup. commit copies
 * any highlighted popup item into the text before committing, and both commit and cancel hide the
 * popup first. The completing flag is shared with CompletionPopup and the popup visibility
 * listener.
 */
package app.diagram5;

import javax.swing.JLayeredPane;

public class CompletionEditor extends TextEditor
{
  public CompletionEditor(CellEditorHost context)
  {
    super(context);
    host = context;
  }

  final CellEditorHost host;

  protected void setCompletionPopup(AutoCompletePopup completionPopup)
  {
    this.completionPopup = completionPopup;
  }

  @Override
  public AutoCompletePopup getCompletionPopup()
  {
    // Built on first use, with the popup's selection callback and visibility listener both
    // pointing back to this editor.
    if (completionPopup == null)
    {
      AutoCompletePopup popup = new CompletionPopup(this,
          this, null, new CompletionCallback(this));
      popup
          .addPopupMenuListener(new PopupVisibilityListener(this,
              popup));
      setCompletionPopup(popup);
    }
    return completionPopup;
  }

  private AutoCompletePopup completionPopup;

  /**
   * Returns the possible items of the popup depending
   * on the provided attribute node.
   */
  protected String[] getItems(EditorNode node)
  {
    if (node == null)
    {
      return null;
    }
    return node.getOptions();
  }

  @Override
  public void showEditor(EditorNode node, int x, int y, JLayeredPane pane)
  {
    super.showEditor(node, x, y, pane);
    AutoCompletePopup popup = getCompletionPopup();
    popup.setItems(getItems(node));
    popup.showPopup(pane);
  }

  @Override
  public void commit()
  {
    AutoCompletePopup popup = getCompletionPopup();
    // Only a visible popup with a selected item overrides the typed text; otherwise the text as
    // typed is committed.
    if (popup.isShowing() && popup.hasSelection())
    {
      setText(popup.getSelectedItem());
    }
    popup.hidePopup();
    super.commit();
  }

  @Override
  public void cancel()
  {
    getCompletionPopup().hidePopup();
    super.cancel();
  }

  /**
   * Set to true by CompletionPopup while it closes, so that the visibility listener does not
   * schedule a cancel for that close.
   */
  boolean completing;
}
