/*
 * Makes a background task that only records an edition label, a name and a size; its prepare and
 * execute do nothing.
 */
package app.arm;

import app.config2.ProductEnvironment;
import app.task.BackgroundTask;

public class NamedItem extends BackgroundTask
{
	public NamedItem( String name, int size)
	{
		setEditionLabel( ProductEnvironment.getEditionLabel());
		setName( name);
		setSize( size);
	}

	@Override
	public void prepare()
	{
	}

	@Override
	public void execute()
	{
	}
}
