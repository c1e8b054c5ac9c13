/*
 * Menu action that sets the alignment manager's default relative-to value to 2; RadioMenuListener
 * reads that value back when its menu opens.
 */
package app.editor.menu;

import v.align.AlignmentManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectSecondListener implements ActionListener {
   final AlignmentManager selection;
   final ViewMenuBuilder owner;


SelectSecondListener(ViewMenuBuilder item1,AlignmentManager item2) {
   owner = item1;
   selection = item2;
}

public void actionPerformed(ActionEvent e) {
   selection.setDefaultRelativeTo(2);
   }
}
