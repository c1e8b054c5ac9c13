/*
 * Specialises the project reference dialog to offer workspace projects as reference targets.
 * getAvailableProjects merges the inherited choices with the workspace's projects on the selected
 * project's connection. It skips the selected project, excluded projects and items that already
 * match, and records each added item in checkedProjects, which getProjectLabel then shows in
 * parentheses. collectMappings adds any mapped target the workspace lacks before returning the
 * inherited mappings. Matching throughout uses ProjectItem.matches rather than equality.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.RevisionEntry;

public class ProjectSelectionTree extends ProjectReferenceResolveDialog
{
    /**
     * Items added from the workspace. getAvailableProjects appends to it on each call, nothing
     * here clears it, and getProjectLabel reads it only to mark labels.
     */
    private List checkedProjects = new ArrayList();

    @Override
    protected boolean isConnected()
    {
        return false;
    }

    @Override
    protected ProjectItem[] getAvailableProjects()
    {
        ProjectItem[] items = super.getAvailableProjects();
        NamedItem[] pis = workspace.getProjectsFor(selectedProject.getConnection());

        if (pis != null)
        {
            ArrayList list = new ArrayList();
            if (items != null)
            {
                list.addAll(Arrays.asList(items));
            }
            for (int i = 0; i < pis.length; ++i)
            {
                NamedItem base = pis[i];
                if (base instanceof ProjectItem)
                {
                    ProjectItem thisItem = (ProjectItem) base;

                    // The duplicate check uses the workspace item as found, before any branch
                    // substitution below.
                    boolean skip = (thisItem.matches(selectedProject))
                                   || (containsMatch(excludedProjects, thisItem))
                                   || (containsMatch(list, thisItem));

                    if (!skip)
                    {
                        // in revision modes 0 and 1, use the revision on the selected project's branch
                        if (thisItem instanceof app.vcs.sync.ProjectItem
                            && (selectedProject
                            .getRevision() == 0
                            || selectedProject
                            .getRevision() == 1))
                        {
                            // Only the first revision entry whose branch name equals this branch
                            // is used, wrapped in a new item on the selected project's connection.
                            // With no revisions, or no match, the workspace item is added as
                            // found.
                            String branch = selectedProject.getBranchName();
                            RevisionEntry[] revs =
                                ((app.vcs.sync.ProjectItem) thisItem)
                                         .getProjectInfo().getRevisions();

                            if (revs != null)
                            {
                                for (int j = 0; j < revs.length; ++j)
                                {
                                    if (revs[j].getBranchName().equals(
                                            branch))
                                    {
                                        thisItem =
                                            new app.vcs.sync.ProjectItem(
                                                (RepositoryConnection) selectedProject
                                                           .getConnection(),
                                                revs[j]);

                                        break;
                                    }
                                }
                            }
                        }
                        list.add(thisItem);
                        checkedProjects.add(thisItem);
                    }
                }
            }
            // If nothing was merged and the inherited result was null or empty, that inherited
            // result is returned as it was, which may be null.
            if (list.isEmpty() == false)
            {
                items =
                    (ProjectItem[]) list
                               .toArray(new ProjectItem[list
                               .size()]);
            }
        }
        return items;
    }

    @Override
    protected String getProjectLabel(ProjectItem pi)
    {
        // Revision modes 0 and 1 append the branch, and items added from the workspace are wrapped
        // in parentheses. For example, display name "Core" on branch "dev" that was added from the
        // workspace gives "(Core[dev])".
        String label = pi.getDisplayName();
        if (pi.getRevision() == 0
            || pi.getRevision() == 1)
        {
            label +=
                "["
                + pi
                       .getBranchName() + "]";
        }
        boolean checked = containsMatch(checkedProjects, pi);
        if (checked)
        {
            label = "(" + label + ")";
        }
        return label;
    }

    /**
     * Returns false for a null item. Every element is cast to ProjectItem, so the collection must
     * hold only ProjectItems.
     */
    private boolean containsMatch(Collection collection, ProjectItem item)
    {
        if (item != null)
        {
            Iterator it = collection.iterator();

            if (it != null)
            {
                while (it.hasNext())
                {
                    if (item.matches((ProjectItem) it.next()))
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public Map collectMappings()
    {
        // The workspace is read once before the loop, so projects added during the loop are not
        // part of the check for later rows.
        ProjectItem[] workingProjectArray = workspace.toProjectArray();
        ReferenceTableModel model =
            (ReferenceTableModel) referenceTable
                       .getModel();
        List rows = model.getRows();

        for (int i = 0, n = rows.size(); i < n; i++)
        {
            ProjectMapping mapping = (ProjectMapping) rows.get(i);
            ProjectItem item = mapping.getTargetProject();

            if (item != null && !containsMatch(Arrays.asList(workingProjectArray), item))
            {
                // we have to add external projects to our workspace
                workspace.addProject(item);
                setModified(true);
            }
        }
        // Returns the inherited mappings unchanged; this override only adds the workspace side
        // effects above.
        return super.collectMappings();
    }
}
