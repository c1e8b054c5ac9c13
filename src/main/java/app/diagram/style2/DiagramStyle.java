/*
 * Reads diagram files that store the diagram kind as a numeric type attribute. It turns that code
 * into a kind name, gathers child elements from three container children, and captures fill and
 * line colours before the base class builds the diagram. The colour fields are overwritten on each
 * createDiagram call, so the getters report the most recently created diagram; useFillColor3 stays
 * true until the first call.
 */
package app.diagram.style2;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.diagram.sequence.ActivationPlacer;
import app.diagram12.DiagramContext;
import app.xmi.DiagramTags;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import xmi.tags.UmlModelTags;
import xmi.widget.DiagramUtils;

public class DiagramStyle extends ActivationPlacer implements DiagramTags, UmlModelTags {
   private Color fillColor2;
   private Color lineColor2;
   private boolean useFillColor3 = true;

   @Override
   protected String getElementType(XmlElement e) {
      // A missing type attribute yields 0, which returns null like any code outside 400 to 408;
      // for example, 402 gives ClassDiagram.
      int type = e.getInt("type", 0);
      switch (type) {
         case 400:
            return "UseCaseDiagram";
         case 401:
            return "CommunicationDiagram";
         case 402:
            return "ClassDiagram";
         case 403:
            return "InteractionDiagram";
         case 404:
            return "StateDiagram";
         case 405:
            return "ActivityDiagram";
         case 406:
            return "ComponentDiagram";
         case 407:
            return "DeploymentDiagram";
         case 408:
            return "ERDiagram";
         default:
            return null;
      }
   }

  @Override
  protected XmlElement [] getChildNodes(XmlElement elem) {
      // Children are collected in the order widgets, messages, associations, and only the first
      // child of each name is read.
      Collection nodeList=new ArrayList();
      String [] attributes={"widgets",
                            "messages",
                            "associations"};
      for(int i=0;i<attributes.length;i++) {
         XmlElement widgetsElem=elem.getChild(attributes[i],0);
         if(widgetsElem!=null) {
            Iterator enumeration=widgetsElem.children();
            if(enumeration!=null) {
                while (enumeration.hasNext()) {
                  XmlElement object=(XmlElement) enumeration.next();
                  nodeList.add(object);
               }
            }
         }
      }

      // When nothing is found this returns null rather than a zero-length array, so callers must
      // handle null.
      int size=nodeList.size();
      if(size>0) {
         XmlElement[] xmlElementArray=new XmlElement[size];
         nodeList.toArray(xmlElementArray);
         return xmlElementArray;
      }
      return null;
   }

   @Override
   protected Diagram2 createDiagram(XmlElement diagNode, DiagramContext context) {
      // The fields are set before delegating, so they hold this node's values even if
      // super.createDiagram throws.
      fillColor2 = DiagramUtils.parseColor(diagNode, "fillcolor");
      useFillColor3 = DiagramUtils.isFlagSet(diagNode, "usefillcolor");
      lineColor2 = DiagramUtils.parseColor(diagNode, "linecolor");
      return super.createDiagram( diagNode, context );
   }

   public boolean isUseFillColor() {
      return useFillColor3;
   }

   public Color getFillColor() {
      return fillColor2;
   }

   public Color getLineColor() {
      return lineColor2;
   }

}
