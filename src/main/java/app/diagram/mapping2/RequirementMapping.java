/*
 * Serves as the base for requirement mappings. newModel copies the source stereotype and scope
 * onto a Classifier2 as "Status" and "Priority" tagged values and the source classifier as its
 * classifier name. applyStereotype turns a fixed set of requirement categories into the model's
 * kind, and subclasses supply init with their own handlers.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.model.TaggedValueContainer;
import app.model14.Element2;

public abstract class RequirementMapping extends TypedElementMapping {

    protected RequirementMapping() {
        super("Requirement");
    }

    @Override
    protected abstract void init();

    @Override
    protected ModelElement3 newModel(ImportContext importer) {
        ModelElement3 elem = super.newModel(importer);
        if (elem instanceof Classifier2) {
            Classifier2 model = (Classifier2) elem;
            Element2 source = getData();
            String status = source.getStereotype();
            if (status != null && status.length() > 0) {
                // The tag container is created on first need and shared by both tags, so a source
                // with both a status and a priority gets one container holding two values.
                if (model.getTagContainer() == null) {
                    model.setTagContainer((TaggedValueContainer) importer.createElement("TaggedValueContainer"));
                }
                TaggedValue val = (TaggedValue) model.getTagContainer().createChild("TaggedValue");
                val.setName("Status");
                val.setValue(status);
            }
            String priority = source.getScope();
            if (priority != null && priority.length() > 0) {
                if (model.getTagContainer() == null) {
                    model.setTagContainer((TaggedValueContainer) importer.createElement("TaggedValueContainer"));
                }
                TaggedValue val = (TaggedValue) model.getTagContainer().createChild("TaggedValue");
                val.setName("Priority");
                val.setValue(priority);
            }
            String type = source.getClassifier();
            // Empty strings are skipped just like null for all three source fields.
            if (type != null && type.length() > 0) {
                model.setClassifierName(type);
            }
        }
        return elem;
    }

    @Override
    protected void applyStereotype(ModelElement3 model, String prop,
            ImportContext importer) {
        if (model instanceof Classifier2) {
            Classifier2 elem = (Classifier2) model;
            // A matching category such as "Functional" is stored as the kind, and the base
            // stereotype handling is skipped. Any other value, or a model that is not a
            // Classifier2, goes to the base method.
            String[] reqc = {"Display", "Functional", "Performance", "Printing",
                "Report", "Testing", "Validate"};
            for (int i = 0; i < reqc.length; i++) {
                if (reqc[i].equals(prop)) {
                    elem.setKind(prop);
                    return;
                }
            }
        }
        super.applyStereotype(model, prop, importer);
    }

}
