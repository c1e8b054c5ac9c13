/*
 * Picks the diagram classes that code sync should consider, either from an element's children or
 * from a repository's top level. Both collectors first build the project's set of tagged elements
 * when a repository and a project are found. They then keep each class that shouldInclude accepts,
 * which rejects ORM-persistable classes, primary-key classes and tagged ones.
 */
package model.codesync;

import java.util.ArrayList;
import java.util.Iterator;

import app.codegen7.ModelUtil;
import app.codegen7.OrmPersistableChecker;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.util.Logger;
import java.util.HashSet;

public abstract class CyraVioBase implements SyncHandler
{
	// return a list of selected classes from element child
	public final ModelElement3[] collectChildClasses(ModelElement3 element)
	{
		ModelElement3[] elements = null;
	
		ModelRepository2 repo = element.getModelRepository();
		Project2 project = null;
		// Stays null when no repository or project is found; shouldInclude then skips the tagged
		// test and applies only the persistence and primary-key filters.
		HashSet tagged = null;
	
		if (repo != null)
		{
			project = repo.getProject();
			if (project != null)
			{
				tagged = new HashSet();
				tagged.addAll(project.getTaggedElements());
			}
			else
			{
				Logger.error("CyraVio failed to get project from model repository.");
			}
		}
		else
		{
Logger.error("CyraVio failed to get model repository from model.");			
		}

		Iterator it = element.childIterator("Class");
		// With no iterator or no children the result is null, not an empty array; collectClasses
		// likewise returns null when the repository has no classes.
		if (it != null && it.hasNext())
		{
			ArrayList list = new ArrayList();
			int i = 0;

			while(it.hasNext())
			{
				ModelElement3 child = (ModelElement3) it.next();

				if(shouldInclude(child,tagged)==true)
				{
					list.add(child);
					i++;
				}
			}

			elements = new ModelElement3[i];
			list.toArray(elements);
		}
	
		return elements;
	}

	public final ModelElement3[] collectClasses(ModelRepository2 repo)
	{
		ModelElement3[] elements = null;
		ModelElement3[] children;
	
		Project2 project = repo.getProject();
		HashSet tagged = null;
	
		if(project!=null)
		{
			tagged = new HashSet();
			tagged.addAll(project.getTaggedElements());
		}
		else
		{
			Logger.error("CyraVio failed to get project from model repository.");
		}

		children = ModelUtil.getChildrenOf(repo,"Class",null);
		int count = (children!=null ? children.length : 0);

		if(count>0)
		{
			ArrayList list = new ArrayList();
			int i = 0;

			for(int ii=0;ii<count;ii++)
			{
				ModelElement3 child = children[ii];

				if(shouldInclude(child,tagged)==true)
				{
					list.add(child);
					i++;
				}
			}

			elements = new ModelElement3[i];
			list.toArray(elements);
		}
		
		return elements;
	}

	/**
	 * Example: an untagged class that is neither ORM-persistable nor carries the Entity Bean
	 * Primary Key stereotype is included; the same class is dropped once it is tagged.
	 */
	public boolean shouldInclude(ModelElement3 child, HashSet tagged)
	{
		boolean include = true;
		//NO persistable objects, NO Value Objects
		OrmPersistableChecker opChecker = OrmPersistableChecker.getInstance();
		boolean isPersistable = opChecker.isOrmPersistable(child);
	
		if (isPersistable!=true && isPrimaryKeyClass(child)!=true)
		{
			if(tagged!=null)
			{
				include = !tagged.contains(child);
			}
		}
		else
		{
			include = false;
		}

		return include;
	}	
	
	private boolean isPrimaryKeyClass(ModelElement3 child)
	{
		// Casts and reads the stereotypes property without a null check, so every class passed in
		// must have it.
		StereotypeProperty sp = (StereotypeProperty)child.getModelPropertyByName("stereotypes");
		return sp.hasStereotype("Entity Bean Primary Key");
	}
}
