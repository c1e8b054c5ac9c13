package app.diagram5;

import javax.swing.SwingUtilities;
import javax.swing.event.CaretListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Keeps the caret tracking in step with the popup, and cancels the editor when the popup goes away
 * for reasons other than completion.
 */
class PopupVisibilityListener implements
    PopupMenuListener
{
  PopupVisibilityListener(CompletionEditor editor,
      AutoCompletePopup popup)
  {
    this.editor = editor;
    this.popup = popup;
    caretListener = new CaretUpdateListener(this);
  }

  final AutoCompletePopup popup;

  final CompletionEditor editor;

  /**
   * The pop-up was canceled; a non-editable editor is
   * canceled too.
   * 
   * @see javax.swing.event.PopupMenuListener#popupMenuCanceled(javax.swing.event.PopupMenuEvent)
   */
  public void popupMenuCanceled(PopupMenuEvent evt)
  {
    // An editable editor keeps the text the user typed after a canceled popup.
    if (!editor.isEditable())
    {
      editor.cancel();
    }
  }

  /*
   * If the popup disappears while the editor is neither
   * completing nor owning the focus, the editor is
   * canceled.
   * 
   * @see
   * javax.swing.event.PopupMenuListener#popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent)
   */
  public void popupMenuWillBecomeInvisible(
      PopupMenuEvent evt)
  {
    // check if the focus has been lost on the node
    // or somewhere else
    if (!editor.completing && !editor.isFocusOwner())
    {
      // schedule a cancel operation for the editor
      // when the current event has been propagated
      SwingUtilities.invokeLater(new PopupCancelTask(
          this));
    }
    // Caret updates only matter while the popup is shown. They are removed here and added again in
    // popupMenuWillBecomeVisible.
    editor.removeCaretListener(caretListener);
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent evt)
  {
    editor.addCaretListener(caretListener);
  }

  private CaretListener caretListener;
}
