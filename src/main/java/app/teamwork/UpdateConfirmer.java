/*
 * Applies an update the user accepted. The changed elements are merged into the latest server
 * candidate file, tracked files are copied in from the local project, and the model history and
 * revision in project/.project are rewritten. The result is saved over the local project file and
 * then opened and saved once more through Project2. The update handler runs last. The static
 * writeModelHistory and writeFileHistory are also used by the commit classes in this package.
 */
package app.teamwork;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.checkin.MergeCommitController;
import app.checkin.DiagramElementSet;
import app.checkin.ProjectComparator;
import app.checkin.serial.ChangeInfo;
import app.checkin.serial.ProjectUpdateResult;
import app.checkin.serial.RelationshipChecker;
import app.checkin.serial.TeamworkConstants;
import app.checkout.ProjectCheckout;
import app.commit.ModelMerger;
import app.tree5.FileUtils;
import app.model.ModelCopier;
import app.model.ModelWriter;
import app.model.ModelDefinition;
import app.model.ArchiveModelSource;
import app.archive.ArchiveWriter;
import app.util.PathUtil;
import app.project.Project2;
import app.project.VersionInfo;
import app.util.Checksums;
import app.util.Logger;
import vcs.sync.UpdateHandler;

/**
 * 在更新后进行相关处理：
 * <li>获取服务器返回的项目文件，加载相关信息。</li>
 * <li>向模型的修改历史记录中插入备注</li>
 * <li>写入候补文件相关的修改版本信息、修订号</li>
 * <li>更新本地工作项目的内容：将用于合并的候补内容更新到本地</li>
 * <li>执行会话内的更新动作</li>
 *
 */
public class UpdateConfirmer implements TeamworkConstants {

    /**
     * 用户选择更新后调用此方法，将更新合并到服务器返回的项目文件中，并更新本地工作文件。
     */
    public ChangeInfo confirmUpdate(
            UpdateHandler updateHandler,
            ProjectUpdateResult aUpdateResult, Project2 aProject) {
        Logger.debug(" --- ConfirmUpdateProject --- ");

        // These elements are both merged below and returned in the ChangeInfo.
        DiagramElementSet lProjectElements = aUpdateResult.getProject();

        File lLastestServerFile = null;

        // 服务器返回的项目文件的候补文件
        File[] f = aUpdateResult.getChildren();
        // The latest candidate is the last array element; with three files it is f[2].
        if (f != null && f.length > 0) {
            lLastestServerFile = f[f.length - 1];
        }

        if (lLastestServerFile == null) {
            Logger.error("cannnot get Latest Server Project , not Confirm Update Project");
            return null;
        }

        // The server archive stays open through the merge and save, and the outer finally block
        // disposes it.
        ProjectArchive lArchive = new ProjectArchive();
        lArchive.open(lLastestServerFile);
        try {

        // This second open only logs the file's version; failures are logged, and the project is
        // always closed.
        Project2 lp2 = new Project2();
        try {
            lp2.open(lLastestServerFile, false, null);
            int version = lp2.getProjectInfo().getVersion();
            Logger.log(">>>> version: " + version);
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            lp2.close();
        }

        ArchiveWriter lSourceWrite = new ArchiveModelSource(lArchive);
        MergeCommitController lSourceContext = new MergeCommitController(lSourceWrite);

        // Elements are sorted, then merged, then their model files are copied from the local
        // project's archive.
        new RelationshipChecker().sortElements(lProjectElements);
        new ModelMerger().mergeModel(lProjectElements, lSourceContext);
        new ModelMerger().copyModelFiles(lProjectElements, aProject.getArchive(), lArchive);

        try {
            ProjectCheckout.hasMatchingEntries(lArchive);

            // copy the tracked files from the local project archive
            Entry[] entries = aProject.getArchive().getAllEntries();
            if (entries != null) {
                for (Entry entry : entries) {
                    String name = entry.getName();
                    if (ProjectComparator.isTrackedFile(name)) {
                        FileUtils.copyBetweenResources(entry, lArchive.obtainEntry(name));
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(e);
            // A failure here returns null before the local project file is touched.
            return null;
        }

        // The history comes from the merge context's message and replaces the archive's existing
        // history entry.
        writeModelHistory(lArchive, lSourceContext);

        // The revision written is the update result's vpp revision.
        int lRevision = aUpdateResult.getVppRevision();
        try {
            ModelDefinition definition = ModelCopier.createDefinition(lSourceWrite);
            VersionInfo lTeamworkInfoStruct = ModelCopier.createVersionInfo(definition);
            lTeamworkInfoStruct.setRevision(lRevision);
            ModelWriter.write(lTeamworkInfoStruct, definition);
            lSourceWrite.writeEntry(definition, "project/.project");
            // The merged archive is saved over the local project's own file.
            lArchive.save(aProject.getProjectFile());
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
        } finally {
            lArchive.dispose();
        }

        // the merged model entries go into the project's model entry, as Project2 reads them, so
        // the file written says one name throughout
        Project2 lMerged = new Project2();
        try {
            // The save is repeated only when the reopen succeeds; errors are logged, and the
            // project is closed regardless.
            if (lMerged.open(aProject.getProjectFile(), false)) {
                lMerged.getArchive().save(aProject.getProjectFile());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        lMerged.close();

        Logger.debug("ConfirmUpdateProject 1");
        // The handler runs only after the merged file has been written.
        updateHandler.update(aUpdateResult, aProject);

        ChangeInfo lChangeInfo = new ChangeInfo();
        // The ChangeInfo takes the project id as author, the project name as comment and the
        // project revision as number.
        lChangeInfo.setAuthor(aUpdateResult.getProjectId());
        lChangeInfo.setComment(aUpdateResult.getProjectName());
        lChangeInfo.setNumber(aUpdateResult.getProjectRevision());
        lChangeInfo.setItem(aUpdateResult.getProject());

        lChangeInfo.setSourceFile(lLastestServerFile);
        // The source is the server candidate file, and the target is the update result's temp
        // file.
        lChangeInfo.setTargetFile(aUpdateResult.getTempFile());

        return lChangeInfo;
    }


    /**
     * Deletes and recreates project/.modelModificationHistories, then writes one formatted line
     * per history parsed from the context's message, each ending with the platform line separator.
     * When no histories parse, the entry is left empty. Errors are logged, and the stream is
     * closed in finally.
     */
    static void writeModelHistory(ProjectArchive lArchive, MergeCommitController lSourceContext) {
        MergeCommitController lContext = lSourceContext;
        HashMap version = new HashMap();

        lArchive.deletePath("project/.modelModificationHistories");
        Entry historyEntry = lArchive.obtainEntry("project/.modelModificationHistories");

        OutputStream writer = null;
        try {
            writer = historyEntry.openOutputStreamDefault();
            // The separator follows the running platform, for example "\r\n" on Windows.
            byte[] breakLine = System.getProperty("line.separator").getBytes();
            HistoryEntry[] entries = ProjectCheckIn.parseHistories(lContext.getMessage(), version);
            // A null result from parseHistories is treated as zero entries.
            int len = entries == null ? 0 : entries.length;
            for (int i = 0; i < len; i++) {
                String line =
                        ProjectComparator.formatHistoryLine(entries[i].getAction(),
                                entries[i].getLine());
                writer.write(line.getBytes());
                writer.write(breakLine);
            }
        } catch (Exception e) {
            Logger.log(e);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    Logger.log(e);
                }
            }
        }
    }

    /**
     * 写入文件历史，每行格式为 PATH:HASH，并把各文件的hash放入aTargetVersion
     */
    public static void writeFileHistory(ProjectArchive aArchive, Map aTargetVersion) {
        Collection histories = new ArrayList();
        Entry[] entries = aArchive.getAllEntries();

        int len = entries == null ? 0 : entries.length;
        for (int i = 0; i < len; i++) {
            Entry e = entries[i];
            String path = e.getName();
            // Paths that PathUtil reports as ignored appear in neither the map nor the file.
            if (PathUtil.isIgnored(path)) {
                continue;
            }
            String hash = null;
            try {
                InputStream in = e.openInputStream();
                try {
                    // If hashing throws, the hash stays null, so the line reads like
                    // "project/a:null" and the map holds null for that path.
                    hash = Checksums.hashStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception ex) {
                Logger.log(ex);
            }
            String item = path + ":" + hash;
            aTargetVersion.put(path, hash);
            histories.add(item);
        }
        String[] lines = (String[]) histories.toArray(new String[histories.size()]);

        // An existing history entry is reused, and one is created only when it is missing.
        Entry historyEntry = aArchive.findEntry("project/.fileHistories");
        if (historyEntry == null) {
            historyEntry = aArchive.obtainEntry("project/.fileHistories");
        }
        try {
            byte[] breakLine = System.getProperty("line.separator").getBytes();
            OutputStream writer = historyEntry.openOutputStreamDefault();
            try {
                // histories is never null here, so the count is always lines.length.
                int length = histories == null ? 0 : lines.length;
                for (int i = 0; i < length; i++) {
                    writer.write(lines[i].getBytes());
                    writer.write(breakLine);
                }
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

}
