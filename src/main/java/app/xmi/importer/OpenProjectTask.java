package app.xmi.importer;

import app.project.Project2;

class OpenProjectTask
        implements Runnable
{
    final Project2 project;
    final String projectName;
    final XmiImporter context;

    OpenProjectTask(XmiImporter context, Project2 project, String projectName)
    {
        this.context = context;
        this.project = project;
        this.projectName = projectName;
    }

    public void run()
    {
        // The same as the importer does at once on the event thread: the tag becomes active.
        project.getModelRepository().setActiveTag(projectName, true);
    }
}
