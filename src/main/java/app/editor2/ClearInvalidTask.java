/*
 * Clears a number field's text; TagNumberField queues it after rejecting a value.
 */
package app.editor2;

class ClearInvalidTask implements Runnable
{
	final TagNumberField field;	
	
	
	ClearInvalidTask(TagNumberField field)
	{
		this.field = field;
	}
	
	
	public void run()
	{
		field.setValue("", false);
	}
}
