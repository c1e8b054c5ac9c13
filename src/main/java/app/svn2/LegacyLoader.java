/*
 * Reads an SvnInfo settings document that has no version attribute into the project context. load
 * stores the checkout options first, then the repository URLs, then the project entries; each list
 * goes to a new ProjectFiles over the same context. For a project entry marked dirty that has a
 * local path, readProjectInfo also rebuilds the revision number and timestamp from the working
 * copy and the repository. hasRepositories only tests whether any repository is listed and loads
 * nothing.
 */
package app.svn2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LegacyLoader
    extends app.commit.BranchConfigReader
    implements VersionLoader {
    /**
     * True only when the first SvnRepositories element has at least one SvnRepository child; a
     * missing list gives false.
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
        readOptions(root, ctx);

        app.xml.XmlElement urlListEl = root.getChild(SvnConstants.SVN_REPOSITORIES_TAG, 0);

        // Only the first list element (index 0) is read. When it is absent, setRepositories is not
        // called at all.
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

        // Returns true whatever was found, including when both lists are missing.
        return true;
    }

    @Override
    public void readOptions(
        app.xml.XmlElement root, teamwork.update.ProjectContext ctx) {
        // Settings come from createSettings(true) and are filled only when an Option element
        // exists; without one they stay as created.
        app.vcs.model.CheckoutSettings state =
            new teamwork.update.ProjectFiles(ctx).createSettings(true);
        app.xml.XmlElement node = root.getChild("Option", 0);

        if (node != null) {
            state.setPath(node.getAttribute("lastSelectedRepository", (String) null));
            state.setUrl(node.getAttribute("lastSelectedFilePath", (String) null));
        }
    }

    private app.vcs.model.NameMatcher readRepository(app.xml.XmlElement element) {
        return new SvnUrl(element.getValue(SvnConstants.URL_KEY));
    }

    protected SvnProject readProjectInfo(
        app.xml.XmlElement element, String prefilledItemStorePath, teamwork.update.ProjectContext context) {
        String url = element.getValue(SvnConstants.REPOSITORY_KEY);
        String path = element.getValue(SvnConstants.PROJECT_URL_KEY);
        String name = element.getValue(SvnConstants.NAME_KEY);

        // The project file name is the stored name plus .vpp, e.g. name Model gives Model.vpp.
        SvnLocation location =
            new SvnLocation(url, path, name + ".vpp");
        SvnProject project =
            new SvnProject(location);
        project.setArguments(readArguments(element));

        // The base class reads the common entry fields here; the dirty and local-path checks below
        // run after it.
        super.readEntry(element, project, prefilledItemStorePath);

        // Older files carry no revision data, so it is read back from the working copy.
        if ((project.isDirty() == true)
                && (project.getLocalPath() != null)) {
            File projectDir = new File(project.getLocalPath());
            SvnVcs vcs =
                (SvnVcs) new teamwork.update.ProjectFiles(
                    context).createProvider(1);

            // The .vpp file is looked up in the SVNWorking folder beside the local path; if the
            // file is absent, revision and timestamp are left untouched.
            File vppFile = vcs.getVppFile(projectDir, project.getName());

            if (vppFile.exists()) {
                // The working revision is read from the folder that holds the .vpp file, which is
                // the working folder itself.
                project
                    .setRevisionNumber(vcs.getWorkingRevision(
                        vppFile.getParentFile().getAbsolutePath()));

                String locationUrl = location.getFullUrl();

                // rev is an out-parameter filled by parseInfo. When the info call returns null it
                // stays 0, so the timestamp is set to 0.
                long[] rev = new long[1];
                String info =
                    vcs.getClient().trimValue(locationUrl);

                if (info != null) {
                    SvnXmlParser parser = new SvnXmlParser();
                    parser.parseInfo(info, null, rev, null);
                } else {
                    app.util.Logger.warn("cannot get info xml");
                }

                project.setTimestamp(rev[0]);
            }
        }

        return project;
    }
}
