/*
 * Converts arrays of file id and revision pairs to and from XML, using a TWFileIdRevisions root
 * that holds one TWFileIdRevision element per pair. toXml and readRevisions use matching accessors
 * for each field, the id as a value and the revision as data, so each field is read back the way
 * it was written.
 */
package app.teamwork3;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class FileRevisionSerializer {
  public static final String REVISIONS_TAG = "TWFileIdRevisions";
  public static final String REVISION_TAG = "TWFileIdRevision";
  public static final String ID_ATTR = "id";
  public static final String REVISION_ATTR = "revision";

  public String toXml(FileIdRevision[] fileRevisions){
    XmlDocument2 doc = new XmlDocument2();
    try {
      XmlElement root = doc.getRoot().addElement(REVISIONS_TAG);
      for (FileIdRevision rev : fileRevisions) {
        XmlElement elem = root.addElement(REVISION_TAG);
        elem.setValue(ID_ATTR, rev.getId());
        elem.setData(REVISION_ATTR, rev.getRevision());
      }
      return doc.asString();
    }
    finally {
      // This runs in finally, so the document is released even when building or serializing
      // throws.
      doc.dispose();
    }
  }

  /**
   * Returns null, not an empty array, when parsing or reading fails, and the error is logged.
   */
  public FileIdRevision[] parseRevisions(InputStream is){
    FileIdRevision[] revisions = null;
    XmlDocument2 parser = null;
    try{
      parser = new XmlDocument2();
      XmlDocument doc = parser.parse(is);
      revisions = readRevisions(doc);
    }
    catch (Throwable e){
      Logger.logError(e);
    }
    finally {
      if (parser != null) {
        parser.dispose();
      }
    }
    return revisions;
  }

  private FileIdRevision[] readRevisions(XmlDocument doc){
    XmlElement root = doc.getRootElement();
    List<FileIdRevision> result = new ArrayList<FileIdRevision>();
    // Only direct children named TWFileIdRevision count, kept in document order; if there are
    // none, the result is an empty array.
    Iterator it = root.getChildrenNamed(REVISION_TAG);
    while(it.hasNext()){
      XmlElement el = (XmlElement)it.next();
      FileIdRevision d = new FileIdRevision(el.getString(ID_ATTR), el.getData(REVISION_ATTR));
      result.add(d);
    }
    return result.toArray(new FileIdRevision[result.size()]);
  }

}
