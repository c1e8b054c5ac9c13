/*
 * Lists namespace elements through ModelUtil, either under an element or for a whole repository,
 * and removes ORM-persistable classes from class arrays. Reset does nothing, and the
 * rejectUnhandled overloads only log and dump the stack.
 */
package model.codesync;

import java.util.Vector;

import app.codegen7.ModelUtil;
import app.codegen7.OrmPersistableChecker;
import app.model3.Namespace;
import app.model3.Namespace2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.Logger;

public class DefaultCyraVio extends CyraVioBase
{
	// returns nested classes
	public ModelElement3[] getNestedClasses(ModelElement3 element)
	{
		ModelRepository2 repo = element.getModelRepository();
		return ModelUtil.getNamespaceElements(repo,element);
	}

	// returns contained classes
	public ModelElement3[] getProjectClasses(ModelRepository2 repo)
	{
		return ModelUtil.getNamespaceElements(repo,(ModelElement3)null);
	}

	// filter classes
	public ModelElement3[] filterClassArray(ModelElement3[] array)
	{
		// Keeps every non-Class element and each Class that is not ORM-persistable, in input
		// order; a null input gives an empty array.
		int count = (array!=null ? array.length : 0);
		Vector vec = new Vector(count);

		for(int i=0;i<count;i++)
		{
			ModelElement3 elem = array[i];
			String type = elem.getModelType();

			if("Class".equals(type)==true)
			{
				boolean isPersistable = OrmPersistableChecker.getInstance().isOrmPersistable(elem);

				if(isPersistable!=true)
				{
					vec.add(elem);
				}
			}
			else
			{
				vec.add(elem);
			}
		}

		array = new ModelElement3[vec.size()];
		vec.toArray(array);

		return array;
	}

	public void reset()
	{
	}
	
	/**
	 * Both overloads are diagnostic only: they change no state and leave the node as it is.
	 */
	public void rejectUnhandled(Namespace2 node)
	{
		// not expected to be reached
		Logger.debug("why come here [c]!?");
		Logger.dumpStack();
	}

	public void rejectUnhandled(Namespace node)
	{
		// not expected to be reached
		Logger.debug("why come here [d]!?");
		Logger.dumpStack();
	}
}
