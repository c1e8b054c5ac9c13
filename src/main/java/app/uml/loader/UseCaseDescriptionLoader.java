/*
 * Fills a use case description (code 'p') with its description items and, for flow-of-event items,
 * their flow entries. Children of the meta element with codes 't', 'u' or 'r' are added as
 * description items in iteration order. Each 'u' child is also passed to addFlowItems, which adds
 * its 's' children as flow items, as FlowOfEventLoader does. Other child codes are ignored here.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.FlowOfEventItem;
import com.vp.jaltator.plugin.umlpluginmodel.FlowOfEventItemContainer;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.UseCaseDescription;
import com.vp.jaltator.plugin.umlpluginmodel.UseCaseDescriptionItem;

import java.util.Iterator;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.ModelElement3;

public class UseCaseDescriptionLoader extends ModelElementLoader
{
	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		Iterator iterator;
		ModelElement3 metaElement;
		ModelElement childElement;

		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='p')
		{
			metaElement = ((ModelElementHolder)modelElement).getModelElement();
			iterator = metaElement.childIterator();
			if (iterator!=null)
			{
				while(iterator.hasNext())
				{
					childElement = projRep.getOrCreateElement((ModelElement3)iterator.next());
					if(childElement!=null && (childElement.getModelType()=='t' || childElement.getModelType()=='u' || childElement.getModelType()=='r'))
					{
						((UseCaseDescription)modelElement).r_addUseCaseDescriptionItem((UseCaseDescriptionItem)childElement);
						// The 'u' child is filled here directly, so its flow items are in place as
						// soon as the description is loaded.
						if(childElement.getModelType()=='u')
						{
							addFlowItems((FlowOfEventItemContainer)childElement, projRep);
						}
					}
				}
			}
		}
	}

	/**
	 * Adds each child of a 'u' container that loads with code 's' as a flow item, and prints each
	 * loaded child to standard output. A container with another code, or one that does not wrap a
	 * meta element, is left unchanged.
	 */
	private void addFlowItems(FlowOfEventItemContainer flowOfEventItemContainer, ProjectModelRepository projRep)
	{
		Iterator iterator;
		ModelElement3 metaElement;
		ModelElement childElement;

		if (flowOfEventItemContainer instanceof ModelElementHolder && flowOfEventItemContainer.getModelType()=='u')
		{
			metaElement = ((ModelElementHolder)flowOfEventItemContainer).getModelElement();
			iterator = metaElement.childIterator();
			if (iterator!=null)
			{
				while(iterator.hasNext())
				{
					childElement = projRep.getOrCreateElement((ModelElement3)iterator.next());
					System.out.println("childElement: " + childElement);
					if(childElement!=null)
					{
						if(childElement.getModelType()=='s')
						{
							flowOfEventItemContainer.r_addItem((FlowOfEventItem)childElement);
						}
					}
				}
			}
		}

	}
}
