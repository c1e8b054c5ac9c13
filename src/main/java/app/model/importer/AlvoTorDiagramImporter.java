package app.model.importer;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.alvotor.importer.ModelImporter;
import app.exchange.Alvotor21ViewpointWriter;
import app.exchange.Alvotor3ViewpointWriter;
import app.i18n.Translator;
import app.model.sync.MasterViewLinker;
import app.model.sync.ModelRefreshAction;
import app.docs.DocumentationUtils;
import app.model.ConceptTypeRegistry;
import app.model.ModelElement3;
import app2.problem.ConnectionProblem;
import app.report.LogMessage;
import app.xml.XmlElement;
import app.diagram.AlvoTorDiagramUI;
import app.containers.DiagramContainer;
import app.diagram.Connector;
import app.diagram.ConnectorTarget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

/**
 * AlvoTor diagram importer, builds an AlvoTor diagram in a model tree.
 */
public class AlvoTorDiagramImporter extends AlvoTorBuilder {

  /**
   * The AlvoTor diagram instance.
   */
  private AlvoTorDiagramUI diagram;

  /**
   * The offset applied to all imported coordinates of the diagram.
   */
  private Point nodeOffset = new Point(0, 0);

  /**
   * Create an instance of the diagram importer.
   * 
   * @param xmlElement the XML element representing the diagram
   * @param parent The parent element of the model results in the model tree
   */
  public AlvoTorDiagramImporter(XmlElement xmlElement, ModelElement3 parent) {
    super(xmlElement, parent);
  }

  @Override
  public void build(ModelImporter importer) {
    XmlElement xmlElement = getXmlNode();

    String identifier = xmlElement.getAttribute("identifier", (String) null);
    String diagramName = getLocalizedValue(xmlElement, importer.getFormatSettings().tags.name);
    String documentation = getLocalizedValue(xmlElement, "documentation");

    if ((diagramName == null) || (0 == diagramName.length())) {
      diagramName = "AlvoTor Diagram";
    }

    Diagram2 existingDiagram = importer.findConcept(identifier);
    if (existingDiagram != null) {
      // an existing diagram is updated - clear its current content
      existingDiagram.clearContent();
      importer.addPostProcessor(
          new ModelRefreshAction(existingDiagram, importer.getModel().getWorkspace(), false));
    }

    this.diagram = (AlvoTorDiagramUI) importer.getOrCreateConcept(identifier, diagramName,
        "AlvoTorDiagram");

    // update name and nickname
    this.diagram.rename(diagramName, this.diagram.getOwnerProject());

    // set documentation
    if (documentation != null) {
      if (this.diagram.getProject().getProjectSettings().getDocumentationFormat() == '\u0001') {
        DocumentationUtils.setDiagramFormattedDocumentation(this.diagram, documentation);
        DocumentationUtils.setDiagramDocumentation(this.diagram, documentation);
      }
      else {
        DocumentationUtils.setDiagramFormattedDocumentation(this.diagram, null);
        DocumentationUtils.setDiagramDocumentation(this.diagram, documentation);
      }
    }

    // import the visibility of the AlvoTor model objects in this diagram
    Map<String, String> visibleObjectTypeMappings = new HashMap<String, String>();
    visibleObjectTypeMappings.put("AlvoTorLocation", "showLocationOption");
    visibleObjectTypeMappings.put("AlvoTorRequirement", "showRequirementOption");
    visibleObjectTypeMappings.put("AlvoTorConstraint", "showConstraintOption");
    visibleObjectTypeMappings.put("AlvoTorInfrastructureFunction",
        "showInfrastructureFunctionOption");
    visibleObjectTypeMappings.put("AlvoTorBusinessService", "showBusinessServiceOption");
    visibleObjectTypeMappings.put("AlvoTorApplicationService", "showApplicationServiceOption");
    visibleObjectTypeMappings.put("AlvoTorInfrastructureService", "showTechnologyServiceOption");
    visibleObjectTypeMappings.put("AlvoTorBusinessInterface", "showBusinessInterfaceOption");
    visibleObjectTypeMappings.put("AlvoTorInfrastructureInterface",
        "showInfrastructureInterfaceOption");
    visibleObjectTypeMappings.put("AlvoTorCommunicationPath", "showCommunicationPathOption");
    visibleObjectTypeMappings.put("AlvoTorNetwork", "showNetworkOption");
    visibleObjectTypeMappings.put("AlvoTorSystemSoftware", "showSystemSoftwareOption");
    visibleObjectTypeMappings.put("AlvoTorApplicationInterface", "showApplicationInterfaceOption");
    visibleObjectTypeMappings.put("AlvoTorBusinessEvent", "showBusinessEventOption");
    visibleObjectTypeMappings.put("AlvoTorTechnologyEvent", "showTechnologyEventOption");
    visibleObjectTypeMappings.put("AlvoTorApplicationEvent", "showApplicationEventOption");
    visibleObjectTypeMappings.put("AlvoTorImplementationEvent", "showImplementationEventOption");
    visibleObjectTypeMappings.put("AlvoTorApplicationComponent", "showApplicationComponentOption");
    visibleObjectTypeMappings.put("AlvoTorBusinessInteraction", "showBusinessInteractionOption");
    visibleObjectTypeMappings.put("AlvoTorTechnologyInteraction",
        "showTechnologyInteractionOption");
    visibleObjectTypeMappings.put("AlvoTorDevice", "showDeviceOption");
    visibleObjectTypeMappings.put("AlvoTorNode", "showNodeOption");
    visibleObjectTypeMappings.put("AlvoTorArtifact", "showArtifactOption");
    visibleObjectTypeMappings.put("AlvoTorApplicationInteraction", "showApplicationInteractionOption");
    visibleObjectTypeMappings.put("AlvoTorBusinessFunction", "showBusinessFunctionOption");
    visibleObjectTypeMappings.put("AlvoTorApplicationFunction", "showApplicationFunctionOption");
    visibleObjectTypeMappings.put("AlvoTorBusinessProcess", "showBusinessProcessOption");
    visibleObjectTypeMappings.put("AlvoTorTechnologyProcess", "showTechnologyProcessOption");
    visibleObjectTypeMappings.put("AlvoTorApplicationProcess", "showApplicationProcessOption");
    visibleObjectTypeMappings.put("AlvoTorBusinessCollaboration", "showBusinessCollaborationOption");
    visibleObjectTypeMappings.put("AlvoTorTechnologyCollaboration", "showTechnologyCollaborationOption");
    visibleObjectTypeMappings.put("AlvoTorApplicationCollaboration", "showApplicationCollaborationOption");
    visibleObjectTypeMappings.put("AlvoTorBusinessRole", "showBusinessRoleOption");
    visibleObjectTypeMappings.put("AlvoTorBusinessActor", "showBusinessActorOption");
    
    String[] modelElements = visibleObjectTypeMappings.keySet().toArray(
        new String[visibleObjectTypeMappings.keySet().size()]);

    Arrays.sort(modelElements);

    Map<String, TaggedValueSpec> archiModelElementOption = new HashMap<String, TaggedValueSpec>();
    TaggedValueSpec[] properties = getProperties(xmlElement, importer);
    if (properties != null) {
      for (int i = 0; i < properties.length; i++) {
        archiModelElementOption.put(properties[i].name, properties[i]);
      }
    }

    if (archiModelElementOption.size() > 0) {
      for (String modelElement : modelElements) {
        TaggedValueSpec property = archiModelElementOption
            .get("vp-show-option-" + modelElement);
        if (property != null) {
          String value = property.value;
          if (value != null) {
            Integer mappedValue = importer.idMaps.toOptionValue(modelElement, value);
            if (mappedValue != null) {
              this.diagram.setOption(visibleObjectTypeMappings.get(modelElement),
                  mappedValue.intValue());
            }
          }
        }
      }
    }

    switch (importer.getFormatVersion()) {
      case v2:
        new Alvotor21ViewpointWriter().readViewpoint(xmlElement, this.diagram, importer);
        break;
      case v3:
      default:
        new Alvotor3ViewpointWriter().readViewpoint(xmlElement, this.diagram, importer);
        break;
    }

    // ensure that the diagram is a sub diagram of its parent concept
    ModelElement3 parentModelElement = getModelElement();
    if (parentModelElement != null) {
      parentModelElement.addSubDiagram(this.diagram);
    }

    if (importer.isCreatedConcept(this.diagram)) {
      this.diagram.setConnectorStyle(4);
      this.diagram.setConnectorMode(0);
    }

    Point minPoint = new Point(0, 0);
    updateMinPoint(minPoint, xmlElement, 0, 0);

    Point offset = new Point(minPoint.x * -1, minPoint.y * -1);
    if (offset.x > 0) {
      offset.x += 10;
    }
    if (offset.y > 0) {
      offset.y += 10;
    }
    this.nodeOffset = offset;

    importNodes(xmlElement, this.diagram, null, offset, importer);
  }

  /**
   * Helper method to calculate the minimum x/y coordinates of the current diagram.
   * 
   * @param p The point that is the minimum so far.
   * @param xmlElement The current element to be processed.
   * @param xAbs The absolute x position of the parent element.
   * @param yAbs The absolute y position of the parent element.
   */
  private void updateMinPoint(Point p, XmlElement xmlElement, int xAbs, int yAbs) {
    for (Iterator iter = xmlElement.getChildren("node"); iter.hasNext(); ) {
      XmlElement childElement = (XmlElement) iter.next();
      int x = childElement.getIntAttribute("x", 0);
      int y = childElement.getIntAttribute("y", 0);
      p.setLocation(Math.min(p.x, x), Math.min(p.y, y));
      updateMinPoint(p, childElement, x, y);
    }

    for (Iterator iter = xmlElement.getChildren("connection"); iter.hasNext(); ) {
      XmlElement connection = (XmlElement) iter.next();
      Iterator bendpointIter = connection.getChildren("bendpoint");
      if (bendpointIter.hasNext()) {
        XmlElement bendpoint = (XmlElement) bendpointIter.next();
        int x = bendpoint.getIntAttribute("x", 0);
        int y = bendpoint.getIntAttribute("y", 0);

        while (bendpointIter.hasNext()) {
          XmlElement nextBendpoint = (XmlElement) bendpointIter.next();
          x = Math.min(x, nextBendpoint.getIntAttribute("x", 0));
          y = Math.min(y, nextBendpoint.getIntAttribute("y", 0));
        }

        p.setLocation(Math.min(p.x, x), Math.min(p.y, y));
      }
    }
  }

  /**
   * Import the nodes of the current diagram.
   * 
   * @param xmlElement The xml element that represents the current element.
   * @param diagram The diagram.
   * @param parentObject The parent diagram object.
   * @param offset The offset to be applied to all coordinates.
   * @param importer The ModelImporter instance being used to access the current model to be
   *          imported.
   */
  private void importNodes(XmlElement xmlElement, Diagram2 diagram, DiagramElement parentObject,
      Point offset, ModelImporter importer) {
    for (Iterator iter = xmlElement.getChildren("node"); iter.hasNext(); ) {
      DiagramElement diagramObject = null;
      XmlElement nodeElement = (XmlElement) iter.next();

      // identifier is mandatory
      String id = nodeElement.getAttribute("identifier", (String) null);
      String type = nodeElement.getAttribute("type", (String) null);

      String modelId = nodeElement.getAttribute(importer.getFormatSettings().attributes.elementRef,
          (String) null);

      if (modelId != null) {
        ModelElement3 node = importer.findElement(modelId);
        if ((node != null) && (node.isDeleted())) {
          node = null;
        }

        if (node != null) {
          diagramObject = importer.getOrCreateDiagramObject(id, resolveElementType(diagram, node),
              diagram, node, nodeElement);
          diagramObject.setModelElement(node);

          if (importer.isCreatedObject(diagramObject)) {
            if (node.modelViewCount() == 1) {
              importer.addPostProcessor(new MasterViewLinker(diagramObject));
            }
          }
        }
      }
      else if (("group".equals(type)) || (type == null)) {
        String elementType = "NOTE";

        // create group or note
        if ("group".equals(type)) {
          elementType = "AlvoTorGrouping";
        }
        ModelElement3 parentElement = diagram.getParentModel();
        ModelElement3 node = ElementBuilder.createElementWithLabel(id + "_model",
            elementType, nodeElement, parentElement, importer);
        diagramObject = importer.getOrCreateDiagramObject(id, resolveElementType(diagram, node),
            diagram, node, nodeElement);
        diagramObject.setModelElement(node);

        if (importer.isCreatedObject(diagramObject)) {
          if (node.modelViewCount() == 1) {
            importer.addPostProcessor(new MasterViewLinker(diagramObject));
          }
        }

      }
      else {
        importer.reportProblem(new LogMessage(2, Translator.format(
            "Unknown <node> {0} with type \"{1}\"", id, type), nodeElement));
      }

      // insert child nodes
      if ((null != diagramObject) && (diagramObject instanceof DiagramNode)) {

        if (parentObject != null) {
          if ((Object) parentObject instanceof DiagramContainer) {
            ((DiagramContainer) (Object) parentObject).addNode((DiagramNode) diagramObject);
          }
          else {
            parentObject.addChild((DiagramNode) diagramObject);
          }
        }

        applyNodeProperties(nodeElement, (DiagramNode) diagramObject, parentObject, offset,
            importer);
        importNodes(nodeElement, diagram, diagramObject, offset, importer);
      }
      else {
        importNodes(nodeElement, diagram, null, offset, importer);
      }
    }
  }

  /**
   * Apply the properties to the current node.
   * 
   * @param xmlElement The xml node.
   * @param diagramObject The diagram node that is the target of the properties to be set.
   * @param parentObject The parent diagram object.
   * @param offset The offset to be applied to all coordinates.
   * @param importer The ModelImporter instance being used to access the current model to be
   *          imported.
   */
  private void applyNodeProperties(XmlElement xmlElement, DiagramNode diagramObject,
      DiagramElement parentObject, Point offset, ModelImporter importer) {
    int x = xmlElement.getIntAttribute("x", 0);
    int y = xmlElement.getIntAttribute("y", 0);
    int width = xmlElement.getIntAttribute("w", 0);
    int height = xmlElement.getIntAttribute("h", 0);

    x += offset.x;
    y += offset.y;

    if ((width > 0) && (height > 0)) {
      diagramObject.setBounds(x, y, width, height);
    }
    else {
      diagramObject.setBounds(x, y, 125, 60);
    }

    if (importer.idMaps.hasVisibilityOptions(diagramObject)) {
      String itemVisibilityValue = findPropertyValue(
          "vp-show-option", xmlElement, importer);
      if (itemVisibilityValue != null) {
        importer.idMaps.applyVisibilityOptions(diagramObject, itemVisibilityValue);
      }
    }

    // mark the diagram node as imported
    diagramObject.setImported(true);

    XmlElement styleXml = xmlElement.getChild("style", 0);
    if (styleXml != null) {
      Color fillColor = getColor(styleXml, "fillColor");
      if (fillColor != null) {
        diagramObject.getFillModel().setColor(fillColor);
        diagramObject.getFillModel().setFillType(1);
      }

      Color lineColor = getColor(styleXml, "lineColor");
      if (lineColor != null) {
        diagramObject.getLineModel().setColor(lineColor);
      }

      // TODO add support for background fill

      FontSpec fontSpec = getFont(styleXml, "font");
      if (fontSpec != null) {
        // apply the font properties
        if (fontSpec.color != null) {
          diagramObject.getFontModel().setColor(fontSpec.color);
        }
        if (fontSpec.fontName != null) {
          diagramObject.getFontModel().setName(fontSpec.fontName);
        }
        if (fontSpec.size > 0) {
          diagramObject.getFontModel().setSize((int) fontSpec.size);
        }
        if (fontSpec.style != null) {
          diagramObject.getFontModel().setStyle(fontSpec.style.intValue());
        }
      }

      // TODO add support for line style

      // TODO add support for opacity

      int lineWidth = styleXml.getIntAttribute("lineWidth", 0);
      if (lineWidth > 0) {
        diagramObject.getLineModel().setWeight((float) lineWidth);
      }

      // TODO add support for text alignment
    }
  }

  @Override
  public void afterBuild(ModelImporter importer) {
    super.afterBuild(importer);

    AlvoTorDiagramUI diag = this.diagram;

    importConnections(getXmlNode(), diag, importer);

    // assign z-orders, e.g. adjust parent/child zorder
    assignZOrders();
  }

  /**
   * Import the connections of the current diagram.
   * 
   * @param xmlElement The current xml element being processed.
   * @param diag The diagram which is worked on.
   * @param importer The ModelImporter instance being used to access the current model to be
   *          imported.
   */
  private void importConnections(XmlElement xmlElement, Diagram2 diag, ModelImporter importer) {
    for (Iterator iter = xmlElement.getChildren("connection"); iter.hasNext(); ) {
      DiagramElement diagramObject = null;
      XmlElement conElement = (XmlElement) iter.next();

      String id = conElement.getAttribute("identifier", (String) null);
      String source = conElement.getAttribute("source", (String) null);
      String target = conElement.getAttribute("target", (String) null);

      String modelId = conElement.getAttribute(importer.getFormatSettings().attributes.relationshipRef,
          (String) null);

      if (modelId != null) {
        ModelElement3 relation = importer.findElement(modelId);
        if ((relation != null) && (relation.isDeleted())) {
          relation = null;
        }

        if (relation != null) {
          diagramObject = importer.getOrCreateDiagramObject(id, resolveElementType(diag, relation),
              diag, relation, conElement);
          diagramObject.setModelElement(relation);

          if (importer.isCreatedObject(diagramObject)) {
            if (relation.modelViewCount() == 1) {
              importer.addPostProcessor(new MasterViewLinker(diagramObject));
            }
          }
        }
      }
      else {
        importer.reportProblem(new LogMessage(2, Translator.format("Unknown <connection> {0}", id),
            conElement));
      }

      if ((diagramObject != null) && (diagramObject instanceof Connector)) {
        Connector connection = (Connector) diagramObject;
        DiagramElement sourceObject = importer.findDiagramObject(diag, source);
        DiagramElement targetObject = importer.findDiagramObject(diag, target);

        if ((sourceObject != null) && (targetObject != null)) {
          // reconnect connection
          if (sourceObject instanceof DiagramNode) {
            connection.setSource((DiagramNode) sourceObject);
          }
          else {
            connection.setSource((Connector) sourceObject);
          }

          if (targetObject instanceof DiagramNode) {
            connection.setTarget((DiagramNode) targetObject);
          }
          else {
            connection.setTarget((Connector) targetObject);
          }

          applyConnectionGeometry(conElement, connection, sourceObject, targetObject, importer);
        }
        else {
          importer.reportProblem(new ConnectionProblem(connection, sourceObject, targetObject,
              connection.getLinkedElement(), importer.getModel(), conElement));

          // remove connection without source/target
          this.diagram.removeConnector(connection);
        }
      }
    }
  }

  private void applyConnectionGeometry(XmlElement conElement, Connector connection,
      DiagramElement sourceObject, DiagramElement targetObject, ModelImporter importer) {

    Rectangle sourceRectangle = new Rectangle(sourceObject.getX(), sourceObject.getY(),
        sourceObject.getWidth(), sourceObject.getHeight());
    Rectangle targetRectangle = new Rectangle(targetObject.getX(), targetObject.getY(),
        targetObject.getWidth(), targetObject.getHeight());

    int offset = 2;

    sourceRectangle.x -= offset;
    sourceRectangle.y -= offset;
    sourceRectangle.width += offset * 2;
    sourceRectangle.height += offset * 2;

    targetRectangle.x -= offset;
    targetRectangle.y -= offset;
    targetRectangle.width += offset * 2;
    targetRectangle.height += offset * 2;

    boolean bendPointsWithinFigures = false;

    if (!importer.isCreatedObject(connection)) {
      if ((connection.getPointCount() >= 2)
          && (sourceRectangle.contains(connection.getPoint(0)))
          && (targetRectangle.contains(connection.getPoint(connection.getPointCount() - 1)))) {
        // the existing end points lie on the source and target figures
        bendPointsWithinFigures = true;
      }
    }

    int sourceX = sourceRectangle.x + sourceRectangle.width / 2;
    int sourceY = sourceRectangle.y + sourceRectangle.height / 2;
    int targetX = targetRectangle.x + targetRectangle.width / 2;
    int targetY = targetRectangle.y + targetRectangle.height / 2;

    Iterator bendIter = conElement.getChildren("bendpoint");
    if (bendIter.hasNext()) {
      Collection<Point> bendpoints = new ArrayList<Point>();

      if (bendPointsWithinFigures) {
        bendpoints.add(connection.getPoint(0)); // insert first point
      }
      else {
        bendpoints.add(new Point(sourceX, sourceY)); // insert center of source object
      }

      while (bendIter.hasNext()) {
        XmlElement bendElement = (XmlElement) bendIter.next();
        int x = bendElement.getIntAttribute("x", 0);
        int y = bendElement.getIntAttribute("y", 0);

        bendpoints.add(new Point(x + this.nodeOffset.x, y + this.nodeOffset.y));
      }

      if (bendPointsWithinFigures) {
        bendpoints.add(connection.getPoint(connection.getPointCount() - 1)); // insert last point
      }
      else {
        bendpoints.add(new Point(targetX, targetY)); // insert center of target object
      }

      connection.clearPoints();

      for (Iterator iter = bendpoints.iterator(); iter.hasNext();) {
        Point p = (Point) iter.next();
        connection.addPoint(p);
      }

      if (!bendPointsWithinFigures) {
        connection.setNeedsAdjustment(true);
      }

    }
    else {
      if (!bendPointsWithinFigures) {
        connection.clearPoints();
        connection.setNeedsAdjustment(true);
        connection.addPoint(new Point(sourceX, sourceY));
        connection.addPoint(new Point(targetX, targetY));

        int smallestX = Math.min(sourceX, targetX) - 10;
        int smallestY = Math.min(sourceY, targetY) - 10;
        int biggestX = Math.max(sourceX, targetX) + 20;
        int biggestY = Math.max(sourceY, targetY) + 20;

        connection.setBounds(smallestX, smallestY, biggestX - smallestX, biggestY
            - smallestY);
      }

    }

    // connections are now manually imported and drawn
    if (importer.isCreatedObject(connection)) {
      connection.setImported(true);
    }

    XmlElement styleXml = conElement.getChild("style", 0);
    if (styleXml != null) {
      Color fillColor = getColor(styleXml, "fillColor");
      if (fillColor != null) {
        connection.setFillColor(fillColor);
      }

      Color lineColor = getColor(styleXml, "lineColor");
      if (lineColor != null) {
        connection.setLineColor(lineColor);
      }

      // TODO add support for background fill

      FontSpec fontSpec = getFont(styleXml, "font");
      if (fontSpec != null) {
        // apply the font properties
        if (fontSpec.color != null) {
          connection.getFontModel().setColor(fontSpec.color);
        }
        if (fontSpec.fontName != null) {
          connection.getFontModel().setName(fontSpec.fontName);
        }
        if (fontSpec.size > 0) {
          connection.getFontModel().setSize((int) fontSpec.size);
        }
        if (fontSpec.style != null) {
          connection.getFontModel().setStyle(fontSpec.style.intValue());
        }
      }

      // TODO add support for line style

      // TODO add support for opacity

      int lineWidth = styleXml.getIntAttribute("lineWidth", 0);
      if (lineWidth > 0) {
        connection.getLineModel().setWeight((float) lineWidth);
      }

      // TODO add support for text alignment
    }
  }

  /**
   * Assign the zorder of all top level diagram nodes and their children.
   */
  private void assignZOrders() {
    DiagramNode[] diagramNodes = diagram.getDiagramNodes();
    if ((diagramNodes != null) && (diagramNodes.length > 1)) {
      int zorder = diagramNodes.length * 2;

      for (int i = 0; i < diagramNodes.length; i++) {
        DiagramNode diagramNode = diagramNodes[i];
        if (diagramNode.getParent() == null) {
          zorder = assignZOrder(diagramNode, zorder);
        }
      }
    }
  }

  /**
   * Assign the specified zorder value to the current node and decrement the value for the next
   * node.
   * 
   * @param diagramNode the current DiagramNode to adjust the zorder of
   * @param zorder the zorder value to be assigned
   * @return the decremented zorder value to be used for the next node
   */
  private int assignZOrder(DiagramNode diagramNode, int zorder) {
    diagramNode.setZOrder(zorder);
    zorder -= 2;
    DiagramNode[] childNodes = diagramNode.getChildNodes();
    if (childNodes != null) {
      for (DiagramNode childNode : childNodes) {
        zorder = assignZOrder(childNode, zorder);
      }
    }

    if (diagramNode instanceof DiagramContainer) {
      DiagramNode[] children = ((DiagramContainer) diagramNode).getContainedNodes();
      if (children != null) {
        for (DiagramNode child : children) {
          zorder = assignZOrder(child, zorder);
        }
      }
    }

    return zorder;
  }

  /**
   * This method determines the correct ConceptType to be used to instantiate the given element. It
   * will not only check this for the element, but also take into account that the current diagram
   * might support other types than preferred by the model element concept type. This will then
   * return any of the ConceptTypes that the diagram supports as determined by the ModelElement3 in
   * the parent diagram.
   * 
   * @param diagram The diagram representing the current view that is imported.
   * @param modelElement The element that might get instantiated.
   * @return The name of a known ConceptType that should be used to instantiate this ModelElement3.
   */
  private static String resolveElementType(Diagram2 diagram, ModelElement3 modelElement) {
    String[] conceptTypes = ConceptTypeRegistry.getInstance().getConceptTypes(modelElement.getModelType());
    int conceptTypesSize = (conceptTypes == null) ? 0 : conceptTypes.length;
    if (conceptTypesSize > 0) {
      if ((modelElement.getModelType().equals("Component"))) {
        // special handling for interfaces
        ModelElement3 prineVio = modelElement.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if ((prineVio != null)
            && (prineVio.getModelPropertyAsBoolean("javaInterface"))) {
          String[] newConceptTypes = new String[conceptTypesSize + 1];
          System.arraycopy(conceptTypes, 0, newConceptTypes, 1, conceptTypesSize);
          newConceptTypes[0] = "ComponentInterface";
          conceptTypes = newConceptTypes;
          conceptTypesSize++;
        }
      }

      for (int i = 0; i < conceptTypesSize; i++) {
        if (diagram.supportsType(conceptTypes[i])) {
          return conceptTypes[i];
        }
      }

      return conceptTypes[0];
    }

    return null;
  }

  /**
   * Get the diagram being imported.
   * 
   * @return The diagram being imported.
   */
  public Diagram2 getDiagram() {
    return diagram;
  }
}
