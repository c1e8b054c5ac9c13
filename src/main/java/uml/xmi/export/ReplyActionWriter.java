/*
 * Exports reply actions through the recurrence exporter, with the XMI type fixed to
 * uml:ReplyAction.
 */
package uml.xmi.export;

public class ReplyActionWriter extends app.xmi.export2.RecurrenceExporter {

  public ReplyActionWriter() {
    super("uml:ReplyAction");
  }
}
