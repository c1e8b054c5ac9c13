/*
 * Builds a SelectionSet from a SelectionContext. Only a DefinitionsModel element triggers work: a
 * WsdlNormalizer runs with a context holding the project's repository, the new set and the
 * definitions. Any other element, or null, yields an empty set.
 */
package v.selection;

import app.model.DefinitionsModel;
import app.model.ModelElement3;
import wsdl.normalize.NormalizeContext;
import wsdl.normalize.WsdlNormalizer;
import app.project.Project2;

public class SelectionBuilder
{

	public SelectionBuilder()
	{
	}

	public SelectionSet buildSelection(SelectionContext context)
	{

		SelectionSet selection = new SelectionSet();

		Project2 project = context.getDiagram();
		ModelElement3 element = context.getElement();

		if (element instanceof DefinitionsModel)
		{
			DefinitionsModel definitions = (DefinitionsModel) element;

			NormalizeContext normalizeContext = new NormalizeContext(
					project.getModelRepository(), selection, definitions);

			WsdlNormalizer normalizer = new WsdlNormalizer();
			normalizer.normalize(normalizeContext);

		}

		return selection;
	}

}
