/*
 * Puts the Format menu into the main menu just after the View menu on start, and takes it out on
 * stop. start keeps the group it built in formatMenu, and stop removes that same object, so stop
 * depends on start having run first. Both return without doing anything when no MainMenu group
 * exists.
 */
package app.menu.format;

import com.intellij.openapi.actionSystem.Anchor;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.util.Logger;
import app.diagram.file.EditorPlugin;
import app.dalvatro.ContextualTask;

public class FormatMenuLoader extends ContextualTask {
    private EditorPlugin context = null;

    private DefaultActionGroup formatMenu = null;

    @Override
    public void start() {
        context = getContext();
        DefaultActionGroup mainMenu = context.getActionGroup("MainMenu");

        if (mainMenu == null) {
            return;
        }
        formatMenu = new FormatMenuGroup().createGroup(context);
        // The menu is anchored after the action id ViewMenu, so it appears directly after that
        // menu.
        context.addActionToGroup(mainMenu, formatMenu, Anchor.AFTER, "ViewMenu");

        Logger.info("Loading FormatMenu Completed ");
    }

    @Override
    public void stop() {
        context = getContext();
        DefaultActionGroup mainMenu = context.getActionGroup("MainMenu");

        if (mainMenu == null) {
            return;
        }
        mainMenu.remove(formatMenu);

        Logger.info("Unloading FormatMenu Completed ");
    }
}
