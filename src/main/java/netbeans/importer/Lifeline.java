/*
 * Final pair of a destroyed flag and the activation bars of one lifeline.
 */
package netbeans.importer;

public class Lifeline {

  public Lifeline(boolean destroyed, ActivationBar[] activationBars) {
    this.destroyed = destroyed;
    this.activationBars = activationBars;
  }
    
  public final boolean destroyed;
  public final ActivationBar[] activationBars;
}
