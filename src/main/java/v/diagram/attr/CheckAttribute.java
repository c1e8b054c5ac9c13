/*
 * A definition with a fixed list of options whose stored value is a semicolon-separated selection;
 * registerValue turns that selection into one true or false entry per option.
 */
package v.diagram.attr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;

import app.xml.XmlElement;

public class CheckAttribute extends ExtendedAttribute {

  /**
   * Option texts in the order of the string children under Options.
   */
  private final String[] options;

  public CheckAttribute(XmlElement element) {
    super(element);

    Collection options = new ArrayList();
    XmlElement xmlOptions = element.getChild(XmlTagNames.OPTIONS, 0);
    if (xmlOptions != null) {
      Iterator iterator = xmlOptions.getChildren(XmlTagNames.STRING);
      while (iterator.hasNext()) {
        XmlElement xmlElement = (XmlElement)iterator.next();
        String option = AttributeFactory.readContent(xmlElement);
        options.add(option);
      }
    }
    this.options = (String[])options.toArray(new String[options.size()]);
  }

  public String[] getOptions() {
    return options;
  }

  @Override
  public void registerValue(ElementAttributes attributes, String value) {
    // Example: options A, B, C and value "A;C" give A=true, B=false, C=true. Tokens are compared
    // exactly, without trimming, and tokens that match no option are dropped.
    Collection set = new HashSet ();

    StringTokenizer st = new StringTokenizer(value, ";");
    while (st.hasMoreElements()) {
      String s = st.nextToken();
      set.add(s);
    }

    for (int i = 0; i < options.length; i++) {
      String option = options[i];

      attributes.putValue(option, new AttributeValue(Boolean.toString(set.contains(option)), this));
    }
  }

}
