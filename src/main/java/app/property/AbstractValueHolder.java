/*
 * Base value holder that reports itself modifiable by default and leaves reading and storing the
 * value to subclasses.
 */
package app.property;

public abstract class AbstractValueHolder implements PropertyValueHolder
{
	public	boolean 	isModifiable() {return (true);};
	public abstract Object 		getValue();
	public abstract void 		setValue(Object 	value);
}
