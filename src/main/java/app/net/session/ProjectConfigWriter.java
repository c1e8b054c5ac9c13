/*
 * Writes the client configuration to an XML file. The file holds the inherited options, each
 * repository source, each project entry with its own repository and project info, and the project
 * infos from the old client model. matchesPattern builds the whole document in memory and returns
 * whether saving to filePath succeeded. Password attributes are written only when the writer was
 * created with includePasswords.
 */
package app.net.session;

import java.io.File;

import app.checkin.serial.RevisionItem;
import app.checkin.serial.RevisionItem2;
import license.codec.Base64Codec;
import app.util.Logger;
import teamwork.update.ProjectContext;
import teamwork.update.ProjectFiles;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;
import app.commit.BranchConfigWriter;
import model.support.TokenCodec;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class ProjectConfigWriter extends BranchConfigWriter implements ConfigTags {

  /**
   * Fixed once per writer; when false, PASSWORD and PASSWORD2 are never written.
   */
  private final boolean includePasswords;


  public ProjectConfigWriter(boolean includePasswords) {
    this.includePasswords = includePasswords;
  }

  @Override
  public boolean matchesPattern(String filePath, String login, ProjectContext context) {
    XmlDocument xml = new XmlDocument();
    XmlElement root = xml.getRoot().getChild(ROOT_ELEMENT, true);
    root.setAttribute("version", "20080410");
    super.writeOptions(root, context);
    ProjectFiles files = new ProjectFiles(context);

    //repositories
    NameMatcher[] repositories = files.getRepositories();
    // A null or empty array writes no Repositories element at all.
    if (repositories != null) {
      int size = repositories.length;
      if (size > 0) {
        XmlElement repositoryArray = root.addChild(REPOSITORIES);
        for (int i = 0; i < size; ++i) {
          // Every repository must be a ProjectSource, or the cast throws ClassCastException and
          // the method fails before saving; the same rule holds for projects below.
          ProjectSource source = (ProjectSource) repositories[i];
          writeRepository(repositoryArray, source);
        } //end for(;;)
      }
    }

    //projects
    RemoteItem[] projects = files.getProjects();
    if (projects != null) {
      int size = projects.length;
      if (size > 0) {
        XmlElement projectArray = root.addChild(PROJECTS);
        for (int i = 0; i < size; ++i) {
          ProjectEntry entry = (ProjectEntry) projects[i];
          writeProject(projectArray, entry, login);
        } //end for(;;)
      }
    }

    // Retrieve data from old client part.
    VptsRepository vptsRepos = (VptsRepository) files.getItem(0);
    ProjectListModel projectListModel = vptsRepos.findModel(false);
    if (projectListModel != null) {
      ProjectStatus[] infos = projectListModel.getProjects();
      // Unlike the lists above, a non-null but empty array still adds an empty
      // OldClientProjectInfos element.
      if (infos != null) {
        XmlElement oldClientProjectInfos = root.addChild(OLD_CLIENT_PROJECT_INFOS);
        ProjectInfoWriter projectInfoWriter = new ProjectInfoWriter();
        projectInfoWriter.writeProjectInfos(oldClientProjectInfos, infos, login);
      }
    }
    try {
      File file = new File(filePath);
      return xml.save(file, true);
    } catch (Throwable e) {
      // Any Throwable during saving is logged and reported as false; failures while building the
      // document propagate to the caller.
      Logger.logWarning(e);
      return false;
    }
  }


  /**
   * Adds one Repository element whose attributes are filled from the source's getters as paired
   * below. The password attributes are written only when includePasswords is set.
   */
  private void writeRepository(XmlElement parentTag, ProjectSource source) {
    XmlElement tag = parentTag.addChild(REPOSITORY);
    tag.setAttribute(USER_NAME, source.getUserName());
    if (includePasswords) {
      String password = source.getHost();
      if (password != null) {
        // PASSWORD holds the Base64 form of the value's default-charset bytes.
        String encodedPassword = Base64Codec.encode(password.getBytes());
        tag.setAttribute(PASSWORD, encodedPassword);
      }
      String password2 = source.getRepositoryPath();
      if (password2 != null) {
        // PASSWORD2 is first encoded by TokenCodec and then Base64-encoded, so reading it back
        // needs both steps in reverse order.
        String encoded2 = TokenCodec.encode(password2);
        encoded2 = Base64Codec.encode(encoded2.getBytes());
        tag.setAttribute(PASSWORD2, encoded2);
      }
    }
    tag.setAttribute(SERVER_HOST, source.getServerName());
    tag.setAttribute(PORT_NUMBER, source.getProjectPath());
    tag.setAttribute(PROXY_PORT, source.getRealm());
    tag.setAttribute(PROXY_HOST, source.getRevision());
    tag.setAttribute(USE_PROXY, source.isReadOnly());
    tag.setAttribute(PATH, source.getSelectedBranchId());
    tag.setAttribute(PROTOCOL, source.getToken());
    tag.setAttribute(LDAP_SAM_ACCOUNT_NAME, source.getSessionKey());
  }


  private void writeProject(XmlElement parentTag, ProjectEntry entry, String login) {
    // addChild adds a new Project child, so each entry writes into its own element.
    XmlElement tag = parentTag.addChild(PROJECT);
    super.writeEntry(tag, entry, login);
    ProjectSource source = entry.getSource();
    // The project's own source is written inside the Project element, so repository details appear
    // both here and in the top-level list.
    writeRepository(tag, source);
    RevisionItem2 item = entry.getItem();
    writeProjectInfo(tag, item);
  }


  private void writeProjectInfo(XmlElement parentTag, RevisionItem2 item) {
    XmlElement tag = parentTag.getChild(PROJECT_INFO, true);
    tag.setAttribute(PROJECT_ID, item.getProjectId());
    String projectName = item.getProjectName();
    if (projectName != null) {
      tag.setAttribute(PROJECT_NAME, projectName);
    }
    String description = item.getDescription(); //projectDisplayName
    if (description != null) {
      tag.setAttribute(PROJECT_DISPLAY_NAME, description);
    }
    tag.setIntAttribute("version", item.getRevisionNumber());
    // The description variable is reused: the branch name goes into the projectDescription
    // attribute, and only when it is non-empty.
    description = item.getBranchName();
    if (description != null && description.length() > 0) {
      tag.setAttribute(PROJECT_DESCRIPTION, description);
    }
    // Only RevisionItem instances add the branch name, branch type and deleted flag.
    if (item instanceof RevisionItem) {
      RevisionItem tagInfo = (RevisionItem) item;
      String branchName = tagInfo.getName();
      int branchType = tagInfo.getVersion();
      boolean isDeleted = tagInfo.isDeleted();
      tag.setAttribute(BRANCH_NAME, branchName);
      tag.setIntAttribute(BRANCH_TYPE, branchType);
      tag.setAttribute(DELETED, isDeleted);
    }
  }

}
