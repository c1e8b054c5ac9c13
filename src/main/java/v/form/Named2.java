/*
 * The contract for objects that carry one text string. Sheet and Widget implement it.
 */
package v.form;

public interface Named2
{
	void setText(String string);
	
	String getText();
}
