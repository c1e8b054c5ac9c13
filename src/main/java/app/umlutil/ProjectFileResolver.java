/*
 * Computes the absolute path of a project file from ProjectFileManager for an IntelliJ project;
 * IdeContext runs it inside a read action. Both branches take the project file path and name from
 * IdeBridge, strip a trailing ".ipr" (so "Demo.ipr" becomes "Demo"), and call
 * ProjectFileManager.findOrConvertProject with the owner's active frame.
 */
package app.umlutil;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;

import apk.project.ProjectFileManager;
import jaltator.ideaapi.IdeBridge;

class ProjectFileResolver implements Computable
{
    Project project = null;
    boolean exactMatch = false;
    boolean legacyLookup = false;
    final IdeContext owner;

    public ProjectFileResolver(IdeContext owner,Project project,
                               boolean exactMatch,boolean legacyLookup)
    {
        this.owner = owner;
        this.project = project;
        this.exactMatch = exactMatch;
        this.legacyLookup = legacyLookup;
    }

    public Object compute()
    {
        // The non-legacy lookup passes exactMatch and, if nothing is found, falls back to
        // ProjectFileManager.getProjectFile and returns that file's path. The legacy branch uses
        // the three-argument overload and returns null when nothing is found.
        if (!legacyLookup)
        {
            String projectFilePath = IdeBridge.getInstance().getProjectFile(project).getPath();
            String projectName = IdeBridge.getInstance().getProjectName(project);
            if (projectName.endsWith(".ipr"))
              projectName = projectName.substring(0,projectName.length()-4);
            java.io.File libFile = ProjectFileManager.getInstance().findOrConvertProject(projectFilePath, projectName, owner.getActiveFrame(), exactMatch);
            if (libFile==null) libFile = ProjectFileManager.getInstance().getProjectFile(projectFilePath,projectName);
            return libFile.getAbsolutePath();
        } else {
            String projectFilePath = IdeBridge.getInstance().getProjectFile(project).getPath();
            String projectName = IdeBridge.getInstance().getProjectName(project);
            if (projectName.endsWith(".ipr"))
              projectName = projectName.substring(0,projectName.length()-4);
            java.io.File libFile = ProjectFileManager.getInstance().findOrConvertProject(projectFilePath, projectName, owner.getActiveFrame());
            return ((libFile!=null)?libFile.getAbsolutePath():null);
        }
    }
}
