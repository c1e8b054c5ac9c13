package teamwork.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

/**
 * Merge dialog listing distinct version labels of the source file, excluding its own path.
 */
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
        app.clearcase.view.VersionRecord aversionrecord[] = versioncontrol.getVersions(clearcaseprovider.locate(repofile), repofile.getElementPath());
        if(aversionrecord != null)
        {
            String s = app.location.PathSpecs.toRepoPath(repofile.getFilePath());
            Collection collection = new HashSet();
            ArrayList arraylist = new ArrayList();
            app.clearcase.view.VersionRecord aversionrecord1[] = aversionrecord;
            int i = aversionrecord1.length;
            for(int j = 0; j < i; j++)
            {
                app.clearcase.view.VersionRecord versionrecord = aversionrecord1[j];
                // Records with a source path are skipped; only the others supply labels.
                if(versionrecord.getSourcePath() != null)
                    continue;
                String s1 = versionrecord.getLabel();
                // The set drops repeated labels so each appears once.
                if(!collection.contains(s1))
                {
                    collection.add(s1);
                    if(!s1.equals(s))
                        arraylist.add(new BranchEntry(this, s1));
                }
            }

            // Returns null both when there are no versions and when every label was filtered out.
            if(!arraylist.isEmpty())
            {
                // Sorted case-insensitively by name.
                Collections.sort(arraylist, new NameComparator(this));
                return arraylist.toArray();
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
        String s = ((BranchEntry)obj).getName();
        app.location.RepoFile repofile = (app.location.RepoFile)super.source;
        app.location.RepoRoot reporoot = repofile.getRoot();
        app.location.RepoFile repofile1 = new app.location.RepoFile(reporoot, repofile.getElementPath());
        // When no main-branch part is found, the copy keeps the source's element path with no path
        // or revision set.
        String s1 = app.location.PathSpecs.stripMainBranch(s);
        if(s1 != null)
        {
            repofile1.setFilePath(s);
            repofile1.setKind(s1);
            repofile1.setRevision(0);
        }
        return repofile1;
    }
}
