/*
 * Writes an expansion region as an XMI node. It first writes the id, type, name, visibility, mode,
 * isolation flag and leaf flag. Then it writes its expansion nodes as inputElement children, its
 * other children, and its exception handlers. Children and handlers whose export entry reports
 * them already exported are skipped, so each is written inside this region only when no earlier
 * step has marked it exported.
 */
package uml.xmi.export;

import app.xmi.export.ExportContext;
import app.xmi.export.ExportEntry;
import app.xmi.export2.ModelElementExporter;
import app.model.ActivityGroupElement;
import app.model.CallBehaviorProvider;
import app.model.Classifier;
import app.model.ExceptionHandlerElement;
import app.model.ModelElement3;
import app.model.ModelRelationship;
import app.model.NoteElement;
import app.model.Relationship2;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;
import xmi.model2.XmiPropertyIo;

public class ExpansionRegionWriter extends ModelElementExporter implements CallBehaviorProvider {
    @Override
    protected void exportProperties(ModelElement3 e, XmlElement node, ExportContext context) {
       node.setAttribute("xmi:type", "uml:ExpansionRegion");
       node.setAttribute("xmi:id", context.getElementId(e));
       XmiPropertyIo.exportName(e, node);
       XmiPropertyIo.exportVisibility(e, node);

       String modePropertyName = "mode";
       // Mode 0 maps to parallel, 1 to iterative and 2 to stream; any other value leaves the mode
       // attribute off.
       int modePropertyValue = e.getModelPropertyAsInt(modePropertyName);
       if (modePropertyValue == 0)
          node.setAttribute(modePropertyName, "parallel");
       else if (modePropertyValue == 1)
          node.setAttribute(modePropertyName, "iterative");
       else if (modePropertyValue == 2)
          node.setAttribute(modePropertyName, "stream");

       String mustIsolatePropertyName = "mustIsolate";
       // mustIsolate is written only when the property exists, and then as an xmi:value boolean
       // child in the extension element rather than as an attribute of the node.
       if (e.getModelPropertyByName(mustIsolatePropertyName) != null) {
          boolean mustIsolatePropertyValue = e.getModelPropertyAsBoolean(mustIsolatePropertyName);
          XmlElement extension = XmiPropertyWriter.getOrCreateExtension(node);
          extension.addChild(mustIsolatePropertyName)
             .setBooleanAttribute("xmi:value", mustIsolatePropertyValue);
       }

       XmiPropertyIo.exportBoolean(e, node, "leaf", "isLeaf");

       // Expansion nodes go out as inputElement children through exportOwnedElement, without
       // checking their export entry first.
       ModelElement3[] children = context.getChildrenByType(e, "ExpansionNode");

       int count = children == null ? 0 : children.length;
       if (count > 0) {
          for (int i = 0; i < count; i++) {
             XmlElement childNode = node.addChild("inputElement");
             super.exportOwnedElement(children[i], childNode, context);
          }
       }

       // All children are then walked again, and each gets a tag from its kind: relationships
       // become edge, notes become ownedComment, activity groups become group, and anything else
       // becomes node.
       children = context.getChildren(e);

       count = children == null ? 0 : children.length;
       for (int i = 0; i < count; i++) {
          ModelElement3 r = children[i];
          String tagName;
          if (r instanceof ModelRelationship) {
             tagName = "edge";
          } else if (r instanceof NoteElement) {
             tagName = "ownedComment";
          } else if (r instanceof ActivityGroupElement) {
             tagName = "group";
          } else {
             tagName = "node";
          }
          boolean exported = false;
          ExportEntry exporter = context.getExporter().getModelHandler(r.getId());
          // A child with no export entry counts as not exported and is written; only an entry that
          // reports isExported causes a skip.
          exported = exporter != null && exporter.isExported();
          if (!exported) {
             XmlElement childNode = node.addChild(tagName);
             exportOwnedElement(r, childNode, context);
          }
       }

       // Only a region that is a Classifier is checked for handlers. Of the relationships from
       // toFromRelationshipArray, only ExceptionHandlerElement instances that are not yet exported
       // are written, each under its own handler child.
       if (e instanceof Classifier) {
          Classifier c = (Classifier) e;
          Relationship2[] handlers = c.toFromRelationshipArray();
          count = handlers == null ? 0 : handlers.length ;
          for (int i = 0; i < count; i++) {
             Relationship2 r = handlers[i];
             if (r instanceof ExceptionHandlerElement) {
             boolean exported = false;
                ExportEntry exporter = context.getExporter().getModelHandler(r.getId());
                exported = exporter != null && exporter.isExported();
                if (!exported) {
                   XmlElement handlerNode = node.addChild("handler");
                   exportOwnedElement(r, handlerNode, context);
                }
             }
          }
       }
    }
}
