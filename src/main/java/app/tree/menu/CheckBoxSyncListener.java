package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;

import app.settings2.OptionsRegistry;

// 클래스 : ActionListener
// 역할 : 체크박스 선택 상태를 다이어그램 옵션에 저장하는 클래스다.
final class CheckBoxSyncListener implements ActionListener {

    // ---------------------------- 멤버변수 ----------------------------
    // item (JCheckBoxMenuItem) : 선택 상태를 읽어 올 체크박스 메뉴 항목이다.

    final JCheckBoxMenuItem item;

    // ----------------------- 생성자 메서드 -----------------------
    CheckBoxSyncListener(JCheckBoxMenuItem item) {
        this.item = item;
    }

    // -------------------------- 기능 메서드 --------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드에서는 체크박스 선택 상태를 다이어그램 옵션의 setSyncEnabled로 저장한다.
    public void actionPerformed(ActionEvent e) {
        // Stores the item's state after the click, so the option always matches the checkbox.
        OptionsRegistry.getInstance().getDiagramOptions().setSyncEnabled(item.isSelected());
    }
}
