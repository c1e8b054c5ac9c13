/*
 * Shows the QueryTabs tab menu at the mouse position whenever a press or release is the platform's
 * popup trigger. Both events are checked because platforms raise the trigger on different ones.
 */
package app.selrinor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * 탭 컨텍스트 메뉴 팝업 처리 (QueryTabs 전용)
 */
class TabPopupListener extends MouseAdapter {
    final QueryTabs owner;

    TabPopupListener(QueryTabs owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent e) {
        showPopupIfTriggered(e);
    }

    public void mouseReleased(MouseEvent e) {
        showPopupIfTriggered(e);
    }

    private void showPopupIfTriggered(MouseEvent e) {
        if (e.isPopupTrigger()) {
            owner.popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
    }
}
