/*
 * Holds the diagram preferences: time-scale and show-by codes, auto-refresh and viewer flags,
 * export paths for images and Excel documents, a default currency and a short list of recent
 * currencies. Each setter stores the new value and then reports the old and new values through
 * firePropertyChange under a string key. writeTo saves every setting as a child element with a
 * "value" attribute, and readFrom loads them back, keeping the current value for any element that
 * is missing. Recent currencies live in a Stack with a cached String[] copy that is rebuilt lazily
 * when a dirty flag is set.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

/**
 *  preferences for diagrams and their exported images and Excel documents
 */
public class DiagramPreferences extends XmlBoundBean{

  /**
   * Apart from the two recent-currency keys, each *_KEY string serves twice: as the property name
   * given to firePropertyChange and as the XML child element name in writeTo and readFrom.
   * Renaming one therefore changes the saved format, and older files would fall back to current
   * values for that setting.
   */
  public static final String HIGHLIGHT_IN_DIAGRAM_KEY = "HighlightInDiagram";
  /**
   * Codes accepted by setTimeScale. Any other byte is still stored, but setTimeScale logs an error
   * for it.
   */
  public static final byte TIME_SCALE_0 = 0;
  public static final byte TIME_SCALE_1 = 1;
  public static final byte TIME_SCALE_2 = 2;
  public static final byte TIME_SCALE_3 = 3;
  public static final byte TIME_SCALE_4 = 4;
  public static final byte TIME_SCALE_5 = 5;
  public static final byte TIME_SCALE_6 = 6;
  public static final byte TIME_SCALE_7 = 7;
  public static final byte TIME_SCALE_8 = 8;
      
  public static final byte DEFAULT_TIME_SCALE = TIME_SCALE_4;
  
  public static final String TIME_SCALE_KEY = "TimeScale";
  
  /**
   * The only show-by codes setShowBy accepts without logging. The default is code 0.
   */
  public static final byte SHOW_BY_0 = 0;
      
  public static final byte SHOW_BY_1 = 1;
      
  public static final byte DEFAULT_SHOW_BY = SHOW_BY_0;
  
  public static final String SHOW_BY_KEY = "ShowBy";
  
  public static final boolean DEFAULT_AUTO_REFRESH = true;
  
  public static final String AUTO_REFRESH_KEY = "AutoRefresh";
  
  public static final String COMPLETION_IMAGE_PATH_KEY = "CompletionImagePath";
  
  public static final String COMPLETION_EXCEL_PATH_KEY = "CompletionExcelPath";
  
  public static final String RESOURCE_USAGE_IMAGE_PATH_KEY = "ResourceUsageImagePath";
  
  public static final String RESOURCE_USAGE_EXCEL_PATH_KEY = "ResourceUsageExcelPath";
  
  public static final String QUEUE_TIME_IMAGE_PATH_KEY = "QueueTimeImagePath";
  
  public static final String QUEUE_TIME_EXCEL_PATH_KEY = "QueueTimeExcelPath";
  
  public static final boolean DEFAULT_LAUNCH_VIEWER = true;
  
  public static final String LAUNCH_VIEWER_KEY = "LaunchViewer";
  
  /**
   * Ten codes, 0 to 9, accepted by setDefaultDiagramTimeScale. The default is code 5, unlike the
   * separate timeScale setting, whose default is code 4.
   */
  public static final byte DIAGRAM_TIME_SCALE_0 = 0;
      
  public static final byte DIAGRAM_TIME_SCALE_1 = 1;
      
  public static final byte DIAGRAM_TIME_SCALE_2 = 2;
      
  public static final byte DIAGRAM_TIME_SCALE_3 = 3;
      
  public static final byte DIAGRAM_TIME_SCALE_4 = 4;
      
  public static final byte DIAGRAM_TIME_SCALE_5 = 5;
      
  public static final byte DIAGRAM_TIME_SCALE_6 = 6;
      
  public static final byte DIAGRAM_TIME_SCALE_7 = 7;
      
  public static final byte DIAGRAM_TIME_SCALE_8 = 8;
      
  public static final byte DIAGRAM_TIME_SCALE_9 = 9;
      
  public static final byte DEFAULT_DIAGRAM_TIME_SCALE = DIAGRAM_TIME_SCALE_5;
  
  public static final String DEFAULT_DIAGRAM_TIME_SCALE_KEY = "DefaultDiagramTimeScale";
  
  public static final String DEFAULT_DIAGRAM_CURRENCY_KEY = "DefaultDiagramCurrency";
  
  public static final String RECENT_CURRENCY_ADDED_KEY = "RecentCurrencyAdded";
  
  public static final String RECENT_CURRENCY_REMOVED_KEY = "RecentCurrencyRemoved";
  
  public static final String COST_PER_FLOW_OBJECT_IMAGE_PATH_KEY = "CostPerFlowObjectImagePath";
  
  public static final String COST_PER_FLOW_OBJECT_EXCEL_PATH_KEY = "CostPerFlowObjectExcelPath";
  
  public static final String COST_PER_INPUT_IMAGE_PATH_KEY = "CostPerInputImagePath";
  
  public static final String COST_PER_INPUT_EXCEL_PATH_KEY = "CostPerInputExcelPath";
  
  public static final String TIME_COST_IMAGE_PATH_KEY = "TimeCostImagePath";
  
  public static final String TIME_COST_EXCEL_PATH_KEY = "TimeCostExcelPath";
  
  public static final boolean DEFAULT_SIMPLE_PANEL_MODE_WHEN_RUNNING = false;
  
  public static final String SIMPLE_PANEL_MODE_WHEN_RUNNING_KEY = "SimplePanelModeWhenRunning";

  private boolean highlightInDiagram = false;
  private byte timeScale = DEFAULT_TIME_SCALE;
  private byte showBy = DEFAULT_SHOW_BY;
  private boolean autoRefresh = DEFAULT_AUTO_REFRESH;
  private String completionImagePath = "";
  private String completionExcelPath = "";
  private String resourceUsageImagePath = "";
  private String resourceUsageExcelPath = "";
  private String queueTimeImagePath = "";
  private String queueTimeExcelPath = "";
  private boolean launchViewer = DEFAULT_LAUNCH_VIEWER;
  private byte defaultDiagramTimeScale = DEFAULT_DIAGRAM_TIME_SCALE;
  /**
   * Changed only through setDefaultDiagramCurrency or setCurrencyCode. Setting it does not add the
   * code to the recent-currency stack.
   */
  private String defaultDiagramCurrency = "USD";
  /**
   * Oldest entry at the bottom (index 0), newest on top. addRecentCurrency keeps at most five
   * distinct entries, but readFrom can load more and can load duplicates.
   */
  private Stack recentCurrencies = new Stack();
  /**
   * Cached snapshot of recentCurrencies, handed out by getRecentCurrencies and read by writeTo. It
   * is valid only after refreshRecentCurrencyArray has run since the last change.
   */
  private String[] recentCurrencyArray = null;
  /**
   * Starts true so the first read builds the array even when the stack is empty. An empty stack
   * gives a zero-length array, not null.
   */
  private boolean recentCurrenciesChanged = true;
  private String costPerFlowObjectImagePath = "";
  private String costPerFlowObjectExcelPath = "";
  private String costPerInputImagePath = "";
  private String costPerInputExcelPath = "";
  private String timeCostImagePath = "";
  private String timeCostExcelPath = "";
  private boolean simplePanelModeWhenRunning = DEFAULT_SIMPLE_PANEL_MODE_WHEN_RUNNING;

  /**
   * Every setter in this class follows the same order: capture the old value, assign, then fire. A
   * listener that calls the getter during the event therefore already sees the new value.
   */
  public void setHighlightInDiagram(boolean highlightInDiagram){
    boolean oldValue = this.highlightInDiagram;
    this.highlightInDiagram = highlightInDiagram;
    firePropertyChange(HIGHLIGHT_IN_DIAGRAM_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(highlightInDiagram));
  }

  /**
   * @return boolean indicating whether to highlight in the diagram
   */
  public boolean getHighlightInDiagram(){
    return this.highlightInDiagram;
  }

  /**
   * The value is stored and the event is fired before any check. The if/else chain only decides
   * whether to log. For example, setTimeScale((byte) 9) keeps 9, reports the change from the
   * previous code to 9, and logs an error that names this object.
   */
  public void setTimeScale(byte timeScale){
    byte oldValue = this.timeScale;
    this.timeScale = timeScale;
    firePropertyChange(TIME_SCALE_KEY, new Byte(oldValue), new Byte(timeScale));
    if(TIME_SCALE_0 == timeScale)
                ;
    else if(TIME_SCALE_1 == timeScale)
                ;
    else if(TIME_SCALE_2 == timeScale)
                ;
    else if(TIME_SCALE_3 == timeScale)
                ;
    else if(TIME_SCALE_4 == timeScale)
                ;
    else if(TIME_SCALE_5 == timeScale)
                ;
    else if(TIME_SCALE_6 == timeScale)
                ;
    else if(TIME_SCALE_7 == timeScale)
                ;
    else if(TIME_SCALE_8 == timeScale)
                ;
    else if(DEFAULT_TIME_SCALE == timeScale)
                ;
    else
      Logger.error("unknown setting on VPPreference: " + this + ".TimeScale");
  }

  public byte getTimeScale(){
    return this.timeScale;
  }

  /**
   * Same pattern as setTimeScale. A byte other than 0 or 1 is kept and announced, then logged as
   * an unknown setting.
   */
  public void setShowBy(byte showBy){
    byte oldValue = this.showBy;
    this.showBy = showBy;
    firePropertyChange(SHOW_BY_KEY, new Byte(oldValue), new Byte(showBy));
    if(SHOW_BY_0 == showBy)
                ;
    else if(SHOW_BY_1 == showBy)
                ;
    else if(DEFAULT_SHOW_BY == showBy)
                ;
    else
      Logger.error("unknown setting on VPPreference: " + this + ".ShowBy");
  }

  public byte getShowBy(){
    return this.showBy;
  }

  public void setAutoRefresh(boolean autoRefresh){
    boolean oldValue = this.autoRefresh;
    this.autoRefresh = autoRefresh;
    firePropertyChange(AUTO_REFRESH_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(autoRefresh));
  }

  /**
   * a boolean to indicate whether auto refresh is on
   *
   * @return boolean indicating the auto refresh
   */
  public boolean getAutoRefresh(){
    return this.autoRefresh;
  }

  /**
   * Export paths are stored exactly as given, with no check on format or on whether the location
   * exists. Each one starts as an empty string.
   */
  public void setCompletionImagePath(String completionImagePath){
    String oldValue = this.completionImagePath;
    this.completionImagePath = completionImagePath;
    firePropertyChange(COMPLETION_IMAGE_PATH_KEY, oldValue, completionImagePath);
  }

  /**
   * a path to store the image for the completion
   *
   * @return String representing the path
   */
  public String getCompletionImagePath(){
    return this.completionImagePath;
  }

  public void setCompletionExcelPath(String completionExcelPath){
    String oldValue = this.completionExcelPath;
    this.completionExcelPath = completionExcelPath;
    firePropertyChange(COMPLETION_EXCEL_PATH_KEY, oldValue, completionExcelPath);
  }

  /**
   * a path to store the Excel document for the completion
   *
   * @return String representing the path
   */
  public String getCompletionExcelPath(){
    return this.completionExcelPath;
  }

  public void setResourceUsageImagePath(String resourceUsageImagePath){
    String oldValue = this.resourceUsageImagePath;
    this.resourceUsageImagePath = resourceUsageImagePath;
    firePropertyChange(RESOURCE_USAGE_IMAGE_PATH_KEY, oldValue, resourceUsageImagePath);
  }

  /**
   * a path to store the image for the ResourceUsage
   *
   * @return String representing the path
   */
  public String getResourceUsageImagePath(){
    return this.resourceUsageImagePath;
  }

  public void setResourceUsageExcelPath(String resourceUsageExcelPath){
    String oldValue = this.resourceUsageExcelPath;
    this.resourceUsageExcelPath = resourceUsageExcelPath;
    firePropertyChange(RESOURCE_USAGE_EXCEL_PATH_KEY, oldValue, resourceUsageExcelPath);
  }

  /**
   * a path to store the Excel document for the ResourceUsage
   *
   * @return String representing the path
   */
  public String getResourceUsageExcelPath(){
    return this.resourceUsageExcelPath;
  }

  public void setQueueTimeImagePath(String queueTimeImagePath){
    String oldValue = this.queueTimeImagePath;
    this.queueTimeImagePath = queueTimeImagePath;
    firePropertyChange(QUEUE_TIME_IMAGE_PATH_KEY, oldValue, queueTimeImagePath);
  }

  /**
   * a path to store the image for the QueueTime
   *
   * @return String representing the path
   */
  public String getQueueTimeImagePath(){
    return this.queueTimeImagePath;
  }

  public void setQueueTimeExcelPath(String queueTimeExcelPath){
    String oldValue = this.queueTimeExcelPath;
    this.queueTimeExcelPath = queueTimeExcelPath;
    firePropertyChange(QUEUE_TIME_EXCEL_PATH_KEY, oldValue, queueTimeExcelPath);
  }

  /**
   * a path to store the Excel document for the QueueTime
   *
   * @return String representing the path
   */
  public String getQueueTimeExcelPath(){
    return this.queueTimeExcelPath;
  }

  public void setLaunchViewer(boolean launchViewer){
    boolean oldValue = this.launchViewer;
    this.launchViewer = launchViewer;
    firePropertyChange(LAUNCH_VIEWER_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(launchViewer));
  }

  /**
   * a boolean indicating whether to launch the viewer
   *
   * @return boolean indicating whether to launch the viewer
   */
  public boolean getLaunchViewer(){
    return this.launchViewer;
  }

  /**
   * The value is stored and announced first. The chain then accepts codes 0 to 9 silently and logs
   * an error for any other byte, such as 10, without undoing the assignment.
   */
  public void setDefaultDiagramTimeScale(byte defaultDiagramTimeScale){
    byte oldValue = this.defaultDiagramTimeScale;
    this.defaultDiagramTimeScale = defaultDiagramTimeScale;
    firePropertyChange(DEFAULT_DIAGRAM_TIME_SCALE_KEY, new Byte(oldValue), new Byte(defaultDiagramTimeScale));
    if(DIAGRAM_TIME_SCALE_0 == defaultDiagramTimeScale)
                ;
    else if(DIAGRAM_TIME_SCALE_1 == defaultDiagramTimeScale)
                ;
    else if(DIAGRAM_TIME_SCALE_2 == defaultDiagramTimeScale)
                ;
    else if(DIAGRAM_TIME_SCALE_3 == defaultDiagramTimeScale)
                ;
    else if(DIAGRAM_TIME_SCALE_4 == defaultDiagramTimeScale)
                ;
    else if(DIAGRAM_TIME_SCALE_5 == defaultDiagramTimeScale)
                ;
    else if(DIAGRAM_TIME_SCALE_6 == defaultDiagramTimeScale)
                ;
    else if(DIAGRAM_TIME_SCALE_7 == defaultDiagramTimeScale)
                ;
    else if(DIAGRAM_TIME_SCALE_8 == defaultDiagramTimeScale)
                ;
    else if(DIAGRAM_TIME_SCALE_9 == defaultDiagramTimeScale)
                ;
    else if(DEFAULT_DIAGRAM_TIME_SCALE == defaultDiagramTimeScale)
                ;
    else
      Logger.error("unknown setting on VPPreference: " + this + ".DefaultDiagramTimeScale");
  }

  /**
   * a byte indicating the default value of the time scale
   *
   * @return byte indicating the time scale
   */
  public byte getDefaultDiagramTimeScale(){
    return this.defaultDiagramTimeScale;
  }

  /**
   * The code string is not checked against the recent-currency list or any format.
   */
  public void setDefaultDiagramCurrency(String defaultDiagramCurrency){
    String oldValue = this.defaultDiagramCurrency;
    this.defaultDiagramCurrency = defaultDiagramCurrency;
    firePropertyChange(DEFAULT_DIAGRAM_CURRENCY_KEY, oldValue, defaultDiagramCurrency);
  }

  /**
   * a String indicating the default currency in diagram
   *
   * @return String indicating the default currency
   */
  public String getDefaultDiagramCurrency(){
    return this.defaultDiagramCurrency;
  }

  /**
   * add a currency to the recent currency list
   *
   *@param c The feature to be added to the RecentCurrency attribute
   */
  public void addRecentCurrency(String c){
    // A currency already in the stack is removed from its old position so the push below moves it
    // to the top. Otherwise, a full stack of five drops its bottom (oldest) entry. For example,
    // [EUR, GBP, JPY, CHF, CAD] plus USD becomes [GBP, JPY, CHF, CAD, USD], and adding GBP
    // afterwards gives [JPY, CHF, CAD, USD, GBP].
    if(recentCurrencies.contains(c))
      recentCurrencies.remove(c);
    else if(recentCurrencies.size() == 5)
      recentCurrencies.remove(0);
    recentCurrencies.push(c);
    // Marks the cached array stale so the next read rebuilds it from the stack.
    recentCurrenciesChanged = true;
    
    // Reported with a null old value, since this is an insertion rather than a replacement of one
    // value.
    firePropertyChange(RECENT_CURRENCY_ADDED_KEY, null, c);
  }

/**
 * remove one currency from the recent currency list
 *
 *@param c The feature to be removed from the RecentCurrency attribute
 */
  public void removeRecentCurrency(String c){
    // Vector.remove(Object) removes only the first equal entry and returns false when none is
    // found. In that case neither the dirty flag nor the event changes.
    if(recentCurrencies.remove(c)){
      recentCurrenciesChanged = true;
      
      firePropertyChange(RECENT_CURRENCY_REMOVED_KEY, c, null);
     }
  }

/**
 * check if one currency is in the recent currency list
 *
 *@param c the given currency
 *@return boolean value (return true if this currency is in the recent currency list)
 */
  public boolean hasRecentCurrency(String c){
    // The answer comes from the stack itself, not from the cached array.
    refreshRecentCurrencyArray();
    return recentCurrencies.contains(c);
  }

  /** The same as addRecentCurrency, as the workspace start seeds the currencies. */
  public void addCurrency(String c){
    addRecentCurrency(c);
  }

  /**
   * Delegates to getRecentCurrencyCount, so it counts the cached array after a refresh.
   */
  public int getCurrencyCount(){
    return getRecentCurrencyCount();
  }

/**
 * a method to get the size of the recent currency list
 *
 *@return int the size of the recent currency
 */
  public int getRecentCurrencyCount(){
    refreshRecentCurrencyArray();
    // After any refresh the array is non-null, so this yields the stack size, for example 3 for
    // [EUR, USD, GBP].
    return recentCurrencyArray == null ? 0 : recentCurrencyArray.length;
  }

/**
 * a method to get the recent currencies
 *
 *@return String array
 */
  public String[] getRecentCurrencies(){
    refreshRecentCurrencyArray();
    // Returns the cached array instance itself. Callers share the same object that writeTo reads
    // until the next change triggers a rebuild.
    return recentCurrencyArray;
  }

 /**
 * a method to refresh the recent currency array
 */
  private void refreshRecentCurrencyArray(){
    // Rebuilds only when a mutation set the flag, so repeated reads reuse one array. Stack.toArray
    // lists entries bottom to top, which makes the array oldest-first.
    if(recentCurrenciesChanged){
      recentCurrenciesChanged = false;
      recentCurrencyArray = new String[recentCurrencies.size()];
      recentCurrencies.toArray(recentCurrencyArray);
    }
  }

  public void setCostPerFlowObjectImagePath(String costPerFlowObjectImagePath){
    String oldValue = this.costPerFlowObjectImagePath;
    this.costPerFlowObjectImagePath = costPerFlowObjectImagePath;
    firePropertyChange(COST_PER_FLOW_OBJECT_IMAGE_PATH_KEY, oldValue, costPerFlowObjectImagePath);
  }

  /**
   * a path to store the image for the CostPerFlowObject
   *
   * @return String representing the path
   */
  public String getCostPerFlowObjectImagePath(){
    return this.costPerFlowObjectImagePath;
  }

  public void setCostPerFlowObjectExcelPath(String costPerFlowObjectExcelPath){
    String oldValue = this.costPerFlowObjectExcelPath;
    this.costPerFlowObjectExcelPath = costPerFlowObjectExcelPath;
    firePropertyChange(COST_PER_FLOW_OBJECT_EXCEL_PATH_KEY, oldValue, costPerFlowObjectExcelPath);
  }

  /**
   * a path to store the Excel document for the CostPerFlowObject
   *
   * @return String representing the path
   */
  public String getCostPerFlowObjectExcelPath(){
    return this.costPerFlowObjectExcelPath;
  }

  public void setCostPerInputImagePath(String costPerInputImagePath){
    String oldValue = this.costPerInputImagePath;
    this.costPerInputImagePath = costPerInputImagePath;
    firePropertyChange(COST_PER_INPUT_IMAGE_PATH_KEY, oldValue, costPerInputImagePath);
  }

  /**
   * a path to store the image for the CostPerInput
   *
   * @return String representing the path
   */
  public String getCostPerInputImagePath(){
    return this.costPerInputImagePath;
  }

  public void setCostPerInputExcelPath(String costPerInputExcelPath){
    String oldValue = this.costPerInputExcelPath;
    this.costPerInputExcelPath = costPerInputExcelPath;
    firePropertyChange(COST_PER_INPUT_EXCEL_PATH_KEY, oldValue, costPerInputExcelPath);
  }

  /**
   * a path to store the Excel document for the CostPerInput
   *
   * @return String representing the path
   */
  public String getCostPerInputExcelPath(){
    return this.costPerInputExcelPath;
  }

  public void setTimeCostImagePath(String timeCostImagePath){
    String oldValue = this.timeCostImagePath;
    this.timeCostImagePath = timeCostImagePath;
    firePropertyChange(TIME_COST_IMAGE_PATH_KEY, oldValue, timeCostImagePath);
  }

  /**
   * a path to store the image for the TimeCost
   *
   * @return String representing the path
   */
  public String getTimeCostImagePath(){
    return this.timeCostImagePath;
  }

  public void setTimeCostExcelPath(String timeCostExcelPath){
    String oldValue = this.timeCostExcelPath;
    this.timeCostExcelPath = timeCostExcelPath;
    firePropertyChange(TIME_COST_EXCEL_PATH_KEY, oldValue, timeCostExcelPath);
  }

  /**
   * a path to store the Excel document for the TimeCost
   *
   * @return String representing the path
   */
  public String getTimeCostExcelPath(){
    return this.timeCostExcelPath;
  }

  public void setSimplePanelModeWhenRunning(boolean simplePanelModeWhenRunning){
    boolean oldValue = this.simplePanelModeWhenRunning;
    this.simplePanelModeWhenRunning = simplePanelModeWhenRunning;
    firePropertyChange(SIMPLE_PANEL_MODE_WHEN_RUNNING_KEY, Boolean.valueOf(oldValue), Boolean.valueOf(simplePanelModeWhenRunning));
  }

  public boolean getSimplePanelModeWhenRunning(){
    return this.simplePanelModeWhenRunning;
  }
  /**
   * Delegates to setDefaultDiagramCurrency, so the event is fired under
   * DEFAULT_DIAGRAM_CURRENCY_KEY.
   */
  public void setCurrencyCode(String currencyCode){
    setDefaultDiagramCurrency(currencyCode);
  }


  /**
   * Writes one child per setting, each carrying its value in a "value" attribute. Byte codes are
   * widened to short, and readFrom narrows them back. Recent currencies are written as a nested
   * list, not as a single attribute.
   */
  @Override
  public void writeTo(XmlElement xml){
    boolean highlightInDiagram = this.highlightInDiagram;
    xml.addChild(HIGHLIGHT_IN_DIAGRAM_KEY).setAttribute("value", highlightInDiagram);
    byte timeScale = this.timeScale;
    xml.addChild(TIME_SCALE_KEY).setAttribute("value", (short) timeScale);
    byte showBy = this.showBy;
    xml.addChild(SHOW_BY_KEY).setAttribute("value", (short) showBy);
    boolean autoRefresh = this.autoRefresh;
    xml.addChild(AUTO_REFRESH_KEY).setAttribute("value", autoRefresh);
    String completionImagePath = this.completionImagePath;
    xml.addChild(COMPLETION_IMAGE_PATH_KEY).setAttribute("value", completionImagePath);
    String completionExcelPath = this.completionExcelPath;
    xml.addChild(COMPLETION_EXCEL_PATH_KEY).setAttribute("value", completionExcelPath);
    String resourceUsageImagePath = this.resourceUsageImagePath;
    xml.addChild(RESOURCE_USAGE_IMAGE_PATH_KEY).setAttribute("value", resourceUsageImagePath);
    String resourceUsageExcelPath = this.resourceUsageExcelPath;
    xml.addChild(RESOURCE_USAGE_EXCEL_PATH_KEY).setAttribute("value", resourceUsageExcelPath);
    String queueTimeImagePath = this.queueTimeImagePath;
    xml.addChild(QUEUE_TIME_IMAGE_PATH_KEY).setAttribute("value", queueTimeImagePath);
    String queueTimeExcelPath = this.queueTimeExcelPath;
    xml.addChild(QUEUE_TIME_EXCEL_PATH_KEY).setAttribute("value", queueTimeExcelPath);
    boolean launchViewer = this.launchViewer;
    xml.addChild(LAUNCH_VIEWER_KEY).setAttribute("value", launchViewer);
    byte defaultDiagramTimeScale = this.defaultDiagramTimeScale;
    xml.addChild(DEFAULT_DIAGRAM_TIME_SCALE_KEY).setAttribute("value", (short) defaultDiagramTimeScale);
    String defaultDiagramCurrency = this.defaultDiagramCurrency;
    xml.addChild(DEFAULT_DIAGRAM_CURRENCY_KEY).setAttribute("value", defaultDiagramCurrency);
    // The RecentCurrency element is always added, even when the list is empty, with one "content"
    // child per entry.
    XmlElement recentCurrencyXml = xml.addChild("RecentCurrency");
    // Refreshing first makes sure changes made since the last read are included in the output.
    refreshRecentCurrencyArray();
    String[] recentCurrency = this.recentCurrencyArray;

    int recentCurrencyLength = recentCurrency == null ? 0 : recentCurrency.length;
    // Entries are written oldest first. readFrom appends them in document order, so the stack
    // order survives a save and load.
    for(int recentCurrencyIndex = 0; recentCurrencyIndex < recentCurrencyLength; recentCurrencyIndex++){
      String recentCurrencyValue = recentCurrency[recentCurrencyIndex];
      XmlElement recentCurrencyElement = recentCurrencyXml.addChild("content");
      recentCurrencyElement.setAttribute("value", recentCurrencyValue);
    }
    String costPerFlowObjectImagePath = this.costPerFlowObjectImagePath;
    xml.addChild(COST_PER_FLOW_OBJECT_IMAGE_PATH_KEY).setAttribute("value", costPerFlowObjectImagePath);
    String costPerFlowObjectExcelPath = this.costPerFlowObjectExcelPath;
    xml.addChild(COST_PER_FLOW_OBJECT_EXCEL_PATH_KEY).setAttribute("value", costPerFlowObjectExcelPath);
    String costPerInputImagePath = this.costPerInputImagePath;
    xml.addChild(COST_PER_INPUT_IMAGE_PATH_KEY).setAttribute("value", costPerInputImagePath);
    String costPerInputExcelPath = this.costPerInputExcelPath;
    xml.addChild(COST_PER_INPUT_EXCEL_PATH_KEY).setAttribute("value", costPerInputExcelPath);
    String timeCostImagePath = this.timeCostImagePath;
    xml.addChild(TIME_COST_IMAGE_PATH_KEY).setAttribute("value", timeCostImagePath);
    String timeCostExcelPath = this.timeCostExcelPath;
    xml.addChild(TIME_COST_EXCEL_PATH_KEY).setAttribute("value", timeCostExcelPath);
    boolean simplePanelModeWhenRunning = this.simplePanelModeWhenRunning;
    xml.addChild(SIMPLE_PANEL_MODE_WHEN_RUNNING_KEY).setAttribute("value", simplePanelModeWhenRunning);
  }

  /**
   * Assigns fields directly instead of calling the setters. Loading therefore fires no
   * property-change events, and out-of-range codes are not logged. A missing child element leaves
   * the field at its current value, and that value is also passed to getAttribute as the fallback.
   */
  @Override
  public void readFrom(XmlElement xml){
    boolean highlightInDiagram = this.highlightInDiagram;
    XmlElement highlightInDiagramXml = xml.getChild(HIGHLIGHT_IN_DIAGRAM_KEY, 0);
    if(highlightInDiagramXml != null)
      highlightInDiagram = highlightInDiagramXml.getAttribute("value", this.highlightInDiagram);
    this.highlightInDiagram = highlightInDiagram;
    byte timeScale = this.timeScale;
    XmlElement timeScaleXml = xml.getChild(TIME_SCALE_KEY, 0);
    if(timeScaleXml != null)
      timeScale = (byte) timeScaleXml.getShortAttribute("value", this.timeScale);
    this.timeScale = timeScale;
    byte showBy = this.showBy;
    XmlElement showByXml = xml.getChild(SHOW_BY_KEY, 0);
    if(showByXml != null)
      showBy = (byte) showByXml.getShortAttribute("value", this.showBy);
    this.showBy = showBy;
    boolean autoRefresh = this.autoRefresh;
    XmlElement autoRefreshXml = xml.getChild(AUTO_REFRESH_KEY, 0);
    if(autoRefreshXml != null)
      autoRefresh = autoRefreshXml.getAttribute("value", this.autoRefresh);
    this.autoRefresh = autoRefresh;
    String completionImagePath = this.completionImagePath;
    XmlElement completionImagePathXml = xml.getChild(COMPLETION_IMAGE_PATH_KEY, 0);
    if(completionImagePathXml != null)
      completionImagePath = completionImagePathXml.getAttribute("value", this.completionImagePath);
    this.completionImagePath = completionImagePath;
    String completionExcelPath = this.completionExcelPath;
    XmlElement completionExcelPathXml = xml.getChild(COMPLETION_EXCEL_PATH_KEY, 0);
    if(completionExcelPathXml != null)
      completionExcelPath = completionExcelPathXml.getAttribute("value", this.completionExcelPath);
    this.completionExcelPath = completionExcelPath;
    String resourceUsageImagePath = this.resourceUsageImagePath;
    XmlElement resourceUsageImagePathXml = xml.getChild(RESOURCE_USAGE_IMAGE_PATH_KEY, 0);
    if(resourceUsageImagePathXml != null)
      resourceUsageImagePath = resourceUsageImagePathXml.getAttribute("value", this.resourceUsageImagePath);
    this.resourceUsageImagePath = resourceUsageImagePath;
    String resourceUsageExcelPath = this.resourceUsageExcelPath;
    XmlElement resourceUsageExcelPathXml = xml.getChild(RESOURCE_USAGE_EXCEL_PATH_KEY, 0);
    if(resourceUsageExcelPathXml != null)
      resourceUsageExcelPath = resourceUsageExcelPathXml.getAttribute("value", this.resourceUsageExcelPath);
    this.resourceUsageExcelPath = resourceUsageExcelPath;
    String queueTimeImagePath = this.queueTimeImagePath;
    XmlElement queueTimeImagePathXml = xml.getChild(QUEUE_TIME_IMAGE_PATH_KEY, 0);
    if(queueTimeImagePathXml != null)
      queueTimeImagePath = queueTimeImagePathXml.getAttribute("value", this.queueTimeImagePath);
    this.queueTimeImagePath = queueTimeImagePath;
    String queueTimeExcelPath = this.queueTimeExcelPath;
    XmlElement queueTimeExcelPathXml = xml.getChild(QUEUE_TIME_EXCEL_PATH_KEY, 0);
    if(queueTimeExcelPathXml != null)
      queueTimeExcelPath = queueTimeExcelPathXml.getAttribute("value", this.queueTimeExcelPath);
    this.queueTimeExcelPath = queueTimeExcelPath;
    boolean launchViewer = this.launchViewer;
    XmlElement launchViewerXml = xml.getChild(LAUNCH_VIEWER_KEY, 0);
    if(launchViewerXml != null)
      launchViewer = launchViewerXml.getAttribute("value", this.launchViewer);
    this.launchViewer = launchViewer;
    byte defaultDiagramTimeScale = this.defaultDiagramTimeScale;
    XmlElement defaultDiagramTimeScaleXml = xml.getChild(DEFAULT_DIAGRAM_TIME_SCALE_KEY, 0);
    if(defaultDiagramTimeScaleXml != null)
      defaultDiagramTimeScale = (byte) defaultDiagramTimeScaleXml.getShortAttribute("value", this.defaultDiagramTimeScale);
    this.defaultDiagramTimeScale = defaultDiagramTimeScale;
    String defaultDiagramCurrency = this.defaultDiagramCurrency;
    XmlElement defaultDiagramCurrencyXml = xml.getChild(DEFAULT_DIAGRAM_CURRENCY_KEY, 0);
    if(defaultDiagramCurrencyXml != null)
      defaultDiagramCurrency = defaultDiagramCurrencyXml.getAttribute("value", this.defaultDiagramCurrency);
    this.defaultDiagramCurrency = defaultDiagramCurrency;
    // Entries from the file replace whatever the stack already holds. They are
    // added without the duplicate check or the five-entry limit of addRecentCurrency.
    XmlElement recentCurrencyXml = xml.getChild("RecentCurrency", 0);
    if(recentCurrencyXml != null){
      Iterator recentCurrencyIterator = recentCurrencyXml.getChildren("content");
      if(recentCurrencyIterator != null && recentCurrencyIterator.hasNext()){
        // The stack is cleared only when at least one "content" child exists. An empty
        // RecentCurrency element keeps whatever list is already in memory.
        recentCurrencies.clear();
        while(recentCurrencyIterator.hasNext()){
          String recentCurrencyValue = null;
          XmlElement recentCurrencyElement = (XmlElement) recentCurrencyIterator.next();
          if(recentCurrencyElement != null)
            recentCurrencyValue = recentCurrencyElement.getAttribute("value", (String) null);
          // An element without a "value" attribute adds null, because null is the fallback passed
          // to getAttribute.
          recentCurrencies.add(recentCurrencyValue);
        }
        // Forces the cached array to be rebuilt from the newly loaded stack on the next read.
        recentCurrenciesChanged = true;
      }
    }
    String costPerFlowObjectImagePath = this.costPerFlowObjectImagePath;
    XmlElement costPerFlowObjectImagePathXml = xml.getChild(COST_PER_FLOW_OBJECT_IMAGE_PATH_KEY, 0);
    if(costPerFlowObjectImagePathXml != null)
      costPerFlowObjectImagePath = costPerFlowObjectImagePathXml.getAttribute("value", this.costPerFlowObjectImagePath);
    this.costPerFlowObjectImagePath = costPerFlowObjectImagePath;
    String costPerFlowObjectExcelPath = this.costPerFlowObjectExcelPath;
    XmlElement costPerFlowObjectExcelPathXml = xml.getChild(COST_PER_FLOW_OBJECT_EXCEL_PATH_KEY, 0);
    if(costPerFlowObjectExcelPathXml != null)
      costPerFlowObjectExcelPath = costPerFlowObjectExcelPathXml.getAttribute("value", this.costPerFlowObjectExcelPath);
    this.costPerFlowObjectExcelPath = costPerFlowObjectExcelPath;
    String costPerInputImagePath = this.costPerInputImagePath;
    XmlElement costPerInputImagePathXml = xml.getChild(COST_PER_INPUT_IMAGE_PATH_KEY, 0);
    if(costPerInputImagePathXml != null)
      costPerInputImagePath = costPerInputImagePathXml.getAttribute("value", this.costPerInputImagePath);
    this.costPerInputImagePath = costPerInputImagePath;
    String costPerInputExcelPath = this.costPerInputExcelPath;
    XmlElement costPerInputExcelPathXml = xml.getChild(COST_PER_INPUT_EXCEL_PATH_KEY, 0);
    if(costPerInputExcelPathXml != null)
      costPerInputExcelPath = costPerInputExcelPathXml.getAttribute("value", this.costPerInputExcelPath);
    this.costPerInputExcelPath = costPerInputExcelPath;
    String timeCostImagePath = this.timeCostImagePath;
    XmlElement timeCostImagePathXml = xml.getChild(TIME_COST_IMAGE_PATH_KEY, 0);
    if(timeCostImagePathXml != null)
      timeCostImagePath = timeCostImagePathXml.getAttribute("value", this.timeCostImagePath);
    this.timeCostImagePath = timeCostImagePath;
    String timeCostExcelPath = this.timeCostExcelPath;
    XmlElement timeCostExcelPathXml = xml.getChild(TIME_COST_EXCEL_PATH_KEY, 0);
    if(timeCostExcelPathXml != null)
      timeCostExcelPath = timeCostExcelPathXml.getAttribute("value", this.timeCostExcelPath);
    this.timeCostExcelPath = timeCostExcelPath;
    boolean simplePanelModeWhenRunning = this.simplePanelModeWhenRunning;
    XmlElement simplePanelModeWhenRunningXml = xml.getChild(SIMPLE_PANEL_MODE_WHEN_RUNNING_KEY, 0);
    if(simplePanelModeWhenRunningXml != null)
      simplePanelModeWhenRunning = simplePanelModeWhenRunningXml.getAttribute("value", this.simplePanelModeWhenRunning);
    this.simplePanelModeWhenRunning = simplePanelModeWhenRunning;
  }

}
