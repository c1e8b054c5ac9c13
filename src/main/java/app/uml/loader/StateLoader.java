/*
 * Adds a state's internal transitions (state code 'w'). The transitions come from the meta
 * element's "internalTransitions" collection property rather than from its children. Each one is
 * loaded through the repository and added only when it has code 'x', in collection order. A null
 * iterator adds nothing.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.InternalTransition;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.State;

import java.util.Iterator;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.ModelElement3;

public class StateLoader extends ModelElementLoader
{
	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		ModelElement3 metaElement;
		ModelElement3 childMetaElement;
		Iterator iterator;
		ModelElement internalTransition;

		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='w')
		{
			metaElement = ((ModelElementHolder)modelElement).getModelElement();
			iterator = metaElement.getModelPropertyAsMetaModelElementCollection("internalTransitions").metaModelElementIterator();
			if (iterator!=null)
			{
				while(iterator.hasNext())
				{
					childMetaElement = (ModelElement3)iterator.next();
					internalTransition = projRep.getOrCreateElement(childMetaElement);
					if(internalTransition!=null)
					{
						if(internalTransition.getModelType()=='x')
						{
							((State)modelElement).r_addInternalTransition((InternalTransition)internalTransition);
						}
					}
				}
			}
		}
	}
}
