package app.exchange;

import java.awt.Point;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.alvotor.importer.AlvotorExporter;
import app.containers.DiagramContainer;
import app.diagram.AlvoTorDiagramUI;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.docs.DocumentationUtils;
import app.model.ElementKey;
import app.model.GroupElement;
import app.model.ModelElement3;
import app.model.NoteElement;
import app.report.ImportError;
import app.fill.FillStyle;
import app.style.FontStyle;
import app.viewpoint.ViewpointRepository;
import app.xml.XmlElement;

/**
 * Exports a diagram (view) of an AlvoTor model.
 */
public class ViewExporter extends Exporter {
    private final AlvoTorDiagramUI diagram;

    /**
     * Constructs the Diagram (View) Exporter
     *
     * @param diagram The View to export.
     */
    public ViewExporter(AlvoTorDiagramUI diagram) {
        this.diagram = diagram;
    }

    /**
     * Exports the View
     *
     * @param exporter The Exporter session.
     * @param parent   the parent element of the View
     * @return the created XmlElement for the View
     */
    @Override
    protected XmlElement exportElement(AlvotorExporter exporter, XmlElement parent) {
        AlvoTorDiagramUI diagram = this.diagram;

        XmlElement view = parent.addElement("view");
        view.setAttribute("identifier", exporter.getDiagramObjectIdentifier(diagram));
        if (diagram.getDisplayName() != null) {
            writeText(view, exporter.getNamespaces().elements.name, diagram.getDisplayName());
        }

        String documentation;
        if (diagram.getProject().getProjectSettings().getDocumentationMode() == '\u0001') {
            documentation = DocumentationUtils.getDocumentation(diagram, false);
        } else {
            documentation = DocumentationUtils.getDocumentation(diagram);
        }


        if (documentation != null && documentation.length() > 0) {
            writeText(view, "documentation", documentation);
        }

        // write show options
        Map options = new HashMap();
        options.put("AlvoTorLocation", diagram.getLocationOption());
        options.put("AlvoTorRequirement", diagram.getRequirementOption());
        options.put("AlvoTorConstraint", diagram.getConstraintOption());
        options.put("AlvoTorInfrastructureFunction", diagram.getInfrastructureFunctionOption());
        options.put("AlvoTorBusinessService", diagram.getBusinessServiceOption());
        options.put("AlvoTorApplicationService", diagram.getApplicationServiceOption());
        options.put("AlvoTorInfrastructureService", diagram.getInfrastructureServiceOption());
        options.put("AlvoTorBusinessInterface", diagram.getBusinessInterfaceOption());
        options.put("AlvoTorInfrastructureInterface", diagram.getInfrastructureInterfaceOption());
        options.put("AlvoTorCommunicationPath", diagram.getCommunicationPathOption());
        options.put("AlvoTorNetwork", diagram.getNetworkOption());
        options.put("AlvoTorSystemSoftware", diagram.getSystemSoftwareOption());
        options.put("AlvoTorApplicationInterface", diagram.getApplicationInterfaceOption());
        options.put("AlvoTorBusinessEvent", diagram.getBusinessEventOption());
        options.put("AlvoTorTechnologyEvent", diagram.getTechnologyEventOption());
        options.put("AlvoTorApplicationEvent", diagram.getApplicationEventOption());
        options.put("AlvoTorImplementationEvent", diagram.getImplementationEventOption());
        options.put("AlvoTorApplicationComponent", diagram.getApplicationComponentOption());
        options.put("AlvoTorBusinessInteraction", diagram.getBusinessInteractionOption());
        options.put("AlvoTorTechnologyInteraction", diagram.getTechnologyInteractionOption());
        options.put("AlvoTorDevice", diagram.getDeviceOption());
        options.put("AlvoTorNode", diagram.getNodeOption());
        options.put("AlvoTorArtifact", diagram.getArtifactOption());
        options.put("AlvoTorApplicationInteraction", diagram.getApplicationInteractionOption());
        options.put("AlvoTorBusinessFunction", diagram.getBusinessFunctionOption());
        options.put("AlvoTorApplicationFunction", diagram.getApplicationFunctionOption());
        options.put("AlvoTorBusinessProcess", diagram.getBusinessProcessOption());
        options.put("AlvoTorTechnologyProcess", diagram.getTechnologyProcessOption());
        options.put("AlvoTorApplicationProcess", diagram.getApplicationProcessOption());
        options.put("AlvoTorBusinessCollaboration", diagram.getBusinessCollaborationOption());
        options.put("AlvoTorTechnologyCollaboration", diagram.getTechnologyCollaborationOption());
        options.put("AlvoTorApplicationCollaboration", diagram.getApplicationCollaborationOption());
        options.put("AlvoTorBusinessRole", diagram.getBusinessRoleOption());
        options.put("AlvoTorBusinessActor", diagram.getBusinessActorOption());
        String[] keys = (String[]) options.keySet().toArray(new String[options.keySet().size()]);
        Arrays.sort(keys);
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            String value = exporter.identifiers.formatShowOption(key, ((Integer) options.get(key)).intValue());
            if (value != null) {
                writeProperty("vp-show-option-" + key, value, view, exporter);
            }
        }

        // write viewpoint
        ElementKey viewpoint = new ViewpointRepository().getViewpoint(diagram);
        if (viewpoint != null) {
            switch (exporter.getVersion()) {
                case v2:
                    new Alvotor21ViewpointWriter().writeViewpoint(view, viewpoint, exporter);
                    break;
                default:
                    new Alvotor3ViewpointWriter().writeViewpoint(view, viewpoint, exporter);
                    break;
            }
        }

        DiagramNode[] nodes = this.diagram.getNodes();
        if (nodes != null) {
            // collect the nodes held by containers
            Collection containerChildren = new HashSet();
            for (int i = 0; i < nodes.length; i++) {
                if ((Object) nodes[i] instanceof DiagramContainer) {
                    DiagramNode[] children = ((DiagramContainer) (Object) nodes[i]).getContainedNodes();
                    if (children != null) {
                        for (int j = 0; j < children.length; j++) {
                            containerChildren.add(children[j]);
                        }
                    }
                }
            }

            Arrays.sort(nodes, new NodeOrderComparator());
            for (int i = 0; i < nodes.length; i++) {
                // only top-level nodes; nested ones are written with their parent
                if (!(nodes[i].getOwner() instanceof DiagramNode) && !containerChildren.contains(nodes[i])) {
                    writeNode(view, (DiagramElement) nodes[i], exporter);
                }
            }
        }
        writeConnections(view, diagram, exporter);
        return view;
    }

    /**
     * Writes a top-level Diagram Node to the xml. This node may have child
     * nodes, which are written recursively.
     *
     * @param parent   the parent xml node
     * @param element  the diagram element to write
     * @param exporter the exporter
     */
    private void writeNode(XmlElement parent, DiagramElement element, AlvotorExporter exporter) {
        XmlElement node = parent.addElement("node");

        String identifier = exporter.getDiagramObjectIdentifier(element);
        node.setAttribute("identifier", identifier);
        switch (exporter.getVersion()) {
            case v2:
                // version 2.1 writes no xsi:type
                break;
            default:
                node.setAttribute("xsi:type", "Element");
        }

        ModelElement3 modelElement = element.getModelElement();

        // refer to the model element if it was exported
        if (exporter.getExportedObject(modelElement) != null) {
            node.setAttribute(exporter.getNamespaces().attributes.elementRef, exporter.getElementIdentifier(modelElement));
        } else {
            // groups and notes are written as part of the node
            if (modelElement instanceof GroupElement || modelElement instanceof NoteElement) {
                exporter.registerIdentifier(modelElement, identifier + "_model");
                if (modelElement instanceof GroupElement) {
                    node.setAttribute("type", "group");
                }
                ElementExporter.writeCommon(node, modelElement, exporter);
            } else {
                node.getParentElement().removeElement(node);
                switch (exporter.getVersion()) {
                    case v2:
                        exporter.reportProblem(
                                new ImportError(modelElement,
                                        exporter.getModel(),
                                        2,
                                        " is not supported in AlvoTor Model Exchange " +
                                                "File Format (2.1).",
                                        null));
                        break;
                    default:
                        exporter.reportProblem(
                                new ImportError(modelElement,
                                        exporter.getModel(),
                                        2,
                                        " is not supported in AlvoTor Model Exchange " +
                                                "File Format (3.0).",
                                        null));
                }
                return;
            }
        }
        if (element instanceof DiagramNode) {
            writeBounds(node, (DiagramNode) element, exporter);
        }
        DiagramNode[] children = element.getChildren();
        if (children != null) {
            Arrays.sort(children, new NodeOrderComparator());
            for (int i = 0; i < children.length; i++) {
                writeNode(node, (DiagramElement) children[i], exporter);
            }
        }
        if ((Object) element instanceof DiagramContainer) {
            DiagramNode[] containedNodes = ((DiagramContainer) (Object) element).getContainedNodes();
            if (containedNodes != null) {
                Arrays.sort(containedNodes, new NodeOrderComparator());
                for (int i = 0; i < containedNodes.length; i++) {
                    writeNode(node, (DiagramElement) containedNodes[i], exporter);
                }
            }
        }
    }

    private void writeBounds(XmlElement parent, DiagramNode node, AlvotorExporter exporter) {
        int x = node.getX();
        int y = node.getY();
        int w = node.getWidth();
        int h = node.getHeight();
        parent.setIntAttribute("x", x);
        parent.setIntAttribute("y", y);
        parent.setIntAttribute("w", w);
        parent.setIntAttribute("h", h);

        if (exporter.identifiers.hasShowOption(node)) {
            String value = exporter.identifiers.getShowOption(node);
            if (value != null) {
                writeProperty("vp-show-option", value, parent, exporter);
            }
        }
        XmlElement style = parent.addElement("style");

        FillStyle fill = node.getFillStyle();
        if (fill.getFillType() == 1 && fill.getColor() != null) {
            writeColor(style, "fillColor", fill.getColor());
        }
        if (node.getLineModel().getColor() != null) {
            writeColor(style, "lineColor", node.getLineModel().getColor());
        }
        FontStyle font = node.getFontStyle();
        writeFont(
                style,
                "font",
                font.getName(),
                font.getSize(),
                font.getStyle(),
                font.getColor());

        style.setIntAttribute("lineWidth", (int) node.getLineModel().getWidth());
    }

    /**
     * Writes connections to the view
     *
     * @param parent   the parent xml node
     * @param diagram  the View to write
     * @param exporter the exporter
     */
    private void writeConnections(XmlElement parent, Diagram2 diagram, AlvotorExporter exporter) {
        Connector[] connectors = diagram.getConnectors();
        if (connectors != null) {
            for (int i = 0; i < connectors.length; i++) {
                Connector connector = connectors[i];

                ModelElement3 modelElement = connector.getModelElement();
                Exporter otherExporter = exporter.getExportedObject(modelElement);

                if (otherExporter == null || !otherExporter.isExportable()) {
                    // skip connections whose relationship is not exported
                    continue;
                }

                XmlElement connection = parent.addElement("connection");
                connection.setAttribute(
                        "identifier",
                        exporter.getDiagramObjectIdentifier(connector));

                switch (exporter.getVersion()) {
                    case v2:
                        // version 2.1 writes no xsi:type
                        break;
                    default:
                        connection.setAttribute("xsi:type", "Relationship");
                }

                DiagramElement sourceElement = connector.getSource();
                if (sourceElement != null) {
                    connection.setAttribute("source",
                            exporter.getDiagramObjectIdentifier(sourceElement));
                }

                DiagramElement targetElement = connector.getTarget();
                if (targetElement != null) {
                    connection.setAttribute("target",
                            exporter.getDiagramObjectIdentifier(targetElement));
                }

                connection.setAttribute(exporter.getNamespaces().attributes.relationshipRef,
                        exporter.getElementIdentifier(modelElement));

                this.writeConnection(
                        connection,
                        connector,
                        sourceElement,
                        targetElement,
                        exporter);
            }
        }
    }

    /**
     * writes a xml connection
     *
     * @param parent   the parent xml node
     * @param connector   the connection to write
     * @param sourceElement the from-node
     * @param targetElement the end-node
     * @param exporter the exporter
     */
    private void writeConnection(
            XmlElement parent,
            Connector connector,
            DiagramElement sourceElement,
            DiagramElement targetElement,
            AlvotorExporter exporter) {

        switch (exporter.getVersion()) {
            case v2: // version 2.1 writes the bendpoints before the style
                this.writeBendpoints(parent, connector);
                this.writeConnectionStyle(parent, connector);
                break;
            default:
                writeConnectionStyle(parent, connector);
                writeBendpoints(parent, connector);
                break;
        }
    }

    /**
     * writes the bendpoints of a connection to the xml.
     *
     * @param parent   the parent xml node
     * @param connector   the connection to write
     */
    private void writeBendpoints(XmlElement parent, Connector connector) {
        Point points[] = connector.getPoints();
        if (points != null && points.length > 2) {
            // skip the first and last point. These are from source
            // to target element, and not bendpoints.
            Point newArray[] = new Point[points.length - 2];
            System.arraycopy(points, 1, newArray, 0, newArray.length);
            points = newArray;

            for (int i = 0; i < points.length; i++) {

                XmlElement bendpoint = parent.addElement("bendpoint");
                bendpoint.setIntAttribute("x", points[i].x);

                bendpoint.setIntAttribute("y", points[i].y);
            }
        }
    }

    /**
     * writes the style of a connection to the xml.
     *
     * @param parent   the parent xml node
     * @param connector   the connection to write
     */
    private void writeConnectionStyle(XmlElement parent, Connector connector) {
        XmlElement style = parent.addElement("style");
        writeColor(style, "fillColor", connector.getFillColor());
        writeColor(style, "lineColor", connector.getLineColor());
        FontStyle font = connector.getFontStyle();
        writeFont(style, "font", font.getName(), font.getSize(), font.getStyle(), font.getColor());
        style.setIntAttribute("lineWidth", (int) connector.getLineModel().getWidth());
    }
}
