/*
 * Base for elements that point at a package part through a relationship. writeReference reuses a
 * relationship that has the same target or registers a new one of the subclass's type. It then
 * writes the subclass's element with that relationship's r:id and type default.
 */
package docx.writer;

import v.export.DocxPackage;
import app.xml.XmlElement;

abstract class RelationshipReference {

    private String target;

    public RelationshipReference(String target) {
        this.target = target;
    }

    public void writeReference(XmlElement refEl, DocxPackage docPart) {
        RelationshipRegistry registry = docPart.getRelationships();
        // Matching is by target alone, so two references with the same target share one
        // relationship even when their types differ.
        Relationship rel = registry.findByTarget(target);
        if (rel == null) {
            rel = registry.addRelationship(relationshipType(), target);
        }

        String relId = rel.getId();

    	XmlElement aEl = refEl.addChild(elementName());
        aEl.setAttribute(WordXmlNames.RELATIONSHIP_ID_ATTR, relId);
        aEl.setAttribute(WordXmlNames.W_TYPE_ATTR, "default");
    }

    protected abstract String relationshipType();

    protected abstract String elementName();
}
