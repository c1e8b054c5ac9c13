/*
 * Configures RecurrenceExporter with the type "uml:CreateObjectAction"; all writing is inherited.
 */
package uml.xmi.export;

import app.xmi.export2.RecurrenceExporter;

public class CreateObjectActionWriter extends RecurrenceExporter
{
    public CreateObjectActionWriter()
    {
        super("uml:CreateObjectAction");
    }
}
