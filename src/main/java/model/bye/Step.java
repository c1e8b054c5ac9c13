/*
 * Holds one name of a dotted chain and runs the search for it. Resolve picks a search over a
 * repository or over a parent element according to the step's type, runs it and keeps it.
 * getResult later hands back that same search, so its remaining matches can be drawn one at a
 * time. The next field links the steps in chain order.
 */
package model.bye;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.Logger;

/**
 * One step
 *
 */
class Step
{
	public static final short TYPE_MODEL = 0;
	public static final short TYPE_CHAIN = 1;
	public static final short TYPE_OWNER = 2;
	
	private final short type;
	private final String name;
	Step next;
	private boolean nickname;
	private Search resolver;
	final ElementResolver owner;
	
	/**
	 * Constructor
	 * @param name
	 * @param type
	 */
	public Step(ElementResolver owner, String name, short type, boolean nickname)
	{
		super();
		
		this.owner = owner;
		this.type = type;
		this.name = name;
		this.nickname = nickname;
	}
	
	public short getType()
	{
		return this.type;
	}
	
	public String getName()
	{
		return this.name;
	}
	
	public Search resolve(Object parent, String[] types)
	{
		boolean nextIsClass = false;
		if (next != null)
		{
			// When the following step is an owner step, this step looks only at Class children and
			// overrides the default type list.
			nextIsClass = next.getType() == Step.TYPE_OWNER;
		}
		
		try
		{
			switch (type)
			{
				case TYPE_MODEL:
					resolver = new ModelSearch(owner, (ModelRepository2) parent, nickname, types);
					break;
				case TYPE_CHAIN:
					resolver = new ChainSearch(owner, (ModelElement3) parent, nickname, types);
					break;
				case TYPE_OWNER:
					resolver = new OwnerSearch(owner, (ModelElement3) parent, nickname);
					break;
			}
			
			if (resolver != null)
			{
				if (nextIsClass)
				{
					String[] toSearch = {"Class"};
					resolver.search(name, toSearch);
				}
				else
				{
					resolver.search(name);
				}
			}
		}
		catch (Throwable th)
		{
			// Any failure is logged and swallowed; the caller then gets null.
			Logger.logException(th);
			// For example, passing an element to a model step fails the cast, and clearing this
			// field means getResult also returns null afterwards.
			resolver = null;
		}
		
		return resolver;
	}
	
	public Search getResult()
	{
		return resolver;
	}
}
