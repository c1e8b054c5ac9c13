package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.project.Project2;
import app.model.ModelElement3;

// 클래스 : ActionListener
// 역할 : TreeActions.openReferencesAt을 프로젝트 모델, 모델 요소, 트리, 인덱스로 실행한다.
final class IndexedActionListener implements ActionListener {

    // -------------------------- 멤버 변수 ------------------------
    // tree (JTree) : 다이어그램 탐색기의 트리 컴포넌트다.
    // element (ModelElement3) : 모델 요소 클래스다.
    // index (int) : openReferencesAt에 넘길 인덱스다.
    // project (Project2) : 프로젝트 정보를 관리하는 클래스다.

    final Project2 project;
    final ModelElement3 element;
    final JTree tree;
    final int index;

    // ------------------------ 생성자 -----------------------------
    IndexedActionListener(Project2 project, ModelElement3 element, JTree tree, int index) {
        this.project = project;
        this.element = element;
        this.tree = tree;
        // The index is fixed when the menu item is built and is passed unchanged at click time.
        this.index = index;
    }
    
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 TreeActions.openReferencesAt을 실행한다.
    public void actionPerformed(ActionEvent e) {
        // The project model is read at click time, not at construction, so it reflects the
        // project's current model.
        TreeActions.openReferencesAt(project.getProjectModel(), element, tree, index);
    }
}
