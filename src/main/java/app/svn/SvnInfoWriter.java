/*
 * Writes RepositorySettings to an XML file: an SvnInfo node carrying the selected repository, an
 * Option child with the last selections and optional UI options, then a repository list and a
 * project-info list, each added only when non-empty. Save errors are logged rather than thrown.
 * Afterwards the collection's filter saves the projects into the directory that contains the file.
 * handleEntry is the ConfigWriter entry point.
 */
package app.svn;

import java.io.File;

import app.solsatia.ItemProvider;
import app.checkout.ConfigWriter;
import app.checkout.ProjectCollection;
import app.commit.MergePathStore;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.svn.model.ProjectInfo;
import app.svn.model.RepositorySettings;
import app.svn.model.UiOptionsHolder;

public class SvnInfoWriter extends ConfigWriter implements SvnConstants {

    /**
     * Casts provider to RepositorySettings, so any other provider type throws ClassCastException.
     */
    @Override
    public void handleEntry(String path, ItemProvider provider, String location, ProjectCollection collection) {
        saveSettings(path, (RepositorySettings) provider, location, collection);
    }

    public void saveSettings(String path, RepositorySettings settings, String location, ProjectCollection collection) {
        // The info node is created under the new document's root before any child is added, so all
        // later nodes hang from it.
        XmlDocument2 document = new XmlDocument2();
        XmlElement infoNode = document.getRoot().addChild(SVN_INFO_NODE, true);
        infoNode.setAttribute(EXE_PATH_ATTR, settings.getSelectedRepository());
        XmlElement optionNode = infoNode.addChild(OPTION_NODE);
        optionNode.setAttribute(LAST_REPOSITORY_KEY, settings.getLastSelectedRepository());
        optionNode.setAttribute(LAST_FILE_PATH_KEY, settings.getLastSelectedFilePath());
        writeUiOptions(optionNode, settings);
        String[] repositories = settings.getRepositories();
        if (repositories != null) {
            int length = repositories.length;
            if (length > 0) {
                XmlElement repositoriesNode = infoNode.addChild(REPOSITORIES_NODE);
                for (int index = 0; index < length; index++) {
                    writeRepository(repositoriesNode, repositories[index]);
                }
            }
        }
        ProjectInfo[] projects = settings.getProjects();
        if (projects != null) {
            int length = projects.length;
            if (length > 0) {
                XmlElement projectsNode = infoNode.addChild(PROJECT_INFOS_NODE);
                for (int index = 0; index < length; index++) {
                    writeProjectInfo(projectsNode, projects[index], location);
                }
            }
        }
        // Save failures are only logged; the projects' branches are saved even if the save failed.
        try {
            document.save(new File(path), true);
        } catch (Throwable exception) {
            Logger.logThrowable(exception);
        }
        // Projects are saved to the parent directory of path, the same directory as the settings
        // file.
        collection.getOrCreateFilter(true).saveProjects(new File(path).getParentFile().getAbsolutePath(), collection, new app.svn.ui.SubversionDescriptor());
    }

    /**
     * Writes the UIOption node only when the settings hold UI options, recording the same folder
     * choice and post-action that SvnBrowser.confirmDelete stores.
     */
    private void writeUiOptions(XmlElement node, RepositorySettings settings) {
        UiOptionsHolder uiOptions = settings.getUiOptions();
        if (uiOptions != null) {
            XmlElement uiNode = node.addChild(UI_OPTION_NODE);
            uiNode.setAttribute(BRANCH_TAG_SELECT_FOLDER_KEY, uiOptions.getOptions().isSelectDefaultToFolder());
            uiNode.setAttribute(BRANCH_TAG_POST_ACTION_KEY, uiOptions.getOptions().getPostAction());
        }
    }

    private void writeRepository(XmlElement node, String url) {
        node.addChild(REPOSITORY_NODE).setAttribute(URL_ATTR, url);
    }

    /**
     * Common entry attributes come from ConfigWriter.writeEntry with location; repository, project
     * URL and merge paths are then added on the same node.
     */
    private void writeProjectInfo(XmlElement node, ProjectInfo project, String location) {
        XmlElement projectNode = node.addChild(PROJECT_INFO_NODE, true);
        super.writeEntry(projectNode, project, location);
        projectNode.setAttribute(REPOSITORY_ATTR, project.getRepository());
        projectNode.setAttribute(PROJECT_URL_ATTR, project.getProjectUrl());
        new MergePathStore().saveMergePaths(projectNode, project.getPaths());
    }
}
