/*
 * Runnable that revalidates the given panel's parent, so a queued layout pass picks up changes to
 * the panel such as its visibility.
 */
package app.search;

import javax.swing.JComponent;
import javax.swing.JPanel;

class RevalidateParentTask implements Runnable
{
   final JPanel panel;
   final SearchableTable this$;

   RevalidateParentTask(SearchableTable thisPtr, JPanel panel)
   {
      this$ = thisPtr;
      this.panel = panel;
   }
   
   public void run()
   {
      // revalidate the parent of the panel
      ((JComponent) panel.getParent()).revalidate();
   }
}
