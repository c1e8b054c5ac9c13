package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.DiagramActionHandler;

// 클래스 : ActionListener
// 역할 : treeActions.refresh()를 호출한다.
final class RefreshListener implements ActionListener {

    // ---------------------------- 멤버변수 ----------------------------
    // treeActions (DiagramActionHandler) : 다이어그램 탐색기 컴포넌트와 컴포넌트 사이에 명령을 주고받기 위한 인터페이스다.

    final DiagramActionHandler treeActions;

    // ----------------------- 생성자 메서드 -----------------------
    RefreshListener(DiagramActionHandler handler) {
        this.treeActions = handler;
    }

    // -------------------------- 기능 메서드 --------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 treeActions에게 refresh()를 호출한다.
    public void actionPerformed(ActionEvent e) {
        // Refreshes through the handler. No tree is passed, unlike TreeRefreshListener.
        treeActions.refresh();
    }
}
