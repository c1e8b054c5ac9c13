/*
 * Exports, for each requested revision of a model item, the .vpp and .dif files into one local
 * folder, plus the .mmh and .gc files when they exist in the item's directory. Each file is named
 * with versionedName, and the four parallel arrays are returned in a FileSelection2.
 */
package app.svn3;

import java.io.File;

import app.db.SlashPathUtils;
import app.util.Logger;
import app.model8.FileSelection2;
import v.nodes2.ProjectLocation;
import v.nodes2.RevisionNode;
import app.sync2.FileArchiver;
import teamwork.ui.ProjectItem;

public class SvnExporter extends FileArchiver {
  private final SvnPlugin context;

  public SvnExporter(SvnPlugin context) {
    this.context = context;
  }

  /**
   * The arrays share indices with versions, so index i holds the files for versions[i]; an empty
   * versions array yields four empty arrays.
   */
  public FileSelection2 exportVersions(File parent, final ProjectItem item, int[] versions) {
    RevisionNode container = (RevisionNode) item;
    ProjectLocation ref = container.getInfo();
    String path = ref.getDirectory();
    String fileName = container.getName17();
    final String targetUrl = ref.getUrl();
    int length = versions.length;
    File[] backups = new File[length];
    File[] targets = new File[length];
    File[] sources = new File[length];
    File[] extras = new File[length];
    for (int i = 0; i < length; i++) {
      int entryVersion = versions[i];
      File backupFile = new File(parent, versionedName(fileName, "vpp", entryVersion));
      File targetFile = new File(parent, versionedName(fileName, "mmh", entryVersion));
      File sourceFile = new File(parent, versionedName(fileName, "dif", entryVersion));
      File extraFile = new File(parent, versionedName(fileName, "gc", entryVersion));
      SvnClient svnClient = context.getSvnClient();
      // A failed .vpp export is only logged; the loop continues and the file is still listed.
      boolean isSuccess = svnClient.exportRevision(backupFile.getAbsolutePath(), targetUrl, entryVersion);
      if (!isSuccess) {
        Logger.error("export vpp fail , Version: " + entryVersion);
      }
      // The optional .mmh and .gc files are fetched only when childExists finds them, while the
      // .dif is exported unchecked. targetFile is listed whether or not it was exported.
      if (context.childExists(path, fileName + ".mmh")) {
        String mmhUrl = SlashPathUtils.join(path, fileName + ".mmh");
        isSuccess = svnClient.exportRevision(targetFile.getAbsolutePath(), mmhUrl, entryVersion);
        if (!isSuccess) {
          Logger.error("export mmh fail , Version: " + entryVersion);
        }
      }
      String difUrl = SlashPathUtils.join(path, fileName + ".dif");
      svnClient.exportRevision(sourceFile.getAbsolutePath(), difUrl, entryVersion);
      if (context.childExists(path, fileName + "." + "gc")) {
        String gcUrl = SlashPathUtils.join(path, fileName + "." + "gc");
        svnClient.exportRevision(extraFile.getAbsolutePath(), gcUrl, entryVersion);
      }
      // extraFile is recorded in extras whether or not a gc file was exported.
      backups[i] = backupFile;
      targets[i] = targetFile;
      sources[i] = sourceFile;
      extras[i] = extraFile;
    }
    FileSelection2 files2 = new FileSelection2();
    files2.setBackups(backups);
    files2.setTargets(targets);
    files2.setSources(sources);
    files2.setExtras(extras);
    return files2;
  }
}
