package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import app.galriza.DiagramActionHandler;
import app.diagram.Diagram2;

// 클래스 : ActionListener
// 역할 : treeActions.openComponent(element, component)를 실행한다.
final class ComponentActionListener implements ActionListener {

    // -------------------------- 멤버변수 ---------------------------
    // treeActions (DiagramActionHandler) : 트리에서 발생하는 명령을 처리하는 핸들러다.
    // element (Diagram2) : openComponent에 넘길 다이어그램 항목이다.
    // component (JComponent) : 컴포넌트 클래스다.

    final DiagramActionHandler treeActions;
    final Diagram2 element;
    final JComponent component;

    // --------------------- 생성자 메서드 ------------------------
    ComponentActionListener(DiagramActionHandler handler, Diagram2 element, JComponent component) {
        this.treeActions = handler;
        this.element = element;
        // The component is stored as given and passed on with the element at click time.
        this.component = component;
    }

    // ------------------------ 기능 메서드 ---------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 treeActions.openComponent(element, component)를 실행한다.
    public void actionPerformed(ActionEvent e) {
        // Opens the element captured at menu-build time in the given component.
        treeActions.openComponent(element, component);
    }
}
