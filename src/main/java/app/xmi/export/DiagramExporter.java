/*
 * Base class for writing one diagram to XML. attach stores the diagram and asks the context for
 * its id. export then calls writeElements, which writes the header through writeHeader (tag, id,
 * name, type, documentation and properties) and passes each diagram element to the context's
 * XmiExporter under a single container child. Comments and shape groups are added to the same
 * diagram node last. Subclasses supply the tag names, the id attribute key and where the
 * properties node sits. writeProperties routes each property by its one-character type code to a
 * value converter, then applies at most one extra converter chosen by the diagram's concrete type.
 */
package app.xmi.export;

import java.util.Iterator;

import app.diagram.persist.ChartTypeConverter;
import app.diagram.persist.ConverterBase;
import app.diagram.persist.DescriptionConverter;
import app.diagram.persist.ScenarioConverter;
import app.diagram.persist.ShowAsConverter;
import app.diagram.persist.UseCaseConverter;
import app.solrotix.ColorConverter;
import app.solrotix.ConceptReferenceConverter;
import app.solrotix.DefaultValueConverter;
import app.solrotix.FloatValueConverter;
import app.solrotix.IntArrayConverter;
import app.xmi.UmlXmiNames;
import app.solrotix.IntValueConverter;
import app.solrotix.LongValueConverter;
import app.solrotix.ModelElementReferenceConverter;
import app.solrotix.NonNullValueConverter;
import app.solrotix.ObjectValueConverter;
import app.solrotix.PointConverter;
import app.solrotix.StringArrayConverter;
import app.solrotix.TextValueConverter;
import app.melvobex.XmiExporter;
import app.melvobex.XmiFormatUtils;
import app2.model.ModelElementListener;
import app.comment.CommentHelper;
import app.xml.XmlElement;
import app.view.ActivityDiagramUI;
import app.diagram.ChartDiagramUI;
import app.diagram.ComponentDescriptor;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.diagram.DiagramElement;
import app.model.PropertyAccessor;
import generated.ShowAsDiagramUI;
import app.util.Logger;

public abstract class DiagramExporter implements ModelElementListener,
        UmlXmiNames {
    /**
     * Set only by attach and read only by getDiagram; export and the write methods take the
     * diagram as a parameter instead.
     */
    private Diagram2 diagram;

    public final void attach(Diagram2 diagram, ExportContext context) {
        this.diagram = diagram;
        // The returned id is not stored; writeHeader asks the context again for the same diagram's
        // id.
        context.getDiagramIdOf(diagram);
    }

    /**
     * Comments and shape groups go onto the node returned by writeElements, so they follow the
     * header and the element list inside the same diagram node.
     */
    public void export(Diagram2 diagram, XmlElement node,
            ExportContext context) {
        // write the diagram
        XmlElement diagramNode = writeElements(diagram, node, context);

        // Write the comments
        XmiFormatUtils.writeComments(diagram, diagramNode, this);

        // generate shape group elements
        XmiFormatUtils.writeShapeGroups(diagram, diagramNode);
    }

    /**
     * Tag of the diagram node that writeHeader adds under the parent node.
     */
    protected abstract String getTagName();

    /**
     * Tag of the single container child that holds all element nodes.
     */
    protected abstract String getElementTagName();

    /**
     * Attribute name under which the diagram id is written.
     */
    protected abstract String getIdKey();

    /**
     * Get the properties node for the diagram. Calling this method on the node
     * returned from #writeHeader() returns the properties node.
     * 
     * @param node
     * @return
     */
    public abstract XmlElement getPropertiesNode(
            XmlElement node);

    /**
     * Export the diagram with elements.
     * 
     * @param diagram
     * @param node
     * @param context
     */
    protected final XmlElement writeElements(Diagram2 diagram,
            XmlElement node, ExportContext context) {
        // The header is written first, so the element container is added after the properties
        // child inside the diagram node.
        XmlElement diagramNode = writeHeader(diagram, node,
                context);

        Iterator elements = diagram.elementIterator();
        // A null iterator or a diagram with no elements creates no container child, so empty
        // diagrams have no empty element list.
        if (elements != null && elements.hasNext()) {
            XmlElement elementsNode = diagramNode
                    .addChild(getElementTagName());
            XmiExporter exporter = context.getExporter();
            // Each element is written by the exporter under elementsNode, in the order the
            // diagram's iterator gives.
            while (elements.hasNext())
                exporter.writeDiagramElement(
                        (DiagramElement) elements.next(), elementsNode,
                        context);
        }
        return diagramNode;
    }

    /**
     * Export the diagram and return the node containing the diagram.
     * 
     * @param diagram
     *            The diagram to export
     * @return The diagram node
     */
    protected XmlElement writeHeader(Diagram2 diagram,
            XmlElement node, ExportContext context) {
        XmlElement diagramNode = node
                .addChild(getTagName());
        // The id comes from context.getDiagramIdOf, the same lookup attach makes.
        diagramNode.setAttribute(getIdKey(), context.getDiagramIdOf(diagram));
        String name = getDiagramName(diagram);
        // The name can be null, because getDiagramName returns CommentHelper's value unchanged
        // when it is null.
        diagramNode.setAttribute("name", name);
        diagramNode.setAttribute("toolName", "Sample Modeler");
        diagramNode.setAttribute("diagramType", diagram.getDiagramType());
        diagramNode.setAttribute("documentation", CommentHelper.getDocumentation(diagram));
        // Properties go into a new "properties" child of whatever node the subclass's
        // getPropertiesNode returns for this diagram node.
        writeProperties(diagram, getPropertiesNode(diagramNode)
                .addChild("properties"), context);
        return diagramNode;
    }

    public Diagram2 getDiagram() {
        return diagram;
    }

    protected final String getDiagramName(Diagram2 diagram) {
        String name = CommentHelper.getName(diagram);
        // Only communication diagrams are changed, and the prefix test ignores case. For example,
        // "CD: Login" becomes " Login" after substring(3), and trim makes it "Login". Names
        // without the prefix, and all other diagram types, pass through unchanged.
        if (name != null && diagram.getDiagramType().equals("CommunicationDiagram")
                && name.toLowerCase().startsWith("cd:")) {
            // strip the 'cd:' prefix from communication diagram names
            name = name.substring("cd:".length()).trim();
        }
        return name;
    }

    protected final void writeProperties(Diagram2 diagram,
            XmlElement propertiesNode, ExportContext context) {
        PropertyAccessor[] properties = diagram.getPropertyAccessors();
        // A null accessor array counts as empty, so only the type-based converter below runs.
        int length = properties == null ? 0 : properties.length;
        for (int i = 0; i < length; i++) {
            // The name is already a header attribute, and export writes comments and shape groups
            // separately, so these are skipped here along with the element sort order.
            PropertyAccessor property = properties[i];
            // don't export name, comments, shape groups and element order
            if ("name".equals(property.getName())
                    || "_comments".equals(property.getName())
                    || "_shapeGroups".equals(property.getName())
                    || "customizedSortDiagramElementIds"
                            .equals(property.getName()))
                continue;

            // the property type code selects the value converter
            switch (property.getType()) {
            // A fresh converter is created for each property; the codes 'a' to 'm' here are the
            // diagram table and differ from the element table in ElementExporter.
            case 'a':
                new DefaultValueConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'b':
                new NonNullValueConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'c':
                new IntValueConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'd':
                new FloatValueConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'e':
                new LongValueConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'f':
                new IntArrayConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'g':
                new ConceptReferenceConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'h':
                new ModelElementReferenceConverter().writeTo(
                        property, propertiesNode, context);
                break;
            case 'i':
                new ColorConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'j':
                new PointConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'k':
                new TextValueConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'l':
                new StringArrayConverter().writeTo(property,
                        propertiesNode, context);
                break;
            case 'm':
                new ObjectValueConverter().writeTo(property,
                        propertiesNode, context);
                break;
            // An unknown code is logged and that property is skipped; the loop continues with the
            // rest.
            default:
                Logger
                        .warn(("not supported diagram property type: "
                                + property.getName() + ", " + property.getType()));
            }
        }

        // Only the first matching instanceof test counts, so a diagram that is both an
        // ActivityDiagramUI and a Diagram4 gets only ScenarioConverter; reordering these checks
        // changes the output.
        ConverterBase converter = null;
        if (diagram instanceof ActivityDiagramUI)
            converter = new ScenarioConverter();
        else if (diagram instanceof ComponentDescriptor)
            converter = new UseCaseConverter();
        else if (diagram instanceof Diagram4)
            converter = new DescriptionConverter();
        else if (diagram instanceof ChartDiagramUI)
            converter = new ChartTypeConverter();
        else if (diagram instanceof ShowAsDiagramUI)
            converter = new ShowAsConverter();

        // Diagrams that match none of the types get no extra converter.
        if (converter != null)
            converter.writeTo(diagram, propertiesNode, context);
    }
}
