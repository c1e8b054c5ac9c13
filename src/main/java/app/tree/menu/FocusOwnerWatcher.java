package app.tree.menu;

import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import app.field.EditableTextField;
import app.util.Logger;

// 클래스 : VetoableChangeListener
// 역할 : 포커스가 버튼으로 옮겨가는 것을 감지하면, 텍스트 필드에 포커스를 되돌리고 전체 선택하도록 예약한다.
final class FocusOwnerWatcher implements VetoableChangeListener {

    // -------------------------- 멤버변수 --------------------------
    // focusManager (KeyboardFocusManager) : 현재 애플리케이션 내에서 포커스의 흐름을 관리하는 핵심 객체다.
    // owner (EditableTextField) : 편집 가능한 텍스트 필드 컴포넌트다.

    final KeyboardFocusManager focusManager;
    final EditableTextField owner;

    // ------------------------- 생성자 메서드 -------------------------
    FocusOwnerWatcher(KeyboardFocusManager focusManager, EditableTextField owner) {
        this.focusManager = focusManager;
        this.owner = owner;
    }

    @Override
    // 이 메서드는 속성이 변경될 예정임을 통보받는다.
    // 이 메서드는 현재 포커스를 가진 컴포넌트가 변경될 때, 이를 감지하고 포커스가 JButton으로 변경 시,
    // 자신을 등록 해제한 뒤 텍스트 필드의 포커스 요청과 전체 선택(selectAll)을 비동기로 수행하는 메서드다.
    public void vetoableChange(final PropertyChangeEvent evt) throws PropertyVetoException {
        // Only a focus move onto a JButton reacts. Other property changes and other targets pass
        // without a veto.
        if (("focusOwner".equals(evt.getPropertyName())) && (evt.getNewValue() instanceof JButton)) {
            // The listener unregisters itself before anything else, so it fires at most once per
            // registration.
            focusManager.removeVetoableChangeListener(this);

            try {
                // Focus and select-all are deferred with invokeLater so they run after the current
                // focus change finishes, not inside the veto callback. Exceptions are logged, not
                // rethrown, so the change is never vetoed.
                SwingUtilities.invokeLater(new SelectAllRunnable(this));
            } catch (Exception ex) {
                Logger.error(ex);
            }
        }
    }
}
