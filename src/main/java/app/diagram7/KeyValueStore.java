package app.diagram7;

import java.util.ArrayList;

/**
 * This class is used to store key value pairs.
 */
public class KeyValueStore {

  // Fields
  private String name = null;

  /**
   * These three arrays are stored as given and returned as is, so callers share them with this
   * object.
   */
  private String[] values = null;
  private String[] labels = null;
  private String[] defaults = null;

  private boolean enabled = false;
  private boolean visible = false;
  private boolean locked = false;
  private boolean readOnly = false;

  private byte level = 0;

  private ArrayList entries = null;
  private String[] entryArray = null;
  private boolean dirty = true;

  private String description = null;

  private int id;

  // Constructor
	public KeyValueStore() {
	}

  public void setName(String input) {
    name = input;
  }

  public String getName() {
    return name;
  }

  public void setValues(String[] newValues) {
    values = newValues;
  }

  public String[] getValues() {
    return values;
  }

  public void setLabels(String[] newValues) {
    labels = newValues;
  }

  public String[] getLabels() {
    return labels;
  }

  public void setDefaults(String[] newValues) {
    defaults = newValues;
  }

  public String[] getDefaults() {
    return defaults;
  }

  public void setEnabled(boolean newState) {
    enabled = newState;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setVisible(boolean newState) {
    visible = newState;
  }

  public boolean isVisible() {
    return visible;
  }

  public void setLocked(boolean newState) {
    locked = newState;
  }

  public boolean isLocked() {
    return locked;
  }

  public void setReadOnly(boolean newState) {
    readOnly = newState;
  }

  public boolean isReadOnly() {
    return readOnly;
  }

  public void setLevel(byte input) {
    level = input;
  }

  public byte getLevel() {
    return level;
  }

  /**
   * Copies the entry list into a cached array and clears the dirty flag, even when there are no
   * entries, so the next read does not rebuild again.
   */
  private void rebuildEntryArray() {
    if (entries != null) {
      entryArray = new String[entries.size()];
      entries.toArray(entryArray);
      dirty = false;
    }
    else {
      entryArray = null;
      dirty = false;
    }
  }

  /**
   * Add a entry to this object.
   * A entry is in the format of
   * key, label, value. e.g. sp,speed,2.
   */
  public void putEntry(String key, String label, String value) {
    // A null part would make the stored text ambiguous, so the call is ignored and nothing is
    // stored.
    if ((key == null) || (label == null) || (value == null)) {
      return;
    }
    // The match prefix is key and label only, e.g. "sp,speed", so a new value replaces the old
    // entry "sp,speed,2".
    String entry = key + "," + label;
    if (entries == null) {
      entries = new ArrayList();
    }
    String otherEntry;
    int count = entries.size();
    for (int k = 0;k < count;k++) {
      otherEntry = entries.get(k).toString();
      // A prefix match also hits a longer label, e.g. "sp,speed" matches "sp,speedy,3", and only
      // the first hit is removed.
      if (otherEntry.startsWith(entry)) {
        entries.remove(otherEntry);
        break;
      }
    }
    // The entry is appended at the end, so replacing an entry moves it to the last position.
    entries.add(entry + "," + value);
    dirty = true;
  }

  /**
   * Return value associated with a key and a specific
   * label.
   * Returns null if no match is found.
   *
   * @param   key          technical value that identifies a specific entry
   * @param   label        label that identifies a specific entry
   * @return               value associated with label.
   */
  public String getEntryValue(String key, String label) {
    // The cached array is rebuilt lazily after putEntry or setEntries has marked it dirty.
    if (dirty) {
      rebuildEntryArray();
    }
    String value = null;
    if (entryArray == null) {
      return value;
    }
    // A null key or label becomes the text "null" here rather than failing.
    String searchKey = key + "," + label;
    for (int k = 0;k < entryArray.length;k++) {
      if (entryArray[k].startsWith(searchKey)) {
        // The value is whatever follows the last comma, so a value containing a comma comes back
        // truncated to its last part.
        int loc = entryArray[k].lastIndexOf(',');
        value = entryArray[k].substring(loc + 1);
        break;
      }
    }
    return value;
  }

  /**
   * Return all the entries associated with this object.
   *
   * @return               all the entries in this object.
   */
  public String[] getEntryArray() {
    // The returned array is the cache itself, so changes made by the caller are seen by later
    // lookups until the next rebuild.
    if (dirty) {
      rebuildEntryArray();
    }
    return entryArray;
  }

  /**
   * Apply all the entries in this array
   * to this object.
   *
   */
  public void setEntries(String[] newEntries) {
    // Entries are copied as given without checking their format, so each should be
    // "key,label,value".
    if (newEntries != null) {
      entries = new ArrayList();
      for (int k = 0;k < newEntries.length;k++) {
        entries.add(newEntries[k]);
      }
    }
    else {
      entries = null;
    }
    dirty = true;
  }

  public void setDescription(String newDescription) {
    description = newDescription;
  }

  public String getDescription() {
    return description;
  }

  public void setId(int newId) {
    id = newId;
  }

  public int getId() {
    return id;
  }

  /** A palette configuration: its palette names are its values, its default ones its defaults. */
  public String[] getPaletteNames() {
    return getValues();
  }

  public void setPaletteNames(String[] names) {
    setValues(names);
  }

  public String[] getDefaultPaletteNames() {
    return getDefaults();
  }

  public void setDefaultPaletteNames(String[] names) {
    setDefaults(names);
  }

}
