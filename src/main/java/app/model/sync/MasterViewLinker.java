/*
 * Import-time initializer that makes one diagram element the master view of its model element. It
 * does this only when no master exists yet for the owner model and the element sits in a
 * consistent place in the diagram.
 */
package app.model.sync;

import app.alvotor.importer.ModelImporter;
import app.model.importer.ModelInitializer;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app.model.ModelParent;

public class MasterViewLinker implements ModelInitializer
{
	private final DiagramElement diagramObject;
	
	public MasterViewLinker(DiagramElement diagramObject)
	{
		this.diagramObject = diagramObject;
	}
	
	@Override
	public void initialize(ModelImporter importer)
	{
		ModelElement3 element = diagramObject.getModelElement();
		// Skips elements that are missing, deleted or removed, and diagrams that belong to a
		// different owner model than the element's repository.
		if(element == null || element.isDeleted() || diagramObject.isRemoved() || diagramObject.getDiagram() == null ||
			diagramObject.getDiagram().getDiagramModel() != element.getModelRepository().getOwnerModel())
			return;
		
		// The nested object cannot be the master object.
		boolean isContaining = false;
		// Walks up from the diagram's parent model. If the element is that model or one of its
		// ancestors, the diagram sits inside the element, and it is left alone.
		ModelElement3 masterCandidate = diagramObject.getDiagram().getParentModel();
		while(masterCandidate != null)
		{
			if(masterCandidate == element)
			{
				isContaining = true;
				break;
			}
			else
				masterCandidate = masterCandidate.getParent();
		}
		
		if(isContaining)
			return;
		
		if(diagramObject instanceof DiagramNode)
		{
			// For nodes, the nesting must match the model tree. A root element's node must be top
			// level in a diagram with no parent model. A child element's node must sit in a node
			// for its parent, or be top level in a diagram whose parent model is that parent.
			ModelParent parent = element.getParent();
			if(parent == null)
			{
				if(((DiagramNode)diagramObject).getParentElement() != null ||
					diagramObject.getDiagram().getParentModel() != null)
					return;
			}
			else
			{
				DiagramElement parentDiagramObject = ((DiagramNode)diagramObject).getParentElement();
				if(parentDiagramObject == null || parentDiagramObject.getModelElement() != parent)
				{
					if(parentDiagramObject == null && diagramObject.getDiagram().getParentModel() == parent)
						;
					else
						return;
				}
			}
		}
		
		// An existing master is never replaced, so the first qualifying element processed wins.
		if(element.getMasterModelViewDiagramElement(element.getModelRepository().getOwnerModel()) == null)
		{
			element.setMasterModelViewId(diagramObject.getId());
		}
	}
}
