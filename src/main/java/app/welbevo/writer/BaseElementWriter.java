package app.welbevo.writer;

import java.util.Collection;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.model.Declarable;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.ModelView;
import app.xml.XmlElement;
import app.welbevo.Exportable;
import app.welbevo.export.ColorPalette;
import app.welbevo.export.ExportContext;

/**
 * Base Element Writer:
 * - It is the base class of the XPDL element writers.
 */
public abstract class BaseElementWriter implements Declarable, Exportable  {

    /** XPDL writer */
    private ExportContext xpdlWriter;
    
    /** Element Writer to help writing child elements */
    private ElementWriter modelWriter;
    
    /**
     * Stores the given writers and converts the element.
     * 
     * @param motherElement The element the converted element is added to.
     */
    public final XmlElement exportElement(
            ModelElement3 element,
            XmlElement motherElement,
            Collection refList,
            ExportContext xpdlWriter, 
            ElementWriter modelWriter) {
        // The context and child writer are stored per call, so the helper methods below work only
        // during or after exportElement.
        this.xpdlWriter = xpdlWriter;
        this.modelWriter = modelWriter;
        return convertElement(element, motherElement, refList);
    }

    /**
     * Abstract method:
     * Called by exportElement() method to convert the given element.
     * 
     * @param motherElement The element the converted element is added to.
     */
    protected abstract XmlElement convertElement(
            ModelElement3 element,
            XmlElement motherElement,
            Collection refList);
    
    
    protected ExportContext getXpdlWriter() {
        return xpdlWriter;
    }
    
    protected ElementWriter getModelWriter() {
        return modelWriter;
    }
    
    /**
     * Exports the child element into an sub-element of the specified mother element.
     * 
     * @param element The child element.
     * @param target This parameter specifies where the converted child element should be added to.
     */
    final protected void writeChild(
            final ModelElement3 element, 
            final XmlElement target) {
        // Delegates to the export context; calling this before exportElement throws
        // NullPointerException.
        xpdlWriter.writeChild(element, target);
    }
    
    /**
     * Writes the specified child element.
     * 
     * @param element
     * @param target
     * @param name Name of the sub-element.
     */
    final protected void writeChildNamed(
            final ModelElement3 element, 
            final XmlElement target, 
            final String name) {
        xpdlWriter.writeChildNamed(element, target, name);
    }

    
    /**
     * Exports the referred diagram into an sub-element of the specified mother element.
     * 
     * @param diagram The referred diagram.
     * @param target This parameter specifies where the converted xml element should be added to.
     */
    final protected void writeDiagram(
            final Diagram2 diagram, 
            final XmlElement target) {
        xpdlWriter.writeDiagram(diagram, target);
    }

  
    /**
     * Exports a list of elements which are related to the given element into a specified element.
     * 
     * @param element
     * @param target
     * @param relationshipTypeName
     */
    final protected void writeRelated(
            final ModelElement3 element, 
            final XmlElement target, 
            final String relationshipTypeName) {
        xpdlWriter.writeRelated(element, target, relationshipTypeName);
    }
    
    
    /**
     * Writes the specified relationship with the given tag name.
     * 
     * @param connection
     * @param target
     * @param name Name of the sub-element.
     */
    final protected void writeNamedObject(ModelRelationship connection, XmlElement target, String name) {
        xpdlWriter.writeRelationshipNamed(connection, target, name);
    }

    /**
     * Writes the specified diagram with the given tag name.
     * 
     * @param element
     * @param target
     * @param name Name of the sub-element.
     */
    final protected void writeDiagramNamed(Diagram2 element, XmlElement target, String name) {
        xpdlWriter.writeDiagramNamed(element, target, name);
    }

    final protected boolean isValidId(String id) {
        // Only checks that the string has text, which is why it also serves to test documentation
        // below.
        return ColorPalette.hasText(id);
    }
    
    final protected DiagramModel2 getContext() {
        return xpdlWriter.getDiagramModel();
    }
    
    /** The diagrams of the project written (getContext). */
    final protected DiagramModel2 getProject() {
        return getContext();
    }

    final protected String getElementName(ModelElement3 element) {
        return this.getXpdlWriter().getElementName(element);
    }
    
    final protected void writeDocumentation(XmlElement target, ModelElement3 element) {
        // put the documentation to descriptions
        String documentation = element.getModelPropertyAsString("documentation");
        // Falls back to the HTML form of the documentation when the plain form is null or empty. A
        // Description element is added only when some text is present.
        if (documentation==null || documentation.length() == 0)
            documentation = element.getModelPropertyAsHTMLString("documentation", false);
        if (this.isValidId(documentation)) {
            XmlElement xe = target.addChild("Description");
            xe.setText(documentation);
        }
    }
    
    /**
     * Prefers the master view in the current diagram model, then any view element. A null
     * diagramName accepts the first match in any diagram; returns null when nothing matches.
     */
    final protected DiagramElement findElement(ModelElement3 element, String diagramName) {
        DiagramElement de = element.getMasterModelViewDiagramElement(getContext());
        if (de != null) {
            if (diagramName == null || diagramName.equals(de.getOwnerDiagramName()))
                return de;
        }
            
        ModelView[] mvs = element.toModelViewArray();
        final int mvLen = (mvs==null) ? 0 : mvs.length;
        for (int i = 0; i < mvLen; i++) {
            ModelView mv = mvs[i];
            ModelElement2 me = mv.getViewElement();
            if (me instanceof DiagramElement) {
                if (diagramName == null || diagramName.equals( ((DiagramElement)me).getOwnerDiagramName()))
                    return (DiagramElement)me;
            }
        }
        return null;
    }
    
    final protected void writeModelElement(ModelElement3 element, XmlElement motherElement) {
        this.modelWriter.writeElement(element, motherElement);
    }

}
