package app.rhapsody.importer;

import app.importer.ImportCallback;
import app.diagram3.Description;
import app.diagram3.ModelDiagramImporter;
import app.messages.ErrorMessage;
import app.messages.ImportLogger;
import app.message.MessageLog;
import app.model.EditState;
import app.project.Project2;
import app.rhapsody.RhapsodyImportDialog;
import app.xml.DataEntry;
import app.xml.DataNode;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.TypedName;
import app.xml.parser.ParseException;
import app.xml.parser.XmlParser;
import app.settings2.OptionsRegistry;
import app.task.BackgroundTask;
import app.task.TaskRunner;
import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import app.util.Logger;

/**
 * This class manages the import process for Rational Rhapsody projects.
 * The import runs in a background task.
 * <p>
 * The diagrams are located in the directory that has the name of the project file plus an "_rpy" suffix.
 * </p>
 * {@link ImportContext} implements the import.
 */
public class RhapsodyImporter {

  /**
   * Opens the import dialog and starts the import.
   *
   * @param m        The edited model
   * @param owner    the owner component.
   * @param callback The callback passed to the import
   */
  public static void importProject(Project2 m, Component owner, ImportCallback callback) {
    // The dialog starts in the last used path; a null result means the user cancelled and nothing
    // is started.
    File sf = RhapsodyImportDialog.showImportDialog(owner, OptionsRegistry.getInstance().getRecentImportTelelogicRhapsody().getLastPath());
    if (sf != null) {
      // The path update and task start are grouped into one logged action; endAction must receive
      // the state returned here.
      Object[] saveState = Logger.beginAction();
      OptionsRegistry.getInstance().getRecentImportTelelogicRhapsody().setLastPath(sf.getAbsolutePath());
      TaskRunner.start(owner, new ImportTask(m, sf, owner, callback));
      Logger.endAction("Import Rational Rhapsody Project", saveState);
    }
  }

  /**
   * This call is started from the import task in a background thread.
   * It imports the project files and reports the collected messages.
   *
   * @param m        The edited model
   * @param sf       the input file.
   *                 The directory named after this file with an "_rpy" suffix contains the diagrams to be imported.
   * @param owner    the parent component
   * @param callback The callback passed to the import
   * @param task     The background task that runs the import
   */
  static void runImport(Project2 m, File sf, Component owner, ImportCallback callback, BackgroundTask task) {
    // Import mode is saved and restored rather than cleared, so a nested call leaves an outer
    // import mode in place.
    boolean elState = EditState.isImportMode();
    EditState.setImportMode(true);
    try {
      boolean cbState = m.isEventsEnabled();
      try {
        // Model events stay off for the whole import; the finally blocks restore both flags even
        // when reporting throws.
        m.setEventsEnabled(false);
        MessageLog log = new MessageLog();
        try {
          importFiles(m, sf, log, task);
        } catch (Throwable exc) {
          log.add(new ErrorMessage(exc, true));
        }
        ImportLogger.report(owner, log, callback, m, "telelogicimporter.Rhapsody.log", "Rhapsody Importer");
      } finally {
        m.setEventsEnabled(cbState);
      }
    } finally {
      EditState.setImportMode(elState);
    }
  }

  /**
   * Imports all files from the project directory.
   * Files with the extensions ".sbs", ".omd" and the diagram extensions are imported, as well as the diagrams listed in the root node of the importer.
   * If the file "filesTable.dat" exists, only the files listed in it are imported.
   *
   * @param m    The edited model
   * @param sf   the input file.
   *             The directory named after this file with an "_rpy" suffix contains the diagrams to be imported.
   * @param log  a message log for messages generated during the import
   * @param task the background task for the import
   */
  private static void importFiles(Project2 m, File sf, MessageLog log, BackgroundTask task) {
    Logger.info("[Rhapsody Importer] Start...");
    File pd = projectDirectory(sf);
    ImportContext imp = new ImportContext(m, sf, log, task);
    Collection<ImportSource> fileList = new ArrayList<>();

    // A null filter list means no filtering; an empty list means no listed file is imported from
    // the directory.
    Collection<String> filterList = new ArrayList<>();
    File fileTable = new File(pd, "filesTable.dat");
    if (fileTable.exists()) {
      try {
        Reader reader = new InputStreamReader(new FileInputStream(fileTable), "UTF-8");
        try {
          DataEntry de = XmlParser.parseEntry(reader);
          // Entries in the table are prefixed with the project directory name; entries without
          // that prefix are skipped.
          String itemPrefix = pd.getName();
          DataNode items = de.getNode();
          String[] itemsArr = items.getStrings("value");
          int itemCount = itemsArr == null ? 0 : itemsArr.length;
          for (int i = 0; i < itemCount; i++) {
            String item = itemsArr[i];
            if (item.startsWith(itemPrefix)) {
              item = item.substring(itemPrefix.length());
              // Separators of either kind are stripped so "project_rpy/a.sbs" and
              // "project_rpy\a.sbs" both become "a.sbs".
              while (item.startsWith("/"))
                item = item.substring(1);
              while (item.startsWith("\\"))
                item = item.substring(1);
              filterList.add(item);
            }

          }
        } finally {
          reader.close();
        }
      } catch (Throwable exc) {
        imp.reportReadError(fileTable.getAbsolutePath(), exc);
        filterList = null;
      }
    } else {
      filterList = null;
    }
    // Extensions are scanned in this order, so all ".sbs" files come before ".omd" files and so on
    // in the import list.
    String[] types = {".sbs", ".omd", ".ucd", ".msc", ".clb", ".cmp", ".ctd", ".dpd", ".std"};
    for (int t = 0; t < types.length; t++) {
      // listFiles returns null if the directory is missing or unreadable; that case counts as zero
      // files.
      File[] files = pd.listFiles(new ExtensionFilter(types[t]));
      int cnt = files == null ? 0 : files.length;
      for (int i = 0; i < cnt; i++) {
        if (filterList == null || filterList.contains(files[i].getName())) {
          fileList.add(new FileSource(files[i]));
        }
      }
    }
    // Diagrams embedded in the root node are imported as element sources, reported against the
    // input file.
    if (imp.getRootNode() != null) {
      DataNode pn = imp.getRootNode();
      String[] children = {"Diagrams", "UCDiagrams", "MSCS", "ComponentDiagrams", "CollaborationDiagrams", "DeploymentDiagrams"};
      for (String child : children) {
        DataNode n = pn.getChild(child);
        if (n != null) {
          DataEntry nv = n.getEntry("value");
          if (nv != null) {
            Object value = nv.getValue();
            // Only an array value is taken; a single node or other value under the key adds
            // nothing.
            if (value instanceof DataNode[]) {
              DataNode[] nodes = (DataNode[]) value;
              for (int i = 0; i < nodes.length; i++) {
                fileList.add(new ElementSource(nodes[i], sf));
              }
            }
          }
        }
      }
    }

    try {
      DataNode root = null;
      if (imp.getRootNode() != null) {
        root = imp.getRootNode();
      } else {
        // Without a root node from the importer, the input file is read again just for its
        // description.
        root = readProjectTree(sf);
      }
      Description description = ModelDiagramImporter.readDescription(root);
      if (description != null) {
        m.getProjectInfo().setDescription(description.text);
      }
    } catch (Throwable exc) {
      imp.reportReadError(sf.getAbsolutePath(), exc);
    }

    task.setStatus("Preparing...");
    Logger.info("[Rhapsody Importer] Preparing...");
    // The first pass registers all nodes, so every element is known before any is imported in the
    // second pass.
    for (ImportSource f : fileList) {
      try {
        imp.importNode(f.getTree(), new TypedName(f.getName(), 0));
      } catch (Throwable exc) {
        // A failing source is reported and skipped; the other sources still run.
        imp.reportReadError(f.getPath(), exc);
      }
    }

    // This step must come between the two passes over the sources.
    imp.importAll();

    task.setStatus("Processing...");
    Logger.info("[Rhapsody Importer] Processing...");
    task.setProgress(0);
    // Each phase resets progress and uses the importer count as its maximum.
    task.setMaximum(imp.getImporterCount());
    for (ImportSource f : fileList) {
      try {
        imp.importTypedNode(f.getTree(), new ImportItem(f.getName(), 0));
      } catch (Throwable exc) {
        imp.reportReadError(f.getPath(), exc);
      }
    }

    task.setStatus("Validating references...");
    Logger.info("[Rhapsody Importer] Validating references...");
    task.setProgress(0);
    task.setMaximum(imp.getImporterCount());
    imp.postProcessAll();

    task.setStatus("Finalizing...");
    Logger.info("[Rhapsody Importer] Finalizing...");
    task.setProgress(0);
    task.setMaximum(imp.getImporterCount());
    imp.finishImport();

    Logger.info("[Rhapsody Importer] DONE");
  }

  /**
   * Checks a model file that is selected for import.
   * This checks that the name has the expected suffix and if the directory that contains the source files exists.
   *
   * @param file the file to be checked.
   * @return an error message or null if there is no error.
   */
  public static String checkImportable(File file) {
    // The suffix check is case sensitive, so "project.RPY" is rejected.
    if (file.getName().endsWith(".rpy")) {
      File pd = projectDirectory(file);
      if (!pd.exists()) {
        return "Project directory not found: \"" + pd.getAbsolutePath() + "\"";
      }
    } else {
      return "Only .rpy files can be imported. (Case Sensitive)";
    }
    return null;
  }

  /**
   * Locates the project directory for an input file.
   * This is the directory that has a "_rpy" suffix for the model root file.
   * So if the input file is "project.rpy", the model diagrams should be in the directory "project_rpy".
   *
   * @param file the file for the model root element.
   * @return the selected directory.
   */
  private static File projectDirectory(File file) {
    // Drops the last four characters, the ".rpy" suffix, so "project.rpy" maps to "project_rpy"
    // beside it.
    String name = file.getName().substring(0, file.getName().length() - 4);
    // A file with no parent directory gives a null parent, which resolves the directory against
    // the working directory.
    return new File(file.getParent(), name + "_rpy");
  }

  /**
   * Reads an XML file into a data node tree.
   *
   * @param file The file to be read
   * @return the root node of the node tree for this file.
   * @throws ParseException Error reading the XML
   * @throws IOException  Error reading from the file
   */
  static DataNode readProjectTree(File file) throws ParseException, IOException {
    // The file is always read as UTF-8, and the reader is closed even when parsing fails.
    Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8");
    try {
      return XmlParser.parse(in);
    } finally {
      in.close();
    }
  }

}
