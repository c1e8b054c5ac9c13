/*
 * Command-line tool that removes a fixed set of element names from an XML document given as the
 * first argument. It walks the tree recursively, detaching every matching element together with
 * its whole subtree, and saves the result beside the input.
 */
package app.diagram6;

import java.io.File;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class VdxElementStripper {
  public static void main(String[] cmdarg) {
    Logger.setDebug(true);
    
    // the VDX document to strip is the first argument
    File file = new File(cmdarg[0]);
    XmlDocument2 document = new XmlDocument2();
    XmlElement rootElement = document.parse(file, true).getRoot();
    // Names are matched exactly, namespace prefix included.
    Collection<String> set = new HashSet<String>();
    
    set.add("PreviewPicture");
    set.add("Icon");
    set.add("Para");
    set.add("Misc");
    set.add("TextXForm");
    set.add("vx:Fill");
    set.add("Event");
    set.add("Connectionc");
    set.add("v14:Geom");
    set.add("Windowsc");
    set.add("DocumentProperties");
    set.add("DocumentSettings");
    set.add("DocumentSheet");
    set.add("v14:PageLayout");
    set.add("PrintProps");
    set.add("User");
    set.add("Layer");
    set.add("v14:Layout");
    set.add("vx:Layout");
    set.add("vx:Event");
    set.add("v14:Prop");

    strip(rootElement, set);
        
    // The suffix is appended to the full file name: "a.vdx" is saved as "a.vdx_modified.vdx".
    document.save(new File(file.getParent(), file.getName() + "_modified.vdx"), true);
  }

  private static void strip(XmlElement layoutElement, Collection<String> set) {
    String layoutName = layoutElement.getName();
    
    // A matching element is removed without visiting its children, since they leave the tree with
    // it.
    if(set.contains(layoutName)) {
      layoutElement.getParent().removeChild(layoutElement);
      return;
    }
    
    for(Iterator iterator = layoutElement.getChildIterator(); iterator.hasNext();) {
      XmlElement childElement = (XmlElement)iterator.next();
    
      strip(childElement, set);
    }        
  }
}
