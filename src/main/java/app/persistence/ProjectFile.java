/*
 * Saves and loads a whole drawing as an archive that holds a project.xml entry. Saving builds an
 * XML tree with createProject, lets DrawingPersister fill it, puts the tree into the archive with
 * saveXmlEntry and writes the archive to the stream with saveArchive. Loading runs readArchive,
 * readXmlEntry, a version check and DrawingPersister.load. The modifier field (the XML document)
 * and tempFiles (the archive) carry state between these steps, so the steps must run in this
 * order, and close releases both at the end.
 */
package app.persistence;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProjectFile {
  private static final String PROJECT_FILE_NAME = "project.xml";
  private static final String PROJECT_TAG = "Project";
  private static final String VERSION_TAG = "Version";
  /**
   * This is the version written into each saved project and compared against on load.
   */
  private String version = VersionConstants.VERSION;
  private app.xml.XmlDocument2 modifier;
  private ProjectArchive tempFiles;

  public PersistenceNode createProject(String rootTag,
                                       boolean clearTempFiles) {
    // Passing false keeps the current archive so more entries can be added to it; the XML document
    // is replaced in either case.
    if (clearTempFiles) {
      tempFiles = new ProjectArchive();
    }
    app.xml.XmlDocument2 xmlModifier = new app.
        xml.XmlDocument2();
    app.xml.XmlDocument xmlDocument = xmlModifier.newDocument();
    modifier = xmlModifier;

    app.xml.XmlElement root = xmlDocument.createRootElement(rootTag);
    return new XmlPersistNode(root);

  }

  /**
   * A file that can't be opened is logged, and the method returns false.
   */
  public boolean saveXmlFile(String fileName) {

    try {
      return saveXml(new FileOutputStream(fileName));
    }
    catch (java.io.FileNotFoundException ex) {
      Logger.error(ex);
    }
    return false;

  }

  public boolean saveXml(OutputStream aOutputStream) {
    if (aOutputStream == null) {
      Logger.error(new IllegalArgumentException("aOutputStream " + aOutputStream));
      return false;
    }
    // Without a prior createProject there is no tree to write, so the call logs and returns false.
    if (modifier == null) {
      Logger.error(new NullPointerException("_xmlModifier not create "));
      return false;
    }
    try {
      OutputStream os = aOutputStream;
      modifier.write(os, false);
      // The stream is closed here on success, so callers get it back already closed.
      os.close();
      return true;
    }
    catch (java.io.IOException ex) {
      Logger.error(ex);
      // After a write failure the stream is still closed before false is returned.
      try {
        aOutputStream.close();
      }
      catch (IOException e) {
        Logger.error(e);
      }
    }

    return false;
  }

  public PersistenceNode openFile(String fileName) throws
      FileNotFoundException {
    return readXml(new FileInputStream(fileName));
  }

  /**
   * Parses the stream into a new XML document and wraps its root element; a failure while closing
   * the stream yields null even though parsing succeeded.
   */
  public PersistenceNode readXml(InputStream aInputStream) {

    XmlDocument document = (new app.xml.XmlDocument2()).parse(aInputStream);

    try {
      aInputStream.close();
    }
    catch (IOException ex) {
      Logger.error(ex);
      return null;
    }
    XmlElement root = document.getRootElement();
    return new XmlPersistNode(root);

  }

  public void saveToTempFile(String fileName) {
    try {
      saveArchive(new FileOutputStream(new File(fileName)));
    }
    catch (java.io.FileNotFoundException ex) {
      Logger.error(ex);
    }
    catch (java.io.IOException ex) {
      Logger.error(ex);
    }

  }

  /**
   * The finally closes the stream even when writing the archive fails, and the exception still
   * reaches the caller.
   */
  public void saveArchive(OutputStream aOutputStream) throws IOException {

    try {
      tempFiles.saveTo(aOutputStream);
    }
    finally {
      aOutputStream.close();
    }

  }

  public boolean saveXmlEntry(String aEntryName) throws Exception {
    // The tree goes into the named entry of the current archive, so createProject must already
    // have set up both the tree and the archive.
    Entry entry = tempFiles.obtainEntry(aEntryName);
    OutputStream os = entry.openOutputStreamDefault();
    boolean retry = saveXml(os);
    os.close();
    return retry;
  }

  public void openArchive(String fileName) {
    try {
      readArchive(new FileInputStream(new File(fileName)));
    }
    catch (java.io.FileNotFoundException ex) {
      Logger.error(ex);
    }
    catch (java.io.IOException ex) {
      Logger.error(ex);
    }
  }

  /**
   * The new archive is assigned to tempFiles only after loadFrom returns, so a failed read leaves
   * the previous archive in place; the input stream is closed either way.
   */
  public void readArchive(InputStream aInputStream) throws IOException {
    ProjectArchive archive = new ProjectArchive();
    try {
      archive.loadFrom(aInputStream);
    }
    finally {
      aInputStream.close();
    }
    tempFiles = archive;
  }

  /**
   * A missing entry logs a warning and returns null instead of throwing.
   */
  public PersistenceNode readXmlEntry(String aEntryName) throws Exception {
    Entry entry = tempFiles.findEntry(aEntryName);
    if (entry == null) {
      Logger.warn("No file in TempFile :" + aEntryName);
      return null;
    }

    InputStream is = entry.openInputStream();

    PersistenceNode retry = readXml(is);
    is.close();
    return retry;
  }

  /**
   * Both resources are set to null after release, so a second call does nothing.
   */
  public void close() {
    if (tempFiles != null) {
      tempFiles.dispose();
      tempFiles = null;
    }
    if (modifier != null) {
      modifier.close();
      modifier = null;
    }
  }

  public ProjectArchive getTempFiles() {
    return tempFiles;
  }

  /**
   * The finally closes the file stream on every path out of the method.
   */
  public boolean saveProject(String fileName, app.document.Document2 document) {
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(new File(fileName));
      return saveProject(fos, document);

    }
    catch (FileNotFoundException ex) {
      Logger.error(ex);
    }
    finally {
      if (fos != null) {
        try {
          fos.close();
        }
        catch (IOException ex) {
          Logger.error(ex);
        }
      }
    }
    return false;
  }

  public boolean saveProject(OutputStream aOutputStream,
                             app.document.Document2 document) {
    try {
      // Passing true starts a fresh archive, so entries from an earlier save or load don't carry
      // into this one.
      PersistenceNode project = createProject(ProjectFile.PROJECT_TAG, true);
      project.setString(ProjectFile.VERSION_TAG, version);
      ProjectArchive archive = getTempFiles();
      // The image store works over the same archive that saveArchive later writes out.
      TempImageStore imageStore = new TempImageStore(archive);
      imageStore.setDocument(document);
      DrawingPersister persister = new DrawingPersister(document);
      persister.save(project, imageStore);
      // The tree is put into the archive before the archive goes to the stream; in the reverse
      // order the archive would be written before project.xml is added.
      if (!saveXmlEntry(ProjectFile.PROJECT_FILE_NAME)) {
        this.close();
        return false;
      }
      saveArchive(aOutputStream);
      this.close();
      return true;
    }
    catch (Exception ex) {
      // Any exception, including one from the persister, is logged and the method returns false.
      Logger.error(ex);
    }

    return false;
  }

  public boolean write(OutputStream aOutputStream, app.document.Document2 document) {
    return saveProject(aOutputStream, document);
  }

  public boolean read(InputStream aInputStream, app.document.Document2 document, VersionReporter reporter) {
    return loadProject(aInputStream, document, reporter);
  }

  public boolean loadProject(File projectFile,
                             app.document.Document2 document,
                             VersionReporter reporter) {
    try {
      return loadProject(new FileInputStream(projectFile), document, reporter);
    }
    catch (java.io.FileNotFoundException ex) {
      Logger.error(ex);
    }
    return false;
  }

  public boolean loadProject(InputStream aInputStream, app.document.Document2 document, VersionReporter reporter) {

    try {
      readArchive(aInputStream);
      ProjectArchive archive = this.getTempFiles();

      // If the archive has no project.xml, readXmlEntry returns null, the next call throws, and
      // the catch below closes and returns false.
      PersistenceNode project = readXmlEntry(
          ProjectFile.PROJECT_FILE_NAME);

      String fileVersion = project.getString(ProjectFile.VERSION_TAG);

      // compareTo orders the strings character by character, which matches numeric order only for
      // digit strings of equal length. A positive result means the file is older and only a
      // warning goes out; a negative one means it is newer and loading stops; zero reports
      // nothing.
      int wResult1 = this.version.compareTo(fileVersion);
      if (wResult1 > 0) {
        // 旧型式
        // 警告だけですます
        if (reporter != null) {
          reporter.reportOldVersion();
        }
      }
      else if (wResult1 < 0) {
        // 新型式 参照できまへん
        if (reporter != null) {
          reporter.reportNewerVersion();
        }
        this.close();
        return false;
      }

      // Images are resolved from the archive that was just read.
      TempImageStore imageStore = new TempImageStore(archive);
      imageStore.setDocument(document);
      DrawingPersister persister = new DrawingPersister(document);
      persister.load(project, imageStore);

    }
    catch (Exception ex) {
      // Any failure closes the file, so neither the archive nor the XML document is kept.
      Logger.error(ex);
      this.close();
      return false;
    }
    // Runs on success and the older-version path; the newer-version path closes before its return.
    this.close();
    return true;
  }

  /** Writes the project's XML tree to the file. */
  public boolean save(String fileName) {
    return saveXmlFile(fileName);
  }

  /** Writes the archive to the file. */
  public void saveTo(String fileName) {
    saveToTempFile(fileName);
  }

  /** Writes the XML tree into the archive under the entry name. */
  public boolean writeEntry(String aEntryName) throws Exception {
    return saveXmlEntry(aEntryName);
  }

  /** Reads the XML tree of the archive's entry. */
  public PersistenceNode readEntry(String aEntryName) throws Exception {
    return readXmlEntry(aEntryName);
  }

  /** Opens the archive of the file, whose entries readEntry then reads. */
  public void loadProject(String fileName) {
    openArchive(fileName);
  }

  /** Writes the XML tree into the archive under the entry name. */
  public boolean writeXml(String aEntryName) throws Exception {
    return saveXmlEntry(aEntryName);
  }

  /** Reads the XML tree of the archive's entry. */
  public PersistenceNode readXml(String aEntryName) throws Exception {
    return readXmlEntry(aEntryName);
  }

  /** Writes the archive to the file. */
  public void saveArchive(String fileName) {
    saveToTempFile(fileName);
  }
}
