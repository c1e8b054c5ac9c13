package app.settings2;

import app.util.Logger;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.File;

/**
 * Where the preference document is kept (WorkspaceManager reads and writes it there). The folder is the "app.prefdata.dir" system property when set, else the
 * workspace's preference folder (WorkspaceManager.getPrefDataDir), where the workspace's other
 * preference files are read.
 */
public class AppDirectories
{
  public static final String PREF_DATA_DIR_PROPERTY = "app.prefdata.dir";

  public static final String PREF_DATA_DIR_NAME = ".vpprefdata";

  public static final String PREF_FILE_NAME = ".vp.preference";

  public static final String PREF_SAVING_FILE_NAME = ".vp.preference.saving";

  /** The document read by loadPreferences, or the one createPreferences started for saving. */
  private XmlDocument2 store = null;

  public static File getDataDirectory()
  {
    String dir = System.getProperty(PREF_DATA_DIR_PROPERTY);
    if (dir != null && dir.length() > 0)
    {
      return new File(dir);
    }
    return WorkspaceManager.getPrefDataDir();
  }

  /** Points the data folder at the given folder; null or empty goes back to the default. */
  public static void setDirectory(String dir)
  {
    if (dir != null && dir.length() > 0)
    {
      System.setProperty(PREF_DATA_DIR_PROPERTY, dir);
    }
    else
    {
      System.clearProperty(PREF_DATA_DIR_PROPERTY);
    }
  }

  public static File getPreferencesFile()
  {
    return new File(getDataDirectory(), PREF_FILE_NAME);
  }

  /** The root of the stored document, or null when there is none or it cannot be read. */
  public XmlElement loadPreferences()
  {
    File file = getPreferencesFile();
    if (!file.isFile())
    {
      return null;
    }
    try
    {
      store = new XmlDocument2();
      XmlDocument xdoc = store.parse(file);
      return xdoc.getRootElement();
    }
    catch (Throwable ex)
    {
      Logger.warn(ex);
      store = null;
      return null;
    }
  }

  /** Every group has read its part: the parsed document is no longer needed. */
  public void onOptionsLoaded(OptionsRegistry options)
  {
    if (store != null)
    {
      store.close();
      store = null;
    }
  }

  /** Starts a fresh document for saving; the caller fills the returned root. */
  public XmlElement createPreferences()
  {
    store = new XmlDocument2();
    XmlDocument xdoc = store.newDocument();
    return xdoc.createRootElement("Preference");
  }

  /**
   * Writes the document started by createPreferences to a saving file first, and puts it in place
   * of the preference file only when the write succeeded, so a failed save leaves the last good
   * preferences untouched.
   */
  public void savePreferences()
  {
    File folder = getDataDirectory();
    folder.mkdirs();
    File saving = new File(folder, PREF_SAVING_FILE_NAME);
    boolean ok = store.save(saving);
    store.close();
    store = null;
    File pref = getPreferencesFile();
    if (ok && app.tree5.FileUtils.moveFile(saving, pref))
    {
      return;
    }
    Logger.error("The preferences could not be saved to " + pref);
    saving.delete();
  }
}
