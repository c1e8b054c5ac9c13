/*
 * Attaches a use case (code 'o') to its description. The description is read from the meta
 * element's "UseCaseDescription" property and loaded or created through the repository. It is set
 * only when it has code 'p'. A missing property, a null result or another code leaves the use case
 * without a description.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.UseCase;
import com.vp.jaltator.plugin.umlpluginmodel.UseCaseDescription;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.ModelElement3;

public class UseCaseLoader extends ModelElementLoader
{
	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		ModelElement3 metaElement;
		ModelElement3 useCaseDescriptionMetaElement;
		ModelElement useCaseDescriptionModelElement;

		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='o')
		{
			metaElement = ((ModelElementHolder)modelElement).getModelElement();
			useCaseDescriptionMetaElement = metaElement.getModelPropertyAsMetaModelElement("UseCaseDescription");
			if (useCaseDescriptionMetaElement!=null)
			{
				useCaseDescriptionModelElement = projRep.getOrCreateElement(useCaseDescriptionMetaElement);
				if (useCaseDescriptionModelElement!=null)
				{
					// The code check guards the cast to UseCaseDescription.
					if(useCaseDescriptionModelElement.getModelType()=='p')
					{
						((UseCase)modelElement).r_setUseCaseDescription((UseCaseDescription)useCaseDescriptionModelElement);
					}
				}
			}
		}
	}
}
