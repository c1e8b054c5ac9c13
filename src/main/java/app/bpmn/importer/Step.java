/*
 * One unit of deferred work that runs against the importer.
 */
package app.bpmn.importer;

public abstract interface Step
{
  public abstract void execute(BpmnImporter importer);
}
