/*
 * Builds the popup Alignment submenu. getText supplies the translated label, and buildGroup fills
 * a group with nine wrapped align actions that three separators split into four sections.
 */
package app.menu.alignment;

import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Separator;

import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.dalvatro.GroupActionBase;

public class AlignmentMenu extends GroupActionBase {
    public AlignmentMenu() {
        super('A');
    }

    @Override
    protected String getText() {
        LanguageManager languageManager = LanguageManager.getInstance();

        return languageManager.translate("Alignment");
    }

    @Override
    protected DefaultActionGroup buildGroup(EditorPlugin context) {
        // A new group and new action instances are made on every call, so two built menus never
        // share entries.
        DefaultActionGroup group = new DefaultActionGroup();
        group.setPopup(true);
        // Because the icon is set on the template presentation, the popup itself shows this icon
        // where it sits in its parent menu.
        group.getTemplatePresentation().setIcon(
            IconLoader.load("icons/JALTATOR/toolbar/AlignmentDialog.png")
        );

        group.add(new AlignHorizontalAction());
        group.add(new AlignLeftAction());
        group.add(new AlignTopAction());
        group.add(new AlignBottomAction());
        // The shared Separator instance is reused at each section break, and the add order is the
        // order the entries appear.
        group.add(Separator.getInstance());
        group.add(new AlignRightAction());
        group.add(new AlignVerticalAction());
        group.add(Separator.getInstance());
        group.add(new AlignCenterAction());
        group.add(new AlignMiddleAction());
        group.add(Separator.getInstance());
        group.add(new AlignOthersAction());

        return group;
    }
}
