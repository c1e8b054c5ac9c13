/*
 * Connects an end relationship (code 'c') to its two relationship ends once the base loader has
 * run. When the meta element is an association, its from end and to end are loaded through the
 * repository. Each end that loads with code 'd' is registered with r_addModel and set as the
 * matching end. RelationshipEndLoader makes the same link from the end's side, so the pair is
 * joined whichever element is loaded first.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.EndRelationship;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.RelationshipEnd;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import v.model.Association2;
import app.model.ModelElement3;

public class EndRelationshipLoader extends ModelElementLoader
{
	public EndRelationshipLoader()
	{
	}

	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		Association2 modelElement2;
		ModelElement3 metaElement;
		ModelElement relEndModelElement;

		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='c')
		{
			metaElement = ((ModelElementHolder)modelElement).getModelElement();
			if (metaElement instanceof Association2)
			{
				modelElement2 = (Association2)metaElement;

				relEndModelElement = projRep.getOrCreateElement(modelElement2.getFrom());
				if (relEndModelElement!=null)
				{
					if(relEndModelElement.getModelType()=='d')
					{
						// The end is registered with the repository as well as attached, as
						// ModelElementLoader and RelationshipEndLoader also do.
						projRep.r_addModel(relEndModelElement);
						((EndRelationship)modelElement).r_setFromEnd((RelationshipEnd)relEndModelElement);
					}
				}

				relEndModelElement = projRep.getOrCreateElement(modelElement2.getTo());
				if (relEndModelElement!=null)
				{
					if(relEndModelElement.getModelType()=='d')
					{
						projRep.r_addModel(relEndModelElement);
						((EndRelationship)modelElement).r_setToEnd((RelationshipEnd)relEndModelElement);
					}
				}
			}
		}
	}
}
