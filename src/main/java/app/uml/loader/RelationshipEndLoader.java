/*
 * Links a relationship end (code 'd') to its association and to the element it attaches to. The
 * association is loaded through the repository. If it has code 'c', it is registered and takes
 * this end as its from end or to end according to isFromEnd(). The related element is then set as
 * the end's model element. EndRelationshipLoader makes the same association-to-end link from the
 * association's side.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.EndRelationship;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.RelationshipEnd;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;

public class RelationshipEndLoader extends ModelElementLoader
{
	public RelationshipEndLoader()
	{
	}

	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		boolean isFromElementEnd;

		RelationshipEnd2 modelElement2;
		ModelElement3 metaElement;
		ModelElement endRelationshipModelElement;
		ModelElement relObjectModelElement;

		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='d')
		{
			metaElement = ((ModelElementHolder)modelElement).getModelElement();
			if (metaElement instanceof RelationshipEnd2)
			{
				modelElement2 = (RelationshipEnd2)metaElement;

				isFromElementEnd = modelElement2.isFromEnd();
				endRelationshipModelElement = projRep.getOrCreateElement(modelElement2.getAssociation());
				if(endRelationshipModelElement!=null && endRelationshipModelElement.getModelType()=='c')
				{
					projRep.r_addModel(endRelationshipModelElement);
					if (isFromElementEnd)
						((EndRelationship)endRelationshipModelElement).r_setFromEnd((RelationshipEnd)modelElement);
					else
						((EndRelationship)endRelationshipModelElement).r_setToEnd((RelationshipEnd)modelElement);
				}

				// Unlike the association, the related element is accepted whatever its code; only
				// a null result is skipped.
				relObjectModelElement = projRep.getOrCreateElement(modelElement2.getRelatedElement());
				if (relObjectModelElement!=null)
				{
					((RelationshipEnd)modelElement).r_setModelElement(relObjectModelElement);
				}
			}
		}
	}
}
