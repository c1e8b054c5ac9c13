/*
 * Serializes the project context's SVN settings to an SvnInfo XML file tagged version 20080410,
 * which ProjectLoader maps to Loader20080410. matchesPattern writes the options, then the
 * repository list, then the project list, and then saves the file. Each list element is written
 * only when its array is non-null and non-empty, so an empty list is simply absent when the file
 * is read back.
 */
package app.svn2;

import java.io.File;

public class SvnInfoWriter
    extends app.commit.BranchConfigWriter
    implements SvnConstants {
    @Override
    public boolean matchesPattern(
        String destinationfilePath, String prefilledItemStorePath, teamwork.update.ProjectContext ctx) {
        app.xml.XmlDocument2 writer = new app.xml.XmlDocument2();
        app.xml.XmlElement root = writer.getRootNode().createChild("SvnInfo", true);
        root.setAttribute("version", "20080410");

        super.writeOptions(root, ctx);

        teamwork.update.ProjectFiles files =
            new teamwork.update.ProjectFiles(ctx);
        app.vcs.model.NameMatcher[] repositories = files
            .getRepositories();

        if (repositories != null) {
            int statCount = repositories.length;

            if (statCount > 0) {
                app.xml.XmlElement repoListEl = root
                    .addChild("SvnRepositories");

                for (int i = 0; i < statCount; i++) {
                    // Each repository must be an SvnUrl; any other type throws ClassCastException
                    // here, outside the try below, so nothing is saved.
                    writeRepository(repoListEl, ((SvnUrl) repositories[i]).getUrl());
                }
            }
        }

        app.vcs.model.RemoteItem[] projects = files.getProjects();

        if (projects != null) {
            int statCount = projects.length;

            if (statCount > 0) {
                app.xml.XmlElement projectListEl = root
                    .addChild("SvnProjectInfos");

                for (int i = 0; i < statCount; i++) {
                    writeProjectInfo(projectListEl, (SvnProject) projects[i],
                        prefilledItemStorePath);
                }
            }
        }

        // Any Throwable from saving is logged and reported as false.
        try {
            return writer.save(new File(destinationfilePath), true);
        } catch (Throwable t) {
            app.util.Logger.logException(t);

            return false;
        }
    }

    private void writeRepository(
        app.xml.XmlElement parent, String entry) {
        parent
            .addChild("SvnRepository").setAttribute("url", entry);
    }

    private void writeProjectInfo(app.xml.XmlElement parent, SvnProject entry, String prefilledItemStorePath) {
        app.xml.XmlElement element = parent
            .createChild("SvnProjectInfo", true);

        // The base writer adds the common entry fields first. The repository and projectUrl
        // attributes added after them are what the loaders turn back into an SvnLocation.
        super.writeEntry(element, entry, prefilledItemStorePath);

        SvnLocation loc = entry.getLocation();
        element.setAttribute("repository", loc.getRoot());
        element.setAttribute("projectUrl", loc.getParentUrl());

        writeArguments(element, entry.getArguments());
    }
}
