/*
 * Places the lost or found marker at the message's target end.
 */
package app.diagram.element;

public class RightMessageElement extends MessageElement {
  /**
   * @see app.diagram.element.MessageElement#isLeft()
   */
  @Override
  protected boolean isLeft() {
	return false;
  }
}
