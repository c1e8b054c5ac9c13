package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.galriza.DiagramActionHandler;
import app.diagram.DiagramElement;

// 클래스 : ActionListener
// 역할 : treeActions.handleNode(node, tree)를 실행한다.
final class NodeActionListener implements ActionListener {

    // --------------------------- 멤버변수 ---------------------------
    // treeActions (DiagramActionHandler) : 트리에서 발생하는 명령을 처리하는 핸들러다.
    // node (DiagramElement) : handleNode에 넘길 다이어그램 요소다.
    // tree (JTree) : 다이어그램 탐색기의 트리 컴포넌트다.

    final DiagramActionHandler treeActions;
    final DiagramElement node;
    final JTree tree;

    // ------------------------ 생성자 메서드 -------------------------
    NodeActionListener(DiagramActionHandler handler, DiagramElement node, JTree tree) {
        this.treeActions = handler;
        this.node = node;
        this.tree = tree;
    }

    // ---------------------- 기능 메서드 -------------------------

    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 treeActions.handleNode(node, tree)를 실행한다.
    public void actionPerformed(ActionEvent e) {
        // The node and tree are fixed at menu-build time, and the handler decides what handleNode
        // does with them.
        treeActions.handleNode(this.node, this.tree);
    }
}
