/*
 * Exports send-signal actions through the action exporter, tagged with XMI type
 * uml:SendSignalAction.
 */
package uml.xmi.export;

public class SendSignalActionWriter extends app.xmi.export2.ActionExporter {

  public SendSignalActionWriter() {
    super("uml:SendSignalAction");
  }
}
