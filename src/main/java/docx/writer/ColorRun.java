/*
 * Writes a color element whose val attribute is the color string given at construction.
 */
package docx.writer;

import app.xml.XmlElement;

public class ColorRun implements ContentWriter {

    private String color;

    public ColorRun(String color) {
        this.color = color;
    }

    @Override
    public void writeTo(XmlElement element) {
    	XmlElement etemp=element.addChild("w:color");
    	etemp.setAttribute("w:val", color);
    }

}
