/*
 * Exports send-object actions through the recurrence exporter, tagged uml:SendObjectAction.
 */
package uml.xmi.export;

public class SendObjectActionWriter extends app.xmi.export2.RecurrenceExporter {

  public SendObjectActionWriter() {
    super("uml:SendObjectAction");
  }
}
