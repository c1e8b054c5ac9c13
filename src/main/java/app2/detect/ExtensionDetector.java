package app2.detect;

import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;

/**
 * Tells the XMI 1.x extensions (XMI.extension) that this product's own exporter wrote from those
 * of other tools, by the exporter named in their xmi.extender attribute.
 */
public final class ExtensionDetector {

    private ExtensionDetector() {
    }

    public static boolean isToolExtension(XmlElement extension) {
        return XmiImporter.isNativeExporter(extension.getAttribute("xmi.extender", (String) null));
    }
}
