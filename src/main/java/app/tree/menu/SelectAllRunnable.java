package app.tree.menu;

// 클래스 : Runnable
// 역할 : 비동기로 텍스트 필드에 포커스를 주고 전체 선택하는 클래스다.
// 이 클래스는 FocusOwnerWatcher 클래스에서 사용된다.
class SelectAllRunnable implements Runnable {

    // -------------------------- 멤버변수 -----------------------
    // listener (FocusOwnerWatcher) : 대상 텍스트 필드(owner)를 가진 감시자다.

    final FocusOwnerWatcher listener;

    // ----------------------- 생성자 메서드 -------------------------
    SelectAllRunnable(FocusOwnerWatcher listener) {
        this.listener = listener;
    }

    // ---------------------- 기능 메서드 ---------------------------
    @Override
    // 이 메서드는 listener.owner에 포커스를 요청한 뒤 listener.owner.selectAll()을 실행한다.
    public void run() {
        // Focus is requested before select-all, so the selection is made in the field that is
        // about to own focus.
        listener.owner.requestFocus();
        listener.owner.selectAll();
    }
}
