/*
 * Reads exporter details from an XMI header by walking XMI.header, then XMI.documentation, then
 * that element's XMI.exporter and XMI.exporterVersion children. A header with hasHeader true is
 * returned only when both the header and documentation elements exist; otherwise the result is the
 * empty XmiHeader.
 */
package app.xmi.importer;

import java.io.File;

import app.xml.XmlElement;
import app.xml.XmlText2;
import io.uml.xmi.XmiHeaderTags;

public class XmiHeaderReader implements XmiHeaderTags, HeaderReader
{

    public XmiHeader readHeader(File modelFile, XmlElement xmiElement)
    {
        // Only the first child of each name is read, here and below.
        XmlElement headerTag = xmiElement.getChild("XMI.header", 0);
        if (headerTag != null)
        {
            XmlElement documentation = headerTag.getChild("XMI.documentation", 0);
            if (documentation != null)
            {
                String nickname = null;
                boolean exportedFromOtherName = false;
                String exporterName = null;
                String exporterVersion = null;

                // Without an exporter element the nickname and name stay null and
                // exportedFromOtherName stays false.
                XmlElement exporterElement = documentation.getChild("XMI.exporter", 0);
                if (exporterElement != null)
                {
                    nickname = exporterElement.getAttributeOrDefault("nickname",
                                                                     (String)null);
                    exportedFromOtherName = exporterElement
                            .getBooleanAttribute("exportedFromDifferentName");

                    // The exporter name is the text of the first text node; an element with no
                    // text leaves it null.
                    XmlText2 textNode = exporterElement.getTextNode(0);
                    if (textNode != null)
                        exporterName = textNode.getText();
                }
                XmlElement exporterVersionElement = documentation.getChild("XMI.exporterVersion", 0);
                if (exporterVersionElement != null)
                {
                    // A missing version element or one without text leaves exporterVersion null
                    // while hasHeader is still true.
                    XmlText2 textNode = exporterVersionElement.getTextNode(0);
                    if (textNode != null)
                        exporterVersion = textNode.getText();
                }

                return new XmiHeader(exporterName, exporterVersion, true, nickname, exportedFromOtherName);
            }
            else
            {
                return new XmiHeader();
            }
        }
        else
        {
            return new XmiHeader();
        }
    }
}
