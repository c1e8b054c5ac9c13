package app.net.session;

import app.vcs.model.BaseItem;
import app.vcs.model.RemoteItem;
import app.vcs.model.RootItem;

public class ProjectStatusLoader {

    private final VptsRepository context;

    public ProjectStatusLoader(VptsRepository context) {
        this.context = context;
    }

    /**
     * Downloads the file for the entry's revision and copies only its label and comment into a new
     * root.
     */
    public RootItem loadStatus(RemoteItem item) {
        RootItem root = new RootItem();

        ProjectEntry projectEntry = (ProjectEntry) item;
        BaseItem file = new FileDownloader().downloadFile(context.getBranchName(projectEntry),
            projectEntry.getConnectionInfo(), projectEntry.getItem().getProjectId(),
            item.getRevisionNumber(), item.getLocalPath());
        root.setLabel(file.getLabel());
        root.setDescription(file.getComment());
        return root;
    }
}
