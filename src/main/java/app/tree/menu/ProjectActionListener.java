package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.project.Project2;
import app.model.ModelElement3;

// 클래스 : ActionListener
// 역할 : TreeActions.openReferences를 프로젝트 모델, 모델 요소, 트리로 실행한다.
final class ProjectActionListener implements ActionListener {

    // --------------------------- 멤버변수 ---------------------------
    // project (Project2) : 프로젝트 정보를 관리하는 클래스다.
    // element (ModelElement3) : 모델 요소 클래스다.
    // tree (JTree) : 다이어그램 탐색기의 트리 컴포넌트다.

    final Project2 project;
    final ModelElement3 element;
    final JTree tree;

    // ------------------------ 생성자 메서드 -------------------------
    ProjectActionListener(Project2 project, ModelElement3 element, JTree tree) {
        this.project = project;
        this.element = element;
        this.tree = tree;
    }

    // ---------------------- 기능 메서드 -------------------------

    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 TreeActions.openReferences를 실행한다.
    public void actionPerformed(ActionEvent e) {
        // The project model is read at click time, so a project change after the menu was built is
        // seen here.
        TreeActions.openReferences(this.project.getProjectModel(), this.element, this.tree);
    }
}
