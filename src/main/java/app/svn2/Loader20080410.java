/*
 * Reads an SvnInfo document whose version attribute is 20080410, which is the version
 * SvnInfoWriter writes, into the project context. load stores the base-class options, then the
 * repository URLs, then the project entries, each set through a new ProjectFiles over the context.
 * A missing list element is skipped without calling that list's setter. Project entries are built
 * from stored values only, with no working-copy or repository queries.
 */
package app.svn2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Loader20080410
    extends app.commit.BranchConfigReader
    implements VersionLoader {
    /**
     * True only when the first SvnRepositories element has at least one SvnRepository child.
     */
    public boolean hasRepositories(app.xml.XmlElement root) {
        app.xml.XmlElement reposEl = root.getChild(SvnConstants.SVN_REPOSITORIES_TAG, 0);

        if (reposEl != null) {
            Iterator i = reposEl.children(SvnConstants.SVN_REPOSITORY_TAG);

            return i.hasNext();
        }

        return false;
    }

    public boolean load(
        app.xml.XmlElement root, String prefilledItemStorePath, teamwork.update.ProjectContext ctx) {
        super.readOptions(root, ctx);

        app.xml.XmlElement urlListEl = root.getChild(SvnConstants.SVN_REPOSITORIES_TAG, 0);

        if (urlListEl != null) {
            List source = new ArrayList();

            for (Iterator i = urlListEl.children(SvnConstants.SVN_REPOSITORY_TAG); i.hasNext();) {
                app.xml.XmlElement element = (app.xml.XmlElement) i.next();
                source.add(readRepository(element));
            }

            new teamwork.update.ProjectFiles(ctx).setRepositories(
                    (app.vcs.model.NameMatcher[]) source.toArray(new app.vcs.model.NameMatcher[source.size()]));
        }

        app.xml.XmlElement projectListEl = root.getChild(SvnConstants.SVN_PROJECT_INFOS_TAG, 0);

        if (projectListEl != null) {
            List source = new ArrayList();

            for (Iterator i = projectListEl.children(SvnConstants.SVN_PROJECT_INFO_TAG);
                    i.hasNext();) {
                app.xml.XmlElement element = (app.xml.XmlElement) i.next();
                source.add(readProjectInfo(element, prefilledItemStorePath,
                        ctx));
            }

            new teamwork.update.ProjectFiles(ctx).setProjects(
                    (SvnProject[]) source.toArray(new SvnProject[source.size()]));
        }

        // Always true when no exception is thrown, even when neither list exists.
        return true;
    }

    private app.vcs.model.NameMatcher readRepository(app.xml.XmlElement element) {
        return new SvnUrl(element.getValue(SvnConstants.URL_KEY));
    }

    protected SvnProject readProjectInfo(
        app.xml.XmlElement element, String prefilledItemStorePath, teamwork.update.ProjectContext context) {
        String url = element.getValue(SvnConstants.REPOSITORY_KEY);
        String path = element.getValue(SvnConstants.PROJECT_URL_KEY);
        String name = element.getValue(SvnConstants.NAME_KEY);

        // The stored name gets the .vpp suffix, e.g. Model becomes Model.vpp. The repository and
        // projectUrl values become the location's first two parts, matching what SvnInfoWriter
        // writes from getRoot and getParentUrl.
        SvnLocation location =
            new SvnLocation(url, path, name + ".vpp");
        SvnProject project =
            new SvnProject(location);
        project.setArguments(readArguments(element));

        super.readEntry(element, project, prefilledItemStorePath);

        return project;
    }
}
