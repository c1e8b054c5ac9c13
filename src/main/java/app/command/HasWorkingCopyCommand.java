/*
 * Answers HAS_WORKING_COPY with a boolean. execute takes a file path, locates the project file in
 * that path's folder through ProjectFileManager, and asks the current project's working copy
 * manager for a name tied to that project's absolute path. process and handleResponse only mark
 * the command sent and acknowledged.
 */
package app.command;

import app.command.args.FieldCodec;
import apk.project.ProjectFileManager;
import app.view.SdeApplication;
import command.Command;
import command.CommandProcessor2;
import command.Session;
import java.io.File;

public class HasWorkingCopyCommand implements CommandProcessor2 {
   public static final String COMMAND_NAME = "HAS_WORKING_COPY";
   public String getKey() {
      return COMMAND_NAME;
   }

   public String process(Command command) {
      command.onSent();
      return null;
   }

   public void handleResponse(Command command, String response) {
      command.onAcknowledged();
   }

   public void execute(Session session, String arguments, String commandId) {
           StringBuffer argumentBuffer = new StringBuffer(arguments);
           String path = FieldCodec.nextToken(argumentBuffer);
           File file = new File(path);
           // File.getParent returns null when the path has no directory part, and that null is
           // passed on as the folder.
           String directory = file.getParent();
           String projectName = getBaseName(path);
           // A null result means no project was found, and it leads to a false answer without
           // consulting the working copy manager.
           File projectFile = ProjectFileManager.getInstance().findOrConvertProject(directory, projectName, null, false);
           String projectPath;
           if (projectFile != null) {
              projectPath = projectFile.getAbsolutePath();
           } else {
              projectPath = null;
           }
           boolean hasWorkingCopy;
           if (projectPath == null) {
              hasWorkingCopy = false;
           } else {
              String workingCopyName = SdeApplication.getInstance().getUmlController().getProject().getWorkingCopyManager().getWorkingCopyName(projectPath);
              // A null name and an empty name both count as no working copy.
              if (workingCopyName != null && workingCopyName.length() != 0) {
                 hasWorkingCopy = true;
              } else {
                 hasWorkingCopy = false;
              }
           }
           String response = FieldCodec.booleanToString(hasWorkingCopy);
           session.sendResponse(commandId, response);
   }

   // file name without its directory and extension
   private String getBaseName(String path) {
           // Tries '/' first and falls back to backslash only when no forward slash exists. For
           // C:\models\demo.vpp the backslash is at index 9, so the result is substring(10, 14) =
           // "demo". A path with no '.' gives lastIndexOf -1, and substring then throws.
           int separatorIndex = path.lastIndexOf('/');
           if (separatorIndex == -1) {
              separatorIndex = path.lastIndexOf('\\');
           }
           return path.substring(separatorIndex + 1, path.lastIndexOf('.'));
   }
}
