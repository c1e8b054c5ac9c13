/*
 * Reads diagrams stored with a diagramRepresentation extension. The constructor locates the
 * DiagramRepresentationObject, and the overridden reader hooks use it to derive the diagram type,
 * find the owner element and pull view elements from a file part elsewhere in the document.
 * Children are not read from the diagram node itself: the representation's binaryObject names a
 * streamContentID, and the filePart with that name among the root's extensions supplies the
 * mdOwnedViews. After import, the message connectors of interaction diagrams are numbered from 1
 * in connector order. getElementType and getChildNodes return null when the representation is
 * missing.
 */
package v.diagram.importer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import app.comment.CommentHelper;
import app.diagram12.DiagramContext;
import app.xmi.diagram2.DiagramReader;
import app.model.ModelElement3;
import app.xmi.sequence.PresentationElementReader;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Connector;
import app.diagram.ContainerDiagramView;
import app.diagram.Diagram2;
import app.xmi.util.XmiUtil;
import app.xmi.ModelXmiNames;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;

public class DiagramImporter extends DiagramReader implements ModelXmiNames, XmiTagNames, UmlXmiTags {

   /**
    * Null when the node has no extension or no representation.
    */
   private XmlElement diagramRepresentation;

   public DiagramImporter(final XmlElement xmlNode) {
      super();
      final XmlElement extension = XmiUtil.getExtension(xmlNode);
      if (extension != null) {
         final XmlElement diagramRepresentation = extension.getChild("diagramRepresentation", 0);
         if (diagramRepresentation != null) {
            this.diagramRepresentation = diagramRepresentation.getChild("diagram:DiagramRepresentationObject", 0);
         }
      }
   }

   @Override
   protected String getElementType(final XmlElement xmlNode) {
      if (diagramRepresentation != null) {
         String type = diagramRepresentation.getAttribute("umlType", null);
         final String ownerUmlType = diagramRepresentation.getAttribute("type", null);
         // umlType is preferred, but the type attribute wins when umlType is missing or the type
         // is Business Process Diagram; spaces are then removed, so that type becomes
         // "BusinessProcessDiagram".
         if (type == null || "Business Process Diagram".equals(ownerUmlType)) {
            type = ownerUmlType;
         }
         if (type != null) type = type.replaceAll(" ", "");
         return type;
      }
      return null;
   }

   @Override
   protected void importFrame(final Diagram2 diagram, final XmlElement xmlNode, final DiagramContext context) {
      // An unknown or missing owner id leaves the diagram unattached.
      final String idref = findOwnerId(xmlNode);
      if (idref != null) {
         final ModelElement3 elm = context.findModel(idref);
         if (elm != null) {
            // Container views take the owner as their container model instead of becoming a
            // sub-diagram; business process diagrams become a sub-diagram and also get a comment
            // helper for the owner.
            if (diagram instanceof ContainerDiagramView) {
               ((ContainerDiagramView)diagram).setContainerModel(elm);
            } else
            if (diagram instanceof BusinessProcessDiagramUI) {
               elm.addSubDiagram(diagram);
               ((BusinessProcessDiagramUI)diagram).setCommentHelper(CommentHelper.forModel(elm));
            } else {
               elm.addSubDiagram(diagram);
            }
         }
      }
   }

   private String findOwnerId(final XmlElement xmlNode) {
      // ownerOfDiagram is tried first, then the xmi:idref of a parentID child.
      String idref = xmlNode.getAttribute("ownerOfDiagram", null);
      if (idref == null) {
         final XmlElement parentIDElement = xmlNode.getChild("parentID", 0);
         if (parentIDElement != null) {
            idref = parentIDElement.getAttribute("xmi:idref", null);
         }
      }
      return idref;
   }

   @Override
   protected void linkRelatedDiagram(final XmlElement xmlNode, final DiagramContext context) {
   }

   @Override
   protected XmlElement[] getChildNodes(final XmlElement xmlNode) {
      // Returns null unless the representation, its diagramContents, binaryObject and
      // streamContentID are all present and a matching filePart with mdOwnedViews is found.
      if (diagramRepresentation != null) {
         final XmlElement diagramContents = diagramRepresentation.getChild("diagramContents", 0);
         if (diagramContents != null) {
            final XmlElement binaryObject = diagramContents.getChild("binaryObject", 0);
            if (binaryObject != null) {
               final String guid = binaryObject.getAttribute("streamContentID", null);
               if (guid != null) {
                  // climb up to root element
                  XmlElement nodeRoot = xmlNode;
                  // Climbs to the topmost XmlElement ancestor because the file parts are read from
                  // the extensions of the document root.
                  while (nodeRoot.getParent() != null && nodeRoot.getParent() instanceof XmlElement) {
                     nodeRoot = nodeRoot.getParent();
                  }
                  final XmlElement[] filehref = XmiUtil.getExtensions(nodeRoot);
                  if (filehref != null) {
                     // go thru export model extensions, there are parts of file, find one with our GUID
                     for (final XmlElement xmlElement : filehref) {
                        final XmlElement filePart = xmlElement.getChild("filePart", 0);
                        // The filePart's name must equal the streamContentID; the first match with
                        // mdOwnedViews returns, while a match without it lets the search go on.
                        if (filePart != null && guid.equals(filePart.getAttribute("name", null))) {
                           // found, just read ownedViews
                           final XmlElement mdOwnedViews = filePart.getChild("mdOwnedViews", 0);
                           if (mdOwnedViews != null) {
                              final Collection views = new ArrayList();
                              final Iterator children = mdOwnedViews.childIterator();
                              while (children.hasNext()) {
                                 final XmlElement childXmlNode = (XmlElement)children.next();
                                 // Only children PresentationElementReader supports are kept; when
                                 // none are, an empty array is returned, not null.
                                 if (PresentationElementReader.isSupportedElement(childXmlNode)) {
                                    views.add(childXmlNode);
                                 }
                              }
                              return (XmlElement[])views.toArray(new XmlElement[views.size()]);
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      return null;
   }

   @Override
   public void afterImport(final DiagramContext context) {
      super.afterImport(context);
      final Diagram2 diagram2 = getDiagram();
      if (diagram2 != null && diagram2.getDiagramType().equals("InteractionDiagram")) {
         final Connector[] connectors = diagram2.getConnectors();
         final Collection messages = new ArrayList();
         for (int i = 0, cnt = connectors == null ? 0 : connectors.length; i < cnt; i++) {
            final Connector connector = connectors[i];
            // A connector counts as a message when its model element's type is Message.
            if (connector.getModelElement() != null && connector.getModelElement().getModelType().equals("Message")) {
               messages.add(connector);
            }
         }
         final int size = messages.size();
         // A single message is numbered 1 without sorting; several are sorted by
         // MessageOrderComparator and numbered from 1 in that order, e.g. orders 7, 3 and 5 get
         // numbers 3, 1 and 2.
         if (size == 1) {
            ((Connector) messages.toArray()[0]).getModelElement().setModelPropertyAsString("sequenceNumber", "1");
         } else if (size > 1) {
            // now all connectors are message connectors
            final Connector[] connectorsArray = new Connector[size];
            messages.toArray(connectorsArray);
            Arrays.sort(connectorsArray, new MessageOrderComparator(this));
            for (int i = 0; i < size; i++) {
               connectorsArray[i].getModelElement().setModelPropertyAsString("sequenceNumber", String.valueOf(i + 1));
            }
         }
      }
   }
}
