/*
 * Writes a project file from the server to a local path. checkout downloads either the latest
 * project or a chosen version, checks the reply for an error message and an empty body, and makes
 * the parent folder. It then copies the stream through a progress task or directly. Every outcome,
 * failures included, comes back in the returned NamedItem rather than as an exception.
 */
package app.net.session;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PushbackInputStream;

import app.branch.CopyProgressTask;
import app.checkin.serial.ProjectInfo;
import app.tree5.FileUtils;
import app.config.AppSettings;
import app.ui.TaskRunner;
import app.util.Logger;
import app.vcs.model.NamedItem;

public class ProjectCheckout {
    public ProjectCheckout(VptsRepository factory, boolean showProgress) {
        this.context = factory;
        // When true, the copy runs as a progress task instead of a plain stream copy.
        this.showProgress = showProgress;
    }

    public NamedItem checkout(ProjectEntry item, String path, int i, Component parent) {
        NamedItem result = new NamedItem();
        File file = new File(path);
        // A path that exists but is not a regular file, such as a folder, is refused. A missing
        // path is allowed and will be created.
        if (file.exists() && !file.isFile()) {
            StringBuffer msg = new StringBuffer(64);
            msg.append("\"").append(file.getAbsolutePath()).append("\" is not a valid project file.");
            result.setErrorMessage(msg.toString());
            return result;
        }
        FileOutputStream outstream;
        try {
            ProjectInfo info;
            // An index below 1, such as 0 or -1, means the latest project; 1 and above asks for
            // that version.
            if (i < 1) {
                info = fetchProjectStream(item);
            } else {
                info = fetchRevisionStream(item, i);
            }
            if (info == null) {
                result.setErrorMessage("Cannot read project from the server. Please try login again.");
                return result;
            }
            String errorMsg = info.getErrorMessage();
            // A blank error message, for example only spaces, is ignored.
            if (errorMsg != null && !"".equals(errorMsg.trim())) {
                result.setErrorMessage(info.getErrorMessage());
                return result;
            }
            InputStream projectStream = info.getStream();
            if (projectStream == null) {
                result.setErrorMessage("Cannot read project from the server.");
                return result;
            }
            boolean canWrite = false;
            try {
                // The first byte is read ahead to tell an empty reply apart, then pushed back.
                PushbackInputStream pushback = new PushbackInputStream(projectStream);
                // projectStream now points at the wrapper, so the copy and the final close both
                // use it and the byte read ahead is not lost.
                projectStream = pushback;
                int first = pushback.read();
                // -1 means the server sent an empty body, which is reported as a read failure.
                if (first != -1) {
                    pushback.unread(first);
                    File dir = file.getAbsoluteFile().getParentFile();
                    // A file with no parent folder leaves canWrite false, and the checkout is
                    // refused.
                    if (dir != null) {
                        if (!dir.exists()) {
                            canWrite = dir.mkdirs();
                        } else
                            canWrite = true;
                    }
                    if (!canWrite) {
                        StringBuffer msg = new StringBuffer(64);
                        msg.append("\"").append(file.getAbsolutePath()).append("\" cannot be written to.");
                        result.setErrorMessage(msg.toString());
                        return result;
                    }
                    // The file is opened only after the folder check passes, so a refused checkout
                    // never truncates an existing file.
                    outstream = new FileOutputStream(file);
                    try {
                        if (showProgress) {
                            CopyProgressTask fc = new CopyProgressTask(projectStream, outstream, "Checkout Project",
                                    "Checking out project, please wait...", parent);
                            // The progress task runs on one of two runners depending on the app
                            // mode; success is set once run returns.
                            if (AppSettings.getInstance().isVpideMode()) {
                                app.task.TaskRunner.run(fc, this);
                            } else {
                                TaskRunner.run(parent, fc);
                            }
                        } else {
                            FileUtils.copyStream(projectStream, outstream);
                        }
                        // The result index is the version the server reports, not the requested
                        // index, and the path is set from the item's kind.
                        result.setIndex(info.getVersion());
                        result.setSuccess(true);
                        result.setPath(item.getKind());
                    }
                    catch (Throwable ex) {
                        // Write errors are logged and reported in the result, and the method still
                        // returns normally.
                        Logger.error(ex);
                        result.setErrorMessage("Failed to write project file. (" + ex.toString() + ")");
                    } finally {
                        outstream.close();
                    }
                } else {
                    result.setErrorMessage("Cannot read project from the server.");
                }
            }
            catch (Throwable ex) {
                Logger.error(ex);
                result.setErrorMessage("Cannot read project from the server. (" + ex.toString() + ")");
            } finally {
                // This close also runs on the early return for an unwritable folder.
                projectStream.close();
            }
            return result;
        }
        catch (Throwable ex) {
            // The outer catch covers the download calls and any failure of the close above.
            Logger.error(ex);
            result.setErrorMessage("Error in checking out project.");
        }
        return result;
    }

    private ProjectInfo fetchProjectStream(ProjectEntry item) {
        ProjectDownloadClient downloader = new ProjectDownloadClient();
        // Downloads the latest project for the item's branch.
        return downloader.downloadProject(item.getItem(), context.getBranchName(item), item.getConnectionInfo());
    }

    private ProjectInfo fetchRevisionStream(ProjectEntry item, int i) {
        ProjectVersionClient downloader = new ProjectVersionClient();
        // Downloads version i of the item's project id on the item's branch.
        return downloader.getProjectForVersion(context.getBranchName(item), item.getConnectionInfo(), item.getItem().getProjectId(), i);
    }

    private final VptsRepository context;
    private boolean showProgress;
}
