/*
 * Draws one model relation onto the diagram root of the namespace element. Both ends are resolved
 * to diagram nodes, then a connector of the relation's model type is created, wired to those nodes
 * and added to the root.
 */
package diagram.imports;

import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.Classifier;
import app.model.ModelRelation;
import model.node.TypeNode;

/**
 * Add to root diagram ModelRelations describing by "element"
 */

public class RelationImporter extends ImportHelper {
   
   private TypeNode        diagram = null;
   private DiagramElement  namespace = null;
   
   public RelationImporter(TypeNode diagram, DiagramElement namespace) {
      setDiagram(diagram);
      setNamespace(namespace);
   }
   
   protected void setNamespace(DiagramElement namespace) {
      this.namespace = namespace;
   }
   
   public DiagramElement getNamespace() {
      return namespace;
   }

   protected void setDiagram(TypeNode diagram) {
      this.diagram = diagram;
   }
   
   public TypeNode getDiagram() {
      return diagram;
   }

   /**
    * The boolean result is dropped, so a caller cannot tell whether the relation was drawn.
    */
   public void importRelation(ModelRelation  relation) {
      tryImportRelation(relation,(Diagram2)getNamespace().getDiagramRoot());      
   }

   private boolean tryImportRelation(ModelRelation relation, Diagram2 diagramRoot)
   {
      DiagramNode     from;
      DiagramNode     to;
      Classifier  modelCurrent;
      // An end whose model is the diagram's own model element maps to the namespace element
      // itself. Any other end is searched for in the root with findElement. A null model or an
      // unfound node returns false before anything is created.
      Classifier  model = relation.getFromModelElement();
      if(model==null) {
         return false;
      }
      modelCurrent = (Classifier)getDiagram().getModelElement();
      if(model==modelCurrent ) {
         from = (DiagramNode)getNamespace();
      }
      else {
         from = (DiagramNode)findElement(diagramRoot,model);
      }
      if(from==null) {
         return false;
      }
      
      model = relation.getToModelElement();
      if(model==null) {
         return false;
      }
      modelCurrent = (Classifier)getDiagram().getModelElement();
      if(model==modelCurrent ) {
         to = (DiagramNode)getNamespace();
      }
      else {
         to = (DiagramNode)findElement(diagramRoot,model);
      }
      if(to==null) {
         return false;
      }
      
      // createElement already adds the connector as an element of diagramRoot, and addConnector
      // then registers it again, this time as a connector.
      Connector connector = createElement(relation.getModelType(), diagramRoot);
      connector.setRelation(relation);
      connector.setFrom(from);
      connector.setTo(to);
      diagramRoot.addConnector(connector);
      
      return true;
   }

}
