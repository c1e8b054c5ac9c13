/*
 * Holds one set of element links for an explorer list entry: a source, a target array, a single
 * target, a parent and a child. The constructor sets all five, but parent and child can be
 * replaced later through their package-level setters. The set counts as complete when it has a
 * child and, if it has a source, also a parent.
 */
package app.dependents;

import app.project.ElementLink;

class EndpointSet
{
	private ElementLink child, parent, source, target, targets[];
	final ExplorerView view;

	public EndpointSet(ExplorerView view, ElementLink source, ElementLink[] targets, ElementLink target, ElementLink parent, ElementLink child)
	{
		this.view = view;
		setEndpoints(source, targets, target, parent, child);
	}

	private void setEndpoints(ElementLink source, ElementLink[] targets, ElementLink target, ElementLink parent, ElementLink child)
	{
		setSource(source);
		setTargets(targets);
		setTarget(target);
		setParent(parent);
		setChild(child);
	}

	private void setSource(ElementLink source)
	{
		this.source = source;
	}

	public ElementLink getSource()
	{
		return source;
	}

	private void setTargets(ElementLink[] targets)
	{
		this.targets = targets;
	}

	public ElementLink[] getTargets()
	{
		// Returns the same array reference the constructor received, so changes to it are seen by
		// every holder.
		return targets;
	}

	private void setTarget(ElementLink target)
	{
		this.target = target;
	}

	public ElementLink getTarget()
	{
		return target;
	}

	final void setParent(ElementLink parent)
	{
		this.parent = parent;
	}

	public ElementLink getParent()
	{
		return parent;
	}

	final void setChild(ElementLink child)
	{
		this.child = child;
	}

	public ElementLink getChild()
	{
		return child;
	}

	/**
	 * True when there is no source or when a parent exists, so only a source without a parent
	 * fails.
	 */
	boolean isSourceValid()
	{
		ElementLink source = getSource();
		ElementLink parent = getParent();
		return source == null || parent != null;
	}

	boolean hasChild()
	{
		return getChild() != null;
	}

	boolean isComplete()
	{
		return isSourceValid() && hasChild();
	}
}
