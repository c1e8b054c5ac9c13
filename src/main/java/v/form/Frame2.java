package v.form;

/**
 * Widget subtype adding nothing beyond its constructor.
 */
public class Frame2 
extends Widget 
{
	public Frame2(Names keys) 
	{
		super(keys);
	}
}
