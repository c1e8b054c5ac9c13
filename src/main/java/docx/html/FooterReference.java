/*
 * Binds a relationship id to the w:footerReference tag and the footer relationship type URI, both
 * supplied to RelationshipReference through its overridden hooks.
 */
package docx.html;

public class FooterReference extends RelationshipReference {

    public FooterReference(String rid) {
        super(rid);
    }

    @Override
    protected String getTagName() {
        return "w:footerReference";
    }
    
    @Override
    protected String getRelationshipType() {
        return "http://schemas.openxmlformats.org/officeDocument/2006/relationships/footer";
    }
}
