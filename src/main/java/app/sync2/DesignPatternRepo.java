/*
 * Resolves the design pattern repository folder under the workspace directory; nothing is created
 * here.
 */
package app.sync2;

import java.io.File;

public class DesignPatternRepo {

   public static final String REPO_FOLDER_NAME = "vp_design_pattern_repo";

   public static File repoDirectory() {
      File workspaceDir = app.settings2.WorkspaceManager.getWorkspaceDir();
      return new File(workspaceDir, "vp_design_pattern_repo");
   }
}
