package app.jaltator.export;

import app.convert2.ElementHandle;
import app.model.ModelElement3;
import v.fkconstraint.XmiContentLocator;
import app.xmi.export.ExportContext;
import app.xmi.export.ModelElementExporter;
import app.melvobex.XmiExporter;
import app.xml.XmlElement;

/**
 * Holder for anyone who want to render ModelElement3 into XML document.
 */
public class ElementHolder implements ModelTags, ElementHandle {

    /**
     * Current element being holded.
     */
    private XmlElement element;

    /**
     * Is the added element owned by the holder? True will indicate the holder
     * to remove same.
     */
    private final boolean ownsElement;

    /**
     * Initialize the element holder.
     *
     * @param ownerElement2   Optional. Owner element of the element being exported.
     * @param rootElement     The XML element the new element is added under.
     * @param eotc            The export context.
     * @param targetElement   The element being exported.
     * @param containerTag    Optional. Tag of the container child looked up under rootElement.
     */
    public ElementHolder(ModelElement3 ownerElement2, XmlElement rootElement, ExportContext eotc, ModelElement3 targetElement, String containerTag) {
        // The target element is routed down one of two paths, depending on whether the exporter
        // treats it as a valid model element.
        XmlElement root = rootElement, container = root;
        XmiExporter exporter = eotc.getExporter();
        if (!exporter.isValidModelElement(targetElement)) {
            if (containerTag != null) {
                // If the container tag is not found, the container is created under the root.
                container = XmiContentLocator.findChild(container, containerTag);
                if (container == null) {
                    container = root.addChild(containerTag);
                }
            }
            // Elements of an unaccepted type, or invalid elements, always get a fresh model node
            // that the holder owns.
            if (!exporter.acceptsModelType(targetElement) || exporter.isInvalidElement(targetElement)) {
                element = container.addChild(modelTag);
                ownsElement = true;
            } else {
                // writer versions below "2" write into the container itself
                if ("2".compareTo(eotc.getExporter().getWriter().getName23()) > 0) {
                    element = container;
                    ownsElement = false;
                } else {
                    element = container.addChild(eotc.getIdOf(targetElement));
                    ownsElement = true;
                }
            }
            return;
        }
        XmlElement targetNode = container;
        ModelElement3 ownerCandidate = null;
        // The code walks up the owner's ancestors to the first one that has a handler and is a
        // valid model element. That handler's createNode gives the target node.
        if (ownerElement2 != null) {
            ownerCandidate = ownerElement2.getParent();
            while(ownerCandidate != null) {
                ModelElementExporter eam = exporter.getElementHandler(ownerCandidate.getId());
                if (eam != null && exporter.isValidModelElement(ownerCandidate)) {
                    targetNode = eam.createNode(ownerElement2);
                    break;
                }
                ownerCandidate = ownerCandidate.getParent();
            }
        }
        // When no ancestor qualifies, or no owner was given, the node goes under the context's
        // extra node.
        if (ownerCandidate == null) {
            targetNode = eotc.getExtraNode();
        }
        if ("2".compareTo(eotc.getExporter().getWriter().getName23()) > 0) {
            element = targetNode;
            ownsElement = false;
        } else {
            element = targetNode.addChild(eotc.getIdOf(targetElement));
            ownsElement = true;
        }
    }

    /**
     * @see ElementHandle#getElement()
     */
    public XmlElement getElement() {
        return element;
    }

    /**
     * @see ElementHandle#release()
     */
    public void release() {
        XmlElement element2 = element;
        // Only nodes this holder created are removed, and only if they are empty and writable.
        // Removal failures are swallowed, so release never throws.
        if (ownsElement && element2 != null && element2.isEmpty() && !element2.isReadOnly()) {
            try {
                element2.getParent().removeChild(element2);
            } catch (Exception ex) {
                // ignore
            }
        }
    }
}
