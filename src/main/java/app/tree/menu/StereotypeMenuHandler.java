package app.tree.menu;

import java.awt.Component;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.dependents.ComponentHost;
import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.dependents.MenuProvider;
import app.dependents.ElementValidator;
import app.format.panel.PropertyPanel;
import app.i18n.LanguageManager;
import app.menu.PopupMenu;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.editor.ElementEditor;
import app.diagram.DiagramElement;

// 클래스 : MenuProvider
// 역할 : 트리에서 선택한 모델 요소의 스테레오타입 메뉴를 제공하는 클래스다.
// 이 클래스는 팝업 메뉴, 모델 요소, 트리를 받아 스테레오타입 항목을 적용하거나 편집 창을 연다.
final class StereotypeMenuHandler implements MenuProvider {

    // --------------------------- 멤버변수 ---------------------------
    // menu (PopupMenu) : 팝업 메뉴다.
    // element (ModelElement3) : 모델 요소 클래스다.
    // tree (JTree) : 다이어그램 탐색기의 트리 컴포넌트다.

    final PopupMenu menu;
    final ModelElement3 element;
    final JTree tree;

    // ------------------------- 생성자 메서드 -------------------------
    StereotypeMenuHandler(PopupMenu menu, ModelElement3 element, JTree tree) {
        this.menu = menu;
        this.element = element;
        this.tree = tree;
    }

    // -------------------------- 기능 메서드  ---------------------------
    // 이 메서드는 팝업 메뉴를 띄운 컴포넌트를 반환한다.
    @Override
    public Component getComponent() {
        // This returns the component that opened the popup, so it is null until the menu has been
        // shown.
        return menu.getInvoker();
    }

    @Override
    public DiagramElement getDiagram() {
        // There is no diagram context here because this menu is driven from the tree.
        return null;
    }

    @Override
    // 이 메서드는 사용자가 선택한 스테레오타입을 모델 요소(ModelElement3)에 적용하거나 제거하는 메서드다.
    // 이 메서드에서는 인자값 modelType, repository, s, add에 따라 스테레오타입을 추가하거나 제거하고,
    // 'interface' 스테레오타입을 패키지 요소에 추가한 경우에는 ElementEditor.updateInterface를 추가로 실행한다.
    public void setStereotype(final String modelType, final ModelRepository2 repository, final String s, final boolean add) {
        ElementValidator.setStereotype(element, modelType, repository, s, add, SwingUtilities.getRoot(tree));
    }

    @Override
    // 이 메서드는 스테레오타입 속성을 편집하는 창을 여는 메서드다.
    // 그리고 프로젝트(project) 인자 값이 있으면 "StereotypeProject" 클라이언트 속성으로 설정한 뒤 창을 열고, 트리에 포커스를 요청한다.
    public void showStereotypes(Project2 project) {
        ElementWindowManager controller = ElementWindowManager.getInstance();
        DiagramView2 editor = controller.findView(element, null);

        // If no view is found nothing opens, but focus still returns to the tree below.
        if (editor != null) {
            ComponentHost host = editor.getComponentHost();

            if (project != null) {
                // The client property is set only for a non-null project, so any value from an
                // earlier call stays on the host.
                host.putClientProperty("StereotypeProject", project);
            }
            controller.openView(editor, SwingUtilities.getRoot(tree), null,
                    "Stereotypes", null, false);
        }
        tree.requestFocus();
    }

    @Override
    // 이 메서드는 'Stereotypes(스테레오타입)' 그룹 라벨을 담은 패널을 반환하는 메서드다.
    public PropertyPanel getPropertyPanel() {
        return MenuBuilder.createCaption(LanguageManager.getInstance().translate("Stereotypes"));
    }

    @Override
    // 이 메서드는 체크박스 메뉴 항목을 생성하고 반환하는 메서드다.
    public JCheckBoxMenuItem createCheckBox(String name) {
        return MenuBuilder.createCheckMenuItem(name);
    }

    @Override
    // 이 메서드는 '스테레오타입 편집' 메뉴 항목을 생성하는 메서드다.
    // 이 메서드에서는 항목을 클릭하면 스테레오타입 편집 창을 여는 리스너를 등록한다.
    public JMenuItem createEditItem() {
        JMenuItem manageItem = MenuBuilder.createMenuItem(LanguageManager.getInstance().translate("Edit Stereotypes..."));
        manageItem.addActionListener(new EditStereotypesListener(this));
        return manageItem;
    }
}
