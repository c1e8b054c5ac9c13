/*
 * Collects log messages and deferred import steps during one import. Steps are kept in the order
 * they were added and run together by runSteps.
 */
package app.importer3;

import java.util.ArrayList;
import java.util.Collection;

import app.project.Project2;
import app.report.LogMessage;
import app.message.MessageLog;

public class ImportContext {

  /**
   * All messages added through addElement or addMessage go into this one log.
   */
  private final MessageLog diagram;
  private final Collection steps = new ArrayList();
    
  public ImportContext() {
    diagram = new MessageLog();
  }

  public MessageLog getDiagram() {
    return diagram;
  }

  public void addElement(LogMessage elem) {
    diagram.add(elem);
  }

  /** A step run after the import (addStep). */
  public void addDeferred(ImportStep step) {
    addStep(step);
  }

  public void addMessage(LogMessage elem) {
    addElement(elem);
  }

  public void addStep(ImportStep step) {
    steps.add(step);
  }

  /**
   * Works on a snapshot array taken before the loop, so steps added while the loop runs are not
   * run in this pass. Steps run in the order they were added, and the project argument is not
   * used.
   */
  public void runSteps(XpdlImporter importer, Project2 project) {
    ImportStep[] list = new ImportStep[steps.size()];
    steps.toArray(list);
    int len = list == null ? 0 : list.length;
    for (int i = 0; i < len; i++) {
      list[i].execute(importer);
    }
  }
}
