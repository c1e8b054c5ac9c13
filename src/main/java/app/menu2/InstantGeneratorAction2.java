/*
 * Menu action that opens the instant generator with no preset language: performAction works out a
 * Java source root for the current file's project and passes it to generateInstant, while canRun
 * needs the instant-generator flag and an opening session.
 */
package app.menu2;

import java.awt.event.ActionEvent;

import org.netbeans.api.project.Project;
import org.netbeans.api.project.ProjectManager;
import org.netbeans.api.project.ProjectUtils;
import org.netbeans.api.project.SourceGroup;
import org.netbeans.api.project.Sources;
import org.openide.filesystems.FileObject;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.ActiveContext;
import app.menu3.ProjectSession;
import app.project.util.ProjectNodes;
import app.config2.PlatformFlags;
import app.util.Logger;
import app.altalix.IconLoader;

public class InstantGeneratorAction2 extends MnemonicAction {

  public InstantGeneratorAction2() {
    super(LanguageManager.getInstance().translate("Instant Generator..."),
        IconLoader.load("icons/JALTATOR/toolbar/InstantGenerator.png"), true);
    setMnemonicKey('I');
  }

  @Override
  protected boolean canRun() {
  if(!PlatformFlags.enabledInstantGenerator) {
    return false;
  	}
  	return ProjectSession.getInstance().isOpening();
  }

  @Override
  protected void performAction(ActionEvent e) {
  	FileObject fo = null;
    String root = null;
    try {
      ProjectSession session = ProjectSession.getInstance();
      // Prefers the session's current file and falls back to ProjectNodes.updateCurrentFile();
      // with no file at all, root stays null.
      fo = session.getCurrentFile();
      if(fo == null) {
  	  ProjectNodes nodes = ProjectNodes.getInstance();
  	  fo = nodes.updateCurrentFile();
      }
      if(fo != null) {
  	  Project project = ProjectManager.getDefault().findProject(fo);
  	  Sources sources = ProjectUtils.getSources(project);
  	  // Only source groups of type "java" are read; a null array counts as empty.
  	  SourceGroup[] groups = sources.getSourceGroups("java");
  	  int size = groups == null ? 0 : groups.length;
  	  // Each non-null root folder overwrites root, so the last wins: with groups rooted at src and
  	  // test, root ends as the test path.
  	  for(int i=0;i<size;i++) {
          FileObject root2 = groups[i].getRootFolder();
          if(root2 != null) {
            root = root2.getPath();
          }
        }
      }
    } catch(Exception ex) {
      Logger.log(ex);
    }
  	// Runs even after a logged exception, with whatever root was found, possibly null.
  	ActiveContext.getInstance().getProject().getMenuActions().generateInstant(root);
  }
}
