package app2.project;

import java.util.Enumeration;

/** The named text properties of a project, as an import sets them. */
public interface ProjectPropertyStore {

    Object setProperty(String name, String value);

    String getProperty(String name);

    Enumeration<?> propertyNames();
}
