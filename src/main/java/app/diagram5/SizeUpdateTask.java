/*
 * Sets a TextEditor to its preferred size, which is the text width plus 10 and, for an empty
 * field, about one font height tall.
 */
package app.diagram5;

class SizeUpdateTask implements Runnable
{
  SizeUpdateTask(SizeUpdateListener listener)
  {
    this.listener = listener;
  }

  final SizeUpdateListener listener;

  public void run()
  {
    listener.editor.setSize(listener.editor
        .getPreferredSize());
  }
}
