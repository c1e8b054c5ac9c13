/*
 * Sets the data type of a parameter (code 'h') using the same lookup as AttributeTypeLoader. A
 * meta element referenced by "type" is mapped through getDataTypeFor; otherwise the string value
 * goes to getOrCreateDataType. A null result leaves the parameter's type untouched.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.DataType;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.Parameter;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.ModelElement3;

public class ParameterLoader extends ModelElementLoader
{
	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		ModelElement3 metaElement;
		DataType dataType;

		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='h')
		{
			metaElement = ((ModelElementHolder)modelElement).getModelElement();

			ModelElement3 typeModelElement = null;
			dataType = null;

			typeModelElement = metaElement.getModelPropertyAsMetaModelElement("type");
			if (typeModelElement==null)
			{
				String typeName = metaElement.getModelPropertyAsString("type");

				dataType = projRep.getOrCreateDataType(typeName);
			}
			else
			{
				dataType = projRep.getDataTypeFor(typeModelElement);
			}

			if (dataType!=null)
				((Parameter)modelElement).r_setDataType(dataType);
		}
	}
}
