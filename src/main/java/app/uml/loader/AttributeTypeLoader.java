/*
 * Resolves the data type of an element with code 'f' after the base loader has linked its parent,
 * children and relationships. The type comes from the meta element's "type" property. A referenced
 * meta element is mapped through getDataTypeFor; otherwise the property's string value is passed
 * to getOrCreateDataType by name. The type is set only when the result is not null.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.Attribute;
import com.vp.jaltator.plugin.umlpluginmodel.DataType;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.ModelElement3;

public class AttributeTypeLoader extends ModelElementLoader
{
	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		ModelElement3 metaElement;
		DataType dataType;
		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='f')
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
				((Attribute)modelElement).r_setDataType(dataType);
		}
	}
}
