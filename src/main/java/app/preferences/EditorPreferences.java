/*
 * Holds an editor's caption-location settings, a short list of recently used export file specs,
 * and two collections of named label-position and rotation models, and saves and loads all of them
 * as XML child elements. Each setter and each add or remove fires a property change event through
 * the inherited firePropertyChange, with a key constant as the property name. Each collection
 * pairs its backing store with an array cache and a dirty flag. Mutators set the flag, and every
 * reader calls the matching update method first, so the array is rebuilt only on the first read
 * after a change. readFrom assigns fields directly, so loading fires no events and runs no range
 * check.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.ElementRotation;
import app.diagram7.LabelPosition;
import app.util.Logger;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Stack;

/** XML-bound editor preferences that report changes as property change events. */
public class EditorPreferences extends XmlBoundBean {

  /**
   * Gateway caption location codes 0 through 13. setGatewayCaptionLocation logs an error for any
   * value outside them, and the default picks code 9.
   */
  public static final byte GATEWAY_LOCATION_0 = 0;
  public static final byte GATEWAY_LOCATION_1 = 1;
  public static final byte GATEWAY_LOCATION_2 = 2;
  public static final byte GATEWAY_LOCATION_3 = 3;
  public static final byte GATEWAY_LOCATION_4 = 4;
  public static final byte GATEWAY_LOCATION_5 = 5;
  public static final byte GATEWAY_LOCATION_6 = 6;
  public static final byte GATEWAY_LOCATION_7 = 7;
  public static final byte GATEWAY_LOCATION_8 = 8;
  public static final byte GATEWAY_LOCATION_9 = 9;
  public static final byte GATEWAY_LOCATION_10 = 10;
  public static final byte GATEWAY_LOCATION_11 = 11;
  public static final byte GATEWAY_LOCATION_12 = 12;
  public static final byte GATEWAY_LOCATION_13 = 13;

  public static final byte DEFAULT_GATEWAY_LOCATION = GATEWAY_LOCATION_9;

  /**
   * Serves both as the property name in change events and as the XML element name in writeTo and
   * readFrom, so renaming it changes the stored format as well as what listeners receive.
   */
  public static final String GATEWAY_LOCATION_KEY = "DefaultGatewayCaptionLocation";

  /**
   * Event caption location codes 0 through 13, checked the same way by setEventCaptionLocation,
   * with code 9 as the default.
   */
  public static final byte EVENT_LOCATION_0 = 0;
  public static final byte EVENT_LOCATION_1 = 1;
  public static final byte EVENT_LOCATION_2 = 2;
  public static final byte EVENT_LOCATION_3 = 3;
  public static final byte EVENT_LOCATION_4 = 4;
  public static final byte EVENT_LOCATION_5 = 5;
  public static final byte EVENT_LOCATION_6 = 6;
  public static final byte EVENT_LOCATION_7 = 7;
  public static final byte EVENT_LOCATION_8 = 8;
  public static final byte EVENT_LOCATION_9 = 9;
  public static final byte EVENT_LOCATION_10 = 10;
  public static final byte EVENT_LOCATION_11 = 11;
  public static final byte EVENT_LOCATION_12 = 12;
  public static final byte EVENT_LOCATION_13 = 13;

  public static final byte DEFAULT_EVENT_LOCATION = EVENT_LOCATION_9;

  public static final String EVENT_LOCATION_KEY = "DefaultEventCaptionLocation";

  /**
   * Data object caption codes 0 through 13. The default, code 4, is declared among them, but
   * declaration order has no effect on the values.
   */
  public static final byte DATA_OBJECT_LOCATION_0 = 0;
  public static final byte DATA_OBJECT_LOCATION_1 = 1;
  public static final byte DATA_OBJECT_LOCATION_2 = 2;
  public static final byte DATA_OBJECT_LOCATION_3 = 3;
  public static final byte DATA_OBJECT_LOCATION_4 = 4;
  public static final byte DATA_OBJECT_LOCATION_5 = 5;
  public static final byte DATA_OBJECT_LOCATION_6 = 6;
  public static final byte DATA_OBJECT_LOCATION_7 = 7;
  public static final byte DATA_OBJECT_LOCATION_8 = 8;
  public static final byte DATA_OBJECT_LOCATION_9 = 9;
  public static final byte DEFAULT_DATA_OBJECT_LOCATION = DATA_OBJECT_LOCATION_4;
  public static final byte DATA_OBJECT_LOCATION_10 = 10;
  public static final byte DATA_OBJECT_LOCATION_11 = 11;
  public static final byte DATA_OBJECT_LOCATION_12 = 12;
  public static final byte DATA_OBJECT_LOCATION_13 = 13;

  public static final String DATA_OBJECT_LOCATION_KEY = "DefaultDataObjectCaptionLocation";

  /**
   * Data store caption codes 0 through 13, with code 8 as the default.
   */
  public static final byte DATA_STORE_LOCATION_0 = 0;
  public static final byte DATA_STORE_LOCATION_1 = 1;
  public static final byte DATA_STORE_LOCATION_2 = 2;
  public static final byte DATA_STORE_LOCATION_3 = 3;
  public static final byte DATA_STORE_LOCATION_4 = 4;
  public static final byte DATA_STORE_LOCATION_5 = 5;
  public static final byte DATA_STORE_LOCATION_6 = 6;
  public static final byte DATA_STORE_LOCATION_7 = 7;
  public static final byte DATA_STORE_LOCATION_8 = 8;
  public static final byte DATA_STORE_LOCATION_9 = 9;
  public static final byte DEFAULT_DATA_STORE_LOCATION = DATA_STORE_LOCATION_8;
  public static final byte DATA_STORE_LOCATION_10 = 10;
  public static final byte DATA_STORE_LOCATION_11 = 11;
  public static final byte DATA_STORE_LOCATION_12 = 12;
  public static final byte DATA_STORE_LOCATION_13 = 13;

  public static final String DATA_STORE_LOCATION_KEY = "DefaultDataStoreCaptionLocation";

  /**
   * Data input caption codes 0 through 13, with code 4 as the default.
   */
  public static final byte DATA_INPUT_LOCATION_0 = 0;
  public static final byte DATA_INPUT_LOCATION_1 = 1;
  public static final byte DATA_INPUT_LOCATION_2 = 2;
  public static final byte DATA_INPUT_LOCATION_3 = 3;
  public static final byte DATA_INPUT_LOCATION_4 = 4;
  public static final byte DATA_INPUT_LOCATION_5 = 5;
  public static final byte DATA_INPUT_LOCATION_6 = 6;
  public static final byte DATA_INPUT_LOCATION_7 = 7;
  public static final byte DATA_INPUT_LOCATION_8 = 8;
  public static final byte DATA_INPUT_LOCATION_9 = 9;
  public static final byte DEFAULT_DATA_INPUT_LOCATION = DATA_INPUT_LOCATION_4;
  public static final byte DATA_INPUT_LOCATION_10 = 10;
  public static final byte DATA_INPUT_LOCATION_11 = 11;
  public static final byte DATA_INPUT_LOCATION_12 = 12;
  public static final byte DATA_INPUT_LOCATION_13 = 13;

  public static final String DATA_INPUT_LOCATION_KEY = "DefaultDataInputCaptionLocation";

  /**
   * Data output caption codes 0 through 13, with code 4 as the default.
   */
  public static final byte DATA_OUTPUT_LOCATION_0 = 0;
  public static final byte DATA_OUTPUT_LOCATION_1 = 1;
  public static final byte DATA_OUTPUT_LOCATION_2 = 2;
  public static final byte DATA_OUTPUT_LOCATION_3 = 3;
  public static final byte DATA_OUTPUT_LOCATION_4 = 4;
  public static final byte DATA_OUTPUT_LOCATION_5 = 5;
  public static final byte DATA_OUTPUT_LOCATION_6 = 6;
  public static final byte DATA_OUTPUT_LOCATION_7 = 7;
  public static final byte DATA_OUTPUT_LOCATION_8 = 8;
  public static final byte DATA_OUTPUT_LOCATION_9 = 9;
  public static final byte DEFAULT_DATA_OUTPUT_LOCATION = DATA_OUTPUT_LOCATION_4;
  public static final byte DATA_OUTPUT_LOCATION_10 = 10;
  public static final byte DATA_OUTPUT_LOCATION_11 = 11;
  public static final byte DATA_OUTPUT_LOCATION_12 = 12;
  public static final byte DATA_OUTPUT_LOCATION_13 = 13;

  public static final String DATA_OUTPUT_LOCATION_KEY = "DefaultDataOutputCaptionLocation";
  /**
   * Property names for collection events. Added events pass null as the old value and the item as
   * the new value, and removed events do the reverse.
   */
  public static final String RECENT_EXPORT_BPEL_ADDED = "RecentExportBPELAdded";
  public static final String RECENT_EXPORT_BPEL_REMOVED = "RecentExportBPELRemoved";
  public static final String POSITION_MODEL_ADDED = "DefaultModelIDPositionModelAdded";
  public static final String POSITION_MODEL_REMOVED = "DefaultModelIDPositionModelRemoved";
  public static final String ROTATION_MODEL_ADDED = "DefaultModelIDRotationModelAdded";
  public static final String ROTATION_MODEL_REMOVED = "DefaultModelIDRotationModelRemoved";

  public EditorPreferences() {
    super();
  }

  /**
   * Starts at the default code and keeps that value unless a setter or readFrom changes it.
   */
  private byte gatewayCaptionLocation = EditorPreferences.DEFAULT_GATEWAY_LOCATION;

  /**
   * Stores the new value and fires the change event before checking it. An unknown code such as 20
   * is therefore kept and broadcast, and is then only logged as an error that names this object
   * and the key.
   */
  public void setGatewayCaptionLocation(byte gatewayCaptionLocation) {
    byte oldGatewayCaptionLocation = this.gatewayCaptionLocation;
    this.gatewayCaptionLocation = gatewayCaptionLocation;
    firePropertyChange(EditorPreferences.GATEWAY_LOCATION_KEY, new Byte(oldGatewayCaptionLocation), new Byte(gatewayCaptionLocation));
    boolean valid = false;
    valid = valid || (GATEWAY_LOCATION_0 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_1 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_2 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_3 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_4 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_5 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_6 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_7 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_8 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_9 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_10 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_11 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_12 == gatewayCaptionLocation);
    valid = valid || (GATEWAY_LOCATION_13 == gatewayCaptionLocation);
    valid = valid || (DEFAULT_GATEWAY_LOCATION == gatewayCaptionLocation);
    if (!valid) {
      Logger.error("unknown setting on VPPreference: "
                +this
                +"."+EditorPreferences.GATEWAY_LOCATION_KEY);
    }
  }

  public byte getGatewayCaptionLocation() {
    return gatewayCaptionLocation;
  }

  private byte eventCaptionLocation = EditorPreferences.DEFAULT_EVENT_LOCATION;

  /**
   * Works like setGatewayCaptionLocation: it stores, fires under EVENT_LOCATION_KEY, and then logs
   * any code outside 0 to 13.
   */
  public void setEventCaptionLocation(byte eventCaptionLocation) {
    byte oldEventCaptionLocation = this.eventCaptionLocation;
    this.eventCaptionLocation = eventCaptionLocation;
    firePropertyChange(EditorPreferences.EVENT_LOCATION_KEY, new Byte(oldEventCaptionLocation), new Byte(eventCaptionLocation));
    boolean valid = false;
    valid = valid || (EVENT_LOCATION_0 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_1 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_2 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_3 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_4 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_5 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_6 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_7 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_8 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_9 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_10 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_11 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_12 == eventCaptionLocation);
    valid = valid || (EVENT_LOCATION_13 == eventCaptionLocation);
    valid = valid || (DEFAULT_EVENT_LOCATION == eventCaptionLocation);
    if (!valid) {
      Logger.error("unknown setting on VPPreference: "
                +this
                +"."+EditorPreferences.EVENT_LOCATION_KEY);
    }
  }

  public byte getEventCaptionLocation() {
    return eventCaptionLocation;
  }

  private byte dataObjectCaptionLocation = EditorPreferences.DEFAULT_DATA_OBJECT_LOCATION;

  /**
   * Works like setGatewayCaptionLocation: it stores, fires under DATA_OBJECT_LOCATION_KEY, and
   * then logs any code outside 0 to 13.
   */
  public void setDataObjectCaptionLocation(byte dataObjectCaptionLocation) {
    byte oldDataObjectCaptionLocation = this.dataObjectCaptionLocation;
    this.dataObjectCaptionLocation = dataObjectCaptionLocation;
    firePropertyChange(EditorPreferences.DATA_OBJECT_LOCATION_KEY, new Byte(oldDataObjectCaptionLocation), new Byte(dataObjectCaptionLocation));
    boolean valid = false;
    valid = valid || (DATA_OBJECT_LOCATION_0 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_1 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_2 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_3 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_4 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_5 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_6 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_7 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_8 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_9 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_10 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_11 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_12 == dataObjectCaptionLocation);
    valid = valid || (DATA_OBJECT_LOCATION_13 == dataObjectCaptionLocation);
    valid = valid || (DEFAULT_DATA_OBJECT_LOCATION == dataObjectCaptionLocation);
    if (!valid) {
      Logger.error("unknown setting on VPPreference: "
                +this
                +"."+EditorPreferences.DATA_OBJECT_LOCATION_KEY);
    }
  }

  public byte getDataObjectCaptionLocation() {
    return dataObjectCaptionLocation;
  }

  private byte dataStoreCaptionLocation = EditorPreferences.DEFAULT_DATA_STORE_LOCATION;

  /**
   * Works like setGatewayCaptionLocation: it stores, fires under DATA_STORE_LOCATION_KEY, and then
   * logs any code outside 0 to 13.
   */
  public void setDataStoreCaptionLocation(byte dataStoreCaptionLocation) {
    byte oldDataStoreCaptionLocation = this.dataStoreCaptionLocation;
    this.dataStoreCaptionLocation = dataStoreCaptionLocation;
    firePropertyChange(EditorPreferences.DATA_STORE_LOCATION_KEY, new Byte(oldDataStoreCaptionLocation), new Byte(dataStoreCaptionLocation));
    boolean valid = false;
    valid = valid || (DATA_STORE_LOCATION_0 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_1 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_2 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_3 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_4 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_5 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_6 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_7 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_8 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_9 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_10 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_11 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_12 == dataStoreCaptionLocation);
    valid = valid || (DATA_STORE_LOCATION_13 == dataStoreCaptionLocation);
    valid = valid || (DEFAULT_DATA_STORE_LOCATION == dataStoreCaptionLocation);
    if (!valid) {
      Logger.error("unknown setting on VPPreference: "
                +this
                +"."+EditorPreferences.DATA_STORE_LOCATION_KEY);
    }
  }

  public byte getDataStoreCaptionLocation() {
    return dataStoreCaptionLocation;
  }

  private byte dataInputCaptionLocation = EditorPreferences.DEFAULT_DATA_INPUT_LOCATION;

  /**
   * Works like setGatewayCaptionLocation: it stores, fires under DATA_INPUT_LOCATION_KEY, and then
   * logs any code outside 0 to 13.
   */
  public void setDataInputCaptionLocation(byte dataInputCaptionLocation) {
    byte oldDataInputCaptionLocation = this.dataInputCaptionLocation;
    this.dataInputCaptionLocation = dataInputCaptionLocation;
    firePropertyChange(EditorPreferences.DATA_INPUT_LOCATION_KEY, new Byte(oldDataInputCaptionLocation), new Byte(dataInputCaptionLocation));
    boolean valid = false;
    valid = valid || (DATA_INPUT_LOCATION_0 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_1 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_2 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_3 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_4 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_5 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_6 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_7 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_8 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_9 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_10 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_11 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_12 == dataInputCaptionLocation);
    valid = valid || (DATA_INPUT_LOCATION_13 == dataInputCaptionLocation);
    valid = valid || (DEFAULT_DATA_INPUT_LOCATION == dataInputCaptionLocation);
    if (!valid) {
      Logger.error("unknown setting on VPPreference: "
                +this
                +"."+EditorPreferences.DATA_INPUT_LOCATION_KEY);
    }
  }

  public byte getDataInputCaptionLocation() {
    return dataInputCaptionLocation;
  }

  private byte dataOutputCaptionLocation = EditorPreferences.DEFAULT_DATA_OUTPUT_LOCATION;

  /**
   * Works like setGatewayCaptionLocation: it stores, fires under DATA_OUTPUT_LOCATION_KEY, and
   * then logs any code outside 0 to 13.
   */
  public void setDataOutputCaptionLocation(byte dataOutputCaptionLocation) {
    byte oldDataOutputCaptionLocation = this.dataOutputCaptionLocation;
    this.dataOutputCaptionLocation = dataOutputCaptionLocation;
    firePropertyChange(EditorPreferences.DATA_OUTPUT_LOCATION_KEY, new Byte(oldDataOutputCaptionLocation), new Byte(dataOutputCaptionLocation));
    boolean valid = false;
    valid = valid || (DATA_OUTPUT_LOCATION_0 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_1 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_2 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_3 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_4 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_5 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_6 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_7 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_8 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_9 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_10 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_11 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_12 == dataOutputCaptionLocation);
    valid = valid || (DATA_OUTPUT_LOCATION_13 == dataOutputCaptionLocation);
    valid = valid || (DEFAULT_DATA_OUTPUT_LOCATION == dataOutputCaptionLocation);
    if (!valid) {
      Logger.error("unknown setting on VPPreference: "
                +this
                +"."+EditorPreferences.DATA_OUTPUT_LOCATION_KEY);
    }
  }

  public byte getDataOutputCaptionLocation() {
    return dataOutputCaptionLocation;
  }

  /**
   * Export file specs in insertion order, with the oldest at index 0 and the most recent on top.
   * addRecentExportBPEL holds the list to five entries, while readFrom appends without that limit.
   */
  private Stack recentExportBPEL = new Stack();
  /**
   * Array snapshot of the stack that the readers hand out. It is current only while
   * recentExportBPELDirty is false.
   */
  private String[] recentExportBPELCache = null;
  /**
   * Starts true so the first read builds the cache even when the list is empty. That read yields a
   * zero-length array rather than null.
   */
  private boolean recentExportBPELDirty = true;
  
  /**
   * Moves an existing spec to the top instead of duplicating it, and only a new spec can cause an
   * eviction. For example, with [a,b,c,d,e], adding f drops a and gives [b,c,d,e,f], while adding
   * c gives [a,b,d,e,c] with nothing evicted.
   */
  public void addRecentExportBPEL(String bpelFilespec) {
    if (recentExportBPEL.contains(bpelFilespec)) {
      recentExportBPEL.remove(bpelFilespec);
    } else {
      // Eviction happens only at exactly five entries and removes index 0, the oldest. A list that
      // readFrom made longer than five is not trimmed here.
      if (recentExportBPEL.size() == 5) {
        recentExportBPEL.remove(0);
      }
    }
    recentExportBPEL.push(bpelFilespec);
    recentExportBPELDirty = true;
    // Fires even when the spec was already present and only moved, so listeners see a re-add as an
    // addition.
    firePropertyChange(EditorPreferences.RECENT_EXPORT_BPEL_ADDED, null, bpelFilespec);
  }

  /**
   * Removes the first equal entry only. The removed event fires only when something was actually
   * removed.
   */
  public void removeRecentExportBPEL(String bpelFilespec) {
    if (recentExportBPEL.remove(bpelFilespec)) {
      recentExportBPELDirty = true;
      firePropertyChange(EditorPreferences.RECENT_EXPORT_BPEL_REMOVED, bpelFilespec, null);
    }
  }

  /**
   * Refreshes the cache first, although the answer comes from the stack itself.
   */
  public boolean containsRecentExportBPEL(String bpelFilespec) {
    updateRecentExportBPELCache();
    return recentExportBPEL.contains(bpelFilespec);
  }

  /**
   * After the refresh the cache is never null, so the null branch only guards an unbuilt cache.
   */
  public int getRecentExportBPELCount() {
    updateRecentExportBPELCache();
    return recentExportBPELCache == null ? 0 : recentExportBPELCache.length;
  }

  /**
   * Returns the cached array itself, not a copy. Any change a caller makes to it shows in later
   * reads until the next add or remove rebuilds the cache.
   */
  public String[] getRecentExportBPEL() {
    updateRecentExportBPELCache();
    return recentExportBPELCache;
  }

  /**
   * Rebuilds only when the list is dirty. Copying into an exactly sized array keeps the stack's
   * oldest-first order, so the last element is the most recent spec.
   */
  private void updateRecentExportBPELCache() {
    if (recentExportBPELDirty) {
      recentExportBPELDirty = false;
      recentExportBPELCache = new String[recentExportBPEL.size()];
      recentExportBPEL.toArray(recentExportBPELCache);
    }
  }

  /**
   * Label position models in the order they were added. Duplicates are allowed, and readFrom can
   * add null entries.
   */
  private Collection positionModels = new ArrayList(16);
  private LabelPosition[] positionModelCache = null;
  private boolean positionModelsDirty = true;
  
  /**
   * Appends without a duplicate check. If the same model is added twice, findPositionModel returns
   * the first copy.
   */
  public void addPositionModel(LabelPosition toAdd) {
    this.positionModels.add(toAdd);
    positionModelsDirty = true;
    firePropertyChange(EditorPreferences.POSITION_MODEL_ADDED, null, toAdd);
  }

  /**
   * Removes one equal instance. The removed event fires only when the collection changed.
   */
  public void removePositionModel(LabelPosition toRemove) {
    if (this.positionModels.remove(toRemove)) {
      positionModelsDirty = true;
      firePropertyChange(EditorPreferences.POSITION_MODEL_REMOVED, toRemove, null);
    }
  }

  /**
   * Indexes the cached array, so indexes follow add order. An index outside 0 to count−1 throws
   * ArrayIndexOutOfBoundsException.
   */
  public LabelPosition getPositionModel(int index) {
    updatePositionModelCache();
    return positionModelCache[index];
  }

  /**
   * Scans the cache linearly for the first model whose getName equals name, skipping null slots. A
   * null name or no match returns null.
   */
  public LabelPosition findPositionModel(String name) {
    if (name != null) {
      updatePositionModelCache();
      LabelPosition[] cache = positionModelCache;
      int count = cache == null ? 0 : cache.length;
      for (int i = 0; i < count; i++) {
        if (cache[i] != null && name.equals(cache[i].getName())) {
          return cache[i];
        }
      }
    }
    return null;
  }

  /**
   * Refreshes the cache, but the membership test runs on the backing collection.
   */
  public boolean containsPositionModel(LabelPosition toCheck) {
    updatePositionModelCache();
    return this.positionModels.contains(toCheck);
  }

  /** The label positions are the position models; the settings' upgrade reads them by index. */
  public int getLabelCount() {
    return getPositionModelCount();
  }

  /**
   * Delegates to getPositionModel, so it uses the same add-order indexing and bounds.
   */
  public LabelPosition getLabel(int index) {
    return getPositionModel(index);
  }

  public int getPositionModelCount() {
    updatePositionModelCache();
    return positionModelCache == null ? 0 : positionModelCache.length;
  }

  /**
   * Returns the shared cached array rather than a copy, as getRecentExportBPEL does.
   */
  public LabelPosition[] getPositionModels() {
    updatePositionModelCache();
    return positionModelCache;
  }

  /**
   * Rebuilt only after a change, into an array sized to the collection.
   */
  private void updatePositionModelCache() {
    if (positionModelsDirty) {
      positionModelsDirty = false;
      positionModelCache = new LabelPosition[this.positionModels.size()];
      this.positionModels.toArray(positionModelCache);
    }
  }

  /**
   * Rotation models in the order they were added, managed exactly like the position models, with
   * their own cache and dirty flag.
   */
  private Collection rotationModels = new ArrayList(16);
  private ElementRotation[] rotationModelCache = null;
  private boolean rotationModelsDirty = true;
  
  /**
   * Appends without a duplicate check and fires ROTATION_MODEL_ADDED with the model as the new
   * value.
   */
  public void addRotationModel(ElementRotation toAdd) {
    this.rotationModels.add(toAdd);
    rotationModelsDirty = true;
    firePropertyChange(EditorPreferences.ROTATION_MODEL_ADDED, null, toAdd);
  }

  /**
   * The removed event fires only when an equal instance was found and removed.
   */
  public void removeRotationModel(ElementRotation toRemove) {
    if (this.rotationModels.remove(toRemove)) {
      rotationModelsDirty = true;
      firePropertyChange(EditorPreferences.ROTATION_MODEL_REMOVED, toRemove, null);
    }
  }

  /**
   * Uses add-order indexing. An out-of-range index throws ArrayIndexOutOfBoundsException.
   */
  public ElementRotation getRotationModel(int index) {
    updateRotationModelCache();
    return rotationModelCache[index];
  }

  /**
   * Returns the first non-null model whose name equals name. A null name or no match returns null.
   */
  public ElementRotation findRotationModel(String name) {
    if (name != null) {
      updateRotationModelCache();
      ElementRotation[] cache = rotationModelCache;
      int count = cache == null ? 0 : cache.length;
      for (int i = 0; i < count; i++) {
        if (cache[i] != null && name.equals(cache[i].getName())) {
          return cache[i];
        }
      }
    }
    return null;
  }

  public boolean containsRotationModel(ElementRotation toCheck) {
    updateRotationModelCache();
    return this.rotationModels.contains(toCheck);
  }

  public int getRotationModelCount() {
    updateRotationModelCache();
    return rotationModelCache == null ? 0 : rotationModelCache.length;
  }

  public ElementRotation[] getRotationModels() {
    updateRotationModelCache();
    return rotationModelCache;
  }

  /**
   * Rebuilt only when rotationModelsDirty is set, either by add, remove or readFrom.
   */
  private void updateRotationModelCache() {
    if (rotationModelsDirty) {
      rotationModelsDirty = false;
      rotationModelCache = new ElementRotation[this.rotationModels.size()];
      this.rotationModels.toArray(rotationModelCache);
    }
  }

  /**
   * Writes one element per caption setting, with its code in a value attribute widened from byte
   * to short so the sign is kept. It then writes one container element per collection, with a
   * content child for each entry.
   */
  @Override
  public void writeTo(XmlElement xmlOutput) {
    byte gatewayValue = gatewayCaptionLocation;
    xmlOutput.addElement(EditorPreferences.GATEWAY_LOCATION_KEY).setAttribute("value", (short) gatewayValue);
    byte eventValue = eventCaptionLocation;
    xmlOutput.addElement(EditorPreferences.EVENT_LOCATION_KEY).setAttribute("value", (short) eventValue);
    byte dataObjectValue = dataObjectCaptionLocation;
    xmlOutput.addElement(EditorPreferences.DATA_OBJECT_LOCATION_KEY).setAttribute("value", (short) dataObjectValue);
    byte dataStoreValue = dataStoreCaptionLocation;
    xmlOutput.addElement(EditorPreferences.DATA_STORE_LOCATION_KEY).setAttribute("value", (short) dataStoreValue);
    byte dataInputValue = dataInputCaptionLocation;
    xmlOutput.addElement(EditorPreferences.DATA_INPUT_LOCATION_KEY).setAttribute("value", (short) dataInputValue);
    byte dataOutputValue = dataOutputCaptionLocation;
    xmlOutput.addElement(EditorPreferences.DATA_OUTPUT_LOCATION_KEY).setAttribute("value", (short) dataOutputValue);

    // Specs are written oldest first, which is the order readFrom appends them in, so a save and
    // load round trip keeps the order.
    XmlElement recentElement = xmlOutput.addElement("RecentExportBPEL"), recentEntry;
    String filespec;
    updateRecentExportBPELCache();
    String[] filespecs = recentExportBPELCache;
    int filespecCount = filespecs == null ? 0 : filespecs.length;
    for (int i = 0; i < filespecCount; i++) {
      filespec = filespecs[i];
      recentEntry = recentElement.addElement("content");
      recentEntry.setAttribute("value", filespec);
    }

    XmlElement positionsElement = xmlOutput.addElement("DefaultModelIDPositionModel");
    updatePositionModelCache();
    LabelPosition[] positions = positionModelCache;
    int positionCount = positions == null ? 0 : positions.length;
    // Null slots, which readFrom can add, are skipped, so they do not survive a save.
    for (int i = 0; i < positionCount; i++) {
      LabelPosition position = positions[i];
      if (position != null) {
        XmlElement positionEntry = positionsElement.addElement("content");
        positionEntry.setAttribute("ID", position.getName());
        // Value carries the current position and Value2 the default position, each widened to
        // short.
        positionEntry.setAttribute("Value", (short) position.getPosition());
        positionEntry.setAttribute("Value2", (short) position.getDefaultPosition());
      }
    }

    // Each rotation is saved with its name as ID and its rotation code as Value.
    XmlElement rotationsElement = xmlOutput.addElement("DefaultModelIDRotationModel");
    updateRotationModelCache();
    ElementRotation[] rotations = rotationModelCache;
    int rotationCount = rotations == null ? 0 : rotations.length;
    for (int i = 0; i < rotationCount; i++) {
      ElementRotation rotation = rotations[i];
      if (rotation != null) {
        XmlElement rotationEntry = rotationsElement.addElement("content");
        rotationEntry.setAttribute("ID", rotation.getName());
        rotationEntry.setAttribute("Value", (short) rotation.getRotation());
      }
    }
  }

  /**
   * Reads each setting from the first element with its key, and keeps the current value when that
   * element is missing. The current value is also passed to getIntAttribute as the fallback for a
   * missing attribute.
   */
  @Override
  public void readFrom(XmlElement xmlInput) {
    byte gatewayValue = gatewayCaptionLocation;
    XmlElement gatewayElement = xmlInput.getElement(EditorPreferences.GATEWAY_LOCATION_KEY, 0);
    if (gatewayElement != null) {
      // The int is narrowed to byte, so an out-of-range number wraps: 300 becomes 44, because 300
      // − 256 = 44.
      gatewayValue = (byte) gatewayElement.getIntAttribute("value", gatewayCaptionLocation);
    }
    gatewayCaptionLocation = gatewayValue;
    byte eventValue = eventCaptionLocation;
    XmlElement eventElement = xmlInput.getElement(EditorPreferences.EVENT_LOCATION_KEY, 0);
    if (eventElement != null) {
      eventValue = (byte) eventElement.getIntAttribute("value", eventCaptionLocation);
    }
    eventCaptionLocation = eventValue;
    byte dataObjectValue = dataObjectCaptionLocation;
    XmlElement dataObjectElement = xmlInput.getElement(EditorPreferences.DATA_OBJECT_LOCATION_KEY, 0);
    if (dataObjectElement != null) {
      dataObjectValue = (byte) dataObjectElement.getIntAttribute("value", dataObjectCaptionLocation);
    }
    dataObjectCaptionLocation = dataObjectValue;
    byte dataStoreValue = dataStoreCaptionLocation;
    XmlElement dataStoreElement = xmlInput.getElement(EditorPreferences.DATA_STORE_LOCATION_KEY, 0);
    if (dataStoreElement != null) {
      dataStoreValue = (byte) dataStoreElement.getIntAttribute("value", dataStoreCaptionLocation);
    }
    dataStoreCaptionLocation = dataStoreValue;
    byte dataInputValue = dataInputCaptionLocation;
    XmlElement dataInputElement = xmlInput.getElement(EditorPreferences.DATA_INPUT_LOCATION_KEY, 0);
    if (dataInputElement != null) {
      dataInputValue = (byte) dataInputElement.getIntAttribute("value", dataInputCaptionLocation);
    }
    dataInputCaptionLocation = dataInputValue;
    byte dataOutputValue = dataOutputCaptionLocation;
    XmlElement dataOutputElement = xmlInput.getElement(EditorPreferences.DATA_OUTPUT_LOCATION_KEY, 0);
    if (dataOutputElement != null) {
      dataOutputValue = (byte) dataOutputElement.getIntAttribute("value", dataOutputCaptionLocation);
    }
    dataOutputCaptionLocation = dataOutputValue;
    // Entries are appended to whatever the list already holds, with no duplicate check and no
    // limit of five. An entry without a value attribute adds the null fallback.
    XmlElement recentElement = xmlInput.getElement("RecentExportBPEL", 0), recentEntry;
    String filespec;
    if (recentElement != null) {
      

      Iterator recentIterator = recentElement.getElements("content");
      if (recentIterator != null && recentIterator.hasNext()) {
      while (recentIterator.hasNext()) {
      filespec = null;
      recentEntry = (XmlElement) recentIterator.next();
      if (recentEntry != null) {
        filespec = recentEntry.getAttribute("value", (String) null);
      }
      recentExportBPEL.add(filespec);
    }
    
    // The list is marked dirty only when at least one content child was read, because the hasNext
    // guard skips empty containers.
    recentExportBPELDirty = true;
      }
    }
    // Loaded models are appended to the existing ones, so calling readFrom twice on the same
    // object leaves each model in the collection twice.
    XmlElement positionsElement = xmlInput.getElement("DefaultModelIDPositionModel", 0), positionEntry;
    LabelPosition position;
    if (positionsElement != null) {
      

      Iterator positionIterator = positionsElement.getElements("content");
      if (positionIterator != null && positionIterator.hasNext()) {
      while (positionIterator.hasNext()) {
      position = null;
      positionEntry = (XmlElement) positionIterator.next();
      if (positionEntry != null) {
        position = new LabelPosition();
        position.setName(positionEntry.getAttribute("ID"));
        // Value and Value2 are narrowed to byte, so they wrap in the same way as the caption
        // codes.
        position.setPosition((byte) positionEntry.getIntAttribute("Value"));
        position.setDefaultPosition((byte) positionEntry.getIntAttribute("Value2"));
      }
      positionModels.add(position);
    }
    
    positionModelsDirty = true;
      }
    }
    // Rotation entries are loaded like position entries: they are appended and narrowed to byte,
    // and a null element adds a null model.
    XmlElement rotationsElement = xmlInput.getElement("DefaultModelIDRotationModel", 0), rotationEntry;
    ElementRotation rotation;
    if (rotationsElement != null) {
      

      Iterator rotationIterator = rotationsElement.getElements("content");
      if (rotationIterator != null && rotationIterator.hasNext()) {
      while (rotationIterator.hasNext()) {
      rotation = null;
      rotationEntry = (XmlElement) rotationIterator.next();
      if (rotationEntry != null) {
        rotation = new ElementRotation();
        rotation.setName(rotationEntry.getAttribute("ID"));
        rotation.setRotation((byte) rotationEntry.getIntAttribute("Value"));
      }
      rotationModels.add(rotation);
    }
    
    rotationModelsDirty = true;
      }
    }
  }
}
