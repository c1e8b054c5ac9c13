/*
 * Keeps per-element-type lists of item names in three groups (primary, secondary and recent) and
 * persists them as one text file per type under the modelTypePreferData folder of the application
 * data directory. getTypePreferences serves a type from the static cache, loading it on first use
 * through loadFile, which falls back to the built-in lists of createDefault. addEntry adds to the
 * recent group of that collection, and saveAll writes every cached collection back. Types in
 * IGNORED_TYPES never get a collection.
 */
package app.settings2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import app.diagram7.ItemCollections;
import app.util.Logger;

public class ModelTypePreferences {
  public static final String PREFER_DATA_FOLDER = "modelTypePreferData";
  /**
   * Maps a type name to its ItemCollections. It is filled only by getTypePreferences and read by
   * saveAll, so a type that was never requested is never saved.
   */
  public static Hashtable cache = new Hashtable();
  /**
   * These three markers start the sections of a stored file. saveFile writes the same literal
   * text, so changing one here without changing it there breaks reading back.
   */
  public static final String DEFAULT_SECTION = "---default-----";
  public static final String PREFER_SECTION = "---prefer-----";
  public static final String RECENT_SECTION = "---recent-----";
  /**
   * Checked by exact, case-sensitive equals, so "note" is not ignored.
   */
  public static final String[] IGNORED_TYPES = {"NOTE", "Stereotype", "Parameter", "Operation", "Attribute", "DataType"};

  /**
   * Linear scan over IGNORED_TYPES; a null type matches nothing and returns false.
   */
  public static boolean isIgnoredType(String type) {
    boolean found = false;
    for (int i = 0; i < IGNORED_TYPES.length; i++) {
      if (IGNORED_TYPES[i].equals(type)) {
        found = true;
        break;
      }
    }
    return found;
  }

  public static void addEntry(String entry, String type) {
    ItemCollections prefer = getTypePreferences(type);
    prefer.addRecentItem(entry);
  }

  /**
   * Returns null for ignored types. Otherwise it returns the cached collection, or a freshly
   * loaded one that is cached for later calls.
   */
  public static ItemCollections getTypePreferences(String type) {
    if (ModelTypePreferences.isIgnoredType(type)) {
      return null;
    }
    Object obj = cache.get(type);
    // instanceof also rejects a missing key, since get then returns null.
    if (obj instanceof ItemCollections) {
      return (ItemCollections)obj;
    }
    ItemCollections prefer = ModelTypePreferences.loadFile(type);
    if (prefer != null) {
      cache.remove(type);
      cache.put(type, prefer);
    }
    return prefer;
  }

  /**
   * Each collection is saved on its own. An exception is logged and the loop moves on, so one
   * unwritable file does not stop the rest.
   */
  public static void saveAll() {
    Enumeration enu = cache.keys();
    while (enu.hasMoreElements()) {
      Object obj = cache.get(enu.nextElement());
      if (!(obj instanceof ItemCollections)) continue;
      try {
        ModelTypePreferences.saveFile((ItemCollections)obj);
      }
      catch (Exception e) {
        Logger.logException(e);
      }
    }
  }

  // Reads the sectioned preference file; falls back to the built-in defaults when missing or unreadable.
  private static ItemCollections loadFile(String type) {
    ItemCollections itemCollections;
    // The file is named after the type inside the modelTypePreferData folder of the data
    // directory, the same place saveFile writes to.
    File rootFolder = AppDirectories.getDataDirectory();
    File folder = new File(rootFolder, PREFER_DATA_FOLDER);
    File file = new File(folder, type);
    if (file.exists()) {
      FileInputStream stream = null;
      try {
        itemCollections = new ItemCollections(type);
        stream = new FileInputStream(file);
        InputStreamReader streamReader = new InputStreamReader(stream);
        BufferedReader reader = new BufferedReader(streamReader);
        String line = reader.readLine();
        // Starting in the default section means lines before any marker become primary items.
        String mode = DEFAULT_SECTION;
        while (line != null) {
          // Markers are compared after trimming, and every item is stored trimmed; an empty line
          // is still passed on as an empty string to the current section.
          if (DEFAULT_SECTION.equals(line.trim())) {
            mode = DEFAULT_SECTION;
          } else if (PREFER_SECTION.equals(line.trim())) {
            mode = PREFER_SECTION;
          } else if (RECENT_SECTION.equals(line.trim())) {
            mode = RECENT_SECTION;
          } else if (DEFAULT_SECTION.equals(mode)) {
            itemCollections.addPrimaryItem(line.trim());
          } else if (PREFER_SECTION.equals(mode)) {
            itemCollections.addSecondaryItem(line.trim());
          } else if (RECENT_SECTION.equals(mode)) {
            itemCollections.appendRecentItem(line.trim());
          }
          line = reader.readLine();
        }
        reader.close();
        streamReader.close();
        // After the stored lines, the built-in primary items for the type are added too. For
        // example, a Class file holding only "---prefer-----" and "Port" ends with Port as a
        // secondary item and with Attribute, Operation and Port added as primary items.
        ItemCollections defaultPrefer = ModelTypePreferences.createDefault(type);
        if (defaultPrefer != null) {
          String[] defaultNames = defaultPrefer.getPrimaryItems();
          for (int j = 0; j < defaultNames.length; j++) {
            itemCollections.addPrimaryItem(defaultNames[j]);
          }
        }
      }
      catch (Exception exc) {
        itemCollections = ModelTypePreferences.createDefault(type);
      }
      finally {
        // Closes the underlying stream on every path, including when readLine throws before the
        // reader is closed.
        if (stream != null) {
          try {
            stream.close();
          }
          catch (Exception e) {
          }
        }
      }
    } else {
      itemCollections = ModelTypePreferences.createDefault(type);
    }
    return itemCollections;
  }

  private static void saveFile(ItemCollections collections) throws Exception {
    File rootFolder = AppDirectories.getDataDirectory();
    File folder = new File(rootFolder, PREFER_DATA_FOLDER);
    if (!folder.exists()) {
      folder.mkdirs();
    }
    File file = new File(folder, collections.getName());
    // The file is overwritten, not appended to. The reader and writer both use the platform
    // default charset.
    FileOutputStream stream = new FileOutputStream(file);
    OutputStreamWriter streamWriter = new OutputStreamWriter(stream);
    BufferedWriter writer = new BufferedWriter(streamWriter);
    try {
    writer.write("---default-----\n");
    String[] primaryItems = collections.getPrimaryItems();
    for (int j = 0; j < primaryItems.length; j++) {
      // String.valueOf turns a null item into the text null, which loadFile would read back as an
      // item.
      writer.write(String.valueOf(primaryItems[j]) + '\n');
    }
    writer.write("---prefer-----\n");
    String[] secondaryItems = collections.getSecondaryItems();
    for (int j2 = 0; j2 < secondaryItems.length; j2++) {
      writer.write(String.valueOf(secondaryItems[j2]) + '\n');
    }
    writer.write("---recent-----\n");
    String[] recentItems = collections.getRecentItems();
    for (int j3 = 0; j3 < recentItems.length; j3++) {
      writer.write(String.valueOf(recentItems[j3]) + '\n');
    }
    // Closing the buffered writer flushes it. The finally block closes the raw stream, so an
    // exception mid-write still releases the file handle.
    writer.close();
    streamWriter.close();
    }
    finally {
      stream.close();
    }
  }

  /**
   * Returns the built-in primary items for known container types, such as Attribute, Operation and
   * Port for Class. Any other type gets an empty collection, so the result is never null.
   */
  private static ItemCollections createDefault(String type) {
    ItemCollections prefer = null;
    if ("Class".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("Attribute");
      prefer.addPrimaryItem("Operation");
      prefer.addPrimaryItem("Port");
    } else if ("UseCase".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("InteractionLifeLine");
    } else if ("Package".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("Class");
      prefer.addPrimaryItem("Package");
      prefer.addPrimaryItem("UseCase");
    } else if ("Model".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("Class");
      prefer.addPrimaryItem("Model");
      prefer.addPrimaryItem("Package");
    } else if ("Subsystem".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("Class");
      prefer.addPrimaryItem("Package");
      prefer.addPrimaryItem("UseCase");
    } else if ("Collaboration".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("Class");
      prefer.addPrimaryItem("Package");
    } else if ("System".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("UseCase");
    } else if ("Frame".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("InteractionLifeLine");
      prefer.addPrimaryItem("InteractionActor");
    } else if ("SwimLane".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("InteractionLifeLine");
      prefer.addPrimaryItem("InteractionActor");
    } else if ("State2".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("Region");
    } else if ("Activity".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("ActivityParameterNode");
      prefer.addPrimaryItem("ActivityAction");
      prefer.addPrimaryItem("ObjectNode");
      prefer.addPrimaryItem("AcceptEventAction");
      prefer.addPrimaryItem("SendSignalAction");
    } else if ("ExpansionRegion".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("ExpansionNode");
      prefer.addPrimaryItem("ActivityAction");
      prefer.addPrimaryItem("ObjectNode");
      prefer.addPrimaryItem("AcceptEventAction");
      prefer.addPrimaryItem("SendSignalAction");
    } else if ("InterruptibleActivityRegion".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("ActivityAction");
      prefer.addPrimaryItem("ObjectNode");
      prefer.addPrimaryItem("AcceptEventAction");
      prefer.addPrimaryItem("SendSignalAction");
    } else if ("ActivityAction".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("InputPin");
      prefer.addPrimaryItem("OutputPin");
      prefer.addPrimaryItem("ValuePin");
    } else if ("Component".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("Port");
      prefer.addPrimaryItem("Component");
    } else if ("Node".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("Node");
      prefer.addPrimaryItem("Artifact");
      prefer.addPrimaryItem("InstanceSpecification");
    } else if ("TimingFrame".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("LifeLine");
      prefer.addPrimaryItem("TimeUnit");
    } else if ("LifeLine".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("StateCondition");
    } else if ("BPTask".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("BPIntermediateEvent");
    } else if ("BPSubProcess".equals(type)) {
      prefer = new ItemCollections(type);
      prefer.addPrimaryItem("BPIntermediateEvent");
    } else {
      prefer = new ItemCollections(type);
    }
    return prefer;
  }
}
