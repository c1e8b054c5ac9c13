/*
 * Fills a flow-of-event container (code 'u') with its items. Every child of the meta element is
 * loaded through the repository, and each loaded child is printed to standard output. Only
 * children with code 's' are added as items, in iteration order; children with other codes are not
 * added as items.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.FlowOfEventItem;
import com.vp.jaltator.plugin.umlpluginmodel.FlowOfEventItemContainer;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;

import java.util.Iterator;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.ModelElement3;

public class FlowOfEventLoader extends ModelElementLoader
{
	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		Iterator iterator;
		ModelElement3 metaElement;
		ModelElement childElement;

		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='u')
		{
			metaElement = ((ModelElementHolder)modelElement).getModelElement();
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
							((FlowOfEventItemContainer)modelElement).r_addItem((FlowOfEventItem)childElement);
						}
					}
				}
			}
		}
	}
}
