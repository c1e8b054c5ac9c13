package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

/**
 * History of recently used filter texts.
 */
public class FilterTextHistory extends XmlBoundBean {

  public static final String FILTER_TEXT_ADDED_EVENT = "RecentActorGridFilterTextAdded";
  public static final String FILTER_TEXT_REMOVED_EVENT = "RecentActorGridFilterTextRemoved";


  /**
   * filterTexts caches the stack as an array. Every change to the stack must set filterTextsStale,
   * or the getters will go on returning the old array.
   */
  private Stack filterTextHistory = new Stack();
  private String[] filterTexts = null;
  private boolean filterTextsStale = true;


  /**
   * No-arg constructor
   */
  public FilterTextHistory() {}


  /**
   * Pushes specified filter text on top of the history stack, and fires event {@link #FILTER_TEXT_ADDED_EVENT}.
   * If the specified filter text already exists, it is moved to the top of the history stack (no duplicates).
   * If there are already 10 filter texts, then the least recently used is removed.
   */
  public void addFilterText(String filterText) {
    // Uses equals(), so a null filter text is matched like any other value. The duplicate is
    // removed first so that the push below puts it back on top.
    if (filterTextHistory.contains(filterText)) {
      // move existing to the top of the stack
      filterTextHistory.remove(filterText);
    } else {
      // limit stack size to 10
      if (10 == filterTextHistory.size()) {
        // Index 0 is the bottom of the stack, which holds the least recently used entry.
        filterTextHistory.remove(0); // remove least recently used
      }
    }
    filterTextHistory.push(filterText);
    filterTextsStale = true;
    // Only the new value is sent with the event; the old value is always null.
    firePropertyChange(FILTER_TEXT_ADDED_EVENT,null,filterText);
  }


  /**
   * Removes specified filter text from the history list, and fires event {@link #FILTER_TEXT_REMOVED_EVENT}.
   * If the specified filter text does not exist, the operation is ignored, and no event is fired.
   */
  public void removeFilterText(String filterText) {
    // The event and the stale flag are triggered only when something was actually removed.
    if (filterTextHistory.remove(filterText)) {
      filterTextsStale = true;
      firePropertyChange(FILTER_TEXT_REMOVED_EVENT,filterText,null);
    } // end if
  }


  /**
   * Returns true if specified filter text appears in this history of recently used filter texts.
   */
  public boolean containsFilterText(String filterText) {
    // Refreshing the cache is not needed for the contains call, which reads the stack directly.
    refreshFilterTexts();
    return filterTextHistory.contains(filterText);
  }


  /**
   * Returns the number of filter texts appearing in this history of recently used filter texts.
   */
  public int getFilterTextCount() {
    refreshFilterTexts();
    return (null == filterTexts ? 0 : filterTexts.length);
  }


  /**
   * Returns the filter texts in this history of recently used filter texts.
   */
  public String[] getFilterTexts() {
    refreshFilterTexts();
    // Returns the cached array itself. The array is rebuilt only after a change, so a caller that
    // changes it alters what later callers get.
    return filterTexts;
  }


  private void refreshFilterTexts() {
    if (filterTextsStale) {
      filterTextsStale = false;
      filterTexts = new String[filterTextHistory.size()];
      // The array is in stack order, from least recently used to most recently used.
      filterTextHistory.toArray(filterTexts);
    } // end if
  }


  @Override
  public void writeTo(XmlElement xe) {
    XmlElement xe1 = xe.addChild("RecentActorGridFilterText");
    String[] _filterTexts;
    refreshFilterTexts();
    _filterTexts = this.filterTexts;
    int _filterTextsLength = (null == _filterTexts ? 0 : _filterTexts.length);
    for (int _i = 0; _i < _filterTextsLength; _i++) {
      String item = _filterTexts[_i];
      XmlElement subChild = xe1.addChild("content");
      subChild.setAttribute("value", item);
    }
  }


  /**
   * Entries from the document are appended on top of the existing history, with no duplicate check
   * and no limit of 10. Reading twice therefore doubles the entries. No events are fired here.
   */
  @Override
  public void readFrom(XmlElement xe) {
    XmlElement xe1 = xe.getChild("RecentActorGridFilterText",0);
    if (null != xe1) {
      Iterator _iterator = xe1.getChildren("content");
      if (null != _iterator) {
        if (_iterator.hasNext()) {
          while (_iterator.hasNext()) {
            XmlElement subChild = (XmlElement)_iterator.next();
            String _filterTextItem = null;
            if (null != subChild) {
              // An entry without a value attribute is added as a null text.
              _filterTextItem = subChild.getAttribute("value",(String) null);
            }
            filterTextHistory.add(_filterTextItem);
          }
          filterTextsStale = true;
        } // end if
      } // end if
    } // end if
  }


}
