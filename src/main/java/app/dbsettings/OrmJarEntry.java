/*
 * Describes one ORM library jar known to OrmJarManager: a fixed byte id, a display name, a file
 * name, whether it is a primary jar, whether it lives in the main directory, and a mutable
 * selected flag. Its file and URL are resolved through the manager, under an optionaljar subfolder
 * when the entry is not in the main directory. OrmJarConfigStore writes these ids to the project
 * file and the preferences, where 126 and 127 are reserved for the two JDBC flags.
 */
package app.dbsettings;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import app.util.Logger;

public class OrmJarEntry {

  /**
   * Saved selections store these numbers, so changing a value makes existing selections point to a
   * different jar or to none.
   */
  public static final byte ORM_CORE_ID = (byte)1;

  public static final byte ID_2 = (byte)2;

  public static final byte ID_3 = (byte)3;

  public static final byte ID_4 = (byte)4;

  public static final byte ID_5 = (byte)5;

  public static final byte ID_6 = (byte)6;
  
  public static final byte ANTLR_ID = (byte)7;

  public static final byte ID_8 = (byte)8;

  public static final byte ID_9 = (byte)9;

  public static final byte ID_10 = (byte)10;

  public static final byte ID_11 = (byte)11;

  public static final byte C3P0_ID = (byte)12;

  public static final byte LOG4J_ID = (byte)13;

  public static final byte PROXOOL_ID = (byte)14;

  public static final byte EHCACHE_ID = (byte)15;

  public static final byte ID_16 = (byte)16;

  public static final byte ID_17 = (byte)17;

  public static final byte ID_18 = (byte)18;

  public static final byte ID_19 = (byte)19;

  public static final byte ID_20 = (byte)20;

  public static final byte ID_21 = (byte)21;

  public static final byte ID_22 = (byte)22;

  public static final byte ID_23 = (byte)23;

  public static final byte ID_24 = (byte)24;

  public static final byte ID_25 = (byte)25;

  public static final byte JACC_ID = (byte)26;

  public static final byte ID_27 = (byte)27;

  public static final byte ID_28 = (byte)28;

  public static final byte ID_29 = (byte)29;

  public static final byte ID_30 = (byte)30;
  
  public static final byte ID_32 = (byte)32;

  public static final byte HIBERNATE_VALIDATOR_ID = (byte)33;

  public static final byte HIBERNATE_SEARCH_ID = (byte)34;

  public static final byte LUCENE_ID = (byte)35;

  // flag entry stored with the selection: generate JDBC
  public static final byte GENERATE_JDBC_ID = (byte)126;

  // flag entry stored with the selection: JDBC
  public static final byte JDBC_ID = (byte)127;  

  public static final byte ORM_PERSISTENT_ENGINE_ID = (byte)36;

  public static final byte ID_37 = (byte)37;

  public static final byte ID_38 = (byte)38;
  
  public static final byte JAVASSIST_ID = (byte)39;

  public static final byte SLF4J_ID = (byte)40;
  
  private final OrmJarManager manager;
  private String fileName;
  private String displayName;
  private boolean inMainDir;
  private boolean primary;
  /**
   * Stays false until a selection is loaded or a server preset is applied.
   */
  private boolean selected = false;

  private final byte id;

  public OrmJarEntry(OrmJarManager manager, byte id, String displayName,
                     String fileName, boolean primary, boolean inMainDir) {
    this.manager = manager;
    this.id = id;
    this.inMainDir = inMainDir;
    this.primary = primary;
    this.fileName = fileName;
    this.displayName = displayName;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public File getFile() {
    // Passes the inverse of inMainDir because the manager's flag means "use the optional
    // directory"; for example, EHCache resolves to the ORM jar's parent directory plus
    // optionaljar/ehcache-2.4.3.jar.
    return new File(manager.getBaseDir(!isInMainDir()), fileName);
  }

  public URL getUrl() {
    URL url = null;
    try {
      // The file name is appended straight after the base URL with no separator added; if the
      // result is malformed, the error is logged and null is returned.
      url = new URL(manager.getBaseUrl(!isInMainDir()) + fileName);
    }
    catch (MalformedURLException e) {
      Logger.log(e);
    }
    return url;
  }

  public byte getId() {
    return id;
  }

  public String getDisplayName() {
    return displayName;
  }

  public boolean isInMainDir() {
    return inMainDir;
  }

  public boolean isPrimary() {
    return primary;
  }

  public boolean isSelected() {
    return selected;
  }

}
