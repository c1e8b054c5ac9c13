package docx.html;

import app.xml.XmlElement;
import docx.writer.Relationship;
import v.export.DocxPackage;

/**
 * A reference from the section properties to a part of the package (a header or a footer), by
 * the id of the relationship that names the part.
 */
public abstract class RelationshipReference {

    private final String rid;

    protected RelationshipReference(String rid) {
        this.rid = rid;
    }

    protected abstract String getTagName();

    protected abstract String getRelationshipType();

    /**
     * Writes the reference for the default pages when the package holds a relationship of that
     * id and of this reference's type; a reference to a part the package lacks is not written,
     * as it would leave the document unreadable.
     */
    public void addTo(XmlElement parent, DocxPackage context) {
        Relationship[] all = context.getRelationships().getAll();
        for (int i = 0; i < all.length; i++) {
            if (all[i].getId().equals(rid) && getRelationshipType().equals(all[i].getType())) {
                XmlElement ref = parent.addChild(getTagName());
                ref.setAttribute("w:type", "default");
                ref.setAttribute("r:id", rid);
                return;
            }
        }
    }
}
