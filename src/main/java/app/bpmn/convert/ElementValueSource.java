/*
 * Reads a label and a text string from an XPDL element.
 */
package app.bpmn.convert;

import app.xml.XmlElement;

public interface ElementValueSource {

    public String readLabel(XmlElement xpdlElement);

    public String readText(XmlElement xpdlElement);

}
