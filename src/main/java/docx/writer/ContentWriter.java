/*
 * Contract for a writer that appends its own XML under the element it is handed.
 */
package docx.writer;

import app.xml.XmlElement;

public interface ContentWriter {

    void writeTo(XmlElement element);
}
