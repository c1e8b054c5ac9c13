package app.search;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Runs later on the event thread to revalidate the search panel's parent; the parent must be a
 * JComponent.
 */
class RevalidateHighlightTask implements Runnable
{
   final JPanel panel;
   final SearchHighlighter this$;

   RevalidateHighlightTask(SearchHighlighter thisPtr, JPanel panel)
   {
      this$ = thisPtr;
      this.panel = panel;
   }
   
   public void run()
   {
      // update layout: the search panel may
      // have become visible
      ((JComponent) panel.getParent()).revalidate();
   }
}
