package teamwork.update;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.filetree2.Project2;
import app.filetree2.StatusListener;
import app.vcs.model.RemoteItem;

/**
 * The files manager of a project context: it gives each listed project the file set kept in the
 * project's files folder, read once and shared until the project's files change on disk.
 */
public class FilesManager implements StatusListener {

    private final ProjectContext context;

    /** The file sets read so far, by the path of their files folder. */
    private final Map<String, Project2> fileSets = new HashMap<String, Project2>();

    public FilesManager(ProjectContext context) {
        this.context = context;
    }

    /** The project's files folder was changed or removed: its file set is read again when asked. */
    public void update(RemoteItem project) {
        File folder = new ProjectFiles(context).getFilesFolder(project);
        if (folder != null) {
            fileSets.remove(folder.getAbsolutePath());
        }
    }

    /** The file set of the project, read from its files folder; null when it has no folder. */
    public Project2 nodeFor(RemoteItem project) {
        File folder = new ProjectFiles(context).getFilesFolder(project);
        if (folder == null) {
            return null;
        }
        String path = folder.getAbsolutePath();
        Project2 fileSet = fileSets.get(path);
        if (fileSet == null) {
            fileSet = new Project2(path);
            fileSets.put(path, fileSet);
        }
        return fileSet;
    }

    /** Another project was connected: every file set is read again when asked. */
    public void refresh() {
        fileSets.clear();
    }
}
