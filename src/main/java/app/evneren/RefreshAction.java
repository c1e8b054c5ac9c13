/*
 * Rebuilds the documentation tree through the adapter's DocPanel when the Refresh menu item fires.
 */
package app.evneren;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// 更新メニュー
class RefreshAction implements ActionListener {
   final DocTreeMouseAdapter adapter;
   RefreshAction(DocTreeMouseAdapter adapter){this.adapter = adapter;}
    public void actionPerformed(ActionEvent e) {
        this.adapter.panel.refresh();
    }
}
