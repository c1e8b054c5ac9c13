/*
 * Lets a mapping store and return the ProjectScan it imports with.
 */
package app2.mapping;

import netbeans.importer.ProjectScan;

public interface DiagramHolder {

    public void setDiagram( ProjectScan intf );

    public ProjectScan getDiagram();

}
