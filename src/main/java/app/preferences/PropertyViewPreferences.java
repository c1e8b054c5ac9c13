/*
 * Holds property-view settings: collapsed property names, a title column width, a view number and
 * disabled tags. Setters assign the field and call firePropertyChange with the old and new values.
 * writeTo and readFrom store each setting under its key constant, and each array becomes a parent
 * element holding one "content" child per entry. A null array writes nothing, so a later load
 * leaves that field as it was. An empty array writes an empty parent, which reads back as a
 * zero-length array rather than null.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PropertyViewPreferences extends XmlBoundBean {

  public static final String COLLAPSED_PROPERTY_NAMES_KEY = "CollapsedPropertyNames";
  public static final String TITLE_COLUMN_WIDTH_KEY = "TitleColumnWidth";
  public static final String VIEW_KEY = "View";
  public static final String DISABLED_TAGS_KEY = "DisabledTags";


  private String[] collapsedPropertyNames = null;
  private int titleColumnWidth            = 100;
  private int view                        = 0;
  /** The tags whose flags are switched off; null when none is. */
  private String[] disabledTags           = null;


  public PropertyViewPreferences() {}


  /**
   * The caller's array reference is stored as is, so later edits to that array show through the
   * getter without any change event.
   */
  public void setCollapsedPropertyNames(String[] value) {
    String[] oldValue = collapsedPropertyNames;
    collapsedPropertyNames = value;
    firePropertyChange(COLLAPSED_PROPERTY_NAMES_KEY,oldValue,value);
  }


  public String[] getCollapsedPropertyNames() {
    return collapsedPropertyNames;
  }


  public void setTitleColumnWidth(int value) {
    int oldValue = titleColumnWidth;
    titleColumnWidth = value;
    firePropertyChange(TITLE_COLUMN_WIDTH_KEY,new Integer(oldValue),new Integer(value));
  }


  public int getTitleColumnWidth() {
    return titleColumnWidth;
  }


  public void setView(int value) {
    int oldValue = view;
    view = value;
    firePropertyChange(VIEW_KEY,new Integer(oldValue),new Integer(value));
  }


  public int getView() {
    return view;
  }


  public void setDisabledTags(String[] value) {
    String[] oldValue = disabledTags;
    disabledTags = value;
    firePropertyChange(DISABLED_TAGS_KEY,oldValue,value);
  }


  public String[] getDisabledTags() {
    return disabledTags;
  }


  @Override
  public void writeTo(XmlElement xe) {

    String[] _cpn = collapsedPropertyNames;
    // When the array is null, no CollapsedPropertyNames element is written at all, so a reload
    // cannot tell null apart from a file that never had the key.
    if (null != _cpn) {
      XmlElement supChildElement = xe.addChild(COLLAPSED_PROPERTY_NAMES_KEY);
      XmlElement subChildElement = null;
      for (String item : _cpn) {
        subChildElement = supChildElement.addChild("content");
        subChildElement.setAttribute("value",item);
      }
    }

    int _titleColumnWidth = titleColumnWidth;
    XmlElement supChildElement = xe.addChild(TITLE_COLUMN_WIDTH_KEY);
    supChildElement.setIntAttribute("value",_titleColumnWidth);

    int _v = view;
    supChildElement = xe.addChild(VIEW_KEY);
    supChildElement.setIntAttribute("value",_v);

    if (null != disabledTags) {
      XmlElement tags = xe.addChild(DISABLED_TAGS_KEY);
      for (String tag : disabledTags) {
        tags.addChild("content").setAttribute("value",tag);
      }
    }

  }


  @Override
  public void readFrom(XmlElement xe) {

    XmlElement supChildElement = null;
    XmlElement subChildElement = null;

    supChildElement = xe.getChild(COLLAPSED_PROPERTY_NAMES_KEY,0);
    if (null != supChildElement) {
      List<String> _cpnList = new ArrayList<>();
      Iterator<XmlElement> _iterator = supChildElement.getChildren("content");
      if (null != _iterator && _iterator.hasNext()) {
        while (_iterator.hasNext()) {
          String _cpnItem = null;
          subChildElement = _iterator.next();
          if (null != subChildElement) {
            // A content element without a value attribute becomes a null entry instead of being
            // dropped, so positions in the list stay aligned with the file.
            _cpnItem = subChildElement.getAttribute("value",(String) null);
          }
          _cpnList.add(_cpnItem);
        }
      }
      String[] _cpn = new String[_cpnList.size()];
      // Copies the list into an array of the same size. Walking backwards still puts each item at
      // its own index, so the order matches the file.
      for (int _i = _cpnList.size()-1; _i >= 0; _i--) {
        _cpn[_i] = _cpnList.get(_i);
      }
      collapsedPropertyNames = _cpn;
    }

    int _titleColumnWidth = titleColumnWidth;
    supChildElement = xe.getChild(TITLE_COLUMN_WIDTH_KEY,0);
    if (null != supChildElement) {
      _titleColumnWidth = supChildElement.getIntAttribute("value",titleColumnWidth);
    }
    titleColumnWidth = _titleColumnWidth;

    int _v = view;
    supChildElement = xe.getChild(VIEW_KEY,0);
    if (null != supChildElement) {
      _v = supChildElement.getIntAttribute("value",view);
    }
    view = _v;

    XmlElement tags = xe.getChild(DISABLED_TAGS_KEY,0);
    if (null != tags) {
      List<String> names = new ArrayList<>();
      for (Iterator<XmlElement> it = tags.getChildren("content"); null != it && it.hasNext();) {
        names.add(it.next().getAttribute("value",(String) null));
      }
      // A DisabledTags element with no content children gives a zero-length array, not null.
      disabledTags = names.toArray(new String[0]);
    }

  }


}
