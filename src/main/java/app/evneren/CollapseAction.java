/*
 * Collapses every row of the adapter's tree when its menu item fires.
 */
package app.evneren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// すべてのノードを閉じるアクションリスナー
class CollapseAction implements ActionListener {
    final DocTreeMouseAdapter adapter;
    CollapseAction(DocTreeMouseAdapter adapter){this.adapter = adapter;}
    public void actionPerformed(ActionEvent e) {
        // Runs from the last row down, because collapsing a row removes the rows beneath it and
        // would shift higher indices.
        for(int i = this.adapter.tree.getRowCount() - 1; i >= 0; i--){
            this.adapter.tree.collapseRow(i);
        }
    }
}
