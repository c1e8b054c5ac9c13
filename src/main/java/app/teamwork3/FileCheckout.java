/*
 * Checks out a project's files from the server into a local directory. checkoutFiles lists the
 * file records for a server version, wipes the target directory, and rebuilds a node tree from the
 * records that are not deleted. It then creates directories and downloads file contents in batches
 * through downloadBatch, and finally saves the repository. downloadBatch copies each fetched
 * temporary file to its node's path, records timestamp and checksum, and advances the progress
 * value, which is counted in kilobytes. The returned BaseItem is enabled on success; otherwise it
 * carries a translated or server message.
 */
package app.teamwork3;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.bug.FileNode;
import app.bug.FileRecord;
import app.bug.FileRepository;
import app.bug.Node2;
import app.bug.TempFileSet;
import app.db.FileUtils;
import app.i18n.LanguageManager;
import app.model8.BaseItem;
import app.model8.ValueItem;
import app.sync2.FileOperations;
import app.vcs.sync.ProjectItem;
import app.vcs.sync.RepositoryConnection;
import app.util.Checksums;
import app.util.Logger;
import teamwork.ui.ProgressHandle;

/**
 * Downloads the files of a project from the Teamwork server into local storage.
 */
public class FileCheckout {

    private final AppContext context;
    /**
     * Batch threshold of 10 MiB (10 * 1024 * 1024 bytes); a batch is sent once its summed file
     * sizes reach or pass it, so a batch can exceed it by up to one file.
     */
    public static final long MAX_BATCH_BYTES = 10485760L;

    public FileCheckout(AppContext context) {
        this.context = context;
    }

    /**
     * The returned item is enabled only on success; when listing fails, the label holds the
     * server's message or a fixed fallback and the enabled flag is not set here.
     */
    public BaseItem checkoutFiles(ProjectItem projectItem, int serverVersion, String sourcePath, ProgressHandle handle) {
        BaseItem rs = new BaseItem();
        RepositoryConnection connection = projectItem.getConnection();
        String sessionID = this.context.getSessionId(connection);
        String prjId = projectItem.getProjectId();
        FileValuesFetcher fetcher = new FileValuesFetcher();
        ValueItem vi = fetcher.listFileValues(sessionID, connection, prjId, serverVersion);
        if (vi != null && vi.isSuccess()) {
            File targetDir;
            // An explicit sourcePath wins; otherwise the manager's per-project files directory is
            // used.
            if (sourcePath != null) {
                targetDir = new File(sourcePath);
            } else {
                targetDir = this.context.getTeamworkManager().getProjectFilesDir(projectItem);
            }

            // The target is cleared before any download; if it still exists after the delete, the
            // checkout stops before writing anything.
            FileUtils.delete(targetDir, (FileFilter) null);
            if (targetDir.exists()) {
                rs.setEnabled(false);
                rs.setLabel(LanguageManager.getInstance().translate("Checkout failed. If any Teamwork File is currently opened by another application, please close the application and checkout again."));
                return rs;
            }

            File twFile = FileOperations.getTeamworkFile(targetDir);
            twFile.delete();
            FileRecord[] values = (FileRecord[]) vi.getValue();
            // A null record array skips both download and save, yet the result is still enabled.
            if (values != null) {
                // nodeMap holds nodes by server id; idSizeMap holds file sizes only and is drained
                // as files join batches; total sums file sizes in bytes for the progress maximum.
                Map nodeMap = new HashMap();
                Map idSizeMap = new HashMap();
                long total = 0L;

                String id;
                for (int i = 0; i < values.length; ++i) {
                    FileRecord item = values[i];
                    if (!item.isDeleted()) {
                        boolean dir = item.isDirectory();
                        id = item.getTwId();
                        FileNode n = new FileNode(dir);
                        n.setId(id);
                        n.setCheckoutRevision(item.getRevision());
                        n.setName(item.getName());
                        n.setParentId(item.getParentTwId());
                        nodeMap.put(id, n);
                        if (!dir) {
                            idSizeMap.put(id, item.getSize());
                            total += item.getSize();
                        }
                    }
                }

                if (handle != null) {
                    // Progress is measured in KB with a maximum of at least 1; for example,
                    // 3,000,000 bytes in all gives 3,000,000 / 1024 = 2929.
                    handle.setMaximum(Math.max(1, (int) (total / 1024L)));
                    handle.setValue(0);
                }

                boolean success = true;
                FileRepository repository = new FileRepository(targetDir.getAbsolutePath());
                // Every node is registered and linked to its parent by parent id before any node
                // path is read; a missing or unknown parent id puts the node directly under the
                // repository.
                Iterator it = nodeMap.values().iterator();

                while (it.hasNext()) {
                    FileNode fn = (FileNode) it.next();
                    repository.addFile(fn);
                    Node2 parent = null;
                    id = fn.getParentId();
                    if (id != null) {
                        parent = (Node2) nodeMap.get(id);
                    }

                    if (parent == null) {
                        parent = repository;
                    }

                    fn.setParent(parent);
                }

                int totalDown = 0;
                it = nodeMap.values().iterator();
                List temp = new ArrayList();
                long sizeSum = 0L;

                // files are downloaded in batches of about MAX_BATCH_BYTES each
                while (it.hasNext()) {
                    FileNode n = (FileNode) it.next();
                    try {
                        // Directories are created right away; files are queued and their sizes
                        // summed until the threshold is reached.
                        boolean isDir = n.isDirectory();
                        if (isDir) {
                            File tmpdir = new File(n.getPath());
                            tmpdir.mkdirs();
                            n.setLastModified(tmpdir.lastModified());
                        } else {
                            temp.add(n);
                            sizeSum += (Long) idSizeMap.remove(n.getId());
                            if (sizeSum >= MAX_BATCH_BYTES) {
                                // downloadBatch returns the running KB total or -1. A non-negative
                                // result keeps success true, and a positive one becomes the
                                // starting total for the next batch. After a failure the loop
                                // stops at once.
                                int size = this.downloadBatch(connection, prjId, temp, handle, totalDown);
                                success &= size >= 0;
                                if (size > 0) {
                                    totalDown = size;
                                }

                                temp.clear();
                                sizeSum = 0L;
                                if (!success) {
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An exception for one node is only logged; it does not clear success, and
                        // the loop continues with the next node.
                        Logger.error(e);
                    }
                }

                // Files left below the threshold form a final batch, sent only if no earlier batch
                // failed.
                if (success && !temp.isEmpty()) {
                    success &= this.downloadBatch(connection, prjId, temp, handle, totalDown) >= 0;
                }

                if (handle != null) {
                    // The bar is set to its maximum whatever the downloaded count reached.
                    handle.setValue(Math.max(1, (int) (total / 1024L)));
                }

                if (!success) {
                    rs.setEnabled(false);
                    rs.setLabel(LanguageManager.getInstance().translate("Checkout failed. If any Teamwork File is currently opened by another application, please close the application and checkout again."));
                    return rs;
                }

                // Reached only when no batch reported failure.
                repository.save();
            }

            rs.setEnabled(true);
        } else {
            String msg = null;
            if (vi != null) {
                msg = vi.getMessage();
            }

            if (msg == null || "".equals(msg)) {
                msg = "List file failed";
            }

            rs.setLabel(msg);
        }

        return rs;
    }

    /**
     * Downloads one batch of files and returns the updated downloaded size in KB,
     * or -1 when the batch failed.
     */
    private int downloadBatch(RepositoryConnection connection, String projectId, List<FileNode> twFiles, ProgressHandle progress, int downloadSize) {
        Map fileMap = new HashMap();
        // fileMap matches returned contents back to nodes by id; items pairs each id with the
        // revision that was checked out.
        FileIdRevision[] items = new FileIdRevision[twFiles.size()];

        for (int i = 0; i < items.length; ++i) {
            FileNode twFile = twFiles.get(i);
            fileMap.put(twFile.getId(), twFile);
            items[i] = new FileIdRevision(twFile.getId(), twFile.getCheckoutRevision());
        }

        FileContentFetcher contentFetcher = new FileContentFetcher();
        TempFileSet contentFiles = contentFetcher.fetchFileContentList(this.context.getSessionId(connection), connection, projectId, items);

        try {
            if (contentFiles != null && contentFiles.isSuccess()) {
                Map map = contentFiles.getFiles();
                // A successful reply without a file map counts as a failed batch.
                if (map == null) {
                    return -1;
                }

                Set entries = map.entrySet();
                Iterator it = entries.iterator();

                while (it.hasNext()) {
                    Map.Entry temp = (Map.Entry) it.next();
                    FileNode twFile = (FileNode) fileMap.get(temp.getKey());
                    // Returned entries with an unknown id or no file are skipped without failing
                    // the batch.
                    if (twFile != null && temp.getValue() != null) {
                        File file = new File(twFile.getPath());
                        // Nodes arrive in map order, so a file can be reached before its directory
                        // node, which is why its parent directories are created here.
                        file.getParentFile().mkdirs();
                        boolean valid = FileUtils.copyFile((File) temp.getValue(), file);
                        if (!valid) {
                            // A failed copy ends the batch with -1, leaving any remaining entries
                            // unwritten.
                            return -1;
                        }

                        twFile.setLastModified(file.lastModified());

                        try {
                            // A checksum error is only logged and does not fail the batch.
                            String checksum = Checksums.computeChecksum(file);
                            twFile.setChecksum(checksum);
                        } catch (IOException e) {
                            Logger.error(e);
                        }

                        // Sizes are added in whole KB per file, so a file under 1024 bytes adds
                        // nothing; for example, a 2,500-byte file adds 2.
                        downloadSize += (int) (file.length() / 1024L);
                        if (progress != null) {
                            progress.setValue(downloadSize);
                        }
                    }
                }

                return downloadSize;
            }

            // When the reply is missing or unsuccessful, the ids of the whole batch are logged
            // comma-separated before returning -1.
            StringBuilder sb = new StringBuilder();
            Iterator it = twFiles.iterator();

            while (it.hasNext()) {
                FileNode fl = (FileNode) it.next();
                if (sb.length() > 0) {
                    sb.append(", ");
                }

                sb.append(fl.getId());
            }

            Logger.error("get twfile content from server failed. TwId : " + sb.toString());
            return -1;
        } finally {
            // Temporary content files are deleted on every exit path, including the early -1
            // returns.
            if (contentFiles != null) {
                contentFiles.deleteFiles();
            }
        }
    }

}
