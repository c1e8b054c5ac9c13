package app.xmi.importer;

import java.io.File;
import java.util.Map;

import app.task.BackgroundTask;
import app.project.Project2;
import app.importer.ImportCallback;
import app.message.MessageLog;

/**
 * Interface to be implemented by context providers for import callback.
 *
 */
public interface MelvoBexContext
{

    /**
     * @return repository being used by the xmi importer.
     */
    Project2 getRepository();

    /**
     * @return callback interface to be used to generate model elements from xmi source data.
     */
    ImportCallback getModelSource();

    /**
     * Exports the uml model to an XMI file.
     */
    public void exportModel(File sourceDirectory, boolean exportMetaPatterns, boolean exportMetaAssociations,
                            boolean exportMetaClassGeneralizations, boolean exportXSD, boolean exportDiagramLayouts,
                            boolean exportURLs, Map<String, String> exportFormats, BackgroundTask task,
                            MessageLog messageLog);

}
