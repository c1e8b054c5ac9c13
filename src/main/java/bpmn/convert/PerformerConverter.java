/*
 * Resource converter configured with the BPPerformer type name; all of its behavior is inherited
 * from ResourceConverter.
 */
package bpmn.convert;

public class PerformerConverter extends ResourceConverter {

	public PerformerConverter() {
		super("BPPerformer");
	}
}
