package app.diagram7;

import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * This object describes the tree state within
 * a project.
 *
 */
public class TreeState {

  // static members
  protected static final String TREE_STATE_TAG = "TreeState";

  // - - - - - - - - - - - - - - - - - - - -


  // members
  private String name;
  private ArrayList expandedPaths = new ArrayList();
  private ArrayList selectedPaths = new ArrayList();
  private int viewX = 0;
  private int viewY = 0;

  // Constructor
  public TreeState(String name) {
    super();
    this.name = name;
  }

  /**
   * Initialize the properties of this object using
   * a XML stream that follows a specific format.
   *
   * @param       el         XML Stream following a specific format
   */
  protected TreeState(XmlElement el) {
    super();
    readFrom(el);
  }

  public String getName() {
    return name;
  }

  /**
   * Equality uses the name only, and a state with a null name throws here.
   */
  @Override
  public boolean equals(Object other) {
    boolean isSame = false;
    if (other instanceof TreeState) {
      TreeState otherGroup = (TreeState)other;
      isSame = name.equals(otherGroup.name);
    }
    return isSame;
  }

  public String[][] getExpandedPaths() {
    String[][] paths = new String[expandedPaths.size()][];
    // The path arrays themselves are shared with this object, not copied.
    expandedPaths.toArray(paths);
    return paths;
  }

  /**
   * Update the list of paths.
   * Clear the existing paths and then set every path
   * contained within the input array.
   */
  public void setExpandedPaths(String[][] newPaths) {
    // clear collection of paths
    expandedPaths.clear();
    // set each path
    if (newPaths != null) {
      for (int k = 0;k < newPaths.length;k++) {
        expandedPaths.add(newPaths[k]);
      }
    }
  }

  public String[][] getSelectedPaths() {
    String[][] paths = new String[selectedPaths.size()][];
    selectedPaths.toArray(paths);
    return paths;
  }

  /**
   * Update the list of paths.
   * Clear the existing paths and then set every path
   * contained within the input array.
   */
  public void setSelectedPaths(String[][] newPaths) {
    // clear collection of paths
    selectedPaths.clear();
    // set each path
    if (newPaths != null) {
      for (int k = 0;k < newPaths.length;k++) {
        selectedPaths.add(newPaths[k]);
      }
    }
  }

  /**
   * save the view coordinates
   * associated with the user selections.
   */
  public void setView(int x, int y) {
    viewX = x;
    viewY = y;
  }

  public int getViewX() {
    return viewX;
  }

  public int getViewY() {
    return viewY;
  }

  public void setViewPosition(int x, int y) {
    setView(x, y);
  }

  public int getX() {
    return getViewX();
  }

  public int getY() {
    return getViewY();
  }

  /**
   * Write this object to a xml element.
   *
   * @param       el         XML element where this object is stored
   */
  public void writeTo(XmlElement el) {
    // A state without a name is not written at all.
    if (name != null) {
      XmlElement typeGroupElement = el.addChild(TREE_STATE_TAG);
      typeGroupElement.setAttribute("name",name);

      typeGroupElement.setIntAttribute("viewX",viewX);
      typeGroupElement.setIntAttribute("viewY",viewY);
      // endAttributes is called once all attributes are set and before any child elements are
      // added.
      typeGroupElement.endAttributes();

      String[] path;
      int count = expandedPaths.size();
      for (int k = 0;k < count;k++) {
        path = (String[])expandedPaths.get(k);
        typeGroupElement.addChild("ExpandedPath").setText(joinPath(path));
      }

      count = selectedPaths.size();
      for (int k = 0;k < count;k++) {
        path = (String[])selectedPaths.get(k);
        typeGroupElement.addChild("SelectedPath").setText(joinPath(path));
      }
    }
  }

  /**
   * restore properties associated with this object.
   *
   * @param       el         XML element where this object is stored
   */
  public void readFrom(XmlElement el) {
    name = el.getAttribute("name");
    viewX = el.getIntAttribute("viewX",0);
    viewY = el.getIntAttribute("viewY",0);
    // read expanded paths
    String[] path;
    XmlElement element;
    Iterator iter;
    
    expandedPaths.clear();
    iter = el.getChildren("ExpandedPath");
    while (iter.hasNext()) {
      element = (XmlElement)iter.next();
      // An empty path element carries no text and is skipped.
      if (element.getChildCount() > 0) {
        path = splitPath(element.getChild(0).getText());
        expandedPaths.add(path);
      }
    }
    // read selected paths
    selectedPaths.clear();
    iter = el.getChildren("SelectedPath");
    while (iter.hasNext()) {
      element = (XmlElement)iter.next();
      if (element.getChildCount() > 0) {
        path = splitPath(element.getChild(0).getText());
        selectedPaths.add(path);
      }
    }
  }

  /**
   * A path such as {"a","b"} becomes "a,b"; an empty path throws, and a part that contains a comma
   * splits apart again when read back.
   */
  private String joinPath(String[] path) {
    StringBuffer buffer = new StringBuffer();
    buffer.append(path[0]);
    for (int k = 1;k < path.length;k++) {
      buffer.append(",");
      buffer.append(path[k]);
    }
    return buffer.toString();
  }

  private String[] splitPath(String text) {
    // Empty parts are dropped, so "a,,b" reads back as {"a","b"}.
    StringTokenizer st = new StringTokenizer(text,",");
    String[] token = new String[st.countTokens()];
    for (int k = 0;k < token.length;k++) {
      token[k] = st.nextToken();
    }
    return token;
  }

}
