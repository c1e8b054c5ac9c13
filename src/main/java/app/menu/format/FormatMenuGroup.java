/*
 * Builds the popup Format menu, which nests the Alignment and Distribute submenus, each one only
 * when its configuration key is enabled.
 */
package app.menu.format;

import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import app.menu.alignment.AlignmentMenu;
import app.dalvatro.GroupActionBase;
import app.menu.distribute.DistributeMenu;
import app.config.ConfigManager;

public class FormatMenuGroup extends GroupActionBase {
    public FormatMenuGroup() {
        super('O');
    }

    @Override
    protected String getText() {
        LanguageManager languageManager = LanguageManager.getInstance();

        return languageManager.translate("Format");
    }

    @Override
    protected DefaultActionGroup buildGroup(EditorPlugin context) {
        ConfigManager configManager = ConfigManager.getInstance(true);
        DefaultActionGroup group = new DefaultActionGroup();
        group.setPopup(true);

        // Both keys sit under Menu/Edit even though the submenus land in Format. If both are
        // disabled, the returned popup has no entries.
        if (configManager.isEnabled("Menu/Edit/Align Shapes")) {
            // Each submenu is created and built with the same context on every build of this
            // group.
            group.add(new AlignmentMenu().createGroup(context));
        }
        if (configManager.isEnabled("Menu/Edit/Distribute Shapes")) {
            group.add(new DistributeMenu().createGroup(context));
        }

        return group;
    }

}
