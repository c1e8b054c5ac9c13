package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTree;

import app.action.Dispatcher;

// 클래스 : ActionListener
// 역할 : Dispatcher 인스턴스에 트리, 인덱스, 이름을 넘겨 dispatch를 실행한다.
final class SecondDispatchListener implements ActionListener {

    // ---------------------------- 멤버변수 ----------------------------
    // tree (JTree) : 다이어그램 탐색기의 트리 컴포넌트다.
    // index (int) : dispatch에 넘길 인덱스다.
    // name (String) : dispatch에 넘길 이름이다.

    final JTree tree;
    final int index;
    final String name;

    // ----------------------- 생성자 메서드 -----------------------
    SecondDispatchListener(JTree tree, int index, String name) {
        this.tree = tree;
        this.index = index;
        // The index and name are fixed at menu-build time.
        this.name = name;
    }

    // ------------------------- 기능 메서드 ------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 Dispatcher.getInstance().dispatch(tree, index, name)를 실행한다.
    public void actionPerformed(ActionEvent e) {
        // The Dispatcher singleton is looked up on each click rather than held.
        Dispatcher.getInstance().dispatch(tree, index, name);
    }
}
