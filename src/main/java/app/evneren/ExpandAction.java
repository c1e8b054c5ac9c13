/*
 * Expands every row of the adapter's tree when its menu item fires.
 */
package app.evneren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// すべてのノードを開くアクションリスナー
class ExpandAction implements ActionListener {
    final DocTreeMouseAdapter adapter;
    ExpandAction(DocTreeMouseAdapter adapter){this.adapter = adapter;}
    public void actionPerformed(ActionEvent e) {
        // Because the row count is re-read on each pass, newly revealed rows are expanded too.
        for(int i = 0; i < this.adapter.tree.getRowCount(); i++){
            this.adapter.tree.expandRow(i);
        }
    }
}
