package app.project;

import java.util.ArrayList;
import java.util.List;

import app2.project.RequirementEnumerationRegistry;

/** The requirement enumerations of a project. */
public class RequirementEnumerations implements RequirementEnumerationRegistry {
    private final List<RequirementEnumeration> enumerations = new ArrayList<RequirementEnumeration>();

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
