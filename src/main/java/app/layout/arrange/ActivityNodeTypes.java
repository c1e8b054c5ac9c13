package app.layout.arrange;

import app.diagram.model3.Container2;
import app.diagram.model3.Port;

/**
 * Utility class for activity nodes.
 *
 */
public class ActivityNodeTypes {
  private ActivityNodeTypes() {}

  /**
   * Tests whether the specified node is an action node.
   */
  public static boolean isAction(Container2 container) {
    String typeName = container.getTypeName();

    // Each type check looks only at the type name and needs a non-null container.
    return typeName.equals("ActionState") || typeName.equals("ActivityAction");
  }

  /**
   * Tests whether the specified node is a decision node.
   */
  public static boolean isDecision(Container2 container) {
    String typeName = container.getTypeName();

    return typeName.equals("DecisionPoint") ||
      typeName.equals("DecisionNode") || typeName.equals("MergeNode");
  }

  /**
   * Tests whether the specified node is a synchronization bar.
   */
  public static boolean isSynchronizationBar(Container2 container) {
    String typeName = container.getTypeName();

    return typeName.equals("HorizontalSynchronizationbar") ||
      typeName.equals("VerticalSynchronizationbar") ||
      typeName.equals("ForkNode") || typeName.equals("JoinNode");
  }

  /**
   * Tests whether the specified node is an object node.
   */
  public static boolean isObjectNode(Container2 container) {
    String typeName = container.getTypeName();

    return typeName.equals("ObjectNode") || typeName.equals("ActivityObject");
  }

  /**
   * Tests whether the specified node is a final node.
   */
  public static boolean isFinalNode(Container2 container) {
    String typeName = container.getTypeName();

    return typeName.equals("FinalState") || typeName.equals("ActivityFinalNode");
  }

  /**
   * Tests whether the specified node is an input pin.
   */
  public static boolean isInputPin(Container2 container) {
    return container.getTypeName().equals("InputPin");
  }

  /**
   * Tests whether the specified node is an output pin.
   */
  public static boolean isOutputPin(Container2 container) {
    return container.getTypeName().equals("OutputPin");
  }

  /**
   * Tests whether the specified node is a value pin.
   */
  public static boolean isValuePin(Container2 container) {
    return container.getTypeName().equals("ValuePin");
  }

  /**
   * Tests whether the specified node is an input, output or value pin.
   */
  public static boolean isPin(Container2 container) {
    return isInputPin(container) || isOutputPin(container) || isValuePin(container);
  }

  /**
   * Tests whether the specified node is an activity parameter node that has
   * parameters.
   */
  public static boolean hasParameters(Container2 container) {
    // Only parameter nodes count; an empty or null parameter array gives false.
    if (!isParameterNode(container))
      return false;

    return container.getParameters() != null &&
      container.getParameters().length > 0;
  }

  /**
   * Tests whether the specified node is an output activity parameter node.
   */
  public static boolean isOutputParameterNode(Container2 container) {
    // The parameter-node check comes first, so only the output activity parameter type passes.
    if (!isParameterNode(container))
      return false;

    return container.getTypeName().equals("OutputActivityParameterNode");
  }

  /**
   * Tests whether the specified node is an activity parameter node.
   */
  public static boolean isParameterNode(Container2 container) {
    // The plain, input and output variants all count as parameter nodes.
    return container.getTypeName().equals("ActivityParameterNode") ||
      container.getTypeName().equals("InputActivityParameterNode") ||
      container.getTypeName().equals("OutputActivityParameterNode");
  }

  /**
   * Tests whether the specified node is an expansion node.
   */
  public static boolean isExpansionNode(Container2 container) {
    return container.getTypeName().equals("ExpansionNode");
  }

  /**
   * Tests whether the specified node is an activity.
   */
  public static boolean isActivity(Container2 container) {
    return container.getTypeName().equals("Activity");
  }

  /**
   * Tests whether the specified node is a note.
   */
  public static boolean isNote(Container2 container) {
    // The name must match exactly, in upper case.
    return container.getTypeName().equals("NOTE");
  }

  /**
   * Tests whether the specified link is an object flow link.
   */
  public static boolean isObjectFlow(Port link) {
    String typeName = link.getTypeName();

    return typeName.equals("ObjectFlow") || typeName.equals("ActivityObjectFlow");
  }
}
