/*
 * The contract for objects that have an enabled flag and a description string. Sheet and Widget
 * implement it.
 */
package v.form;

public interface Flagged 
{
	boolean isEnabled();
	
	void setEnabled(boolean enabled);
	
	String getDescription();
	
	void setDescription(String description);
}
