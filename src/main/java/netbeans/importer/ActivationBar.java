/*
 * Reads one activation bar element into final fields: its vertical offset and height come from the
 * dy and height attributes, each defaulting to 0. The source and target ids of the Connector
 * elements found beneath the bar are collected into lists by a recursive walk, then copied into
 * arrays.
 */
package netbeans.importer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.xml.XmlElement;

public class ActivationBar {

  public ActivationBar(XmlElement barElem) {
    this.offsetY = barElem.getIntAttribute("dy", 0);
    this.height = barElem.getIntAttribute("height", 0);
    Collection sourceIdList = new ArrayList();
    Collection targetIdList = new ArrayList();
    collectConnectorIds(barElem, sourceIdList, targetIdList);
    this.sourceIds = new String[sourceIdList.size()];
    sourceIdList.toArray(this.sourceIds);
    this.targetIds = new String[targetIdList.size()];
    targetIdList.toArray(this.targetIds);
  }

  private void collectConnectorIds(XmlElement elem, Collection sourceIdList, Collection targetIdList) {
    if (elem.getTagName().equals("Connector")) {
      if (elem.hasAttribute("source")) {
        sourceIdList.add(elem.getAttribute("source", (String)null));
      }
      if (elem.hasAttribute("target")) {
        targetIdList.add(elem.getAttribute("target", (String)null));
      }
      // A Connector ends the descent, so any Connector nested inside another Connector is never
      // visited.
      return;
    }

    Iterator it = elem.getAllChildren();
    while (it.hasNext())
      collectConnectorIds((XmlElement)it.next(), sourceIdList, targetIdList);
  }
  
  public final int offsetY;
  public final int height;
  public final String[] sourceIds;
  public final String[] targetIds;
}
