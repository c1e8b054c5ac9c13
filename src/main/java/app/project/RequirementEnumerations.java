package app.project;

import java.util.ArrayList;
import java.util.List;

import app.diagram7.KindDefinition;
import app.preferences.RequirementDiagramPreferences;
import app2.project.RequirementEnumerationRegistry;

/**
 * The requirement enumerations of a project: one a requirement kind that KindDefinition gives
 * (RequirementKind, RiskKind, VerifyMethodKind), which a requirement's properties choose from.
 */
public class RequirementEnumerations implements RequirementEnumerationRegistry {
    private final List<RequirementEnumeration> enumerations = new ArrayList<RequirementEnumeration>();

    public RequirementEnumerations() {
        RequirementDiagramPreferences kinds = new RequirementDiagramPreferences();
        KindDefinition.restoreDefaults(kinds);
        for (KindDefinition kind : kinds.getEnums()) {
            enumerations.add(new RequirementEnumeration(kind.getKindName(), kind.getKindLabel(), kind.getValues()));
        }
    }

    public RequirementEnumeration[] getEnumerations() {
        return enumerations.toArray(new RequirementEnumeration[0]);
    }

    public RequirementEnumeration find(String id) {
        for (RequirementEnumeration enumeration : enumerations) {
            if (enumeration.getId().equals(id)) {
                return enumeration;
            }
        }
        return null;
    }
}
