/*
 * Adapts a Revision read from a repository server, together with the RepositoryConnection it came
 * from, into a teamwork.ui.ProjectItem tree node. Most getters read straight from the revision
 * (uuid, title, log, entries, number) or from the connection (user name, alias, name). Text that
 * depends on a path is available only when the revision is a RevisionEntry. setFlags and setSource
 * keep the revision in step with the node. equals identifies an item by its revision uuid together
 * with its connection.
 */
package app.vcs.sync;

import app.db.SlashPathUtils;
import app.model8.ItemProvider;
import app.model8.Marker2;
import app.teamwork3.AppContext;
import app.teamwork3.BranchPathMatcher;
import teamwork.ui.ItemType;

public class ProjectItem extends teamwork.ui.ProjectItem implements ItemProvider {
    private RepositoryConnection settings;
    private Revision source;

    public ProjectItem( RepositoryConnection config,  Revision revisionData) {
        settings = config;
        source = revisionData;
    }

    /**
     * After the superclass stores the flags, the value read back through getFlags becomes the
     * revision's number, and getMaxRevision later returns that number.
     */
    public void setFlags(int newFlags) {
        super.setFlags(newFlags);
        (source).setNumber(getFlags());
    }

    /**
     * Only a RevisionEntry has a path; for any other revision, null is passed to
     * AppContext.toCategory.
     */
    public  String getCategory() {
        String nodePath = null;

        if (source instanceof RevisionEntry) {
            nodePath = ((RevisionEntry) source).getPath();
        }

        return AppContext.toCategory(nodePath);
    }

    public int getRevision() {
        // -1 marks a revision that is not a RevisionEntry and so carries no revision number.
        if (source instanceof RevisionEntry) {
            return ((RevisionEntry) source).getRevision();
        }

        return -1;
    }

    public String getIdentifier() {
        return settings.getUserName();
    }

    public String getIdentifierText() {
        return settings.getAlias();
    }

    public String getLoadedDescription() {
        return source.getUuid();
    }

    public String getName17() {
        return source.getName();
    }

    public String readContents() {
        return source.getLog();
    }

    public  String getName() {
        return source.getTitle();
    }
    /**
     * Delegates to equals, so two items match when their revision uuids and their connections are
     * equal.
     */
    public boolean matches( teamwork.ui.ProjectItem compared) {
        return equals(compared);
    }

    /**
     * Joins the connection's name (user@host, plus :port when set) with the revision's name
     * through SlashPathUtils.
     */
    public String getLabel() {
        return SlashPathUtils.join(settings.getName(), source.getName());
    }

    /**
     * The connection itself serves as the item type, since RepositoryConnection extends ItemType.
     */
    public ItemType getItemType() {
        return settings;
    }

    /** A project opens in the repository tree when its revision holds branch or tag entries. */
    public boolean isFolder() {
        RevisionEntry[] entries = source.getEntries();
        return entries != null && entries.length > 0;
    }

    public RepositoryConnection getConnection() {
        return settings;
    }

    public RepositoryConnection getRepository() {
        return settings;
    }

    public RepositoryConnection getServer() {
        return settings;
    }

    /** The project's id on the server, which is the uuid of its revision. */
    public String getProjectId() {
        return source.getUuid();
    }

    /** The project's id on the server, which its revision holds. */
    public String getUuid() {
        return getProjectId();
    }

    public String getOwner() {
        return null;
    }
    public String getPlainName() {
        return source.getDisplayTitle();
    }

    /**
     * For example, plain name P and category C give "P [C][u@h]" when includeAuthor is false; when
     * it is true, the trailing connection part is left out. A revision that is not an entry gets
     * the category of a null path.
     */
    public String buildText(boolean includeAuthor) {
        String nodePath = null;

        if (source instanceof RevisionEntry) {
            nodePath = ((RevisionEntry) source).getPath();
        }
        String category = AppContext.toCategory(nodePath);
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append(getPlainName());

        resultBuilder.append(" [");
        resultBuilder.append(category);
        resultBuilder.append("]");

        if (!includeAuthor) {
            resultBuilder.append("[");
            resultBuilder.append(settings.getName());
            resultBuilder.append("]");
        }
        return resultBuilder.toString();
    }

    public String getDetailedText() {
        StringBuilder resultBuilder = new StringBuilder();
        resultBuilder.append(getPlainName());

        // Unlike buildText, the bracketed category appears only for a RevisionEntry, and the
        // connection name never appears.
        if (source instanceof RevisionEntry) {
            String pathFull = ((RevisionEntry) source).getPath();
            String category = AppContext.toCategory(pathFull);

            resultBuilder.append(" [");
            resultBuilder.append(category);
            resultBuilder.append("]");
        }
        return resultBuilder.toString();
    }

    /**
     * Equality rests on the revision uuid and the connection's equals, not on names, flags or
     * which Revision object is held.
     */
    public boolean equals(Object target) {
        if (target == this) {
            return true;
        } else if (target instanceof ProjectItem) {
             ProjectItem sibling = ( ProjectItem) target;

            return (source.getUuid().equals(sibling.source.getUuid()))
                    && (settings.equals(sibling.settings));
        }

        return false;
    }

    public boolean isUnused() {
        // A RevisionEntry is unused when BranchPathMatcher finds no matching child; any other
        // revision is unused when it has no entries.
        if (source instanceof RevisionEntry) {
            return !(new BranchPathMatcher()).hasMatchingChild((RevisionEntry) source);
        } else {
            return !source.hasEntries();
        }
    }

    public Revision getSource() {
        return source;
    }

    /** The project as the server describes it: its revision, with the entries of its branches. */
    public Revision getProjectInfo() {
        return getSource();
    }

    public void setSource(Revision newSource) {
        // The incoming revision takes the current one's display title as its title, so the node's
        // shown name carries over. When there is no source yet, the new revision keeps its own
        // title.
        if(source != null) (newSource).setTitle((source).getDisplayTitle());
        source = newSource;
    }

    public Marker2 getItem() {
        return getSource();
    }

    /** The user's permissions on the project, as the workspace file keeps them. */
    public app.net.session.SyncOptions getPermissions() {
        // Reads the superclass's access slot, the same one that setSettings writes through
        // setAccess.
        return getAccess();
    }

    public void setSettings(app.net.session.SyncOptions permissions) {
        setAccess(permissions);
    }

    /** The latest revision of the project the client knows: the version it was read at. */
    public int getMaxRevision() {
        return source.getNumber();
    }
}
