/*
 * Collects import messages in a single log and queues steps to run later against the importer. The
 * log is created once per runner and handed out by getBuilder.
 */
package app.bpmn.importer;

import java.util.ArrayList;
import java.util.Collection;

import app.project.Project2;
import app.report.LogMessage;
import app.message.MessageLog;

public class StepRunner
{
  private final MessageLog builder;
  /**
   * Steps run in the order they were added; the same step added twice runs twice.
   */
  private final Collection<Step> steps = new ArrayList();
  
  public StepRunner()
  {
    this.builder = new MessageLog();
  }
  
  public MessageLog getBuilder()
  {
    return this.builder;
  }
  
  public void addItem(LogMessage message)
  {
    this.builder.add(message);
  }
  
  public void addStep(Step step)
  {
    this.steps.add(step);
  }
  
  /** Adds a step to run after the elements are built (addStep). */
  public void add(Step step)
  {
    addStep(step);
  }
  
  public void runSteps(BpmnImporter importer, Project2 project)
  {
    // Taking an array snapshot first means steps added while the run is in progress do not join
    // that run.
    Step[] stepArray = new Step[this.steps.size()];
    this.steps.toArray(stepArray);
    
    int count = stepArray == null ? 0 : stepArray.length;
    for (int index = 0; index < count; index++)
    {
      Step step = stepArray[index];
      step.execute(importer);
    }
  }
}
