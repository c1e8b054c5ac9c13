/*
 * Creates and opens a grid diagram inside a named model, either the default "Model" or one given
 * by a subclass. perform checks that the controller may create a "GridDiagram", finds or creates
 * the holding model, picks a name not yet used by the model's SettingElement sub-diagrams, then
 * builds and opens the diagram. perform and isAvailable are final, so subclasses differ only
 * through the protected constructor.
 */
package app.diagram.actions;

import com.intellij.openapi.actionSystem.AnActionEvent;

import java.util.Collection;
import java.util.HashSet;

import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.registry.DiagramRegistry;
import app.support.DiagramSupport;
import app.actionbase.ToolbarAction;
import app.config2.PlatformFlags;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.view.SdeApplication;
import app.diagram.Diagram2;
import app.diagram.SettingElement;

public class GridDiagramAction extends ToolbarAction {

    public GridDiagramAction(boolean newPrefix) {
        // A null model name makes perform fall back to "Model".
        this((newPrefix ? "New " : "") + "Grid Diagram", 'g', "icons/JALTATOR/diagram/elementgrid/NewGridDiagramPaper.png", PlatformFlags.gridDiagramEnabled, null);
    }

    /**
     * Subclasses pass their own label key, flag value and model name; the flag is a plain boolean
     * read once, when the action is built.
     */
    protected GridDiagramAction(String label, char mnemonicChar, String imagePath, boolean apiEnabled, String modelName) {
        super(mnemonicChar, imagePath);
        this.label = label;
        this.apiEnabled = apiEnabled;
        this.modelName = modelName;
    }

    @Override
    protected String getBaseText() {
        return LanguageManager.getInstance().translate(label);
    }

    @Override
    public final void perform(AnActionEvent event) {
        if (!SdeApplication.getInstance().getUmlController().canCreateDiagram("GridDiagram")) {
            return;
        }

        Project2 project = SdeApplication.getInstance().getUmlController().getProject();
        ModelRepository2 modelRepository = project.getModelRepository();
        String localMN = modelName != null ? modelName : "Model";
        String translatedModelName = LanguageManager.getInstance().translate(DiagramSupport.getModelDisplayName(localMN));
        // The model is looked up by its translated display name and created only when missing, so
        // later grids of the same kind land in the same model.
        ModelElement3 model = modelRepository.findModel("Model", translatedModelName);
        if (model == null) {
            model = modelRepository.createModel("Model", translatedModelName);
        }

        // This local label, not the field of the same name, becomes the new diagram's name.
        String label = LanguageManager.getInstance().formatOne("{0} Grid", DiagramSupport.getModelDisplayName(localMN));
        Diagram2[] existingGridDiagrams = model.toSubDiagramArray();
        // A null sub-diagram array counts as zero, which skips the name check entirely.
        int numGridDiagrams = (existingGridDiagrams != null) ? existingGridDiagrams.length : 0;
        if (numGridDiagrams > 0) {
            Collection nameCollection = new HashSet();
            for (int i = 0; i < numGridDiagrams; i++) {
                if (!(existingGridDiagrams[i] instanceof SettingElement)) {
                    continue;
                }
                nameCollection.add(existingGridDiagrams[i].getName());
            }
            // append the first free number when the name is already taken
            if (nameCollection.contains(label)) {
                // Suffixes start at 2 with no space: if "X Grid" and "X Grid2" are taken, the loop
                // tries 2, then 3, and picks "X Grid3"; only SettingElement names count.
                int num = 1;
                while (true) {
                    ++num;
                    if (!nameCollection.contains(label + num)) {
                        label = label + num;
                        break;
                    }
                }
            }
        }

        SettingElement diagramSettings = DiagramSupport.createGridDiagram(model, project, translatedModelName, localMN, label);
        project.getDiagramManager().openDiagram(diagramSettings);
        diagramSettings.addFlag("0PrfCfgForCrt");
    }

    @Override
    public final boolean isAvailable(AnActionEvent event) {
        // All three must hold: a synced session, global grid support and this action's own flag.
        return SyncPlugin.getInstance().isSessionSynced() && PlatformFlags.gridSupportEnabled && apiEnabled;
    }

    @Override
    public boolean isEnabled() {
        // Every subclass checks the same "GridDiagram" key, whatever model it targets.
        return DiagramRegistry.getInstance().isSupported("GridDiagram");
    }

    private String modelName;
    private String label;
    private boolean apiEnabled;
}
