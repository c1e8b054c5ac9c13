/*
 * Builds a branch list for a repository file and maps a chosen branch back to a file item.
 * loadItems asks the session for the element's versions and keeps the first record for each label,
 * among records with no source path. It drops the label equal to the file's own repository path
 * and sorts the rest by name, ignoring case, as BranchEntry objects. labelFor and findSource cast
 * every item to BranchEntry, which matches what loadItems returns.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

public class ComponentRevisionView extends AbstractMergeDialog
{

    public ComponentRevisionView(app.sync2.TeamworkManager manager, ProjectItem projectitem)
    {
        super(manager, projectitem);
    }

    final app.clearcase.view.ClearCaseProvider addListeners()
    {
        return (app.clearcase.view.ClearCaseProvider)context.getHandler();
    }

    @Override
    protected Object[] loadItems()
    {
        app.clearcase.view.ClearCaseProvider clearcaseprovider = addListeners();
        app.clearcase.view.VersionControl versioncontrol = clearcaseprovider.getSession();
        app.location.RepoFile repofile = (app.location.RepoFile)super.source;
        app.clearcase.view.VersionRecord versions[] = versioncontrol.getVersions(clearcaseprovider.locate(repofile), repofile.getElementPath());
        // A null version array and a list left empty after filtering both make the method return
        // null rather than an empty array.
        if(versions != null)
        {
            String repoPath = app.location.PathSpecs.toRepoPath(repofile.getFilePath());
            Collection seenLabels = new HashSet();
            ArrayList branches = new ArrayList();
            app.clearcase.view.VersionRecord records[] = versions;
            int i = records.length;
            for(int j = 0; j < i; j++)
            {
                app.clearcase.view.VersionRecord versionrecord = records[j];
                // Records with a source path are skipped before their label is counted as seen.
                if(versionrecord.getSourcePath() != null)
                    continue;
                String label = versionrecord.getLabel();
                if(!seenLabels.contains(label))
                {
                    seenLabels.add(label);
                    // The file's own path is marked seen as well, so later records with that label
                    // are also skipped without a second check.
                    if(!label.equals(repoPath))
                        branches.add(new BranchEntry(this, label));
                }
            }

            if(!branches.isEmpty())
            {
                // Sorting ignores case, so "Main" and "main" sit together. The list never holds
                // two equal labels, but labels that differ only in case are both kept.
                Collections.sort(branches, new NameComparator(this));
                return branches.toArray();
            }
        }
        return null;
    }

    @Override
    protected String labelFor(Object obj)
    {
        return ((BranchEntry)obj).getName();
    }

    @Override
    protected HistorySource createRevisionRange(Object obj)
    {
        return new ComponentRowsLoader(this);
    }

    @Override
    protected String getRepositoryUrl()
    {
        app.location.RepoFile repofile = (app.location.RepoFile)super.source;
        return app.location.PathSpecs.toRepoPath(repofile.getFilePath());
    }

    @Override
    protected ProjectItem findSource(Object obj)
    {
        String branchName = ((BranchEntry)obj).getName();
        app.location.RepoFile repofile = (app.location.RepoFile)super.source;
        app.location.RepoRoot reporoot = repofile.getRoot();
        app.location.RepoFile copy = new app.location.RepoFile(reporoot, repofile.getElementPath());
        String kind = app.location.PathSpecs.stripMainBranch(branchName);
        // When stripMainBranch gives no kind, the copy keeps only the root and element path and
        // takes nothing from the chosen branch name.
        if(kind != null)
        {
            copy.setFilePath(branchName);
            copy.setKind(kind);
            // The revision is reset to 0 for the chosen branch rather than copied from the current
            // file.
            copy.setRevision(0);
        }
        return copy;
    }
}
