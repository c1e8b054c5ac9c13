/*
 * Receives the item chosen in the popup: a non-empty item becomes the editor text and is
 * committed, while a null or empty item cancels the edit.
 */
package app.diagram5;

class CompletionCallback implements SelectionListener
{
  CompletionCallback(CompletionEditor editor)
  {
    this.editor = editor;
  }

  final CompletionEditor editor;

  public void onSelected(String item)
  {
    if (item != null && !item.equals(""))
    {
      editor.setText(item);
      editor.commit();
    }
    else
    // selection cancelled
    {
      editor.cancel();
    }
  }
}
