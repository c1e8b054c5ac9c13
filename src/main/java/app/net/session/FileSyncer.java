/*
 * Rebuilds a project's local file folder from the server's file list for one version. syncFiles
 * fetches the list, then wipes the target folder and its team file. It builds one VersionedItem
 * per non-deleted entry, keyed by id, and links each to its parent or to the root. It then creates
 * folders and downloads file contents, recording each checksum and timestamp before saving the
 * root. A failed list request leaves the folder untouched and returns the server's error or a
 * default message.
 */
package app.net.session;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.checkin.serial.FileServerResult;
import app.checkin.serial.TwFileValue;
import app.checkin.serial.TwFileValuesResponse;
import app.filetree2.Project2;
import app.filetree2.ProjectItemModel;
import app.filetree2.FileSyncManager;
import app.filetree2.VersionedItem;
import app.tree5.FileUtils;
import teamwork.update.ProjectFiles;
import app.util.Checksums;
import app.util.Logger;
import app.vcs.model.EmptyItem;

public class FileSyncer {
    public FileSyncer(VptsRepository context) {
        this.context = context;
    }

    public EmptyItem syncFiles(ProjectEntry item, int version, String projectPath) {
        EmptyItem result = new EmptyItem();
        String sessionId = context.getBranchName(item);
        ProjectVersionInfoClient loader = new ProjectVersionInfoClient();
        TwFileValuesResponse response = loader.getVersionInfo(sessionId, item.getConnectionInfo(), item.getLabel4(), version);
        if (response != null && response.isSuccess()) {
            File dir;
            // An explicit path wins; otherwise the folder comes from ProjectFiles for this item.
            if (projectPath != null) {
                dir = new File(projectPath);
            } else {
                ProjectFiles projectFiles = new ProjectFiles(context.getContext());
                dir = projectFiles.getFilesFolder(item);
            }
            // Everything under the folder and its team file are removed first, so the folder ends
            // up holding only what this sync writes.
            FileUtils.deleteRecursively(dir, (FileFilter) null);
            File vptsItem = FileSyncManager.teamworkFileFor(dir);
            vptsItem.delete();
            final TwFileValue[] twFiles = response.getItems();
            if (twFiles != null) {
                // Keyed by id so that parent ids can be looked up. A repeated id keeps only the
                // last entry.
                Map<String, VersionedItem> models = new HashMap<String, VersionedItem>();
                for (int i = 0; i < twFiles.length; i++) {
                    TwFileValue file = twFiles[i];
                    if (file.isDelete())
                        continue;
                    boolean isFolder = file.isDirectory();
                    String uniqueKey = file.getTwId();
                    VersionedItem model = new VersionedItem(isFolder);
                    model.setUniqueKey(uniqueKey);
                    model.setRevision(file.getRevision());
                    model.setName(file.getName());
                    model.setParentDirectory(file.getParentTwId());
                    models.put(uniqueKey, model);
                }
                Project2 root = new Project2(dir.getAbsolutePath());
                // Each item is added to the root. A parent id that is null, or that is not among
                // the non-deleted entries, attaches the item to the root itself.
                for (VersionedItem item1 : models.values()) {
                    root.addFile(item1);
                    String parentName = item1.getParentDirectory();
                    ProjectItemModel parent = null;
                    if (parentName != null) {
                        parent = models.get(parentName);
                    }
                    if (parent == null)
                        parent = root;
                    item1.setParent(parent);
                }
                // HashMap order is not fixed, so a file may be handled before its folder's entry;
                // the file branch therefore creates parent folders itself.
                for (VersionedItem file : models.values()) {
                    File localFile = new File(file.getName());
                    try {
                        // An item whose canonical path falls outside the project folder is logged
                        // and skipped, and no timestamp is recorded for it.
                        if (!isWithin(dir, localFile)) {
                            Logger.warn("twfile location is outside the project folder. TwId : " + file.getDescription());
                            continue;
                        }
                        if (file.isFolder()) {
                            localFile.mkdirs();
                        } else {
                            ItemFetcher provider = new ItemFetcher(context);
                            // A missing or failed download is logged and leaves the checksum
                            // unset. The item is still saved with the local file's timestamp,
                            // which File.lastModified gives as 0 when the file does not exist.
                            FileServerResult projectFileResult = provider.findItem(item, file.getDescription(), file.getRevision());
                            if (projectFileResult != null && projectFileResult.isSuccess()) {
                                File projectTempFile = projectFileResult.getFile();
                                if (projectTempFile != null) {
                                    localFile.getParentFile().mkdirs();
                                    FileUtils.copyFile(projectTempFile, localFile);
                                    String checksum = Checksums.compute(localFile);
                                    file.setCheckSum(checksum);
                                }
                            } else {
                                Logger.warn("get twfile content from server failed. TwId : " + file.getDescription());
                            }
                            if (projectFileResult != null) {
                                projectFileResult.deleteFile();
                            }
                        }
                        file.setLastModified(localFile.lastModified());
                    }
                    catch (Exception ex) {
                        Logger.log(ex);
                    }
                }
                root.save();
            }
            // Success is reported even when some files were skipped or failed to download.
            result.setSuccess(true);
        } else {
            String errorMessage = null;
            if (response != null)
                errorMessage = response.getErrorMessage();
            // Falls back to "List file failed" when there is no response or its message is null or
            // empty.
            if (errorMessage == null || "".equals(errorMessage))
                errorMessage = "List file failed";
            result.setErrorMessage(errorMessage);
        }
        return result;
    }

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved first. The
     * separator suffix keeps "/proj2" from counting as inside "/proj", and the folder itself
     * counts as inside.
     */
    private static boolean isWithin(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    private final VptsRepository context;
}
