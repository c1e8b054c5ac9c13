package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.galriza.DiagramActionHandler;

// 클래스 : ActionListener
// 역할 : treeActions.manageProject(SwingUtilities.getRoot(tree))를 실행한다.
// 이 클래스는 BackgroundContextMenu의 "Manage Referenced Project..." 메뉴 항목에서 사용된다.
final class ManageProjectListener implements ActionListener {

    // -------------------------- 멤버 변수 --------------------------
    // tree (JTree) : 다이어그램 탐색기의 트리 컴포넌트다.
    // treeActions (DiagramActionHandler) : 트리에서 발생하는 명령을 처리하는 핸들러다.

    final DiagramActionHandler treeActions;
    final JTree tree;

    // --------------------------- 생성자 ---------------------------
    ManageProjectListener(DiagramActionHandler handler, JTree tree) {
        // BackgroundContextMenu creates this listener only when the handler is non-null.
        this.treeActions = handler;
        this.tree = tree;
    }

    // -------------------------- 기능 메서드 --------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 트리의 최상위 컴포넌트를 넘겨 참조 프로젝트 관리를 실행한다.
    public void actionPerformed(ActionEvent e) {
        // Passes the tree's top-level ancestor, not the tree, so the handler works from the
        // enclosing container.
        treeActions.manageProject(SwingUtilities.getRoot(tree));
    }
}
