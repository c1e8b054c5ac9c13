/*
 * Downloads one version of a project into a local file. ProjectVersionClient fetches the project
 * info. A non-blank server error is copied into the returned BaseItem; otherwise the info's stream
 * is copied to the path given in to. Success is flagged only after the whole copy completes, and
 * any Throwable is logged and swallowed, leaving success false.
 */
package app.net.session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.checkin.serial.ProjectInfo;
import app.checkin.serial.ServerContext;
import app.vcs.model.BaseItem;
import app.util.Logger;

public class FileDownloader
{
  public BaseItem downloadFile(String sessionId, ServerContext context, String projectId, int version, String to)
  {
    BaseItem entry = new BaseItem();
    ProjectVersionClient requester = new ProjectVersionClient();
    ProjectInfo projectInfo = requester.getProjectForVersion(sessionId, context, projectId, version);
    // A null info, or a null stream below, yields an item with neither success nor a message.
    if (projectInfo != null) {
      String errorMessage = projectInfo.getErrorMessage();
      if ((errorMessage == null) || ("".equals(errorMessage.trim()))) {
        InputStream projectStream = projectInfo.getStream();
        if (projectStream != null) {
          try {
            try {
              File file = new File(to);
              if (file != null) {
                FileOutputStream output = new FileOutputStream(file);
                try {
                  byte[] buffer = new byte[1024];
                  // Copies in 1024-byte chunks until read returns 0 or less. A 2500-byte stream is
                  // written as 1024, 1024 and 452.
                  for (int n = projectStream.read(buffer); n > 0; n = projectStream.read(buffer)) {
                    output.write(buffer, 0, n);
                  }
                  output.close();
                  entry.setSuccess(true);
                } catch (Throwable e) {
                  Logger.logException(e);
                } finally {
                  output.close();
                }
              }
            } catch (Throwable e) {
              Logger.logException(e);
            } finally {
              // The download stream is closed whether or not the copy succeeded.
              projectStream.close();
            }
          } catch (Throwable e) {
            Logger.logException(e);
          }
        }
      } else { 
      	entry.setErrorMessage(errorMessage);
      }
    }
    return entry;
  }
}
