/*
 * Sets the From and To elements of a collaboration message (code 'l') from the end relationship
 * (code 'c') that is its parent. The message's meta type name picks the direction. A missing
 * parent, a parent with another code, or an unrecognised meta type leaves both ends unset.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.CollaborationMessage;
import com.vp.jaltator.plugin.umlpluginmodel.EndRelationship;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.ModelElement3;

public class CollaborationMessageLoader extends ModelElementLoader
{
	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='l')
		{
			ModelElement3 metaElement = ((ModelElementHolder)modelElement).getModelElement();

			ModelElement fromModelElement = null;
			ModelElement toModelElement = null;
			
			// Set the From and To for the CollaborationMessage
			ModelElement parentModel = modelElement.getParent();
			// The parent is read after super.load, whose parent linking has already run. Both ends
			// of the parent are dereferenced without a null check, so they must already be set on
			// it.
			if(parentModel!=null && parentModel.getModelType()=='c')
			{
				EndRelationship endRelationship = (EndRelationship)parentModel;
				// A "CollaborationMessageFrom" runs against the association: its To is the
				// from-end element and its From is the to-end element. A "CollaborationMessageTo"
				// follows the association's direction.
				if("CollaborationMessageFrom".equals(metaElement.getModelType()))
				{
					fromModelElement = endRelationship.getFromEnd().getEndModelElement();
					((CollaborationMessage)modelElement).r_setTo(fromModelElement);
					
					toModelElement = endRelationship.getToEnd().getEndModelElement();
					((CollaborationMessage)modelElement).r_setFrom(toModelElement);
				}
				else if("CollaborationMessageTo".equals(metaElement.getModelType()))
				{
					fromModelElement = endRelationship.getFromEnd().getEndModelElement();
					((CollaborationMessage)modelElement).r_setFrom(fromModelElement);

					toModelElement = endRelationship.getToEnd().getEndModelElement();
					((CollaborationMessage)modelElement).r_setTo(toModelElement);
				}
			}
		}
	}
}
