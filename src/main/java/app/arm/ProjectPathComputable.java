/*
 * Reads a project's file path and name into a PathPair; resolveModelPath runs it through
 * runReadAction and casts the result back.
 */
package app.arm;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import jaltator.ideaapi.IdeBridge;

class ProjectPathComputable implements Computable
{
    private final Project project;

    public ProjectPathComputable(Project project)
    {
        this.project = project;
    }

    public Object compute()
    {
        return new PathPair(IdeBridge.getInstance().getProjectFile(project).getPath(), IdeBridge.getInstance().getProjectName(project));
    }
}
