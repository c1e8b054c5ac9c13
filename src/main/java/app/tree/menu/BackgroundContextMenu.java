package app.tree.menu;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import app.galriza.DiagramActionHandler;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.navigator.DiagramNavigator;
import app.settings2.OptionsRegistry;
import app.menu.PopupMenu;
import app.project.Project2;

// 클래스 : MenuBuilder
// 역할 : 트리 탐색기의 빈 영역에서 표시되는 컨텍스트 메뉴를 구성하는 클래스다.
public class BackgroundContextMenu extends MenuBuilder {

    // ---------------------------- 메서드 ----------------------------
    // 이 메서드는 다이어그램 탐색기에서 빈 트리 영역을 우클릭했을 때, 전체 컨텍스트 메뉴를 구성한다.
    // 이 메서드에서는 여러 그룹의 메뉴 항목을 구분선과 함께 추가한 뒤,
    // 항목이 하나라도 있으면 메뉴를 화면에 표시한다.
    // 이때, 메뉴 구성은 다음과 같다.
    //
    // 모델 메뉴 (편집 가능할 때) -> Show Carriage Return Character (체크박스) -> 정렬 메뉴 -> 팀워크 메뉴 ->
    // Manage Referenced Project... (핸들러가 있고 기능이 켜져 있을 때) -> 새로고침 -> 모두 펼치기/접기
    public static void showBackgroundMenu(MouseEvent event, DiagramNavigator navigator,
                                           Project2 project, JTree tree, DefaultMutableTreeNode root) {
        DiagramActionHandler listener = navigator.getListener();
        LanguageManager translator = LanguageManager.getInstance();
        PopupMenu popup = new PopupMenu();
        // This is the same editable rule as in the selection menu. The model menu is added only
        // when it holds.
        boolean editable = (PlatformFlags.modelingEnabled && navigator.isReadOnly());

        if (editable) {
            addModelMenu(null, project, navigator, tree, popup);
            addSeparatorIfNeeded(popup);
        }
        // The checkbox starts from the stored project tree option, so it shows the current value
        // each time the menu opens. CarriageReturnListener writes the new value back.
        JCheckBoxMenuItem notitie = createCheckMenuItem(translator.translate("Show Carriage Return Character"));
        notitie.setSelected(OptionsRegistry.getInstance().getProjectTreeOptions().isShowCarriageReturn());
        notitie.addActionListener(new CarriageReturnListener());
        popup.add(notitie);
        addSeparatorIfNeeded(popup);
        addSortingMenu(navigator, popup);
        addSeparatorIfNeeded(popup);
        addTeamworkMenu(listener, tree, popup);
        addSeparatorIfNeeded(popup);
        // The referenced-project item needs both a handler and the flag. With a null listener the
        // item is never created, so ManageProjectListener never gets a null handler from here.
        if (listener != null) {
            if (PlatformFlags.referencedProjectsEnabled) {
                JMenuItem project2 = createMenuItem(translator.translate("Manage Referenced Project..."));
                project2.addActionListener(new ManageProjectListener(listener, tree));
                popup.add(project2);
                addSeparatorIfNeeded(popup);
            }
        }
        addRefreshItem(popup, navigator);
        // A separator follows every group, even an empty one. addSeparatorIfNeeded and
        // removeTrailingSeparator prevent doubled or trailing separators.
        addSeparatorIfNeeded(popup);
        addCollapseExpandAllItems(navigator, tree, root, popup);
        removeTrailingSeparator(popup);
        // An empty popup is never shown.
        if (popup.getComponentCount() > 0) {
            popup.show(tree, event.getX(), event.getY());
        }
    }
}
