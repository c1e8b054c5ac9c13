/*
 * Holds six boolean flags behind plain accessors; cleanupTemp and visible start true and the
 * others start false.
 */
package app.codegen5;

public class ReverseOptions
{
	private boolean reverse;

	private boolean check;

	private boolean sync;

	private boolean cleanupTemp = true;

	private boolean visible = true;

	/**
	 * Only setChanged changes this flag; the other setters never touch it.
	 */
	private boolean changed;

	public void setVisible(boolean b)
	{
		visible = b;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setReverse(boolean b)
	{
		reverse = b;
	}

	public boolean isReverse()
	{
		return reverse;
	}

	public void setCheck(boolean b)
	{
		check = b;
	}

	public boolean isCheck()
	{
		return check;
	}

	public void setSync(boolean b)
	{
		sync = b;
	}

	public boolean isSync()
	{
		return sync;
	}

	public void setCleanupTemp(boolean b)
	{
		cleanupTemp = b;
	}

	public boolean isCleanupTemp()
	{
		return cleanupTemp;
	}

	public void setChanged(boolean b)
	{
		changed = b;
	}

	public boolean isChanged()
	{
		return changed;
	}
}
