package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.settings2.OptionsRegistry;

// 클래스 : ActionListener
// 역할 : 캐리지 리턴 문자 표시 여부를 프로젝트 트리 옵션에 저장하는 클래스다.
final class CarriageReturnListener implements ActionListener {

    // ------------------------- 기능 메서드 -------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 프로젝트 트리 옵션에 있는 '캐리지 리턴 문자 표시' 설정값을 체크박스 상태에 따라 true나 false로 저장한다.
    public void actionPerformed(ActionEvent e) {
        // The cast requires this listener to be attached only to a JCheckBoxMenuItem. By the time
        // the action fires, isSelected already reflects the click, so the stored value is the new
        // state.
        JCheckBoxMenuItem checkBox = (JCheckBoxMenuItem) e.getSource();
        boolean saveCR = checkBox.isSelected();
        OptionsRegistry.getInstance().getProjectTreeOptions().setShowCarriageReturn(saveCR);
    }
}
