/*
 * Completes a simple relationship by linking it to its endpoint elements from the relationship's
 * side. It checks only that the meta element is a Relationship2, not the model type code. For each
 * end that is still null, the endpoint meta element is loaded and this relationship is added to
 * it. This uses r_addToRelationship or r_addFromRelationship, the same calls ModelElementLoader
 * makes from the classifier's side. An end that is already set is left alone.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.SimpleRelationship;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.ModelElement3;
import app.model.Relationship2;

public class SimpleRelationshipLoader extends ModelElementLoader
{
	public SimpleRelationshipLoader()
	{
	}

	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		ModelElement3 metaElement;
		ModelElement relTargetModelElement;

		if (modelElement instanceof ModelElementHolder)
		{
			metaElement = ((ModelElementHolder)modelElement).getModelElement();
			if(metaElement instanceof Relationship2)
			{
				if(((SimpleRelationship)modelElement).getTo()==null)
				{
					relTargetModelElement = projRep.getOrCreateElement(((Relationship2)metaElement).getToModelElement());
					if(relTargetModelElement!=null)
						relTargetModelElement.r_addToRelationship((SimpleRelationship)modelElement);
				}
				if(((SimpleRelationship)modelElement).getFrom()==null)
				{
					relTargetModelElement = projRep.getOrCreateElement(((Relationship2)metaElement).getFromModelElement());
					if(relTargetModelElement!=null)
						relTargetModelElement.r_addFromRelationship((SimpleRelationship)modelElement);
				}
			}
		}
	}
}
