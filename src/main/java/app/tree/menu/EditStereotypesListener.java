package app.tree.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.project.Project2;

// 클래스 : ActionListener
// 역할 : 스테레오타입 속성을 편집하는 창을 여는 메서드를 실행한다.
// 이 클래스는 StereotypeMenuHandler 클래스에서 사용되며, 스테레오타입 메뉴에서 '스테레오타입 편집'을 클릭하면 실행된다.
class EditStereotypesListener implements ActionListener {

    // --------------------------- 멤버변수 ---------------------------
    // owner (StereotypeMenuHandler) : 편집 창을 열 메뉴 핸들러다.
    final StereotypeMenuHandler owner;

    // ------------------------ 생성자 메서드 -------------------------
    EditStereotypesListener(StereotypeMenuHandler owner) {
        this.owner = owner;
    }

    // ------------------------ 기능 메서드 --------------------------
    @Override
    // 이 메서드는 이벤트 객체 e를 받아 동작을 수행하는 메서드다.
    // 이 메서드는 프로젝트 없이 owner.showStereotypes를 실행해 스테레오타입 편집 창을 연다.
    public void actionPerformed(ActionEvent e) {
        // Passes a null project, so this path never sets the StereotypeProject client property.
        owner.showStereotypes((Project2) null);
    }
}
