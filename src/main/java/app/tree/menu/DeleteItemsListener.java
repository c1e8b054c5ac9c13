package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.DiagramActionHandler;
import app.diagram.Diagram2;

// 클래스 : ActionListener
// 역할 : deleteItems(elements)를 실행한다.
final class DeleteItemsListener implements ActionListener {

    // ---------------------------- 멤버변수 ----------------------------
    // treeActions (DiagramActionHandler) : 다이어그램 탐색기 컴포넌트와 컴포넌트 사이에 명령을 주고받기 위한 인터페이스다.
    // elements (Diagram2[]) : deleteItems에 넘길 다이어그램 항목 배열이다.

    final DiagramActionHandler treeActions;
    final Diagram2[] elements;

    // ----------------------- 생성자 메서드 -----------------------
    DeleteItemsListener(DiagramActionHandler handler, Diagram2[] elements) {
        this.treeActions = handler;
        // The array is captured at menu-build time. In TreeContextMenu, delete is offered only
        // when every item passed the filter.
        this.elements = elements;
    }

    // -------------------------- 기능 메서드 --------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 deleteItems(elements)를 실행한다.
    public void actionPerformed(ActionEvent e) {
        treeActions.deleteItems(elements);
    }
}
