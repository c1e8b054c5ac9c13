/*
 * Keeps one process-wide OrmJarManager that owns the fixed list of known ORM jar entries and the
 * generateJdbc and jdbc flags. The first getInstance call builds it for the given project,
 * registers a ManagerListener and loads the saved selection. The listener only raises needsReload
 * when a project opens or closes, and the reload itself waits for the next getInstance call.
 * Loading and saving each go through a new OrmJarConfigStore acting on the state held here, and
 * applyServerPreset changes the selection for named server presets without saving it.
 */
package app.dbsettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import app.project.Project2;
import app.config.Settings;

public class OrmJarManager {

  /**
   * Created once and never replaced, so the project passed to any later getInstance call is
   * ignored.
   */
  private static OrmJarManager instance = null;

  private Project2 host;

  // all known orm jars

  private ArrayList jars;

  private OrmJarManager(Project2 host) {
    this.host = host;
    this.host.addProjectListener(new ManagerListener(this));

    // The entries must exist before reload, because loading only sets flags on entries already in
    // the list.
    initJars();
    reload();
  }

  public static synchronized OrmJarManager getInstance(Project2 host) {
    if (instance == null) {
      instance = new OrmJarManager(host);
    }
    if (instance.needsReload) {
      instance.reload();
    }
    return instance;
  }

  private boolean generateJdbc = true;

  private boolean jdbc = true;

  /**
   * Package-private so that ManagerListener can set it; it starts true, and the constructor's
   * reload clears it.
   */
  boolean needsReload = true;

  public void reload() {
    // Cleared first, so one project change triggers one reload; loadFromXml logs errors instead of
    // throwing, so the flag stays cleared even when loading fails.
    needsReload = false;
    OrmJarConfigStore configStore = new OrmJarConfigStore(this, host);
    configStore.loadFromXml();
  }

  private void initJars() {

    jars = new ArrayList();

    // List order sets the order of getJars, and so the order of ORMJar children and preference
    // bytes. The first six entries are in the main directory and the rest are in optionaljar, and
    // only the first three are primary. ORM Core and ORM Persistent Engine both name orm.jar, so
    // they resolve to the same file.
    jars.add(new OrmJarEntry(this, OrmJarEntry.ORM_CORE_ID, "ORM Core", "orm.jar",
                             true, true));

    jars.add(new OrmJarEntry(this, OrmJarEntry.ORM_PERSISTENT_ENGINE_ID, "ORM Persistent Engine",
                        "orm.jar", true, true));

    jars.add(new OrmJarEntry(this, OrmJarEntry.ANTLR_ID, "ANTLR 2.7.7",
                             "antlr-2.7.7.jar", true, true));
    
    jars.add(new OrmJarEntry(this, OrmJarEntry.JAVASSIST_ID, "Javassist 3.15.0",
                        "javassist-3.15.0-GA.jar", false, true));

    jars.add(new OrmJarEntry(this, OrmJarEntry.C3P0_ID, "C3P0 JDBC connection pool 0.9.2.1",
                             "c3p0.jar", false, true));

    jars.add(new OrmJarEntry(this, OrmJarEntry.LOG4J_ID, "Log4j Library 1.2.15",
                             "log4j.jar", false, true));

    jars.add(new OrmJarEntry(this, OrmJarEntry.EHCACHE_ID, "EHCache 2.4.3",
                             "ehcache-2.4.3.jar", false, false));

    jars.add(new OrmJarEntry(this, OrmJarEntry.SLF4J_ID, "SLF4J 1.6.1",
                        "slf4j-api-1.6.1.jar", false, false));
    
    jars.add(new OrmJarEntry(this, OrmJarEntry.PROXOOL_ID, "Proxool JDBC connection pool 0.8.3",
                             "proxool-0.8.3.jar", false, false));

    jars.add(new OrmJarEntry(this, OrmJarEntry.JACC_ID, "JACC Library", "jboss-jacc-api_1.4_spec-1.0.2.Final.jar",
                             false, false));

    jars.add(new OrmJarEntry(this, OrmJarEntry.HIBERNATE_VALIDATOR_ID, "Hibernate Validator 5.0.1", "hibernate-validator.jar",
                        false, false));

    jars.add(new OrmJarEntry(this, OrmJarEntry.HIBERNATE_SEARCH_ID, "Hibernate Search 4.3.0", "hibernate-search.jar",
                        false, false));

    jars.add(new OrmJarEntry(this, OrmJarEntry.LUCENE_ID, "Apache Lucene 3.6.2", "lucene-core-3.6.2.jar",
                        false, false));

  }

  /**
   * Returns a new array on each call, but the entries themselves are shared, so calling
   * setSelected on an element changes the manager's state.
   */
  public OrmJarEntry[] getJars() {
    return (OrmJarEntry[]) jars.toArray(new OrmJarEntry[jars.size()]);
  }

  /**
   * Returns primary entries only; with the list above, that is ORM Core, ORM Persistent Engine and
   * ANTLR.
   */
  public OrmJarEntry[] getDefaultJars() {
    ArrayList list = new ArrayList();
    for (int i = 0; i < jars.size(); i++) {
      OrmJarEntry entry = (OrmJarEntry) jars.get(i);
      if (entry.isPrimary()) {
        list.add(entry);
      }
    }
    return (OrmJarEntry[]) list.toArray(new OrmJarEntry[list.size()]);
  }

  public OrmJarEntry[] getMainDirJars() {
    ArrayList list = new ArrayList();
    for (int i = 0; i < jars.size(); i++) {
      OrmJarEntry entry = (OrmJarEntry) jars.get(i);
      if (entry.isInMainDir()) {
        list.add(entry);
      }
    }
    return (OrmJarEntry[]) list.toArray(new OrmJarEntry[list.size()]);
  }

  public void setGenerateJdbc(boolean generateJdbc) {
    this.generateJdbc = generateJdbc;
  }

  public boolean isGenerateJdbc() {
    return generateJdbc;
  }

  public void setJdbc(boolean jdbc) {
    this.jdbc = jdbc;
  }

  public boolean isJdbc() {
    return jdbc;
  }

  /**
   * Appends optionaljar/ directly to the configured ORM library URL, so a base ending in lib/
   * becomes lib/optionaljar/.
   */
  String getBaseUrl(boolean optionalJarDir) {
    String baseUrl = Settings.getInstance().getOrmlibUrl();
    if (optionalJarDir) {
      return baseUrl + "optionaljar/";
    }
    return baseUrl;
  }

  /**
   * Anchored on the parent directory of the configured ORM jar, with optionaljar as the
   * subdirectory for optional entries.
   */
  File getBaseDir(boolean optionalJarDir) {
    File dir = Settings.getInstance().getOrmJar().getParentFile();
    if (optionalJarDir) {
      return new File(dir, "optionaljar");
    }
    return dir;
  }

  public void saveToFile() {
    OrmJarConfigStore settings = new OrmJarConfigStore(this, host);
    settings.saveToXml();
  }

  public void savePreferences() {
    OrmJarConfigStore settings = new OrmJarConfigStore(this, host);
    settings.savePreferences();
  }

  public void loadPreferences() {
    OrmJarConfigStore settings = new OrmJarConfigStore(this, host);
    settings.loadPreferences();
  }

  /**
   * A linear search that returns the first entry with the id, or null when none matches, as with
   * the flag ids 126 and 127.
   */
  public OrmJarEntry findJarById(byte id) {
    for (Iterator iter = jars.iterator(); iter.hasNext(); ) {
      OrmJarEntry entry = (OrmJarEntry) iter.next();
      if (entry.getId() == id) {
        return entry;
      }
    }
    return null;
  }

  /**
   * An unrecognised preset changes nothing, and no preset touches generateJdbc. Standalone reloads
   * the saved preferences for entries and both flags, then forces jdbc on; the server presets
   * start from the main-directory selection and turn jdbc off.
   */
  public void applyServerPreset(String preset) {
    OrmJarEntry[] jars = getJars();
    if ("Standalone Application".equals(preset)) {
      loadPreferences();
      for (int i = 0; i < jars.length; i++) {
        jars[i].setSelected(jars[i].isSelected());
      }
      setJdbc(true);
    }
    else if ("Generic Application Server".equals(preset)) {
      for (int i = 0; i < jars.length; i++) {
        jars[i].setSelected(jars[i].isInMainDir());
      }
      setJdbc(false);
    }
    else if ("JBoss Application Server".equals(preset)) {
      for (int i = 0; i < jars.length; i++) {
        jars[i].setSelected(jars[i].isInMainDir());
      }
      // Each id in these ByteSequences arrays must match a known entry, because the result of
      // findJarById is used without a null check.
      for (int i = 0; i < ByteSequences.NEWLINE_BYTES.length; i++) {
        OrmJarEntry entry = findJarById(ByteSequences.NEWLINE_BYTES[i]);
        entry.setSelected(false);
      }
      setJdbc(false);
    }
    else if ("JBoss Application Server 4.2.2 or above".equals(preset)) {
      for (int i = 0; i < jars.length; i++) {
        jars[i].setSelected(jars[i].isInMainDir());
      }
      for (int i = 0; i < ByteSequences.NEWLINE_BYTES.length; i++) {
        OrmJarEntry entry = findJarById(ByteSequences.NEWLINE_BYTES[i]);
        entry.setSelected(false);
      }
      // Runs after the clearing loop, so an id that appears in both arrays ends up selected.
      for (int i = 0; i < ByteSequences.SPECIAL_CHARS.length; i++) {
        OrmJarEntry entry = findJarById(ByteSequences.SPECIAL_CHARS[i]);
        entry.setSelected(true);
      }
      setJdbc(false);
    }
    else if (
        "WebLogic Application Server 8.1/9.0".equals(preset)
        || "WebSphere Application Server Community Edition 1.0".equals(preset)
    ) {
      for (int i = 0; i < jars.length; i++) {
        jars[i].setSelected(jars[i].isInMainDir());
      }
      for (int i = 0; i < ByteSequences.BELL_BYTES.length; i++) {
        OrmJarEntry entry = findJarById(ByteSequences.BELL_BYTES[i]);
        entry.setSelected(false);
      }
      setJdbc(false);
    }
  }
}
