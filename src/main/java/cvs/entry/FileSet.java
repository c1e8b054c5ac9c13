/*
 * Holds the state of one CVS file listing: the entries handed out as items, an array of locations,
 * a selected location and tag, mode options, and a map from CVS root strings to module names.
 * cacheRequest fills that map from the request stored by setRequest, so setRequest must come first
 * or nothing is recorded; setCache(CvsSettings) and storeRequest both lead to it.
 */
package cvs.entry;

import java.util.HashMap;
import java.util.Map;

import app.solsatia.ItemProvider;
import app.checkin.serial.TeamworkItem;
import app.cvs.CvsRoot;
import app.cvs.CvsSettings;
import cvs.ui.ModeOptions;

public class FileSet implements ItemProvider {
  private CvsSettings request;
  private FileEntry[] entries;
  private CvsRoot[] locations;
  private CvsRoot location;
  private String tag;
  private Map cache;
  private ModeOptions options;

  /**
   * The key is built from the stored request's fields, while the value is the argument's module
   * name; a null argument with a request set throws NullPointerException.
   */
  public void cacheRequest(CvsSettings cvsSettings) {
    if (request != null) {
      CvsRoot cvsRoot = new CvsRoot(request.getBranchName(), request.getProjectName(),
          request.getConnectionType(), request.getRelativePath(),
          request.getRepositoryPath());
      Map cache = getCache(true);
      String cachePath = cvsRoot.toCvsString();
      cache.put(cachePath, cvsSettings.getModuleName());
    }
  }

  /**
   * The map is created on first use with either value of create, so this never returns null.
   */
  public Map getCache(boolean create) {
    if (cache == null) {
      cache = new HashMap();
    }
    return cache;
  }

  public void setRequest(CvsSettings request) {
    this.request = request;
  }

  public CvsSettings getRequest() {
    return request;
  }

  public FileEntry[] getEntries() {
    return entries;
  }

  public void setEntries(FileEntry[] entries) {
    this.entries = entries;
  }

  public void setLocations(CvsRoot[] locations) {
    this.locations = locations;
  }

  public CvsRoot[] getLocations() {
    return locations;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public CvsRoot getLocation() {
    return location;
  }

  public void setLocation(CvsRoot location) {
    this.location = location;
  }

  public Map getCacheMap() {
    return cache;
  }

  public void setCacheMap(Map cache) {
    this.cache = cache;
  }

  /**
   * Unlike getCache, passing false leaves options null until something creates or sets them.
   */
  public ModeOptions getOrCreateOptions(boolean create) {
    if (options == null && create) {
      options = new ModeOptions();
    }
    return options;
  }

  public ModeOptions getOptions() {
    return options;
  }

  public void setOptions(ModeOptions options) {
    this.options = options;
  }

  /**
   * FileEntry extends TeamworkItem, so the entry array is returned as the item array.
   */
  public TeamworkItem[] getItems() {
    return getEntries();
  }

  public void setCache(Map cache) {
    setCacheMap(cache);
  }

  public void setCache(CvsSettings settings) {
    cacheRequest(settings);
  }

  public void storeRequest(CvsSettings settings) {
    cacheRequest(settings);
  }
}
