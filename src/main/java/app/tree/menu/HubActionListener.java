package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.dependents.ExplorerEvents;

// 클래스 : ActionListener
// 역할 : 이벤트를 처리하는 클래스다.
final class HubActionListener implements ActionListener {

    // -------------------------- 기능 메서드 ----------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 ExplorerEvents 싱글톤의 Presenter를 가져와 resetLayout() 메서드를 실행한다.
    public void actionPerformed(ActionEvent e) {
        // The presenter is looked up on each click rather than held.
        ExplorerEvents.getInstance().getPresenter().resetLayout();
    }
}
