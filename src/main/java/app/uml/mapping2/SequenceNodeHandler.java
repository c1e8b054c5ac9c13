/*
 * Declares a handler that only passes the type name "SequenceNode" to the
 * StructuredActivityNodeImporter base constructor.
 */
package app.uml.mapping2;

public class SequenceNodeHandler extends StructuredActivityNodeImporter {

  public SequenceNodeHandler() {
    super("SequenceNode");
  }

}
