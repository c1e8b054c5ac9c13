/*
 * Runs a DocumentWriter as an IDE command named CodeGeneratedFromUML whose body is a write action,
 * so the full text replacement is grouped as one command; callers invoke it on the event dispatch
 * thread.
 */
package ij.codesync;

import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.project.Project;

class CommandRunner
        implements Runnable
{
    private final Project project;
    private final DocumentWriter writer;

    public CommandRunner(Project project, DocumentWriter write)
    {
        this.project = project;
        writer = write;
    }

    public void run()
    {
        CommandProcessor.getInstance().executeCommand(project,
                new WriteActionRunner(writer), "CodeGeneratedFromUML", null);
    }
}
