/*
 * A synchronizer for an attribute or an association end. It picks the model element that an
 * attribute's type or an association end refers to. When no type text is modelled, it falls back
 * to the stored UML name or the project's default data type.
 */
package app.model3;

import v.settings2.ProjectSettings;
import app.util.Logger;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.RelationshipEnd2;

public class AttributeSynch extends ModelSynch {
    protected AttributeSynch() {
    }

    @Override
    public ModelElement3 getTargetElement() {
        ModelElement3 modElem = getModelElement();
        if (modElem != null) {
            String modelType = modElem.getModelType();
            // An attribute's target is the meta-model element held in its "type" property.
            if ("Attribute".equals(modelType)) {
                ModelProperty2 prop =
                        (ModelProperty2)getModelElement().getModelPropertyByName("type");
                return prop.getMetaModelElementValue();
            } else if ("AssociationEnd".equals(modelType)) {
                // An association end's target is the element it is attached to.
                return ((RelationshipEnd2)modElem).getAttachedElement();
            } else {
                // Any other model type is logged as a warning, and the element itself is returned
                // as its own target.
                Logger.warn("invalid model=" + modElem.getModelType());
                return modElem;
            }
        } else {
            return null;
        }
    }

    @Override
    protected String getDefaultName() {
        ModelProperty2 prop =
                (ModelProperty2)getModelElement().getModelPropertyByName("type");
        String name = null;
        if (prop != null)
            name = prop.getValueAsString();
        String umlName = getUmlName();
        // Blank or missing type text falls back first to the stored UML name, then to the project
        // default. For example, type text "  " with no UML name gives
        // ProjectSettings.getDataType().
        if (name == null || name.trim().length() == 0) {
            if (umlName == null)
                name = ProjectSettings.getDataType();
            else
                name = umlName;
        }
        return name;
    }


    /** Stores the type's name without array brackets and its canonical name (updateIdeStrings). */
    public boolean updateTypes(String typeName, String canonicalName) {
        return updateIdeStrings(typeName, canonicalName);
    }

    /** The IDE's qualified name of the field's type, which the import of the type is resolved from. */
    public String getPackageName() {
        return getIdeName();
    }
}
