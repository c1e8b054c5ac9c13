/*
 * Passes a character and an image path to its base class, and shows the actor list through the
 * project's menu actions when model lists are enabled and the session is synced.
 */
package app.imports;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;

/**
 * Shows the Actor List.
 */
public class ActorListAction2 extends ToolbarAction {

    public ActorListAction2() {
        super('T', "icons/JALTATOR/diagram/ActorList.png");
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate("Actor List");
    }

    @Override
    public void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getModelRegistry().getProject()
                .getMenuActions().showActorList();
    }

    @Override
    public boolean isAvailable(AnActionEvent e) {
        // The static flag is read first, so with it off isSessionSynced is never called.
        return PlatformFlags.modelListsEnabled
                && SyncPlugin.getInstance().isSessionSynced();
    }
}
