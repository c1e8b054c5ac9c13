package app.dependents;

/**
 * Base for markable objects that store one boolean flag given at construction.
 */
public abstract class FlaggedBase implements Markable {


	protected boolean	flag;

	protected FlaggedBase(boolean flag)
	{
		this.flag = flag;
	}

}
