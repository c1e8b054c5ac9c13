/*
 * Places the lost or found marker at the message's source end.
 */
package app.diagram.element;

public class LeftMessageElement extends MessageElement {
  /**
   * @see app.diagram.element.MessageElement#isLeft()
   */
  @Override
  protected boolean isLeft() {
	return true;
  }
}
