/*
 * Moves the ORM jar selection and both JDBC flags between an OrmJarManager and two stores: an
 * ormjars.xml file in the project's file store and a byte array in the application options.
 * loadFromXml prefers the project file and falls back to the preferences, which fall back to
 * resetDefaults when nothing has been saved; any data it finds goes through applySelection. Both
 * stores record entries by id, but the XML keeps the flags as attributes and the byte array keeps
 * them as the reserved ids 126 and 127.
 */
package app.dbsettings;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.project.Project2;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.settings2.OptionsRegistry;
import app.util.Logger;

public class OrmJarConfigStore {
  private static final String FILE_NAME = "ormjars.xml";

  private final OrmJarManager manager;
  private final Project2 host;

  public OrmJarConfigStore(OrmJarManager manager, Project2 host) {
    this.manager = manager;
    this.host = host;
  }

  /**
   * Rewrites the whole file with one ORMJar child for every entry, selected or not, so a later
   * load can tell a cleared entry from one that was never listed.
   */
  public void saveToXml() {
    FileStore files = host.getFileStore();
    ProjectFile modelFile = files.findFile(FILE_NAME);
    if (modelFile == null) {
      modelFile = files.createFile(FILE_NAME);
    }

    XmlDocument2 model = new XmlDocument2();
    XmlElement modelElem = model.createRoot().addChild("ORMJarModel");
    modelElem.setBooleanAttribute("generateJdbc", manager.isGenerateJdbc());
    modelElem.setBooleanAttribute("jdbc", manager.isJdbc());

    OrmJarEntry[] entries = manager.getJars();
    for (int i = 0; i < entries.length; i++) {
      OrmJarEntry jar = entries[i];
      XmlElement entry = modelElem.addChild("ORMJar");
      // Byte ids widen to short without loss, and loading reads them back as ints.
      entry.setShortAttribute("id", (short)jar.getId());
      entry.setBooleanAttribute("selected", jar.isSelected());
    }

    OutputStream outputStream = null;
    try {
      outputStream = modelFile.getOutputStream();
      model.save(outputStream, true);
    }
    catch (Exception e) {
      Logger.log(e);
    }
    finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        }
        catch (IOException e) {
        }
      }
    }
    model.dispose();
  }

  /**
   * If the file has no ORMJarModel element, or reading it throws, the current selection is left
   * unchanged.
   */
  public void loadFromXml() {
    ProjectFile modelFile =
        host.getFileStore().findFile(FILE_NAME);
    if (modelFile != null) {
      XmlDocument2 model = new XmlDocument2();
      InputStream inputStream = null;
      try {
        inputStream = modelFile.getInputStream();
        model.load(inputStream);

        XmlElement modelElem = model.getDocumentNode().getChild("ORMJarModel", 0);
        if (modelElem != null) {
          HashSet<Integer> selected = new HashSet<Integer>();
          if (modelElem.getBooleanAttribute("generateJdbc")) {
            selected.add(new Integer(OrmJarEntry.GENERATE_JDBC_ID));
          }
          if (modelElem.getBooleanAttribute("jdbc")) {
            selected.add(new Integer(OrmJarEntry.JDBC_ID));
          }
          // selected unless an ORMJar entry says otherwise
          selected.add(new Integer(OrmJarEntry.ORM_PERSISTENT_ENGINE_ID));
          selected.add(new Integer(OrmJarEntry.ID_38));
          // Each child overrides the seeded ids and the flag attributes, and for a duplicate id
          // the last child wins. For example, generateJdbc=true, jdbc=false, id 1 selected and id
          // 36 not selected leave {126, 38, 1}: entry 1 is selected, entry 36 is cleared, and only
          // generateJdbc is set.
          Iterator iter = modelElem.getChildren("ORMJar");
          if (iter != null) {
            while (iter.hasNext()) {
              XmlElement entry = (XmlElement)iter.next();
              int id = entry.getIntAttribute("id");
              if (entry.getBooleanAttribute("selected")) {
                selected.add(new Integer(id));
              }
              else {
                selected.remove(new Integer(id));
              }
            }
          }
          applySelection(selected);
        }
      }
      catch (Exception e) {
        Logger.log(e);
      }
      finally {
        if (inputStream != null) {
          try {
            inputStream.close();
          }
          catch (IOException e) {
            Logger.log(e);
          }
        }
        model.dispose();
      }
    }
    else {
      loadPreferences();
    }
  }

  public void savePreferences() {
    writePreferences();
  }

  /**
   * null means nothing was ever saved; an empty array is a saved empty selection, so it clears
   * every entry and both flags.
   */
  public void loadPreferences() {
    byte[] selection = OptionsRegistry.getInstance().
        getApplicationPersist().getOrmJars();
    if (selection == null) {
      resetDefaults();
    }
    else {
      HashSet<Integer> set = new HashSet<Integer>();
      for (int i = 0; i < selection.length; i++) {
        set.add(new Integer(selection[i]));
      }
      applySelection(set);
    }
  }

  /**
   * Collects selected entry ids in getJars order, then 126 and 127 for the flags that are set; for
   * example, entries 1 and 7 with both flags give {1, 7, 126, 127}. No entry uses 126 or 127, so
   * the flags can share the array without clashing.
   */
  private void writePreferences() {
    ArrayList<Byte> list = new ArrayList<Byte>();

    OrmJarEntry[] entries = manager.getJars();
    for (int i = 0; i < entries.length; i++) {
      OrmJarEntry entry = entries[i];
      if (entry.isSelected()) {
        list.add(new Byte(entry.getId()));
      }
    }

    if (manager.isGenerateJdbc()) {
      list.add(new Byte(OrmJarEntry.GENERATE_JDBC_ID));
    }

    if (manager.isJdbc()) {
      list.add(new Byte(OrmJarEntry.JDBC_ID));
    }

    byte[] selection = new byte[list.size()];
    for (int i = 0; i < list.size(); i++) {
      selection[i] = list.get(i).byteValue();
    }

    OptionsRegistry.getInstance().
        getApplicationPersist().setOrmJars(selection);
  }

  /**
   * Selects exactly the main-directory entries and turns both flags on.
   */
  private void resetDefaults() {
    OrmJarEntry[] entries = manager.getJars();
    for (int i = 0; i < entries.length; i++) {
      OrmJarEntry entry = entries[i];
      entry.setSelected(entry.isInMainDir());
    }

    manager.setGenerateJdbc(true);
    manager.setJdbc(true);
  }

  /**
   * Adds to the caller's set. Entries whose id is not in the set are deselected, and ids with no
   * matching entry are ignored.
   */
  private void applySelection(HashSet set) {
    // entry 8 also needs Javassist
    if (set.contains(new Integer(OrmJarEntry.ID_8))) {
      set.add(new Integer(OrmJarEntry.JAVASSIST_ID));
    }

    OrmJarEntry[] entries = manager.getJars();
    for (int i = 0; i < entries.length; i++) {
      OrmJarEntry entry = entries[i];
      entry.setSelected(set.contains(new Integer(entry.getId())));
    }

    manager.setGenerateJdbc(set.contains(new Integer(OrmJarEntry.GENERATE_JDBC_ID)));
    manager.setJdbc(set.contains(new Integer(OrmJarEntry.JDBC_ID)));
  }
}
