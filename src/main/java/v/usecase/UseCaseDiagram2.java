/*
 * An operation that holds a use-case node, an actor node, a system node, a sub-diagram and a
 * diagram, each set through its setter. execute attaches the sub-diagram to the use case's element
 * and names the actor and system elements "Actor" and "System". The diagram field is only stored
 * and returned; execute does not read it.
 */
package v.usecase;

import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.model4.Operation2;

public class UseCaseDiagram2 extends Operation2 {
  @Override
  public void execute() {
    // All three nodes start null, so execute throws NullPointerException unless setUseCase,
    // setActor and setSystem were called first; the sub-diagram is passed on as it is, even when
    // null.
    useCase.getElement().addSubDiagram(subDiagram);
    actor.getElement().setName("Actor");
    system.getElement().setName("System");
  }

  public Diagram2 getSubDiagram() {
    return subDiagram;
  }

  public DiagramNode getUseCase() {
    return useCase;
  }

  public DiagramNode getActor() {
    return actor;
  }

  public DiagramNode getSystem() {
    return system;
  }

  public void setSubDiagram(Diagram2 diagram) {
    subDiagram = diagram;
  }

  public void setUseCase(DiagramNode useCase) {
    this.useCase = useCase;
  }

  public void setActor(DiagramNode actor) {
    this.actor = actor;
  }

  public void setSystem(DiagramNode system) {
    this.system = system;
  }

  public Diagram2 getDiagram() {
    return diagram;
  }

  public void setDiagram(Diagram2 diagram) {
    this.diagram = diagram;
  }

  private DiagramNode useCase = null;
  private Diagram2 subDiagram = null;
  private DiagramNode actor = null;
  private DiagramNode system = null;
  private Diagram2 diagram = null;
}
