package app.actions2;

import java.awt.Component;

/**
 * an enhanced popup menu that will automatically
 * dismiss itself if the ancestor of the invoker
 * component changes
 */
public class AutoHidePopupMenu extends javax.swing.JPopupMenu
{
	private Component invoker;
	/**
	 * property change listener for the hierarchy
	 */
	private java.beans.PropertyChangeListener changeListener;
	
	/**
	 * creates an auto hider for the given component
	 */
	public AutoHidePopupMenu(Component invoker)
	{
		// The invoker may be null; show then falls back to the component passed to it.
		attachInvoker(invoker);
	}
	
	/**
	 * sets the invoker for the menu
	 * @param invoker the component that invokes the menu
	 */
	protected void attachInvoker(Component invoker)
	{
		// update the invoker reference
		setInvokerComponent(invoker);
	}
	
	/**
	 * stores the invoker
	 */
	protected void setInvokerComponent(Component invoker)
	{
		this.invoker = invoker;
	}
	
	/**
	 * gets the invoker
	 */
	public Component getInvokerComponent()
	{
		return invoker;
	}
	
	/**
	 * sets the ancestor listener
	 */
	protected void setAncestorListener(java.beans.PropertyChangeListener listener)
	{
		this.changeListener = listener;
	}
	
	/**
	 * access the ancestor change listener, constructing if necessary
	 */
	protected java.beans.PropertyChangeListener getAncestorListener()
	{
		// Created lazily and reused, so the same listener instance can be removed and added again.
		if (changeListener == null)
			setAncestorListener(new AncestorHideListener(this));
		return changeListener;
	}
	
	// overrides show() to ensure that the ancestor listener is 
	// attached once to the component the menu is shown for.
	@Override
	public void show(java.awt.Component component, int x, int y)
	{
		Component target = getInvokerComponent();
		java.beans.PropertyChangeListener listener = getAncestorListener();
		
		// the stored invoker takes precedence over the given component
		if (target != null) component = target;
		
		// switch the listeners
		component.removePropertyChangeListener(listener);
		component.addPropertyChangeListener(listener);
		
		// let the superclass handle the show 
		super.show(component, x, y);
	}
	
	/**
	 * handles an event that signifies the ancestor has changed
	 * we hide the menu as a result.
	 */
	protected void onAncestorChanged(java.beans.PropertyChangeEvent event)
	{
		// Only "ancestor" changes hide the menu; other property changes are ignored.
		if ("ancestor".equals(event.getPropertyName()))
			setVisible(false);
	}
}
