/*
 * Stand-in for cb.petal.PetalFile of the Rose "petal" file parser library: the root of a parsed
 * .mdl file, holding its top-level objects (the "Petal" header and the "Design").
 */
package cb.petal;

import java.util.ArrayList;
import java.util.HashMap;

public class PetalFile implements PetalNode
{
	private final ArrayList<PetalObject> objects = new ArrayList<PetalObject>();

	private HashMap<String, PetalObject> quidObjects;

	public void add(PetalObject object)
	{
		objects.add(object);
		object.setParent(this);
	}

	public java.util.List<PetalObject> getObjects()
	{
		return objects;
	}

	public Design getDesign()
	{
		for (PetalObject object : objects)
		{
			if (object instanceof Design)
			{
				return (Design) object;
			}
		}
		return null;
	}

	public ClassCategory getLogicalCategory()
	{
		Design design = getDesign();
		return design == null ? null : design.getRootCategory();
	}

	public ClassCategory getUseCaseCategory()
	{
		Design design = getDesign();
		return design == null ? null : design.getRootUsecasePackage();
	}

	/** Makes getQuidObject give the object for that quid, as for one read from the file. */
	public void registerQuidObject(String quid, PetalObject object)
	{
		getQuidObject(quid);
		quidObjects.put(quid, object);
	}

	/** The object of the file that carries that quid, or null. */
	PetalObject getQuidObject(String quid)
	{
		if (quidObjects == null)
		{
			quidObjects = new HashMap<String, PetalObject>();
			accept(new DescendingVisitor()
			{
				public void visitObject(PetalObject object)
				{
					if (object instanceof QuidObject && ((QuidObject) object).getQuid() != null)
					{
						quidObjects.putIfAbsent(((QuidObject) object).getQuid(), object);
					}
					super.visitObject(object);
				}
			});
		}
		return quidObjects.get(quid);
	}

	public void accept(DescendingVisitor visitor)
	{
		visitor.visit(this);
	}
}
