/*
 * A synchronizer for an operation's return type. Its target is the meta-model element in the
 * "returnType" property. Its default name is that property's text, or the project's default return
 * type.
 */
package app.model3;

import v.settings2.ProjectSettings;
import app.model.ModelElement3;
import app.model.ModelProperty2;

public class OperationSynch extends ModelSynch {
    protected OperationSynch() {
    }

    @Override
    public ModelElement3 getTargetElement() {
        ModelElement3 modType = null;
        // Without a model element or a returnType property there is no target, so refresh uses the
        // default name.
        if (getModelElement() != null) {
            ModelProperty2 prop =
                    (ModelProperty2)getModelElement().getModelPropertyByName("returnType");
            if (prop != null)
                modType = prop.getMetaModelElementValue();
        }
        return modType;
    }

    @Override
    protected String getDefaultName() {
        ModelProperty2 prop =
                (ModelProperty2)getModelElement().getModelPropertyByName("returnType");
        String name = null;
        if (prop != null)
            name = prop.getValueAsString();
        if (name == null || name.trim().length() == 0) {
            ModelElement3 modElem = getModelElement();
            // an operation named like its owner (a constructor) gets no default return type
            if (!modElem.getName()
                       .equals(modElem.getParent() == null
                            ? null : getModelElement().getParent().getName())) {
                name = ProjectSettings.getReturnType();
            }
        }
        return name;
    }

	public void setOperationElement(ModelElement3 element) {
		// Another name for setModelElement, so that method's rule against replacing an element
		// applies here too.
		setModelElement(element);
	}
}
