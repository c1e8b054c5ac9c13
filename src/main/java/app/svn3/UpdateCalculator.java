/*
 * Works out how to bring a revision node up to the server's latest commit. It can export the
 * node's own revision to a backup file, reads the log from that revision onward, then downloads
 * one diff per later commit into a temp folder. The returned CleanupTask carries a message on
 * failure. On success it carries done, count, indices, source files and target files. Source and
 * target arrays stay index-aligned: each diff has a matching backup file or null.
 */
package app.svn3;

import app.db.FileUtils;
import app.db.PatchVersion;
import app.db.SlashPathUtils;
import app.db.VppPatcher;
import v.nodes2.EmptyNode;
import v.nodes2.RevisionNode;
import app.util.Logger;
import app.model8.CleanupTask;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateCalculator {

   private final SvnPlugin repository;

   public UpdateCalculator(SvnPlugin repo) {
      this.repository = repo;
   }

   public CleanupTask calculateUpdate(RevisionNode rev, boolean fetchFile, File backup) {

      String projectName = rev.getProjectName();
      // server location
      String remoteHostUrl = rev.getInfo().getFolderUrl();
      String remoteHostName = rev.getInfo().getUrl();
      // A missing folder URL or project name stops early with a message and no done flag.
      if (remoteHostUrl == null || projectName == null) {
         CleanupTask ti = new CleanupTask();
         ti.setMessage("Null project name.");
         return ti;
      }

      if (!repository.urlExists(remoteHostName)) {
         CleanupTask ti = new CleanupTask();
         ti.setMessage("URL does not exist. " + remoteHostName);
         return ti;
      }

      SvnClient cmd = repository.getSvnClient();
      CleanupTask ti = new CleanupTask();

      // start update
      // local version

      int revision = rev.getRevision();
      // The backup export runs only when it is requested and a file is given. Success is judged
      // solely by whether the file exists afterwards.
      if (fetchFile && backup != null) {
         cmd.exportRevision(backup.getAbsolutePath(), remoteHostName, revision);

         if (!backup.exists()) {
            String message = "Cannot export " + remoteHostUrl + " v " + revision;
            Logger.error(message);
            ti.setMessage(message);
            return ti;
         }
      }

      // commit versions
      EmptyNode[] history = repository.getLogs(remoteHostName, revision, -1);
      if (history == null) {
         Logger.error("Update project cannot get log of URL : " + remoteHostName);
         ti.setMessage("Update project cannot get log of URL : " + remoteHostName);
         return ti;
      }

      // An empty log counts as up to date, and the count stays at the current revision.
      if (history.length < 1) {
         ti.setRecursive(true);
         ti.setDone(true);
         ti.setCount(revision);
         return ti;
      }

      // last commit
      int latest = history[history.length - 1].getRevision();
      ti.setCount(latest);
      // A single log entry means there is no commit after the current one.
      if (latest == revision || history.length == 1) {
         // same version
         Logger.info("same version , no need update , lLastVersion " + latest);
         ti.setRecursive(true);
         ti.setDone(true);
         return ti;
      }

      if (latest < revision) {
         String message = "Wrong Version : Server version " + latest + " < project version " + revision + ".";
         Logger.error(message);
         ti.setMessage(message);
         return ti;
      }

      // dif files
      File tempFolder = FileUtils.createTempFile("tw_upef");
      ti.setTempFile(tempFolder);
      // Slot 0 is never written and stays 0, so indices has one more element than the source and
      // target arrays.
      int[] versions = new int[history.length];
      List compressedFiles = new ArrayList();
      List backupFiles = new ArrayList();

      // get dif files

      for (int i = 1; i < history.length; i++) { // 0 is our current version
         int version = history[i].getRevision();
         versions[i] = version;

         boolean success = false;
         boolean fetchBackup = false;
         File ourDifFile = new File(tempFolder, projectName + "_" + version + ".dif");
         // Each diff is exported up to three times, until its header reads as VERSION_9 or
         // VERSION_10_RIGHT. VERSION_10_WRONG or any other value re-exports the same revision.
         for (int retry = 0; !success && retry < 3; retry++) {
            cmd.exportRevision(ourDifFile.getAbsolutePath(),
                  SlashPathUtils.join(remoteHostUrl, SvnPlugin.encodeBrackets(projectName) + ".dif"), version);

            PatchVersion pv = VppPatcher.readPatchVersion(ourDifFile);
            switch (pv) {
            case VERSION_9:
               success = true;
               fetchBackup = true;
               break;
            case VERSION_10_RIGHT:
               success = true;
               fetchBackup = false;
               break;
            case VERSION_10_WRONG:
            default:
               // start over
               break;
            }
         }

         // Three bad reads abort the whole calculation. Files already downloaded stay in the temp
         // folder recorded on the task.
         if (!success) {
            ti.setMessage("Dif file MD5 checksum failed, revision " + version);
            return ti;
         }

         compressedFiles.add(ourDifFile);

         // prior version
         if (fetchBackup) {
            // version 9
            File backupFile = new File(tempFolder, projectName + "_" + version + ".mmh");
            cmd.exportRevision(backupFile.getAbsolutePath(),
                  SlashPathUtils.join(remoteHostUrl, SvnPlugin.encodeBrackets(projectName) + ".mmh"), version);
            if (backupFile.exists()) {
               backupFiles.add(backupFile);
            } else {
               backupFiles.add(null);
            }
         } else {
            // version 10
            backupFiles.add(null);
         }
      }

      ti.setDone(true);
      ti.setIndices(versions);

      // The lists are raw, so toArray with a typed File array is what makes the cast valid.
      File[] sourceFiles = (File[]) compressedFiles.toArray(new File[compressedFiles.size()]);
      ti.setSourceFiles(sourceFiles);

      File[] targetFiles = (File[]) backupFiles.toArray(new File[backupFiles.size()]);
      ti.setTargetFiles(targetFiles);

      return ti;
   }

}
