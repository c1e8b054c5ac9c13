/*
 * Emits a w:hyperlink element under the given parent with an internal anchor, a relationship id,
 * or both, each only when set, and w:history set to 1 in every case; StyledContainer.writeTo then
 * writes the container's content inside the link.
 */
package docx.html;

import app.xml.XmlElement;

public class Hyperlink extends StyledContainer {

    private String anchor;
    private String relationshipId;

    public void decorate(XmlElement parent) {
        XmlElement hlink = parent.addElement("w:hyperlink");
        if (anchor != null) {
            hlink.setAttribute("w:anchor", anchor);
        }

        if (relationshipId != null) {
            hlink.setAttribute("r:id", relationshipId);
        }

        hlink.setAttribute("w:history", "1");
        super.writeTo(hlink);
    }

    public String getAnchor() {
        return anchor;
    }

    /**
     * Alias for setAnchor, so a name set here becomes the w:anchor value.
     */
    public void setElementName(String anchor) {
        setAnchor(anchor);
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }
}
