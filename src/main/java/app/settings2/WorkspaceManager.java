/*
 * Manages the workspace directory list and the preference file stored in the application data
 * directory. Static state (the current, pinned and known workspace directories, the auto-load flag
 * and the held directory lock) is read lazily from a workspace info file by getWorkspaceDirs and
 * written back by writeWorkspaceInfo. The instance methods form the preference lifecycle.
 * loadPreferences parses the file and keeps its document, and applyPreferences closes it and fills
 * in defaults on an OptionsRegistry. createDefaultPreferences opens a fresh document, which
 * savePreferences writes through a temporary saving file before saving both index stores and
 * releasing the workspace lock.
 */
package app.settings2;

import java.awt.Toolkit;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;

import app.config2.ProductEnvironment;
import app.diagram7.ColorScheme;
import app.diagram7.ElementRotation;
import app.diagram7.ElementStyle;
import app.diagram7.KindDefinition;
import app.diagram7.LabelPosition;
import app.diagram7.ModelTypeDefaults;
import app.diagram7.ShapeStyle;
import app.diagram7.Style3;
import app.options2.ApplicationOptionsLoader;
import app.preferences.DiagramPreferences;
import app.util.AppPaths;
import app.util.Logger;
import app.util.PlatformInfo;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class WorkspaceManager
{
  /**
   * Text file holding the current workspace, the auto-load flag and the known workspace
   * directories, one per line; a writable copy in the working directory is preferred over the one
   * under the application path.
   */
  public static final String WORKSPACE_INFO_FILE_NAME = ".vpworkspaceinfo";

  public static final String APP_DATA_DIR_NAME = ".visualparadigm";

  private static final String WORKSPACE_DIR_NAME = "ws";

  public static final String PREF_DATA_DIR_NAME = ".vpprefdata";

  public static final String PREF_FILE_NAME = ".vp.preference";

  public static final String PREF_SAVING_FILE_NAME = ".vp.preference.saving";

  public static final String PREF_CORRUPTED_FILE_NAME = ".vp.preference.corrupted";

  public static final String IMPORTED_MARKER_NAME = "imported_to_5-0";

  public static final String LOCK_FILE_NAME = ".lock";

  /**
   * Read from the second line of the info file, and forced to false when no info file exists.
   */
  public static boolean autoLoadWorkspaces = true;

  /**
   * Most-recently-used order with the chosen directory first; null until getWorkspaceDirs first
   * reads the info file.
   */
  public static File[] workspaceDirs = null;

  /**
   * Also set as a side effect of reading the info file; getWorkspaceDir falls back to the default
   * directory while it is null.
   */
  public static File currentWorkspace = null;

  /**
   * Held from acquireWorkspaceLock until releaseWorkspaceLock; its file is kept open, because
   * closing it would drop the lock.
   */
  private static FileLock workspaceLock = null;

  /**
   * Parser used by loadPreferences; applyPreferences closes and clears it.
   */
  private XmlDocument2 appStore = null;

  /**
   * Set only by createDefaultPreferences and written and closed by savePreferences, so that call
   * must come first.
   */
  private XmlDocument2 loadStore = null;

  /**
   * Once set, it overrides currentWorkspace in getWorkspaceDir, so later setWorkspaceDir calls no
   * longer move where preference data is read from.
   */
  public static File pinnedWorkspace = null;

  public WorkspaceManager()
  {
  }

  /**
   * Returns the root of the parsed preference file, or null if parsing throws or yields no
   * document; on a throw appStore becomes null, and applyPreferences then does nothing.
   */
  public XmlElement loadPreferences()
  {
    XmlDocument xdoc = null;
    XmlDocument2 doc2 = null;
    try
    {
      doc2 = new XmlDocument2();
      xdoc = doc2.parse(getPreferencesFile());
    }
    catch (Throwable ex)
    {
      Logger.warn(ex);
      doc2 = null;
    }
    appStore = doc2;
    if (xdoc != null)
    {
      return xdoc.getRootElement();
    }
    else
    {
      return null;
    }
  }

  /**
   * When the stored parser holds a document, this step only closes it. Without one it treats the
   * start as fresh: it imports legacy properties once, enables online mode and web shape defaults
   * for one platform and edition, and seeds the core model types. Both paths then fill any unset
   * defaults on res and finish with ProjectUpgrader.upgrade.
   */
  public void applyPreferences(OptionsRegistry res)
  {
    if (appStore != null)
    {
      if (appStore.getDocument() != null)
      {
        try
        {
          appStore.close();
          appStore = null;
        }
        catch (Exception ex)
        {
          Logger.error(ex);
          appStore = null;
        }
      }
      else
      {
        try
        {
          appStore = null;
          // import the old properties file from the .vpumlprops folder
          String propsPath = AppPaths.getPath(".vpumlprops" +
              File.separator + ".jaltator.properties");
          File propsFile = new File(propsPath);
          // The marker file keeps the import to a single run even if the legacy file stays in
          // place.
          if (propsFile.exists() && !WorkspaceManager.isImported())
          {
            ApplicationOptionsLoader.loadOptions(propsFile, res);
            WorkspaceManager.writeImportedMarker();
          }
        }
        catch (Exception ex)
        {
          Logger.warn(ex);
        }

        if (ProductEnvironment.platformCode == 'p' &&
            ProductEnvironment.editionLevel == 4)
        {
          res.getDiagramOptions().setOnlineMode(true);

          ShapeStyle.addWebDefaults(res.getDiagramOptions());
        }

        // initialize model type defaults list
        ModelTypeDefaults.addCoreTypes(res);

      }

      // initialize color schemes and color style
      if (res.getStyleOptions().getColorSchemeCount() == 0)
      {
        ColorScheme.addDefaultSchemes(res.getStyleOptions());
      }
      Style3.registerDefaults(res.getStyleOptions());
      Style3.registerCatalogStyles(res.getStyleOptions());

      // register default styles
      ElementStyle.installStyles(res.getStyleOptions());
      ElementStyle.installLegacyStyles(res.getStyleOptions());
      ShapeStyle.addDefaultStyles(res.getDiagramOptions());

      // initialize project element kind definitions
      if (res.getKindOptions().getKindCount() == 0)
      {
        KindDefinition.seedDefaults(res.getKindOptions());
      }
      // Handles kind definitions that exist while none of them count as defaults.
      if (res.getKindOptions().getDefaultKindCount() == 0)
      {
        KindDefinition.restoreDefaults(res.getKindOptions());
      }

      if (PlatformInfo.isWindows())
      {
        res.getDiagramOptions().setPlatformDefault(-1);
      }

      // initialize date format
      if (res.getFormatOptions().getDateFormat().length() == 0)
      {
        DateFormat df = DateFormat.getDateInstance();
        SimpleDateFormat sdf = null;
        if (df instanceof SimpleDateFormat)
        {
          sdf = (SimpleDateFormat)df;
        }
        else
        {
          sdf = new SimpleDateFormat();
        }
        res.getFormatOptions().setDateFormat(sdf.toPattern());
      }

      // initialize time format
      if (res.getFormatOptions().getTimeFormat().length() == 0)
      {
        DateFormat tf = DateFormat.getTimeInstance();
        SimpleDateFormat tsdf = null;
        if (tf instanceof SimpleDateFormat)
        {
          tsdf = (SimpleDateFormat)tf;
        }
        else
        {
          tsdf = new SimpleDateFormat();
        }
        res.getFormatOptions().setTimeFormat(tsdf.toPattern());
      }

      try
      {
        // An unset mode (0) is derived from the legacy option: legacy 0 becomes 1 and legacy 1
        // becomes 2, and any other legacy value leaves it at 0.
        if (res.getDiagramOptions().getModeOption() == 0)
        {
          if (res.getDiagramOptions().getLegacyModeOption() == 0)
          {
            res.getDiagramOptions().setModeOption((byte) 1);
          }
          else if (res.getDiagramOptions().getLegacyModeOption() == 1)
          {
            res.getDiagramOptions().setModeOption((byte) 2);
          }
        }
      }
      catch (Exception ex)
      {
        Logger.error(ex);
      }

      // Acts only when the handle option was never set explicitly, and only for platform type 1.
      if (!res.getDiagramOptions().isHandleOptionSet())
      {
        if (res.getDiagramOptions().getPlatformType() == 1)
        {
          res.getDiagramOptions().setHandleOption(true);
        }
      }

      // set screen ppi base on current monitor by default
      if (res.getDisplayOptions().getScreenResolution() <= 0)
      {
        try
        {
          // Any failure, such as a headless environment with no screen, is swallowed and leaves
          // the resolution unset.
          res.getDisplayOptions().setScreenResolution(Toolkit.getDefaultToolkit().getScreenResolution());
        }
        catch (Throwable ex)
        {
        }
      }

      // load label position and element rotation options
      LabelPosition.registerDefaults(res.getLayoutOptions());
      ElementRotation.registerDefaults(res.getLayoutOptions());

      // populate default currencies
      DiagramPreferences dp = res.getDiagramPreferences();
      // The five currencies are added only to an empty list, so an edited list is kept.
      if (dp.getCurrencyCount() <= 0)
      {
        dp.addCurrency("USD");
        dp.addCurrency("EUR");
        dp.addCurrency("JPY");
        dp.addCurrency("GBP");
        dp.addCurrency("HKD");
      }

      // Runs last, after every default above has been filled in.
      ProjectUpgrader.upgrade(res);
    }
  }

  /**
   * Starts an empty document with root element Preference and keeps its parser in loadStore for
   * savePreferences; it also marks the shared registry as migrated.
   */
  public XmlElement createDefaultPreferences()
  {
    XmlDocument2 doc2 = new XmlDocument2();
    doc2.setCreateNew(true);
    XmlDocument xdoc = doc2.newDocument();
    loadStore = doc2;
    ProjectUpgrader.markMigrated(OptionsRegistry.getInstance());
    return xdoc.createRootElement("Preference");
  }

  /**
   * Writes to the saving file first and copies it over the real preference file only when that
   * write succeeded. On failure the copy goes to a new corrupted-file name, and the existing
   * preference file is not touched. The saving file is deleted either way; then model type
   * preferences and both index stores are saved, and the workspace lock is released last.
   */
  public void savePreferences()
  {
    File saving = getSavingFile();
    boolean ok = loadStore.save(saving);
    loadStore.close();
    File toCopy = null;
    if (ok)
    {
      toCopy = getPreferencesFile();
    }
    else
    {
      toCopy = getCorruptedFile();
    }
    File pref = toCopy;
    copyFile(pref, saving);
    saving.delete();

    ModelTypePreferences.saveAll();

    TreeStateIndexStore.getInstance().saveIndex();
    NicknameIndexStore.getInstance().saveIndex();
    releaseWorkspaceLock();
  }

  private File getPreferencesFile()
  {
    return new File(AppDirectories.getDataDirectory(), PREF_FILE_NAME);
  }

  private File getSavingFile()
  {
    return new File(AppDirectories.getDataDirectory(), PREF_SAVING_FILE_NAME);
  }

  /**
   * Picks the first unused name: the base name, then the base name with 1, 2 and so on appended.
   * Example: if the base name and base1 both exist, i goes from 1 to 3 and the result is base2.
   */
  private File getCorruptedFile()
  {
    File file = new File(AppDirectories.getDataDirectory(),
        PREF_CORRUPTED_FILE_NAME);
    int i = 1;
    while (file.exists())
    {
      file = new File(AppDirectories.getDataDirectory(),
          PREF_CORRUPTED_FILE_NAME + i++);
    }
    return file;
  }

  /**
   * Makes dir current, creating it if needed, and moves it to the front of the known list; a path
   * that exists but is not a directory is ignored. getWorkspaceDirs runs before the assignment
   * because reading the info file also sets currentWorkspace and would otherwise overwrite dir.
   */
  public static void setWorkspaceDir(File dir)
  {
    if (dir != null)
    {
      if (!dir.exists())
      {
        dir.mkdirs();
      }
      if (dir.isDirectory())
      {
        File dirs[] = getWorkspaceDirs();
        WorkspaceManager.currentWorkspace = dir;
        boolean found = false;
        for (int i = 0; i < dirs.length; i++)
        {
          if (dirs[i].equals(dir))
          {
            // bring the old workspace to the first position
            for (int j = i; j > 0; j--)
            {
              File temp = dirs[j - 1];
              dirs[j - 1] = dirs[j];
              dirs[j] = temp;
            }
            found = true;
            break;
          }
        }
        if (!found)
        {
          // A directory not yet listed goes into a new array one longer, ahead of all existing
          // entries.
          File newArray[] = new File[dirs.length + 1];
          newArray[0] = dir;
          for (int i = 0; i < dirs.length; i++)
          {
            newArray[i + 1] = dirs[i];
          }
          // add directory to the first position
          workspaceDirs = newArray;
        }
      }
    }
    else
    {
      // A null dir selects the default directory without adding it to the list or creating it.
      currentWorkspace = new File(getDefaultWorkspaceDir());
    }
  }

  public static void setWorkspace(File dir)
  {
    setWorkspaceDir(dir);
  }

  public static void pinCurrentWorkspace()
  {
    if (currentWorkspace != null)
    {
      pinnedWorkspace = currentWorkspace;
    }
  }

  /**
   * Resolution order is the pinned workspace, then the current one, then the one read from the
   * info file, and finally the default directory.
   */
  public static File getWorkspaceDir()
  {
    if (pinnedWorkspace != null)
    {
      return pinnedWorkspace;
    }
    else
    {
      if (currentWorkspace == null)
      {
        getWorkspaceDirs();
        if (currentWorkspace == null)
        {
          setWorkspaceDir(null);
        }
      }
      return currentWorkspace;
    }
  }

  /**
   * The index store folders are built under this directory, and it is recomputed on each call.
   */
  public static File getPrefDataDir()
  {
    return new File(getWorkspaceDir(), PREF_DATA_DIR_NAME);
  }

  public static File[] getWorkspaceDirs()
  {
    if (workspaceDirs == null)
    {
      workspaceDirs = readWorkspaceInfo();
    }
    return workspaceDirs;
  }

  private static boolean isImported()
  {
    String p = AppPaths.getPath(".vpumlprops" + File.separator +
        WorkspaceManager.IMPORTED_MARKER_NAME);
    File marker = new File(p);
    return marker.exists();
  }

  /**
   * Writes a two-byte marker. If writing fails it is only logged, and isImported stays false, so
   * the import runs again on a later start.
   */
  private static void writeImportedMarker()
  {
    String p = AppPaths.getPath(".vpumlprops" + File.separator +
        WorkspaceManager.IMPORTED_MARKER_NAME);
    File marker = new File(p);
    if (!marker.exists())
    {
      try
      {
        FileOutputStream out = new FileOutputStream(marker);
        DataOutputStream dos = new DataOutputStream(out);
        dos.writeBytes("OK");
        dos.close();
        out.close();
      }
      catch (Exception ex)
      {
        Logger.error(ex);
      }
    }
  }

  private static File[] readWorkspaceInfo()
  {
    File[] dirs = null;
    File infoFile = null;
    File pwd = new File(System.getProperty("user.dir"), WORKSPACE_INFO_FILE_NAME);
    if (pwd.exists() && pwd.canRead() && pwd.canWrite())
    {
      infoFile = pwd;
    }
    if ((infoFile == null) || (!infoFile.exists()))
    {
      infoFile = AppPaths.getFile(WORKSPACE_INFO_FILE_NAME);
    }
    if (infoFile.exists())
    {
      FileReader fr = null;
      try
      {
        StringBuffer buffer = new StringBuffer();
        fr = new FileReader(infoFile);
        char cs[] = new char[128];
        int len = fr.read(cs, 0, cs.length);
        // Reads the whole file in 128-character chunks until read returns -1.
        while (len > 0)
        {
          buffer.append(cs, 0, len);
          len = fr.read(cs, 0, cs.length);
        }
        StringTokenizer st = new StringTokenizer(buffer.toString(), "\r\n");
        String path = st.nextToken();
        File file = new File(path);
        if (file.isDirectory())
        {
          currentWorkspace = file;
        }
        else
        {
          currentWorkspace = null;
        }

        String sAutoLoadWorkspaces = st.nextToken();
        try
        {
          // Boolean.valueOf does not throw; any text other than "true", in any case, gives false.
          autoLoadWorkspaces = Boolean.valueOf(sAutoLoadWorkspaces);
        }
        catch (Exception ex)
        {
          Logger.error(ex);
        }

        ArrayList dirList = new ArrayList();
        while (st.hasMoreElements())
        {
          path = st.nextToken();
          dirList.add(new File(path));
        }
        if (dirList.size() > 0)
        {
          dirs = new File[dirList.size()];
          dirList.toArray(dirs);
        }
        else
        {
          dirs = new File[1];
          dirs[0] = new File(getDefaultWorkspaceDir());
        }
        fr.close();
      }
      catch (Exception ex)
      {
        dirs = new File[1];
        dirs[0] = new File(getDefaultWorkspaceDir());
        if (fr != null)
        {
          try
          {
            fr.close();
          }
          catch (Exception ex2)
          {
          }
        }
      }
    }
    else
    {
      dirs = new File[1];
      dirs[0] = new File(getDefaultWorkspaceDir());
      dirs[0].mkdirs();
      autoLoadWorkspaces = false;
    }

    return dirs;
  }

  /**
   * Writes the line layout readWorkspaceInfo expects and picks the file the same way. If opening
   * that file fails, it writes the same file name inside the application data directory instead.
   * currentWorkspace must be set; a null workspaceDirs gives only the first two lines.
   */
  public static void writeWorkspaceInfo()
  {
    File infoFile = null;
    File pwd = new File(System.getProperty("user.dir"), WORKSPACE_INFO_FILE_NAME);
    if (pwd.exists() && pwd.canRead() && pwd.canWrite())
    {
      infoFile = pwd;
    }
    if ((infoFile == null) || !(infoFile.exists()))
    {
      infoFile = AppPaths.getFile(WORKSPACE_INFO_FILE_NAME);
    }
    FileWriter fw = null;
    PrintWriter pw = null;
    try
    {
      try
      {
        if (!infoFile.getParentFile().exists()) // create the parent directory if missing
        {
          infoFile.getParentFile().mkdirs();
        }
        fw = new FileWriter(infoFile);
      }
      catch (IOException ex2)
      {
        // fall back to the .visualparadigm directory
        File defaultPrefDir = AppPaths.getFile(APP_DATA_DIR_NAME);
        if (!defaultPrefDir.exists())
        {
          defaultPrefDir.mkdirs();
        }
        File saving = new File(defaultPrefDir, WORKSPACE_INFO_FILE_NAME);
        fw = new FileWriter(saving);
      }
      pw = new PrintWriter(fw);
      pw.println(currentWorkspace.getAbsolutePath());
      pw.println(autoLoadWorkspaces);
      if (workspaceDirs != null)
      {
        for (int i = 0; i < workspaceDirs.length; i++)
        {
          pw.println(workspaceDirs[i].getAbsolutePath());
        }
      }

      if (pw != null)
      {
        pw.close();
        pw = null;
      }

      if (fw != null)
      {
        fw.close();
        fw = null;
      }
    }
    catch (Exception ex)
    {
      Logger.error(ex);
      if (fw != null)
      {
        try
        {
          fw.close();
        }
        catch (Exception ex2)
        {
        }
      }
      if (pw != null)
      {
        try
        {
          pw.close();
        }
        catch (Exception ex2)
        {
        }
      }
    }
  }

  /**
   * Triggers the lazy read first, so the flag reflects the info file and not the field's initial
   * value.
   */
  public static boolean isAutoLoad()
  {
    getWorkspaceDirs();
    return autoLoadWorkspaces;
  }

  public static void setAutoLoad(boolean auto)
  {
    autoLoadWorkspaces = auto;
  }

  private static String getDefaultWorkspaceDir()
  {
    return AppPaths.getPath(WORKSPACE_DIR_NAME);
  }

  /**
   * A directory counts only when its preference data folder holds both the preference file and a
   * LayoutPerspectiveData entry.
   */
  public static boolean isPreferenceDir(File dir)
  {
    boolean isPrefDir = false;
    if (dir.exists())
    {
      File prefDataDir = new File(dir, PREF_DATA_DIR_NAME);
      if (prefDataDir.exists())
      {
        if (new File(prefDataDir, PREF_FILE_NAME).exists())
        {
          if (new File(prefDataDir, "LayoutPerspectiveData").exists())
          {
            isPrefDir = true;
          }
        }
      }
    }

    return isPrefDir;
  }

  /**
   * Returns true when the workspace lock could not be taken, following tryLockDir.
   */
  public static boolean acquireWorkspaceLock()
  {
    return WorkspaceManager.tryLockDir(getWorkspaceDir(), true);
  }

  /**
   * Creates or opens the lock file and tries a non-blocking lock. With lockFlag true, the result
   * is stored in workspaceLock and an obtained lock's file stays open; with false it only probes
   * and then releases the lock. Returns true when no lock was obtained, either because another
   * holder has it or because opening the file failed.
   */
  public static boolean tryLockDir(File dir, boolean lockFlag)
  {
    File f = new File(dir, LOCK_FILE_NAME);
    FileLock lock = null;
    RandomAccessFile raf = null;
    try
    {
      raf = new RandomAccessFile(f, "rw");
      // Get a channel on the file
      FileChannel fc = raf.getChannel();
      // Try acquiring the lock
      lock = fc.tryLock();
    }
    catch (IOException ex)
    {
      Logger.warn(ex);
    }
    if (lockFlag)
    {
      workspaceLock = lock;
    }
    else
    {
      if (lock != null)
      {
        try
        {
          lock.release();
        }
        catch (IOException ex)
        {
          Logger.error(ex);
        }
      }
    }
    // The file is closed in every case except a lock that is being kept.
    if ((!lockFlag || lock == null) && raf != null)
    {
      try
      {
        raf.close();
      }
      catch (IOException ex)
      {
        Logger.error(ex);
      }
    }

    // locked when no lock could be acquired
    return (lock == null);
  }

  /**
   * Called at the end of savePreferences; it releases the lock and closes its channel, and errors
   * are only logged.
   */
  private static void releaseWorkspaceLock()
  {
    try
    {
      if (workspaceLock != null)
      {
        workspaceLock.release();
        workspaceLock.channel().close();
      }
    }
    catch (Exception ex)
    {
      Logger.error(ex);
    }
  }

  ///////////////////// private utility methods /////////////////////

  private void copyFile(File target, File source)
  {
    // Copies source into target, with target as the first parameter, overwriting it in 1024-byte
    // chunks; failures are only logged.
    try (FileOutputStream out = new FileOutputStream(target);
        FileInputStream in = new FileInputStream(source))
    {
      byte bits[] = new byte[1024];
      int len = in.read(bits);
      while (len > 0)
      {
        out.write(bits, 0, len);
        len = in.read(bits);
      }
    }
    catch (Exception ex)
    {
      Logger.error(ex);
    }
  }
}
