/*
 * Decides which child elements a section lists; only Model elements marked composite are turned
 * away.
 */
package report.sections;

import app.support.NodeFilter;
import app.xml.XmlElement;

class ChildFilter implements NodeFilter
  {
    final ChildrenSection owner;

    ChildFilter(ChildrenSection owner) {
        this.owner = owner;
    }

    public boolean accepts(XmlElement node)
      {
        // A node is rejected only when it has the Model tag and its composite text is exactly
        // true. The match is on that exact string, so True or 1 lets the node pass.
        if (node.getTagName().equals("Model"))
          if (node.getAttributeText("composite").equals("true"))
            return false;
        return true;
      }
  }
