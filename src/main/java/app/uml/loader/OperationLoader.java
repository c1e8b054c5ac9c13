/*
 * Completes an operation (code 'g') by resolving its return type and attaching its parameters. The
 * return type follows the same rule as attribute and parameter types: a meta element referenced by
 * the "returnType" property wins. Otherwise the property's string value becomes a data type by
 * name. Parameters are the meta element's "Parameter" children, loaded through the repository and
 * added as children of the operation.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.DataType;
import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;
import com.vp.jaltator.plugin.umlpluginmodel.Operation;

import java.util.Iterator;

import app.uml.view.ProjectModelRepository;
import app.uml2.ModelElementHolder;
import app.model.CompositeElement;
import app.model.ModelElement3;

public class OperationLoader extends ModelElementLoader
{
	@Override
	public void load(ModelElement modelElement, ProjectModelRepository projRep)
	{
		super.load(modelElement, projRep);

		ModelElement3 metaElement;
		DataType returnType;
		Iterator iterator;
		ModelElement parameter;

		if (modelElement instanceof ModelElementHolder && modelElement.getModelType()=='g')
		{
			metaElement = ((ModelElementHolder)modelElement).getModelElement();

			ModelElement3 returnTypeModelElement = null;
			returnType = null;

			returnTypeModelElement = metaElement.getModelPropertyAsMetaModelElement("returnType");
			if (returnTypeModelElement==null)
			{
				String returnTypeName = metaElement.getModelPropertyAsString("returnType");
				returnType = projRep.getOrCreateDataType(returnTypeName);
			}
			else
			{
				returnType = projRep.getDataTypeFor(returnTypeModelElement);
			}

			if (returnType!=null)
				((Operation)modelElement).r_setReturnType(returnType);

			// Only a composite meta element is asked for its "Parameter" children. Any parameter
			// the repository cannot build is skipped.
			if (metaElement instanceof CompositeElement)
			{
				iterator = metaElement.childIterator("Parameter");
				if (iterator!=null)
				{
					while (iterator.hasNext())
					{
						parameter = projRep.getOrCreateElement((ModelElement3)iterator.next());
						if (parameter!=null)
							((Operation)modelElement).r_addChild(parameter);
					}
				}
			}
		}
	}
}
