package app.ui.menu;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelParent;
import app.project.Project2;

/**
 * Copies each trigger (or other element) into the element that holds it (or to the top of the project's model where
 * none does), under the same name and with the same property values.
 */
class DuplicateTriggerTask implements Runnable {

    private final Project2 project;
    private final ModelElement3[] triggers;

    DuplicateTriggerTask(Project2 project, ModelElement3[] triggers) {
        this.project = project;
        this.triggers = triggers == null ? new ModelElement3[0] : triggers;
    }

    public void run() {
        for (ModelElement3 trigger : triggers) {
            ModelParent parent = trigger.getParent();
            ModelElement3 copy = parent instanceof ModelElement3
                    ? ((ModelElement3) parent).createChild(trigger.getModelType(), trigger.getName())
                    : project.getRepository().createElement(trigger.getModelType(), trigger.getName());
            for (ModelProperty property : trigger.toModelPropertyArray()) {
                if (!"name".equals(property.getName())) {
                    copy.getModelPropertyByName(property.getName()).setValue(property.getValue());
                }
            }
        }
    }
}
