/*
 * Passes every key press on the QueryTabs tab pane to handleKeyPressed, which closes the selected
 * tab on Ctrl+F4 or Ctrl+W.
 */
package app.selrinor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Ctrl+F4 / Ctrl+W로 탭 닫기 지원 (QueryTabs 전용)
 */
class TabKeyListener extends KeyAdapter {
    final QueryTabs owner;

    TabKeyListener(QueryTabs owner) {
        this.owner = owner;
    }

    public void keyPressed(KeyEvent e) {
        super.keyPressed(e);
        owner.handleKeyPressed(e);
    }
}
