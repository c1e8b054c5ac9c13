/*
 * Exposes the current project's file store as named entries. Entries can be checked, read,
 * written, listed, added and removed. Reads go through findEntry, which can switch to
 * FileLookup.findFile. Writes, additions and removals always go directly to the project's file
 * store and report each change to the shared ArtifactChangeNotifier.
 */
package app.editor.ui;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import app.settings2.OptionsRegistry;
import app.project.Project2;
import app.storage.FileStore;
import app.storage.FileLookup;
import app.project.ProjectFile;
import app.support.ArtifactChangeNotifier;
import app.support.ArtifactStore;

/**
 * Artifact store backed by the project's file store; lookups can go through FileLookup.findFile
 * instead.
 */
public abstract class AbstractArtifactStore implements ArtifactStore
{
  private Project2 m_dataSource;

  /**
   * When true, lookups for reading use FileLookup.findFile on the data source instead of the file
   * store's getFile.
   */
  private final boolean usePersistentContextLookup;

  public AbstractArtifactStore(Project2 dataSource)
  {
    this(dataSource, false);
  }

  public AbstractArtifactStore(Project2 dataSource, boolean usePersistentContextLookup)
  {
    this.m_dataSource = dataSource;
    this.usePersistentContextLookup = usePersistentContextLookup;
  }

  public void setDataSource(Project2 dataSource)
  {
    this.m_dataSource = dataSource;
  }

  public Project2 getDataSource()
  {
    return this.m_dataSource;
  }

  /**
   * A data source must be set, because this method dereferences it on every call.
   */
  private FileStore getRepository()
  {
    return this.getDataSource().getFileStore();
  }

  /**
   * hasEntry, openInputStream and readEntryText resolve names here; the write methods bypass it.
   */
  private ProjectFile findEntry(String entryName) {
    if (this.usePersistentContextLookup)
      return FileLookup.findFile(this.m_dataSource, entryName);
    else
      return this.getRepository().getFile(entryName);
  }

  public boolean hasEntry(String entryName)
  {
    return this.findEntry(entryName) != null;
  }

  /**
   * The listener is told about the new entry before the file store creates it.
   */
  public void addEntry(String entryName)
  {
    FileStore s = this.getRepository();
    // tell the change listener
    ArtifactChangeNotifier.getInstance().entryAdded(entryName);

    s.createFile(entryName);
  }

  public void removeEntry(String entryName)
  {
    FileStore s = this.getRepository();
    // tell the change listener
    ArtifactChangeNotifier.getInstance().entryRemoved(entryName);

    s.removeFile(entryName);
  }

  public InputStream openInputStream(String entryName) throws Exception
  {
    ProjectFile e = this.findEntry(entryName);
    return e != null ? e.getInputStream() : null;
  }

  /**
   * A missing entry is created first. The modification is reported only when a file was obtained;
   * otherwise null is returned and nothing is reported.
   */
  public OutputStream openOutputStream(String entryName) throws Exception
  {
    FileStore s = this.getRepository();
    ProjectFile e = s.getFile(entryName);
    if (e == null)
      e = s.createFile(entryName);

    if (e != null) {
      // tell the change listener
      ArtifactChangeNotifier.getInstance().entryModified(entryName);

      return e.getOutputStream();
    }

    return null;
  }

  /**
   * Unlike openOutputStream, this never creates the entry: a missing name returns null without
   * notifying. The clear flag is passed unchanged to the file's output stream.
   */
  public OutputStream openWritableStream(String diagramId, boolean clear) throws Exception
  {
    FileStore s = this.getRepository();
    ProjectFile e = s.getFile(diagramId);
    if (e != null) {
      // tell the change listener
      ArtifactChangeNotifier.getInstance().entryModified(diagramId);

      return e.getOutputStream(clear);
    }

    return null;
  }

  public String readEntryText(String entryName)
  {
    ProjectFile e = this.findEntry(entryName);
    return e != null ? e.readText() : null;
  }

  public Iterator listEntries()
  {
    return this.getRepository().files();
  }

  public abstract String getTypeName();

  /**
   * The location is the general options' configuration path, regardless of the data source.
   */
  public String getLocation()
  {
    return OptionsRegistry.getInstance().getGeneralOptions().getConfigPath();
  }
}
