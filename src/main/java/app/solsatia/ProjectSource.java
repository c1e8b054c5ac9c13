/*
 * Contract for the source of teamwork projects behind checkout and import. It covers listing
 * projects and branches, and checking out or importing into a ProjectCollection. It also covers
 * creating, finding, renaming, updating and removing ProjectStatus entries. Trunk and tags are
 * each exposed as a RepositoryContext.
 */
package app.solsatia;

import java.io.File;

import app.checkin.serial.NamedItem;
import app.checkin.serial.RevisionItem2;
import app.checkin.serial.TeamworkItem;
import app.checkout.ProjectChooser;
import app.checkout.ProjectCollection;
import app.checkout.ProjectStatus;
import ui.midavex.RepositoryContext;

public interface ProjectSource {

    /**
     * Inherited as a constant by every implementation of this interface.
     */
    String importExistsMessage = "already exists. Cannot import project.";

    TeamworkItem[] getProjects();

    void checkoutItems(
            ProjectCollection checkoutService,
            RevisionItem2[] items,
            String folder);

    ProjectStatus findItem(TeamworkItem project, String name);

    void setBranches(NamedItem[] items);

    NamedItem[] getBranches();

    RepositoryContext getTrunkContext();

    RepositoryContext getTagsContext();

    /**
     * Fully qualified because app.checkout.ProjectSource shares this interface's simple name.
     */
    app.checkout.ProjectSource getSettings();

    void setItems(RevisionItem2[] items);

    void importProject(
            String projectName,
            ProjectCollection cs,
            String branchId);

    boolean isValidBranch(NamedItem passive, String line, String description, String[] errorHolder);

    int getBranchIndex(NamedItem active, String nodePath);

    RevisionItem2 createItem(
            String nodePath,
            NamedItem alias,
            String description,
            String name,
            File projectLocation, int itemCount, String branch, String subNode);

    void removeItem(ProjectStatus x);

    ProjectStatus findChildItem(RevisionItem2 active, String description);

    void updateItem(ProjectStatus x);

    TeamworkItem getProjectOf(ProjectStatus item);

    void renameItem(ProjectStatus x, String description);

    void deleteItems(ProjectCollection cs);

    ProjectChooser getPreferences();
}
