/*
 * Imports a graphic shape as a GraphicShape element that carries only a name; the preparation and
 * reference steps do nothing.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

public class GraphicShapeHandler extends ModelElementImporter {

   @Override
   protected void prepare(XmlElement xElem, DiagramContext mgr) {
       //do nothing
   }

   @Override
   protected ModelElement3 createCore(XmlElement xElem, ModelElement3 maker, ModelProperty owningProperty, DiagramContext mgr) {
       return buildShape(xElem, maker, owningProperty, mgr);
   }

   @Override
   protected void resolveReferences(DiagramContext mgr) {
       //do nothing
   }

   /**
    * The shape is created under the given owner and property with this handler as its builder, and
    * the name is then imported from the same node.
    */
   private ModelElement3 buildShape(XmlElement xElem, ModelElement3 maker, ModelProperty owningProperty, DiagramContext mgr) {
       String name = UseCaseXmiReader.readName(xElem);
       ModelElement3 elem = this.createForHandle(xElem,
                                                    "GraphicShape",
                                                    name,
                                                    mgr,
                                                    maker, owningProperty, this);
       UseCaseXmiReader.importName(xElem, elem, mgr);
       return elem;
   }
}
