package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.model.Attribute2;

// 클래스 : ActionListener
// 역할 : EvneRenUtils 클래스의 applyAttribute 메서드를 실행한다.
final class TargetActionListener implements ActionListener {

    // --------------------------- 멤버변수 ---------------------------
    // tree (JTree) : 다이어그램 탐색기의 트리 컴포넌트다.
    // target (Attribute2) : applyAttribute에 넘길 대상이다.

    final JTree tree;
    final Attribute2 target;

    // ----------------------- 생성자 메서드 -----------------------
    TargetActionListener(JTree tree, Attribute2 target) {
        this.tree = tree;
        this.target = target;
    }

    // --------------------- 기능 메서드 -----------------------

    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 EvneRenUtils 클래스의 applyAttribute 메서드를 실행한다.
    public void actionPerformed(ActionEvent e) {
        // The target attribute is fixed when the item is built.
        EvneRenUtils.applyAttribute(tree, target);
    }
}
