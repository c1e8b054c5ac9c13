/*
 * Maps As needed, Always and Never to 20, 22 and 21; the pairing is by position, not numeric
 * order.
 */
package app.ui.property;

public class CreationPolicyChoice extends ValueMappedChoice {
    @Override
	protected String[] getLabels() {
        return new String[] { "As needed", "Always", "Never" };
    }
    @Override
   	protected int[] getValues() {
           return new int[] { 20,22,21 };
       }
}
