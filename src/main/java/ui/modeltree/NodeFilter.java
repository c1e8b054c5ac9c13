/*
 * Predicates deciding whether a model proxy, or an element entry within a project, is accepted.
 */
package ui.modeltree;

import app.project.Project2;
import app.usecase.ElementInfo;
import app.model.ModelElement4;

public interface NodeFilter 
{
  boolean acceptsProxy(ModelElement4 proxy);

  boolean acceptsEntry(Project2 pa, ElementInfo ei);
}
