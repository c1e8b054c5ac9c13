package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.galriza.DiagramActionHandler;
import app.model.ModelElement3;
import app.diagram.Diagram2;

// 클래스 : ActionListener
// 역할 : treeActions.handleExport(SwingUtilities.getRoot(tree), elements, null, modelElements)를 실행한다.
// 이 클래스는 TreeContextMenu의 "Commit..." 메뉴 항목에서 사용된다.
final class SelectionCommitListener implements ActionListener {

    // --------------------------- 멤버변수 ---------------------------
    // tree (JTree) : 다이어그램 탐색기의 트리 컴포넌트다.
    // treeActions (DiagramActionHandler) : 트리에서 발생하는 명령을 처리하는 핸들러다.
    // elements (Diagram2[]) : handleExport에 넘길 다이어그램 항목 배열이다.
    // modelElements (ModelElement3[]) : handleExport에 넘길 모델 요소 배열이다.

    final DiagramActionHandler treeActions;
    final JTree tree;
    final Diagram2[] elements;
    final ModelElement3[] modelElements;

    // ------------------------- 생성자 메서드 -------------------------
    SelectionCommitListener(DiagramActionHandler handler, JTree tree,
                            Diagram2[] elements, ModelElement3[] modelElements) {
        // The arrays are stored as given, and either may be null when only one kind of node was
        // selected.
        this.treeActions = handler;
        this.tree = tree;
        this.elements = elements;
        this.modelElements = modelElements;
    }

    // ------------------------- 기능 메서드 -------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 treeActions.handleExport(SwingUtilities.getRoot(tree), elements, null, modelElements)를 실행한다.
    public void actionPerformed(ActionEvent e) {
        // Commit is routed through handleExport with null as the third argument. It passes the
        // tree's top-level ancestor rather than the tree itself.
        treeActions.handleExport(SwingUtilities.getRoot(tree), elements, null, modelElements);
    }
}
