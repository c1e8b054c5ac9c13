/*
 * Binds a relationship id to the w:headerReference tag and the header relationship type URI, both
 * supplied to RelationshipReference through its overridden hooks.
 */
package docx.html;

public class HeaderReference extends RelationshipReference {

    public HeaderReference(String rid) {
        super(rid);
    }

    @Override
    protected String getTagName() {
        return "w:headerReference";
    }
    
    @Override
    protected String getRelationshipType() {
        return "http://schemas.openxmlformats.org/officeDocument/2006/relationships/header";
    }
}
