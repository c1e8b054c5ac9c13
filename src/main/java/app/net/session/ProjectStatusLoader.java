/*
 * Builds a RootItem describing one revision of a project. The project file for the item's revision
 * is downloaded to the item's local path; if that succeeds, the version label and description are
 * read from the file.
 */
package app.net.session;

import java.io.File;

import app.project.VersionInfo;
import app.project.VersionReader;
import app.vcs.model.BaseItem;
import app.vcs.model.RemoteItem;
import app.vcs.model.RootItem;

public class ProjectStatusLoader {

    private final VptsRepository context;

    public ProjectStatusLoader(VptsRepository context) {
        this.context = context;
    }

    public RootItem loadStatus(RemoteItem item) {
        RootItem root = new RootItem();

        ProjectEntry projectEntry = (ProjectEntry) item;
        BaseItem file = new FileDownloader().downloadFile(context.getBranchName(projectEntry),
            projectEntry.getConnectionInfo(), projectEntry.getItem().getProjectId(),
            item.getRevisionNumber(), item.getLocalPath());
        // The label and comment are the downloaded revision's own, read from the project file.
        VersionInfo info = file.isSuccess() ? VersionReader.read(new File(item.getLocalPath())) : null;
        if (info != null) {
            root.setLabel(info.getLabel());
            root.setDescription(info.getDescription());
        }
        // Returns an empty RootItem when the download fails or no version information is found.
        return root;
    }
}
