/*
 * Base for toolbar actions labelled as align and sizing commands: each subclass gives a label key,
 * mnemonic and icon and implements applyToSelection, which perform calls with the file registry's
 * active view.
 */
package app.layout.align;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.i18n.LanguageManager;
import app.util.Logger;
import app.diagram.file.SyncPlugin;
import app.view.DiagramView;

/**
 * Abstract base for align and spacing actions on diagram shapes.
 * Delegates to the active DiagramView's public interaction methods.
 */
public abstract class AlignActionBase extends ToolbarAction {

    private final String labelKey;

    protected AlignActionBase(String labelKey, char mnemonic, String iconPath) {
        super(mnemonic, iconPath);
        this.labelKey = labelKey;
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate(labelKey);
    }

    @Override
    public final void perform(AnActionEvent e) {
        try {
            // Any exception from the view lookup or the subclass call is caught and logged, so a
            // failing view call only produces a log entry.
            applyToSelection(SyncPlugin.getInstance().getFileRegistry().getActiveView());
        } catch (Exception ex) {
            Logger.logError(ex);
        }
    }

    protected abstract void applyToSelection(DiagramView aView);

    @Override
    public final boolean isAvailable(AnActionEvent e) {
        if (!SyncPlugin.getInstance().isSessionSynced()) return false;
        // Without a synced session or an active view it reports unavailable; a lookup that throws
        // is logged and also yields false.
        if (SyncPlugin.getInstance().getFileRegistry().hasActiveView()) {
            try {
                // The action is available whenever there is an active view.
                return SyncPlugin.getInstance().getFileRegistry().getActiveView() != null;
            } catch (Exception ex) {
                Logger.logError(ex);
                return false;
            }
        }
        return false;
    }
}
