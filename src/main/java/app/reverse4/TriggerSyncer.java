package app.reverse4;

import java.util.Iterator;

import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.model13.Trigger;
import app.settings2.OptionsRegistry;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Synchronizes trigger database elements from the reverse-engineering layer
 * into the model repository.
 * <p>
 * Triggers are placed under a {@code DBTriggerContainer}: a shared one named
 * "Triggers" when the group-triggers option is enabled, otherwise one named
 * after the trigger.
 * </p>
 */
public class TriggerSyncer extends ContainerReverser {
    private static final String triggersName = "Triggers";

    /**
     * Creates a trigger syncer bound to the given repository.
     *
     * @param repo the target model repository
     */
    public TriggerSyncer(ModelRepository2 repo) {
        super(repo, "DBTriggerContainer");
    }

    /**
     * Synchronizes a trigger definition into the repository. When the
     * group-triggers option is enabled, the trigger is placed under a
     * shared "Triggers" container; otherwise under a new container
     * named after the trigger.
     *
     * @param trigger the source trigger
     * @param context the current reverser context
     * @param parent  the package element to place the container under
     * @return always {@code null}
     */
    public ModelElement3 syncTrigger(Trigger trigger, ModelContext context, ModelElement3 parent) {
        // Locate or create the container (either "Triggers" group or package)
        ModelElement3 container = null;
        // With grouping on, the first container whose parent is the resolved schema package is
        // reused; there is at most one group container per package.
        if (OptionsRegistry.getInstance().getOrmOptions().isGroupStoredProceduresAndTriggersInOneShape()) {
            Iterator containerIterator = new FilteredIterator(getRepository().getElementsOfType("DBTriggerContainer"), new SchemaFilter());
            ModelElement3 pkg = resolvePackagePath(parent, trigger.getRemarks());
            if (containerIterator != null) {
                while (containerIterator.hasNext()) {
                    ModelElement3 candidate = (ModelElement3) containerIterator.next();
                    if (candidate.getParent() == pkg) {
                        container = candidate;
                        break;
                    }
                }
            }
        }
        // Without grouping, every trigger gets a new container named after it, because container
        // stays null.
        if (container == null) {
            container = getOrCreatePackageChild(parent, trigger.getRemarks());
            if (OptionsRegistry.getInstance().getOrmOptions().isGroupStoredProceduresAndTriggersInOneShape()) {
                container.setName(triggersName);
            } else {
                container.setName(trigger.getName());
            }
            context.addElement(container);
        } else {
            context.addUniqueElement(container);
        }
        ModelElement3 triggerElement = findTrigger(trigger, container);
        if (triggerElement == null) {
            triggerElement = container.createChild("DBTrigger");
        }
        applyTriggerProperties(triggerElement, trigger);
        // Always returns null; callers get no element back.
        return null;
    }

    /**
     * Applies the source trigger properties to the model element.
     *
     * @param triggerElement the target model element
     * @param trigger        the source trigger definition
     */
    protected void applyTriggerProperties(ModelElement3 triggerElement, Trigger trigger) {
        triggerElement.setName(trigger.getName());
        triggerElement.setModelPropertyAsString("documentation", trigger.getTiming());
        triggerElement.setModelPropertyAsString("createStatement", trigger.getComment());
        triggerElement.setModelPropertyAsString("schema", trigger.getRemarks());
    }

    /**
     * Finds an existing trigger element by name and schema within a container.
     *
     * @param trigger the source trigger
     * @param table   the container to search
     * @return the matching {@code ModelElement3}, or {@code null} if not found
     */
    public static ModelElement3 findTrigger(Trigger trigger, ModelElement3 table) {
        Iterator triggerIterator = table.childIterator("DBTrigger");
        if (triggerIterator != null) {
            while (triggerIterator.hasNext()) {
                ModelElement3 modelTrigger = (ModelElement3) triggerIterator.next();
                String modelSchema = modelTrigger.getModelPropertyAsString("schema");
                // Null schemas on either side are treated as an empty string, so two missing
                // schemas count as equal.
                if (modelSchema == null) {
                    modelSchema = "";
                }
                String schema = trigger.getRemarks();
                if (schema == null) {
                    schema = "";
                }

                // The name is compared case-insensitively, the schema case-sensitively.
                if (modelTrigger.getName().equalsIgnoreCase(trigger.getName()) && modelSchema.equals(schema)) {
                    return modelTrigger;
                }
            }
        }

        return null;
    }
}
