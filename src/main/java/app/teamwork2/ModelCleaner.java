package app.teamwork2;

import app.project.Project2;
import app.storage.FileStore;

public class ModelCleaner
{


    /**
     * Disables tracking and deletes the trash files from the project's file store.
     *
     * @param project
     */
    public void purgeTrash(Project2 project)
    {
	// A null project is ignored.
	if (project == null)
	{
	    return;
	}
	// Tracking is turned off before the files are deleted.
	project.setTrackingEnabled(false);
	FileStore store = project.getFileStore();
	store.deleteFile("modelElements.trash");
	store.deleteFile("modelElementAddresses.trash");
	store.deleteFile("diagramElements.trash");
	store.deleteFile("diagramComments.trash");
	store.deleteFile("diagrams.trash");
	store.deleteFile("updatedModelElementIds");
	store.deleteFile("logicalView.trash");
    }

}
