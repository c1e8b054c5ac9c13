/*
 * Completion popup that marks its owning editor as completing while it closes, so the visibility
 * listener does not take the close for a loss of focus.
 */
package app.diagram5;

import javax.swing.text.JTextComponent;

class CompletionPopup extends AutoCompletePopup
{
  CompletionPopup(CompletionEditor completionEditor,
      JTextComponent view, String[] items,
      SelectionListener callback)
  {
    super(view, items, callback);
    owner = completionEditor;
  }

  final CompletionEditor owner;

  @Override
  public void closePopup()
  {
    // The earlier flag value is restored in finally, so a nested close keeps the outer state and
    // an exception cannot leave the flag set.
    boolean completed = owner.completing;
    try
    {
      owner.completing = true;
      super.closePopup();
    }
    finally
    {
      owner.completing = completed;
    }
  }
}
