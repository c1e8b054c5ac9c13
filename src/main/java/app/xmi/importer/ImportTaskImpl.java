/*
 * Binds an XmiImporter to one project and serves both through the MelvoBexContext methods.
 * exportModel forwards every argument to runImport, adding the listener's progress monitor, so the
 * listener must not be null. getFile returns null until exportModel has been called.
 */
package app.xmi.importer;

import java.io.File;
import java.util.Map;

import app.importer.ImportCallback;
import app.message.MessageLog;
import app.project.Project2;
import app.task.BackgroundTask;

class ImportTaskImpl implements MelvoBexContext
{
    private XmiImporter context;
    private Project2 project;
    private File file;

    public ImportTaskImpl(XmiImporter context, Project2 project)
    {
        this.context = context;
        this.project = project;
    }

    public void exportModel(final File file, boolean addDiagrams, boolean replace, boolean mapLayoutByName, boolean reuseLayout,
                            boolean setViewsEditable, boolean spreadDiagramsToNewLocation, Map<String, String> namesOfReplacedViews,
                            BackgroundTask listener, MessageLog diagnostics)
    {
        // The file is stored before the import runs, so getFile reports it even if runImport
        // throws.
        this.file = file;
        context.runImport(project, file, addDiagrams, replace, mapLayoutByName, reuseLayout, setViewsEditable,
                spreadDiagramsToNewLocation, namesOfReplacedViews, listener, diagnostics, listener.getProgressMonitor());
    }

    public ImportCallback getModelSource()
    {
        return context.getHost();
    }

    public Project2 getRepository()
    {
        return project;
    }

    public File getFile()
    {
        return file;
    }
}
