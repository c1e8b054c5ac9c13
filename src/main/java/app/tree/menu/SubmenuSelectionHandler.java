package app.tree.menu;

import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.command.ModelCommandBase;

// 클래스 : ModelCommandBase
// 역할 : 모델 요소와 관련된 작업을 수행하기 위해 다양한 상태를 정의하는 클래스다.
// 이 클래스는 SubmenuSelectionListener 클래스에서 사용된다.
class SubmenuSelectionHandler extends ModelCommandBase {

    // --------------------- 멤버변수 --------------------
    // listener (SubmenuSelectionListener) : 탐색기, 트리, 모델 요소, 프로젝트를 제공하는 메뉴 리스너다.

    final SubmenuSelectionListener listener;

    // --------------------- 생성자 메서드 ---------------------
    SubmenuSelectionHandler(SubmenuSelectionListener listener) {
        this.listener = listener;
    }

    // ----------------- 기능 메서드 ---------------------
    @Override
    // 이 메서드는 항목이 선택된 뒤 호출되는 메서드다.
    // 인자값 selected가 true이면 references를 탐색기에서 선택하고,
    // false라면 트리 컴포넌트의 포커스를 요청한다.
    protected void onSelect(ModelElement3 element, Diagram2[] references,
        boolean selected) {
        // When selected is true, references go to the navigator. Otherwise focus just returns to
        // the tree.
        if (selected) {
            listener.handler.selectGraphicalElements(references);
        } else {
            listener.tree.requestFocus();
        }
    }

    @Override
    // 이 메서드는 모델 요소가 수정가능여부를 알려주는 메서드다.
    // 이 메서드에서는 모델 요소가 수정이 가능하도록 설정돼있다면, true를 반환한다.
    protected boolean isModifiable() {
        // This checks the locked-modify permission. It differs from canEditElement below, which
        // also accepts mirror-mode elements.
        return listener.element.isAllowModifyForLocked();
    }

    @Override
    // 이 메서드는 현재 프로젝트의 다이어그램 모델 객체를 반환하는 메서드다.
    // 이 메서드에서는 리스너(listener)가 보관하고 있는 프로젝트(project) 객체의 다이어그램 모델을 반환한다.
    protected DiagramModel2 getModel() {
        // Requires a non-null project on the listener.
        return listener.project.getDiagramModel();
    }

    @Override
    // 이 메서드는 모델 요소 객체를 반환하는 메서드다.
    // 이 메서드는 리스너가 보관하고 있는 모델 요소 객체를 반환한다.
    protected ModelElement3 getElement() {
        return listener.element;
    }

    @Override
    // 이 메서드는 모델 요소를 편집할 수 있는지 알려주는 메서드다.
    // 이 메서드에서는 모델 요소가 자신을 수정할 수 있거나 모델 요소가 미러 모드 요소라면 true를 반환한다.
    protected boolean canEditElement() {
        // A mirror-mode element counts as editable even when canModify is false.
        return listener.element.canModify() || listener.element.isMirrorModeElement();
    }
}
