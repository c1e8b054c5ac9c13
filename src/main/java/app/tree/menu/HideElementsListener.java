package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.galriza.DiagramActionHandler;
import app.model.ModelElement3;

// 클래스 : ActionListener
// 역할 : hideElements(elements, tree)를 실행한다.
final class HideElementsListener implements ActionListener {

    // ---------------------------- 멤버변수 ----------------------------
    // treeActions (DiagramActionHandler) : 다이어그램 탐색기 컴포넌트와 컴포넌트 사이에 명령을 주고받기 위한 인터페이스다.
    // tree (JTree) : 다이어그램 탐색기의 트리 컴포넌트다.
    // elements (ModelElement3[]) : hideElements에 넘길 모델 요소 배열이다.

    final DiagramActionHandler treeActions;
    final ModelElement3[] elements;
    final JTree tree;

    // ----------------------- 생성자 메서드 -----------------------
    HideElementsListener(DiagramActionHandler handler, ModelElement3[] elements, JTree tree) {
        this.treeActions = handler;
        // The elements are captured at menu-build time.
        this.elements = elements;
        this.tree = tree;
    }

    // -------------------------- 기능 메서드 --------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 hideElements(elements, tree)를 실행한다.
    public void actionPerformed(ActionEvent e) {
        // Hides the captured elements, not the current selection.
        treeActions.hideElements(elements, tree);
    }
}
