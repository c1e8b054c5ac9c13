/*
 * Holds one diagram's id, info element and file, together with the objects placed on it, indexed
 * twice: by XMI id and, when one is given, by a second id. addObject fills both maps, each getter
 * looks up by its own key, and getObjects returns an array built from the XMI-id map.
 */
package netbeans.importer;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.xml.XmlElement;

public class DiagramEntry {

  public DiagramEntry(String id, XmlElement info, File file) {
    this.id = id;
    this.info = info;
    this.file = file;
  }

  public final String getId() {
    return this.id;
  }

  public final XmlElement getInfo() {
    return this.info;
  }

  public final File getFile() {
    return this.file;
  }

  public DiagramObject addObject(String xmiId, String caption, String id, XmlElement info) {
    DiagramObject obj = new DiagramObject(xmiId, caption, info);
    // A repeated xmiId replaces the earlier object in this map, while a different id can still
    // reach the earlier object through objectsById.
    this.objectsByName.put(xmiId, obj);
    if (id != null)
      this.objectsById.put(id, obj);
    return obj;
  }

  public DiagramObject getObject(String xmiId) {
    return (DiagramObject)this.objectsByName.get(xmiId);
  }

  public DiagramObject getObjectById(String id) {
    return (DiagramObject)this.objectsById.get(id);
  }

  public DiagramObject[] getObjects() {
    Collection objectList = this.objectsByName.values();
    DiagramObject[] objects = new DiagramObject[objectList.size()];
    objectList.toArray(objects);
    return objects;
  }
  
  private final String id;
  private final XmlElement info;
  private final File file;
  private final Map objectsByName = new HashMap();
  private final Map objectsById = new HashMap();
}
