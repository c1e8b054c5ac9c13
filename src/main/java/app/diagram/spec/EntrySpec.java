package app.diagram.spec;

import app.diagram.model3.Container2;

/**
 * An ordered entry that also holds actions.
 */
public interface EntrySpec extends Container2, Interaction {

  public int getOrder();
  public boolean isRequired();

  /** Whether it ends its lifeline; the lowest y it reaches. */
  public boolean isFinal();
  public int getExtent();

}
