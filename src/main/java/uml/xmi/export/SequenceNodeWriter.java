/*
 * Exports sequence nodes through StructuredActivityNodeHandler, passing it the name sequenceNode.
 */
package uml.xmi.export;

public class SequenceNodeWriter extends StructuredActivityNodeHandler {

  public SequenceNodeWriter() {
    super("sequenceNode");
  }
}
