/*
 * Resource converter configured with the BPActivityResource type name; all of its behavior comes
 * from ResourceConverter.
 */
package bpmn.convert;

public class ActivityResourceConverter extends ResourceConverter {

	public ActivityResourceConverter() {
		super("BPActivityResource");
	}

}
