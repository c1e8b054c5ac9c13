/*
 * Builds the popup Distribute Shapes submenu. getText returns the translated label, and buildGroup
 * adds nine wrapped distribute actions that three separators split into four sections.
 */
package app.menu.distribute;

import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Separator;

import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.dalvatro.GroupActionBase;

public class DistributeMenu extends GroupActionBase {
    public DistributeMenu() {
        super('D');
    }

    @Override
    protected String getText() {
        LanguageManager languageManager = LanguageManager.getInstance();

        return languageManager.translate("Distribute Shapes");
    }

    @Override
    protected DefaultActionGroup buildGroup(EditorPlugin context) {
        // A fresh group and fresh action instances are created on each call, so separately built
        // menus share no entries.
        DefaultActionGroup group = new DefaultActionGroup();
        group.setPopup(true);
        // Setting the icon on the template presentation gives the popup entry itself an icon
        // inside its parent menu.
        group.getTemplatePresentation().setIcon(
            IconLoader.load("icons/JALTATOR/toolbar/DistributeShapeDialog.png")
        );

        group.add(new DistributeLeftAction());
        group.add(new DistributeVerticalAction());
        // The shared Separator instance marks each section break, and entries appear in exactly
        // this add order.
        group.add(Separator.getInstance());
        group.add(new DistributeBottomAction());
        group.add(new DistributeTopAction());
        group.add(new DistributeRightAction());
        group.add(Separator.getInstance());
        group.add(new DistributeCenterAction());
        group.add(new DistributeMiddleAction());
        group.add(new DistributeOthersAction());
        group.add(Separator.getInstance());
        group.add(new DistributeSpacingAction());

        return group;
    }
}
