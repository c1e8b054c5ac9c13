/*
 * Models one entry of an OPC relationships part: an id fixed at construction plus a mutable type,
 * target and optional target mode. RelationshipRegistry and RelationshipLoader create instances,
 * and writeTo turns one into a single Relationship element.
 */
package docx.writer;

import app.xml.XmlElement;

public class Relationship {

    public static final String IMAGE_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";

    public static final String HYPERLINK_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink";

    /**
     * Target mode value that marks a target lying outside the package.
     */
    public static final String EXTERNAL_MODE = "External";

    public static final String HEADER_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/header";

    public static final String FOOTER_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/footer";

    private final String id;

    private String type;

    private String target;

    private String targetMode;

    /**
     * Package-private, so ids are assigned only from inside this package.
     */
    Relationship(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target1) {
        target = target1;
    }

    public String getId() {
        return id;
    }

    /**
     * Each single whitespace character becomes %20, so "my file.png" is written as "my%20file.png"
     * and a tab turns into %20 as well. The TargetMode attribute is written only when a mode has
     * been set.
     */
    public void writeTo(XmlElement relsElement) {
        XmlElement rel = relsElement.addChild("Relationship");
        rel.setAttribute("Id", id);
        rel.setAttribute("Type", type);
        // whitespace in the target is encoded
        String typeValue = target;
        if (typeValue != null) {
            typeValue = typeValue.replaceAll("\\s", "%20");
        }
        rel.setAttribute("Target", typeValue);
        if (targetMode != null) {
            rel.setAttribute(WordXmlNames.TARGET_MODE, targetMode);
        }
    }

    public String getTargetMode() {
        return targetMode;
    }

    public void setTargetMode(String targetMode) {
        this.targetMode = targetMode;
    }
}
