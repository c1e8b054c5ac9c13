/*
 * Ends the whole JVM with status 0 when the user chooses the Exit menu item.
 */
package v.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExitAction implements ActionListener {

      final AnalyzerFrame frame;

      ExitAction(AnalyzerFrame frame) {
            this.frame = frame;
      }

      public void actionPerformed(ActionEvent e) {
            System.exit(0);
      }
}
