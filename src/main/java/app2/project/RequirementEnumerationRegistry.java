package app2.project;

import app.project.RequirementEnumeration;

/** The requirement enumerations of a project, looked up by id as an import updates them. */
public interface RequirementEnumerationRegistry {

    /** The enumeration of that id, or null. */
    RequirementEnumeration find(String id);
}
