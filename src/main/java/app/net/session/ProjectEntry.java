/*
 * Represents one server project, as seen through one ProjectSource, as a remote item. Display
 * texts, project id and branch come from the wrapped RevisionItem2, while the URL, key and
 * connection data come from the source. Identity is the pair of project id and source. The
 * version, the subtitle and the branch inside the name are read only when the item is a
 * RevisionItem. ConflictGroup and RevisionItem items also decide whether the entry is active.
 */
package app.net.session;

import app.util.PathUtils;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.checkin.serial.ConflictGroup;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.RevisionItem;
import app.checkin.serial.ServerContext;
import java.util.Objects;

public class ProjectEntry extends RemoteItem {

    private ProjectSource source;
    private RevisionItem2 item;
    private String userName;

    public ProjectEntry(ProjectSource source, RevisionItem2 item) {
        this.source = source;
        this.item = item;
    }

    @Override
    public String getDisplayName() {
        return item.getProjectName();
    }

    @Override
    public String getLabel() {
        return item.getDisplayName();
    }

    @Override
    public String getKind() {
        return this.source.getUserName();
    }

    @Override
    public String getComment() {
        return item.getBranchName();
    }

    @Override
    public boolean sameAs(RemoteItem item) {
        return this.equals(item);
    }

    /**
     * hashCode is overridden to match this equals.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(item.getProjectId());
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if (obj instanceof ProjectEntry) {
            ProjectEntry other = (ProjectEntry) obj;
            // Two entries are equal only with the same project id and equal sources; the hash uses
            // the project id alone, which equal entries share.
            result = (item.getProjectId().equals(other.item.getProjectId())
                && this.source.equals(other.source));
        }
        return result;
    }

    @Override
    public String getUrl() {
        // The URL is the source key joined with the project name.
        return PathUtils.join(source.getKey(), item.getProjectName());
    }

    public RevisionItem2 getItem() {
        return item;
    }

    public ServerContext getConnectionInfo() {
        return source.toConnectionInfo();
    }

    @Override
    public void setRevisionNumber(int revision) {
        // The value is read back after the inherited setter runs, so the wrapped item gets
        // whatever the superclass actually stored.
        super.setRevisionNumber(revision);
        item.setRevisionNumber(this.getRevisionNumber());
    }

    @Override
    public NameMatcher getParent() {
        return source;
    }

    public ProjectSource getSource() {
        return source;
    }

    public void setSource(ProjectSource source) {
        this.source = source;
    }

    public void setItem(RevisionItem2 item) {
        this.item = item;
    }

    @Override
    public String getName() {
        String beforeUuid = null;
        if (item instanceof RevisionItem) {
            beforeUuid = ((RevisionItem) item).getName();
        }
        // The branch part is the RevisionItem's name passed through VptsRepository.trunkIfBlank;
        // other item kinds pass null. For alias A, branch b and source key u@s, the result is
        // A[b][u@s].
        String branchName = VptsRepository.trunkIfBlank(beforeUuid);
        return new StringBuilder().append(this.getAlias()).append("[").append(branchName).append("]").
                append("[").append(this.source.getKey()).append("]").toString(); // NOI18N
    }

    @Override
    public int getDepth() {
        // -1 stands for an item that carries no version.
        int depth = -1;
        if (item instanceof RevisionItem) {
            depth = ((RevisionItem) item).getVersion();
        }
        return depth;
    }

    @Override
    public String getSubtitle() {
        String subtitle = null;
        if (item instanceof RevisionItem) {
            subtitle = ((RevisionItem) item).getName();
        }
        return subtitle;
    }

    public String getProjectId() {
        return item.getProjectId();
    }

    @Override
    public String readLabel(boolean encoded) {
        return item.getProjectId();
    }

    @Override
    public boolean isActive() {
        boolean active = true;
        // A conflict group is active only once it has no items left. A revision item is active
        // unless BranchResolver finds its branch. Any other item is active.
        if (item instanceof ConflictGroup) {
            active = !((ConflictGroup) item).hasItems();
        } else if (item instanceof RevisionItem) {
            active = !new BranchResolver().containsBranch((RevisionItem) item);
        }
        return active;
    }

    /** The project's id on the server, sent as the request's project. */
    public String getLabel4() {
        return getProjectId();
    }

    public String getProjectPath() {
        return getProjectId();
    }

    public void setModified(boolean modified) {
        setDirty(modified);
    }

    public void setVersion(int version) {
        setRevisionNumber(version);
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
