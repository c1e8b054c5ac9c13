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

   public String process(Command command0) {
      command0.onSent();
      return null;
   }

   public void handleResponse(Command command0, String response) {
      command0.onAcknowledged();
   }

   public void execute(Session session0, String arguments0, String commandId0) {
           StringBuffer stringBuffer0 = new StringBuffer(arguments0);
           String string0 = FieldCodec.nextToken(stringBuffer0);
           // getParent returns null when the path has no directory part, which is passed on as is.
           File file0 = new File(string0);
           String string1 = file0.getParent();
           String string2 = getBaseName(string0);
           // A null result means no project was found, which ends in a false answer.
           File projectFile0 = ProjectFileManager.getInstance().findOrConvertProject(string1, string2, null, false);
           String string3;
           if (projectFile0 != null) {
              string3 = projectFile0.getAbsolutePath();
           } else {
              string3 = null;
           }
           boolean boolean0;
           if (string3 == null) {
              boolean0 = false;
           } else {
              String string4 = SdeApplication.getInstance().getUmlController().getProject().getWorkingCopyManager().getWorkingCopyName(string3);
              // An empty working copy name counts the same as none.
              if (string4 != null && string4.length() != 0) {
                 boolean0 = true;
              } else {
                 boolean0 = false;
              }
           }
           // The answer is always a boolean string, never null.
           String string5 = FieldCodec.booleanToString(boolean0);
           session0.sendResponse(commandId0, string5);
   }

   // file name without its directory and extension
   private String getBaseName(String string0) {
           // The last '/' wins; a backslash is looked for only when no '/' exists at all.
           int int0 = string0.lastIndexOf('/');
           if (int0 == -1) {
              int0 = string0.lastIndexOf('\\');
           }
           // Requires a '.' after the separator: "dir/model.vpp" gives "model", "dir/a.b.vpp"
           // gives "a.b"; a name with no dot throws StringIndexOutOfBoundsException.
           return string0.substring(int0 + 1, string0.lastIndexOf('.'));
   }
}
