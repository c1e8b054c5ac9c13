package app.ui.menu;

import app.dependents.ModelElementMenu;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.project.Project2;

/**
 * The popup menu of a database trigger (PopupMenuFactory makes it for the model type DBTrigger):
 * Delete Trigger deletes the selected triggers, and, where the trigger is shown on a diagram,
 * Duplicate Trigger copies them beside the originals.
 */
public class TriggerActions extends ModelElementMenu {

    /** The project of the trigger. */
    final Project2 project;

    /** The diagram that shows the trigger, or null where the menu was not opened on a diagram. */
    final Diagram2 view;

    public TriggerActions(ModelElement3 modelElement, DiagramElement diagramElement, ApplicationContext context) {
        super(context, modelElement, diagramElement);
        this.project = modelElement.getModelRepository().getProject();
        this.view = diagramElement == null ? null : diagramElement.getDiagram();
    }

    /** Whether the trigger may be changed. */
    boolean canModify() {
        return modelElement.canModify();
    }

    @Override
    protected String buildMenu() {
        String helpKey = super.buildMenu();
        LanguageManager lm = LanguageManager.getInstance();
        addSeparator();
        if (view != null) {
            add(createMenuItem("DuplicateTrigger", null, lm.translate("Duplicate Trigger"), null));
            getItem("DuplicateTrigger").setAction(new DuplicateTriggerAction(this));
        }
        add(createMenuItem("DeleteTrigger", null, lm.translate("Delete Trigger"), null));
        getItem("DeleteTrigger").setAction(new DeleteTriggerAction(this));
        return helpKey;
    }
}
