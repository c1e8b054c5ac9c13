package app.visio;

import java.io.File;

import app.source.ShapeData;
import app.xml.XmlDocument;
import app.xml.XmlElement;
import app.xml.XmlParser;

/**
 * A Visio drawing saved as XML (.vdx): one document whose root holds the drawing's colour table,
 * font faces, style sheets, masters and pages; each page and master holds its Shapes, each page
 * its Connects. app.diagram6.VisioDocumentReader reads it section by section.
 */
public class VisioPackage implements ShapeData {

    private XmlDocument document;

    private VisioPackage(XmlDocument document) {
        this.document = document;
    }

    /** Reads the drawing; a file that is not well-formed XML throws. */
    public static VisioPackage open(File file) {
        XmlDocument document = new XmlParser().read(file);
        return new VisioPackage(document);
    }

    public XmlElement getRoot() {
        return document.getRoot();
    }

    public XmlElement getColorTable(XmlElement root) {
        return section(root, "Colors");
    }

    public XmlElement getFaceNames(XmlElement root) {
        return section(root, "FaceNames");
    }

    public XmlElement getStyleSheets(XmlElement root) {
        return section(root, "StyleSheets");
    }

    public XmlElement getMasters(XmlElement root) {
        return section(root, "Masters");
    }

    public XmlElement getPages(XmlElement root) {
        return section(root, "Pages");
    }

    /** The Connects of a page. */
    public XmlElement getConnects(XmlElement page) {
        return section(page, "Connects");
    }

    /** The Shapes of a page, master or group shape. */
    public XmlElement getShapes(XmlElement owner) {
        return section(owner, "Shapes");
    }

    /** Lets the document go; the package reads nothing after this. */
    public void close() {
        document = null;
    }

    private static XmlElement section(XmlElement owner, String name) {
        return owner == null ? null : owner.getChild(name, 0);
    }
}
