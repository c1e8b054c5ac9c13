/*
 * Assigns fixed sort priorities to specific reset step, converter builder and flow mapper classes,
 * and compares objects by the priority of their exact runtime class, so an ascending sort puts
 * lower numbers first. The constructor fills the table once; after that, compare only reads it.
 */
package app.usecase.action;

import java.util.Comparator;
import java.util.Hashtable;

class ClassPriorityComparator implements Comparator
{
	/**
	 * Maps a Class to its Integer priority; keys match the exact class, so a subclass of a
	 * registered class has no entry and counts as 0.
	 */
	private Hashtable priorities = new Hashtable();
	
	// constructor
	
	public ClassPriorityComparator()
	{
		registerDefaults();
	}
	
	// registration
	
	private void registerDefaults()
	{
		// Because of the post-increment on the first call, ResetActionStep gets 1 and the three
		// reset classes after it share 2; the later groups get 10, 20, 100 and 200, since each
		// reassignment of p discards the earlier increment.
		int p = 1;
		
		register(p++, app.diagram.reset.ResetActionStep.class);
		register(p  , app.diagram.reset.ResetTransitionStep.class);
		register(p  , app.diagram.reset.ResetInitialStep.class);
		register(p  , app.diagram.reset.ResetFinalStep.class);
		
		p = 10;
		register(p++, app.diagram.convert2.ActivityDiagramBuilder.class);
		
		p = 20;
		register(p  , app.diagram.convert2.TransitionStep.class);
		register(p  , app.diagram.convert2.InitialStateStep.class);
		register(p  , app.diagram.convert2.FinalStateStep.class);
		
		p = 100;
		register(p++, app.diagram.convert.ActivityDiagramBuilder.class);
		
		p = 200;
		register(p  , app.diagram.convert.ActionFlowMapper.class);
		register(p  , app.diagram.convert.DecisionFlowMapper.class);
		register(p  , app.diagram.convert.SubActivityFlowMapper.class);
	}
	
	/**
	 * Orders objects by the priority registered for their class; unregistered classes count as 0.
	 */
	public int compare(Object o1, Object o2)
	{
		int r = 0;
		
		// If either argument is null the two count as equal; otherwise plain subtraction is
		// enough, because every priority lies between 0 and 200. Unregistered classes at 0 sort
		// before all registered ones.
		if ( (o1 != null) && (o2 != null) )
		{
			Class c1 = o1.getClass();
			Class c2 = o2.getClass();
		
			r = priorityOf(c1) - priorityOf(c2);
		}
		return(r);
	}
	
	
	private void register(int priority, Class clazz)
	{
		priorities.put(clazz, new Integer(priority));	
	}
	
	
	private int priorityOf(Class clazz)
	{
		int r = 0;
		
		Integer o = (Integer)priorities.get(clazz);
		if (o != null)
		{
			r = o.intValue();
		}
		
		return(r);
	}

}
