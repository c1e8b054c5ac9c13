/*
 * Imports a class node's display options from its widget XML node. Flags and integer styles are
 * read through XmiUtil with the model's current value as the default, while showOwner is decoded
 * by hand from either of two attribute spellings. Export and resolve are empty, so settings only
 * flow from the XML into the model.
 */
package app.diagram.settings2;

import app.diagram.serial.WriteCodec;
import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.export.ExportContext;
import app.nodes.ClassNode;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import xmi.util.XmiUtil;

public class ClassSettings implements WriteCodec {
   public void exportSettings(DiagramElement widget, XmlElement widgetNode, ExportContext context) {
   }

   public void importSettings(DiagramElement modelWidget, XmlElement widgetNode, DiagramContext context, DiagramElementBuilder diaBuilder) {
      ClassNode classModel = (ClassNode) modelWidget;
      classModel.setShowAttributeType(XmiUtil.readBoolean(widgetNode, "showAttributeType",classModel.isShowAttributeType()));
      classModel.setShowOperationType(XmiUtil.readBoolean(widgetNode, "showOperationType",classModel.isShowOperationType()));
      classModel.setVisibilityStyle(XmiUtil.readInt(widgetNode, "visibilityStyle", classModel.getVisibilityStyle()));
      classModel.setAttributeSortType(XmiUtil.readInt(widgetNode, "attributeSortType", classModel.getAttributeSortType()));
      classModel.setOperationSortType(XmiUtil.readInt(widgetNode, "operationSortType", classModel.getOperationSortType()));
      classModel.setShowInitialAttribute(XmiUtil.readBoolean(widgetNode, "showInitialAttribute",classModel.isShowInitialAttribute()));
      classModel.setShowMultiplicity(XmiUtil.readBoolean(widgetNode, "showMultiplicity",classModel.isShowMultiplicity()));
      classModel.setShowOperationSignature(XmiUtil.readBoolean(widgetNode, "showOperationSignature",classModel.isShowOperationSignature()));
      classModel.setShowClassMemberStereotype(XmiUtil.readBoolean(widgetNode, "showClassMemberStereotype",classModel.isShowClassMemberStereotype()));

      // Only the first showOwner child is examined; when it is absent the owner setting is left
      // untouched.
      XmlElement showOwner=widgetNode.getChild("showOwner",0);
      if(showOwner!=null) {
         String []nameList={"xmi:value","xmi.value"};
         // Both attribute names are tried without breaking out of the loop, so if a node carries
         // both, the later xmi.value result overwrites the xmi:value one.
         for (int i = 0; i < nameList.length; i++) {
            String name = nameList[i];
            if(showOwner.hasAttribute(name)) {
               // A true value maps to owner mode 0 and false to 2; for example xmi.value="false"
               // ends in setShowOwner(2).
               if(showOwner.getBoolean(name)) {
                  classModel.setShowOwner(0);
               }
               else {
                  classModel.setShowOwner(2);
               }
            }
         }
      }
      classModel.setShowTemplateParameters(XmiUtil.readBoolean(widgetNode, "showTemplateParameters",classModel.isShowTemplateParameters()));

      classModel.setDisplayAsRobustness(XmiUtil.readBoolean(widgetNode, "displayAsRobustness",classModel.isDisplayAsRobustness()));

   }

   public void resolveSettings(DiagramElement widget, DiagramContext context, XmlElement node) {
   }
}
