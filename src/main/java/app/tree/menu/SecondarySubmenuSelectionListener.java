package app.tree.menu;

import javax.swing.JMenu;
import javax.swing.JTree;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import app.navigator.DiagramNavigator;
import app.project.Project2;
import app.model.ModelElement3;

// 클래스 : MenuListener
// 역할 : 하위 메뉴가 처음 선택될 때 메뉴 항목을 채우는 클래스다.
final class SecondarySubmenuSelectionListener implements MenuListener {

    // --------------------------- 멤버변수 -----------------------------
    // handler (DiagramNavigator) : 다이어그램 탐색기를 제어하는 핵심 클래스다.
    // tree (JTree) : 다이어그램 탐색기의 트리 컴포넌트다.
    // element (ModelElement3) : 모델 요소 클래스다.
    // project (Project2) : 프로젝트 정보를 관리하는 클래스다.

    final DiagramNavigator handler;
    final JTree tree;
    final ModelElement3 element;
    final Project2 project;

    // ----------------------- 생성자 메서드 -----------------------
    SecondarySubmenuSelectionListener(DiagramNavigator handler, JTree tree,
        ModelElement3 element, Project2 project) {
        this.handler = handler;
        this.tree = tree;
        this.element = element;
        this.project = project;
    }

    // ------------------------ 기능 메서드 ------------------------
    @Override
    // 이 메서드는 메뉴가 선택되었을 때, 비어있던 메뉴에 실제 항목들을 추가하고,
    // 자기 자신을 등록 해제해서 중복 실행을 방지하는 메서드다.
    public void menuSelected(MenuEvent e) {
        Object menu1 = e.getSource();

        // A source that is not a JMenu is ignored, and the listener stays registered.
        if (menu1 instanceof JMenu) {
            JMenu menu = (JMenu) menu1;

            // The listener is removed before populate, so the submenu is filled only on the first
            // selection and keeps those items afterwards.
            menu.removeMenuListener(this);
            new SecondarySubmenuSelectionHandler(this).populate(menu);
        }
    }

    @Override
    public void menuDeselected(MenuEvent e) {
        // Deselect does nothing. Items added on first selection are kept.
        return;
    }

    @Override
    public void menuCanceled(MenuEvent e) {
        return;
    }
}
