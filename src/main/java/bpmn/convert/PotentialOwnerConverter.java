/*
 * Resource converter configured with the BPPotentialOwner type name; all of its behavior is
 * inherited from ResourceConverter.
 */
package bpmn.convert;

public class PotentialOwnerConverter extends ResourceConverter {

	public PotentialOwnerConverter() {
		super("BPPotentialOwner");
	}
}
