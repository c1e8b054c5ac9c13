/*
 * Reads a Subversion settings XML file into a RepositorySettings object, then has the project
 * collection load its projects from the file's folder. load parses the file and copies four things
 * into the settings: the root's exePath attribute, the Option element with its nested UIOption,
 * the list of repository URLs and the list of project entries. It finishes with the folder load.
 * Each section is optional, and an absent section leaves the matching settings value as it was.
 * readProject fills each project from its element, from its merge paths and from the entry reading
 * shared with the base class.
 */
package app.svn;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.solsatia.ItemProvider;
import app.svn.model.ProjectInfo;
import app.svn.model.RepositorySettings;
import app.svn.model.UiOptionsHolder;
import app.checkout.ConfigReader;
import app.checkout.ProjectCollection;
import app.commit.MergePathStore;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class SvnConfigReader extends ConfigReader implements SvnConstants {

    /**
     * The provider must be a RepositorySettings; any other type throws ClassCastException here,
     * before load's error handling applies.
     */
    @Override
    public boolean handleEntry(String entryName, ItemProvider provider, String vppPath, ProjectCollection projects) {
        return load(entryName, (RepositorySettings) provider, vppPath, projects);
    }

    /**
     * Returns false when the parser yields no document or when any step throws; the exception is
     * logged, and settings already set before the failure stay set.
     */
    public boolean load(String _configPath, RepositorySettings settings, String vppPath, ProjectCollection projects) {
        XmlDocument2 reader = new XmlDocument2();
        try {
            XmlDocument doc = reader.parse(new File(_configPath));
            if (doc == null)
                return false;

            XmlElement root = doc.getRoot();
            settings.setSelectedRepository(root.getAttribute("exePath"));

            // Only the first Option child is read; its absent attributes become null and replace
            // any earlier last-selection values.
            XmlElement e2 = root.getChild("Option", 0);
            if (e2 != null) {
                settings.setLastSelectedRepository(e2.getAttributeOrDefault("lastSelectedRepository", (String) null));
                settings.setLastSelectedFilePath(e2.getAttributeOrDefault("lastSelectedFilePath", (String) null));
                loadUiOptions(e2, settings);
            }

            XmlElement e3 = root.getChild("SvnRepositories", 0);
            if (e3 != null) {
                // URLs are collected in document order, one per SvnRepository element, and replace
                // the whole repository array; an empty section gives an empty array.
                List repositories = new ArrayList();

                Iterator it2 = e3.getChildren("SvnRepository");
                while (it2.hasNext()) {
                    XmlElement e = (XmlElement) it2.next();
                    repositories.add(readUrl(e));
                }

                settings.setRepositories((String[]) repositories.toArray(new String[repositories.size()]));
            }

            // read projects
            XmlElement proj = root.getChild("SvnProjectInfos", 0);
            if (proj != null) {
                List projectInfos = new ArrayList();

                Iterator it3 = proj.getChildren("SvnProjectInfo");
                while (it3.hasNext()) {
                    XmlElement e = (XmlElement) it3.next();
                    // Each entry becomes a new ProjectInfo, and the resulting array replaces any
                    // earlier project list.
                    ProjectInfo p = readProject(e, vppPath);
                    
                    projectInfos.add(p);
                }
                settings.setProjects((ProjectInfo[]) projectInfos.toArray(new ProjectInfo[projectInfos.size()]));
            }

            // The projects' branches are read from the folder that holds the config file, so
            // "/a/b/svn.xml" gives "/a/b". This runs only after all sections have been read.
            projects.getOrCreateFilter(true).loadProjects(new File(_configPath).getParentFile().getAbsolutePath());

            return true;
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    /**
     * The holder is created only when a UIOption element exists; missing attributes fall back to
     * selecting the folder by default and to the post action text shown.
     */
    private void loadUiOptions(XmlElement parent, RepositorySettings settings) {
        XmlElement uiOption = parent.getChild("UIOption", 0);
        if (uiOption != null) {
            UiOptionsHolder holder = settings.ensureUiOptions(true);
            holder.getOptions().setSelectDefaultToFolder(uiOption.getBooleanAttribute("branchTagDialogSelectDefaultToFolder", true));
            holder.getOptions().setPostAction(uiOption.getAttributeOrDefault("branchTagDialogPostAction", "Start working in branch"));
        }
    }

    private String readUrl(XmlElement e) {
        return e.getAttribute("url");
    }

    /**
     * Stores the repository attribute in the repository field and the projectUrl attribute in the
     * URL field. It then adds the merge paths read from the element before the base class reads
     * the common entry data.
     */
    private ProjectInfo readProject(XmlElement e, String vppPath) {
        String repository = e.getAttribute("repository");
        String projectURL = e.getAttribute("projectUrl");

        ProjectInfo pi = new ProjectInfo(null, null);
        pi.assignProjectName(repository);
        pi.assignProjectId(projectURL);

        pi.setPaths(new MergePathStore().loadMergePaths(e));
        super.readEntry(e, pi, vppPath);
        return pi;
    }
}
