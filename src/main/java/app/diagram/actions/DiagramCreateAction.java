/*
 * Shared behaviour for diagram-creation actions: each subclass supplies a diagram kind name, a
 * feature flag, a label key, a mnemonic and an icon. Clicking opens that kind through the file
 * registry, while visibility and enabled state are decided by separate checks.
 */
package app.diagram.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;

import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.registry.DiagramRegistry;

/**
 * Abstract base for actions that create a named diagram.
 */
public abstract class DiagramCreateAction extends ToolbarAction {

    private final String labelKey;
    private final String diagramName;
    /**
     * Copied from the flag value at construction, so later changes to that PlatformFlags field do
     * not reach this action.
     */
    private final boolean requiresFeature;

    protected DiagramCreateAction(String diagramName, boolean requiresFeature,
                               String labelKey, char mnemonic, String iconPath) {
        super(mnemonic, iconPath);
        this.labelKey = labelKey;
        this.diagramName = diagramName;
        this.requiresFeature = requiresFeature;
    }

    @Override
    public String getBaseText() {
        return LanguageManager.getInstance().translate(labelKey);
    }

    /** The diagram kind the action creates. */
    public String getDiagramName() {
        return diagramName;
    }

    @Override
    public final void perform(AnActionEvent e) {
        SyncPlugin.getInstance().getFileRegistry().openDiagram(diagramName);
    }

    @Override
    public final boolean isAvailable(AnActionEvent e) {
        // Visible only when the session is synced and both the global creation flag and the
        // per-diagram flag hold.
        return SyncPlugin.getInstance().isSessionSynced()
            && PlatformFlags.diagramCreationEnabled
            && requiresFeature;
    }

    @Override
    public boolean isEnabled() {
        // Checked apart from isAvailable, so an available action reports disabled until
        // DiagramRegistry has diagramName registered.
        return DiagramRegistry.getInstance().isRegistered(diagramName);
    }
}
