/*
 * Collects the collaboration messages of a collaboration object (code 'k') by walking each
 * association its classifier takes part in. For every relationship end, it loads the association's
 * "CollaborationMessageFrom" and "CollaborationMessageTo" children through the repository. Each
 * child that loads as a message (code 'l') is filed as a to-message or a from-message of the
 * object. The list a message lands in depends on both its meta type and whether the object sits at
 * the from end or the to end.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.CollaborationMessage;
import com.vp.jaltator.plugin.umlpluginmodel.CollaborationObject;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;

import java.util.Iterator;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import v.model.Association2;
import app.model.Classifier;
import app.model.ModelElement3;

public class CollaborationObjectLoader extends ModelElementLoader
{
	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		Classifier classifier;
		Association2 modelElement2;
		Iterator iterator;
		ModelElement3 metaElement;
		ModelElement collMsgModelElement;
		int index;
		int size;

		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='k')
		{
			metaElement = ((ModelElementHolder)modelElement).getModelElement();
			if (metaElement instanceof Classifier)
			{
				classifier = (Classifier)metaElement;
				// Object at the from end: "CollaborationMessageFrom" messages become to-messages
				// and "CollaborationMessageTo" messages become from-messages. This matches the
				// reversed direction CollaborationMessageLoader gives a From message.
				size = classifier.fromRelationshipEndCount();

				for(index=0; index<size; index++)
				{
					modelElement2 = classifier.getFromRelationshipEndAt(index).getAssociation();

					iterator = modelElement2.childIterator("CollaborationMessageFrom");
					if (iterator!=null)
					{
						while(iterator.hasNext())
						{
							// A null result or an element with another code is skipped before the
							// cast to CollaborationMessage.
							collMsgModelElement = projRep.getOrCreateElement((ModelElement3)iterator.next());
							if(collMsgModelElement!=null)
							{
								if(collMsgModelElement.getModelType()=='l')
									((CollaborationObject)modelElement).r_addToMessage((CollaborationMessage)collMsgModelElement);
							}
						}
					}

					iterator = modelElement2.childIterator("CollaborationMessageTo");
					if (iterator!=null)
					{
						while(iterator.hasNext())
						{
							collMsgModelElement = projRep.getOrCreateElement((ModelElement3)iterator.next());
							if(collMsgModelElement!=null)
							{
								if(collMsgModelElement.getModelType()=='l')
									((CollaborationObject)modelElement).r_addFromMessage((CollaborationMessage)collMsgModelElement);
							}
						}
					}
				}

				// Object at the to end: the mapping flips, so "CollaborationMessageFrom" messages
				// become from-messages and "CollaborationMessageTo" messages become to-messages. A
				// message on an association is therefore filed in opposite lists on the objects at
				// its two ends.
				size = classifier.toRelationshipEndCount();

				for(index=0; index<size; index++)
				{
					modelElement2 = classifier.getToRelationshipEndAt(index).getAssociation();

					iterator = modelElement2.childIterator("CollaborationMessageFrom");
					if (iterator!=null)
					{
						while(iterator.hasNext())
						{
							collMsgModelElement = projRep.getOrCreateElement((ModelElement3)iterator.next());
							if(collMsgModelElement!=null)
							{
								if(collMsgModelElement.getModelType()=='l')
									((CollaborationObject)modelElement).r_addFromMessage((CollaborationMessage)collMsgModelElement);
							}
						}
					}

					iterator = modelElement2.childIterator("CollaborationMessageTo");
					if (iterator!=null)
					{
						while(iterator.hasNext())
						{
							collMsgModelElement = projRep.getOrCreateElement((ModelElement3)iterator.next());
							if(collMsgModelElement!=null)
							{
								if(collMsgModelElement.getModelType()=='l')
									((CollaborationObject)modelElement).r_addToMessage((CollaborationMessage)collMsgModelElement);
							}
						}
					}
				}
			}
		}
	}
}
