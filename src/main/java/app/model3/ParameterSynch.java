/*
 * A synchronizer for a parameter's type, with template parameters handled apart. A template
 * parameter's type comes from the first entry of its TypeInfoList; any other parameter's type
 * comes from its own "type" property. getDefaultName uses the same lookup on the property's text
 * and falls back to the project's code template. hasMultiplicity tells whether an association end
 * may hold more than one value.
 */
package app.model3;

import v.settings2.ProjectSettings;
import app.model.AssociationEnd2;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.TemplateParam;
import app.model.TypeInfoList;

public class ParameterSynch extends ModelSynch {
    protected ParameterSynch() {
    }

    @Override
    public final ModelElement3 getTargetElement() {
        ModelElement3 modType = null;
        if (getModelElement() != null) {
            // A template parameter keeps its type in its TypeInfoList instead of in a property of
            // its own.
            if (getModelElement() instanceof TemplateParam) {
                TypeInfoList infoList =
                        ((TemplateParam)getModelElement()).getTypeInfoList();
                // Only the first entry is read, and an empty list leaves no target.
                if (infoList.metaModelElementCount() > 0) {
                    ModelProperty2 prop =
                            (ModelProperty2)infoList.getMetaModelElement(0).getModelPropertyByName("type");
                    if (prop != null)
                        modType = prop.getMetaModelElementValue();
                }
            } else {
                ModelProperty2 prop =
                        (ModelProperty2)getModelElement().getModelPropertyByName("type");
                if (prop != null)
                    modType = prop.getMetaModelElementValue();
            }
        }
        return modType;
    }

    /**
     * Whether the parameter's model element is an association end whose multiplicity allows more
     * than one: blank, "Unspecified", "0", "1" and "0..1" count as single.
     */
    protected boolean hasMultiplicity() {
        // Only an association end can have a multiplicity; any other element counts as single.
        if (!(getModelElement() instanceof AssociationEnd2)) {
            return false;
        }
        String multiplicity = ((AssociationEnd2) getModelElement()).getMultiplicity();
        // A null multiplicity counts as blank. For example, " 1 " trims to "1" and is single,
        // while "0..*" or "2" count as many.
        multiplicity = multiplicity == null ? "" : multiplicity.trim();
        return !(multiplicity.length() == 0 || multiplicity.equals("Unspecified") || multiplicity.equals("0")
                || multiplicity.equals("1") || multiplicity.equals("0..1"));
    }

    @Override
    protected String getDefaultName() {
        if (getModelElement() == null) {
            // With no model element the default name is null, which updateUmlStrings logs as an
            // error when refresh passes it on.
            return null;
        } else if (getModelElement() instanceof TemplateParam) {
            TypeInfoList infoList =
                    ((TemplateParam)getModelElement()).getTypeInfoList();
            String name = null;
            if (infoList.metaModelElementCount() > 0) {
                ModelProperty2 prop =
                        (ModelProperty2)infoList.getMetaModelElement(0).getModelPropertyByName("type");
                name = prop.getValueAsString();
                if (name == null || name.trim().length() == 0)
                    name = ProjectSettings.getCodeTemplate();
                return name;
            } else {
                // A template parameter with an empty type list goes straight to the code template.
                return ProjectSettings.getCodeTemplate();
            }
        } else {
            ModelProperty2 prop =
                    (ModelProperty2)getModelElement().getModelPropertyByName("type");
            // Blank type text, for example "  ", falls back to ProjectSettings.getCodeTemplate().
            String name = prop.getValueAsString();
            if (name == null || name.trim().length() == 0)
                name = ProjectSettings.getCodeTemplate();
            return name;
        }
    }
}
