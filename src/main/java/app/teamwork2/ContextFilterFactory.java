/*
 * Specializes the dependency dialog so that checkout is turned off and the candidate list grows to
 * include sibling projects found under the current project's parent. Siblings added this way are
 * remembered in addedItems, which getDisplayName later reads to wrap their names in parentheses.
 * When mappings are collected, any mapped project not yet among the project's items is added
 * through ProjectFiles before the inherited collection runs.
 */
package app.teamwork2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.branch.DependencyResolveDialog;
import app.branch.ProjectRow;
import app.branch.ProjectTableModel;
import teamwork.update.ProjectFiles;
import app.vcs.model.AbstractItem;
import app.vcs.model.RemoteItem;

/**
 * @see app.branch.DependencyResolveDialog
 */
public class ContextFilterFactory extends DependencyResolveDialog
{
    /**
     * Siblings appended by getCandidateProjects; it is only appended to, never cleared, and
     * getDisplayName tests against it with sameAs.
     */
    private List addedItems = new ArrayList();

    @Override
    protected boolean isCheckoutAllowed()
    {
        return false;
    }

    @Override
    protected RemoteItem[] getCandidateProjects()
    {
        // Example: super returns [A], and the parent lists [current, A2, B], where A2 is sameAs A
        // and nothing is excluded. Current and A2 are skipped, so the result is [A, B] and B goes
        // into addedItems. If the listing is null, or the merged list stays empty, the inherited
        // array is returned unchanged.
        RemoteItem[] xref = super.getCandidateProjects();
        ProjectFiles pfs = new ProjectFiles(project);
        AbstractItem[] projects = pfs.listChildren(currentProject.getParent());
        if (projects != null)
        {
            ArrayList xrefList = new ArrayList();
            if (xref != null)
            {
                xrefList.addAll(Arrays.asList(xref));
            }
            int projectsCount = projects.length;
            for (int ii = 0; ii < projectsCount; ++ii)
            {
                AbstractItem item = projects[ii];
                if (item instanceof RemoteItem)
                {
                    RemoteItem xr = (RemoteItem) item;
                    if (xr.sameAs(currentProject))
                    {
                        continue;
                    }
                    if (!containsMatch(excludedProjects, xr) && !containsMatch(xrefList, xr))
                    {
                        xrefList.add(item);
                        addedItems.add(item);
                    }
                }
            }
            if (!xrefList.isEmpty())
            {
                xref = (RemoteItem[]) xrefList.toArray(new RemoteItem[xrefList.size()]);
            }
        }
        return xref;
    }

    @Override
    protected String getDisplayName(RemoteItem item)
    {
        String name = item.getDisplayName();
        if (containsMatch(addedItems, item))
        {
            name = "(" + name + ")";
        }
        return name;
    }

    /**
     * Matches by sameAs rather than equals; a null item never matches, and every element of the
     * collection must be a RemoteItem or the cast fails.
     */
    private boolean containsMatch(Collection list, RemoteItem item)
    {
        if (item != null)
        {
            Iterator it = list.iterator();
            if (it != null)
            {
                while (it.hasNext())
                {
                    if (item.sameAs((RemoteItem) it.next()))
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public Map collectMappings()
    {
        ProjectFiles pfs = null;
        List items = project.getItems();
        List rows = ((ProjectTableModel) table.getModel()).getRows();
        int rowCount = rows.size();
        for (int ii = 0; ii < rowCount; ++ii)
        {
            ProjectRow projRow = (ProjectRow) rows.get(ii);
            RemoteItem item = projRow.getMappedProject();
            if (item != null)
            {
                if (!containsMatch(items, item))
                {
                    // ProjectFiles is made lazily, once, and only when the first unmatched mapping
                    // appears.
                    if (pfs == null)
                    {
                        pfs = new ProjectFiles(project);
                    }
                    pfs.addItem(item);
                    setChanged(true);
                }
            }
        }
        return super.collectMappings();
    }

}
