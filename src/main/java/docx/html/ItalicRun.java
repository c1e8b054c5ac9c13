/*
 * Marks a run italic by appending an empty w:i child.
 */
package docx.html;

import app.xml.XmlElement;

public class ItalicRun implements XmlDecorator {

    public void decorate(XmlElement par) {
        par.addElement("w:i");
    }

}
