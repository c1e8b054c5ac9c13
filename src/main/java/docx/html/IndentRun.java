/*
 * Appends a w:ind element whose w:left attribute is the stored left indent; if the indent was
 * never set, it writes 0.
 */
package docx.html;

import app.xml.XmlElement;

public class IndentRun implements XmlDecorator {

    private int leftIndent;

    public void setLeftIndent(int leftIndent) {
        this.leftIndent = leftIndent;
    }

    public void decorate(XmlElement par) {
        XmlElement indent = par.addElement("w:ind");
        indent.setAttribute("w:left", "" + leftIndent);
    }

}
