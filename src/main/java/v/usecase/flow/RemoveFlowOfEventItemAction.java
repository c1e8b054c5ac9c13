/*
 * Clears the flow-of-event items of the use case at the target end of this connector and rebinds
 * the activity-to-use-case mapping to that use case. apply searches the use case description's
 * children from the end and takes the last FlowOfEventItemContainer. It removes every child of
 * that container, then sets the mapping's target id and this connector's target node.
 */
package v.usecase.flow;

import v.diagramelement.DiagramConnector;
import app.shape.UseCaseElement;
import v.activity.mapping.ActivityDiagramToUseCaseMapping;
import app.model.ModelElement3;
import app.model4.ModelElement2;

public class RemoveFlowOfEventItemAction extends DiagramConnector
{
   @Override
   public void apply()
   {
      ModelElement2 dordaRioElement = getElement();
      ActivityDiagramToUseCaseMapping activityDiagramToUseCaseMapping = (ActivityDiagramToUseCaseMapping)dordaRioElement.getModelObject();
      dordaRioElement.getManager().getContext();
      getSourceNode();
      UseCaseElement targetNode = getTargetNode();


      //get flow of event container from the use case model
      ModelElement3 mappedUseCase = targetNode.getMetaModelElement();
      ModelElement3 metaModelCluster = mappedUseCase.getModelPropertyAsCompositeMetaModelElement("UseCaseDescription");

      //search for event container
      ModelElement3 flowOfEventItemContainer = null;
      // Searching backwards with break picks the last matching container if several exist.
      for(int i=metaModelCluster.childrenCount()-1; i>=0; --i)
      {
         ModelElement3 child = metaModelCluster.getChildAt(i);
         if ("FlowOfEventItemContainer".equals(child.getModelType()))
         {
            flowOfEventItemContainer = child;
            break;
         }
      }

      // Without a container nothing is removed, but the mapping and the target node are still
      // updated.
      if(flowOfEventItemContainer!=null)
      {
         //remove children
         for(int i=flowOfEventItemContainer.childrenCount()-1; i>=0; --i)
         {
            flowOfEventItemContainer.removeChildAt(i);
         }
      }   

      activityDiagramToUseCaseMapping.setTargetId(targetNode.getId());
      setTargetNode(targetNode);

   }
}
