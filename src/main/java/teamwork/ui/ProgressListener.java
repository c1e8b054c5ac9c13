/*
 * Callbacks for showing info or error messages and for reporting changes or refreshes.
 */
package teamwork.ui;

import java.awt.Component;

public interface ProgressListener {
   void showInfo(Component component, String message);

   void showError(Component component, String message);

   void onChanged();

   void onRefresh();
}
