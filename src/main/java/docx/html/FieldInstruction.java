/*
 * Writes a field instruction into a Word paragraph or run: decorate appends a w:instrText child
 * holding the stored code, such as PAGE or NUMPAGES, and adds xml:space only when a space mode was
 * given.
 */
package docx.html;

import app.xml.XmlElement;

public class FieldInstruction implements XmlDecorator {

    public static final String PAGE = "PAGE";
    public static final String NUMPAGE = "NUMPAGES";

    private String instruction;
    private String spaceMode;

    public FieldInstruction(String code) {
        this.instruction = code;
    }

    public FieldInstruction(String code, String space) {
        this.instruction = code;
        spaceMode = space;
    }

    public void decorate(XmlElement par) {
        XmlElement first = par.addElement("w:instrText");
        // The one-argument constructor leaves the space mode null, so no xml:space attribute is
        // written in that case.
        if (spaceMode != null) {
            first.setAttribute("xml:space", spaceMode);
        }
        first.setText(instruction);
    }
}
