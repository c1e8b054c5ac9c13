/*
 * The contract for widgets that can carry one attached Script.
 */
package v.form;

public interface Scriptable 
{
	public void setScript(Script script);
	
	public Script getScript();
}
