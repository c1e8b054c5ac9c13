package v.usecase.flow;

import v.diagramelement.DiagramRelation;
import app.shape.UseCaseElement;
import v.activity.mapping.ActivityDiagramToUseCaseMapping;
import app.model.ModelElement3;
import app.model.PropertyModelElement;
import app.model4.ModelElement2;
import app.project.Project2;

public class AddFlowOfEventItemAction extends DiagramRelation
{
   @Override
   public void apply()
   {
      //get all possibly relevant objects
      ModelElement2 dordaRioElement = getElement();
      // The cast fails with a ClassCastException if the model object is not an
      // ActivityDiagramToUseCaseMapping.
      ActivityDiagramToUseCaseMapping activityDiagramToUseCaseMapping = (ActivityDiagramToUseCaseMapping)dordaRioElement.getModelObject();
      Project2 maraProject = dordaRioElement.getManager().getContext();
      /*
      *** to get the mapped model object of the target model reliable, the node list must be filled
      ***/
      dordaRioElement.getNodes();
      // The source element's meta model name becomes the text of the new flow item.
      String sourceName = getSource().getMetaModelElement().getName();
      UseCaseElement useCaseElement = getConnector().getTargetNode();

      // Flagged connectors are recorded as event type 2, all others as 1.
      boolean isExceptionConnector = isFlagged();

      ////propagate changes
      //get flow of event container from the use case model
      ModelElement3 mappedUseCase = useCaseElement.getMetaModelElement();
      ModelElement3 metaModelCluster = mappedUseCase.getModelPropertyAsCompositeMetaModelElement("UseCaseDescription");

      //search for event container
      ModelElement3 mappedFlowOfEventItemContainer = null;
      // No break, so if several containers exist the last one found wins.
      for(int i=0; i<metaModelCluster.childrenCount(); i++)
      {
         ModelElement3 child = metaModelCluster.getChildAt(i);
         if ("FlowOfEventItemContainer".equals(child.getModelType()))
         {
            mappedFlowOfEventItemContainer = child;
            
         }
      }

      //insert a new FlowOfEventItem created by the project's model repository
      if(mappedFlowOfEventItemContainer!=null)
      {
         PropertyModelElement mappedFlowOfEventItem = (PropertyModelElement)
            maraProject.getModelRepository().createElement("FlowOfEventItem");
         mappedFlowOfEventItem.setModelPropertyAsInt("eventType", isExceptionConnector?2:1); 
         mappedFlowOfEventItem.setModelPropertyAsString("value", sourceName); 

         //the sequence number is the current item count
         int stepCount = mappedFlowOfEventItemContainer.childrenCount();
         mappedFlowOfEventItem.setModelPropertyAsInt("sequenceNumber", stepCount);
         // The number is read before the add, so it equals the new item's index in the container.
         mappedFlowOfEventItemContainer.addChild(mappedFlowOfEventItem);
         
      }   
   }
}
