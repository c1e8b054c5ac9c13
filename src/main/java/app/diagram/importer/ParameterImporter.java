/*
 * Wraps one parameter from the import file and turns it into a model element in steps called
 * through ImportContext. The build step hands off to the subclass hook. The create step looks up
 * the element and copies name, nickname, documentation and tagged values onto it, and the finish
 * step attaches it to its operation. When create finds no element, it queues a ParameterImportTask
 * to report the failure and returns false, which makes ImportContext.removeParameter unregister
 * this builder.
 */
package app.diagram.importer;

import app.model14.Operation2;
import app.model14.Parameter2;
import app.text.TextUtils;
import app.model.AbstractionInterface;
import app.model.DocumentationProperty;
import app.model.ModelElement3;

/**
 * Stores a parameter specification and imports it as a model element that is
 * added to its operation.
 */
public abstract class ParameterImporter implements AbstractionInterface,
        ViewBuilder {

    /**
     * Set through setParameterSpec by ImportContext.addParameter before any other step.
     */
    private Parameter2 parameterSpec;
    /**
     * Result of the last create call; null means create failed, and finish then does nothing.
     */
    private ModelElement3 modelElement;

    public final void setParameterSpec(Parameter2 parameterSpec) {
        this.parameterSpec = parameterSpec;
    }

    public final void build(ImportContext context) {
        createModelElement(context);
    }

    public final boolean create(ImportContext context) {
        ModelElement3 parameter = findModelElement(context);
        modelElement = parameter;
        Parameter2 spec = getParameterSpec();

        if (parameter == null) {
            context.addDeferredTask(new ParameterImportTask(this, spec,
                    context));
            return false;
        } else {
            parameter.setName(spec.getType());

            // The nickname comes from the default value, and only after clearAlias has run and the
            // value is non-empty.
            if (context.isAliasCleared()
                    && spec.getDefaultValue() != null
                    && spec.getDefaultValue().length() > 0) {
                parameter.setNickname(spec.getDefaultValue());
            }
            // Documentation comes from the alias wrapped as HTML. It is written only when
            // non-empty and when the property is a DocumentationProperty, which then stores both
            // the HTML and the plain text.
            String notes = ModelObjectBuilder.wrapHtml(spec.getAlias());
            if (notes != null && notes.length() > 0) {
                Object prop = parameter.getModelPropertyByName("documentation");
                if (prop instanceof DocumentationProperty) {
                    ((DocumentationProperty) prop).setText(notes);
                    ((DocumentationProperty) prop).setPlainText(TextUtils.toPlainText(notes));
                }
            }

            ModelObjectBuilder.applyTaggedValues(parameter, spec, context);
            return true;
        }
    }

    public final void finish(ImportContext context) {
        if (getModelElement() == null)
            return;

        Parameter2 spec = getParameterSpec();
        Operation2 parentOp = spec.getOperation();
        ModelElement3 operation = null;
        if (parentOp != null) {
            operation = context
                    .findOperation(parentOp);
        }
        // If the operation cannot be resolved, the element is not attached, but finishImport still
        // runs.
        if (operation != null) {
            operation.addChild(getModelElement());
        }
        finishImport(context);
    }

    public final Parameter2 getParameterSpec() {
        return parameterSpec;
    }

    public final ModelElement3 getModelElement() {
        return modelElement;
    }

    protected abstract void createModelElement(ImportContext context);

    protected abstract void finishImport(ImportContext context);

    protected abstract ModelElement3 findModelElement(ImportContext context);
}
