/*
 * Holds the shared state of one export run: the process model to read, the namer that keeps names
 * unique, the process name, the drawing offset and size, and the two output documents. Exporters
 * pass it along on every call and write their attributes through it. The process model and the
 * namer must be set before exporting, because every node and every name lookup depends on them.
 */
package v.jpdl;

import app.node.Element2;
import app.node.ModelCache;
import app.model.ModelElement3;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import v.model.ElementUtils;
import v.util.UniqueNamer;

public class ExportContext extends ElementUtils {
    /**
     * Receives the process-definition root; this is the document the dispatcher returns.
     */
    private   XmlDocument2 nodeLayout = new XmlDocument2();
    /**
     * Receives the root-container layout tree with node and edge positions.
     */
    private   XmlDocument2 edgeLayout = new XmlDocument2();

    private   ModelCache    processModel;
    private   UniqueNamer   nameGenerator;
    private   String        name;

    /**
     * Subtracted from every exported x and y, so a shape at x 120 with offset 20 is written at
     * 100.
     */
    private   int           offsetX;
    private   int           offsetY;

    private   int           width;
    private   int           height;


    /* ----- GETTER AND SETTER ----- */

    public void setProcessModel(ModelCache processModel) {
        this.processModel = processModel;
    }

    public ModelCache getProcessModel() {
        return processModel;
    }

    public void setNameGenerator(UniqueNamer nameGenerator) {
        this.nameGenerator = nameGenerator;
    }

    public UniqueNamer getNameGenerator() {
        return nameGenerator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }


    public XmlDocument2 getNodeLayout() {
        return nodeLayout;
    }

    public XmlDocument2 getEdgeLayout() {
        return edgeLayout;
    }



    /* ----- EXPORT UTILS ----- */

    public boolean setNodeName(XmlElement e, Element2 node) {
        return setNameAttribute(e, getNodeName(node, getNameGenerator()));
    }

    /**
     * When the model is null its name is null, and the attribute is skipped.
     */
    public boolean setAttributeOf(XmlElement e, String attr, ModelElement3 node) {
        return setAttribute(e, attr, nameOf(node));
    }


    /* ----- NAME GENERATOR ----- */

    public String nameOf(ModelElement3 model) {
        return uniqueNameOf(model, getNameGenerator());
    }
}
