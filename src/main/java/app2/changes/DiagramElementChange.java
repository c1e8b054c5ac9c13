package app2.changes;

import java.lang.reflect.Method;
import java.util.HashSet;

import app.diagram.DiagramElement;
import app.undo4.UndoManager2;
import app.undo4.UndoableItem;
import app.util.Logger;

/**
 * The undo record of one attribute of a diagram element, read through its bean getter (getX, or
 * isX for a boolean) and written through setX(type). It is made before the change and keeps the
 * value from then: undo keeps the value the attribute has now and puts the old one back, redo puts
 * the kept value back.
 */
public class DiagramElementChange implements UndoableItem
{
	private final Object target;
	private final String attribute;
	private final Class type;
	private Object value;
	private UndoManager2 parent;
	private boolean enabled;

	public DiagramElementChange(DiagramElement element, String attribute, Class type)
	{
		this((Object) element, attribute, type);
	}

	public DiagramElementChange(Object target, String attribute, Class type)
	{
		this.target = target;
		this.attribute = attribute;
		this.type = type;
		this.value = read();
	}

	private String accessor(String prefix)
	{
		return prefix + Character.toUpperCase(attribute.charAt(0)) + attribute.substring(1);
	}

	private Object read()
	{
		try
		{
			Method getter;
			try
			{
				getter = target.getClass().getMethod(accessor("get"));
			}
			catch (NoSuchMethodException e)
			{
				getter = target.getClass().getMethod(accessor("is"));
			}
			getter.setAccessible(true);
			return getter.invoke(target);
		}
		catch (Exception e)
		{
			Logger.warn("cannot read " + attribute + " of " + target, e);
			return null;
		}
	}

	private void write(Object newValue)
	{
		try
		{
			Method setter = target.getClass().getMethod(accessor("set"), type);
			setter.setAccessible(true);
			setter.invoke(target, newValue);
		}
		catch (Exception e)
		{
			Logger.warn("cannot write " + attribute + " of " + target, e);
		}
	}

	/**
	 * Swaps the kept value with the attribute's current one, so undo and redo are the same move.
	 */
	private void swap()
	{
		Object current = read();
		write(value);
		value = current;
	}

	public void undo()
	{
		swap();
	}

	public void redo()
	{
		swap();
	}

	public void collectLabels(HashSet<String> labels)
	{
	}

	public void markActive()
	{
	}

	public void markInactive()
	{
	}

	public void setValue(Object value)
	{
	}

	public Object getValue()
	{
		return value;
	}

	public void clearKey()
	{
	}

	public void setParent(UndoManager2 parent)
	{
		this.parent = parent;
	}

	public UndoManager2 getParent()
	{
		return parent;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public String getDisplayName()
	{
		return null;
	}
}
