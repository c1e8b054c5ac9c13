/*
 * Reads the main document's relationships part from the package zip on the first lookup and caches
 * every entry that has an Id, keyed by that id. Later calls are plain map lookups. The zip is
 * never read again, so changes made to the part afterwards are not seen.
 */
package docx.writer;

import docx.document.OpcPackage;
import app.util.Logger;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class RelationshipLoader {

    private final OpcPackage docPackage;

    /**
     * Stays null until the first lookup. It is created before loading starts, so a load that fails
     * is never attempted again.
     */
    private HashMap relationshipsById;

    public RelationshipLoader(OpcPackage docPackage) {
        this.docPackage = docPackage;
    }

    /**
     * Returns null when the id is unknown, when the rels entry is missing, or when parsing failed.
     * A failed load leaves an empty or partial map behind.
     */
    public Relationship getRelationship(String relId) {
        if (relationshipsById == null) {
            relationshipsById = new HashMap();

            //load relationships entry
            ZipFile docZipFile = docPackage.getZipFile();
            ZipEntry entry = docZipFile.getEntry("word/_rels/document.xml.rels");
            if (entry != null) {
                InputStream is = null;
                try {
                    is = docZipFile.getInputStream(entry);

                    XmlDocument2 relDoc = new XmlDocument2();
                    //<Relationship Id="rId4" Type="http://schemas.openxmlformats.org/officeDocument/2006/relationships/settings" Target="settings.xml"/>
                    for (Iterator i = relDoc.parse(is).getRootElement().iterateChildren("Relationship"); i.hasNext();) {
                        XmlElement relEl = (XmlElement) i.next();
                        String id = relEl.getAttribute("Id", (String) null);
                        // Relationship elements without an Id are skipped, and a repeated id
                        // replaces the earlier entry, since HashMap.put overwrites.
                        if (id != null) {
                            Relationship rel = new Relationship(id);
                            relationshipsById.put(id, rel);
                            rel.setTarget(relEl.getAttribute("Target", (String) null));
                            rel.setTargetMode(relEl.getAttribute("TargetMode", (String) null));
                            rel.setType(relEl.getAttribute("Type", (String) null));
                        }
                    }

                    relDoc.release();
                    
                } catch (Exception e) {
                	Logger.logException(e);
                } finally {
                    // Closing is guarded on its own, so a failure to close is logged and is not
                    // thrown out of the finally block.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (Exception e) {
                    	Logger.logException(e);
                    }
                }
            }
        }

        return (Relationship) relationshipsById.get(relId);
    }
}
