package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.galriza.DiagramActionHandler;
import app.diagram.Diagram2;

// 클래스 : ActionListener
// 역할 : treeActions.applyItems(elements)를 실행한다.
final class ItemActionListener implements ActionListener {

    // -------------------------- 멤버변수 --------------------------
    // treeActions (DiagramActionHandler) : 트리에서 발생하는 명령을 처리하는 핸들러다.
    // elements (Diagram2[]) : applyItems에 넘길 다이어그램 항목 배열이다.

    final DiagramActionHandler treeActions;
    final Diagram2[] elements;

    // ---------------------- 생성자 메서드 ----------------------
    ItemActionListener(DiagramActionHandler handler, Diagram2[] elements) {
        // The array is captured when the menu is built and is not re-read from the tree at click
        // time.
        this.treeActions = handler;
        this.elements = elements;
    }

    // --------------------------- 기능 메서드 --------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 treeActions.applyItems(elements)를 호출한다.
    public void actionPerformed(ActionEvent e) {
        // Acts on the captured array, which may be empty or null depending on the caller.
        treeActions.applyItems(elements);
    }
}
