/*
 * Hands out one loader per element type and caches it for reuse. The cache key is the element's
 * getType() value, while the loader class is chosen from its getModelType() code.
 * ModelElementLoader is the fallback for any code not listed.
 */
package app.uml.loader;

import com.vp.jaltator.plugin.umlpluginmodel.ModelElement;

import java.util.Hashtable;

public class LoaderRegistry
{
	/**
	 * Maps getType() values to ElementLoader instances. Hashtable rejects null keys, so getType()
	 * must not return null.
	 */
	private java.util.Hashtable handlers = new Hashtable();

	public ElementLoader getLoader(ModelElement modelElement)
	{
		ElementLoader loader;

		loader = (ElementLoader)handlers.get(modelElement.getType());
		if (loader==null)
		{
			// createLoader never returns null because of its default branch, so every first lookup
			// of a type fills the cache.
			loader = createLoader(modelElement);
			if (loader!=null)
				handlers.put(modelElement.getType(), loader);
		}
		return loader;
	}

	private ElementLoader createLoader(ModelElement modelElement)
	{
		ModelElementLoader loader;

		loader = null;
		// Choose the loader by the element's model type code
		switch(modelElement.getModelType())
		{
			case 'f':
				loader = new AttributeTypeLoader();
				break;
			case 'l':
				loader = new CollaborationMessageLoader();
				break;
			case 'k':
				loader = new CollaborationObjectLoader();
				break;
			case 'c':
				loader = new EndRelationshipLoader();
				break;
			case 'u':
				loader = new FlowOfEventLoader();
				break;
			case 'g':
				loader = new OperationLoader();
				break;
			case 'h':
				loader = new ParameterLoader();
				break;
			case 'd':
				loader = new RelationshipEndLoader();
				break;
			case 'b':
				loader = new SimpleRelationshipLoader();
				break;
			// 'b' and 'j' share SimpleRelationshipLoader; they are the same two codes that
			// ModelElementLoader accepts as simple relationships.
			case 'j':
				loader = new SimpleRelationshipLoader();
				break;
			case 'w':
				loader = new StateLoader();
				break;
			case 'o':
				loader = new UseCaseLoader();
				break;
			case 'p':
				loader = new UseCaseDescriptionLoader();
				break;

			default:
				loader = new ModelElementLoader();
				break;
		}
		return loader;
	}

	/**
	 * Empties the cache and then drops the map itself, so getLoader must not be called after this.
	 */
	public void clear()
	{
		handlers.clear();
		handlers = null;
	}
}
