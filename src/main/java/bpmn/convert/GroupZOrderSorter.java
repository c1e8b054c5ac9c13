package bpmn.convert;

import java.awt.Rectangle;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.bpmn.shapes.BpmnShapeFactory;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.Step;
import app.diagram12.DiagramElementImporter;
import app.util.Logger;
import app.shapes.LabelNode;
import app.shapes.LabelShape;
import app.text.TextShape;
import app.shape.TextLabel;
import app.shapes.GroupNode;

/**
 * Moves elements inside of group to their correct
 * position in z-order. This concerns elements that
 * are not enclosed in another group, and looks at
 * rectangular containment only.
 * <br>Created by {@link GroupConverter}.
 */
public class GroupZOrderSorter implements Step
{
  // Group we need to find children for
  private GroupNode node;
  // Binding object.
  private BpmnShapeFactory binding;

  /**
   * Creates a new GroupZOrderSorter instance.
   * @param node the group we need to find children for.
   * @param binding the binding objects to use.
   */
  public GroupZOrderSorter(
          GroupNode node,
          BpmnShapeFactory binding)
  {
    this.node = node;
    this.binding = binding;
  }

  /**
   * Adds to the group every diagram node whose bounds lie fully inside the group's bounds, except
   * labels and nodes nested in another contained node, and then updates the z-order.
   */
  public void execute(BpmnImporter importer)
  {
    GroupNode gf = node;
    Rectangle groupRange = new Rectangle(
            gf.getX(), gf.getY(),
            gf.getWidth(), gf.getHeight());

    // Pairs of group-contained node to its position.
    Map<DiagramNode, Rectangle> groupMap =
            new HashMap<DiagramNode, Rectangle>();

    Diagram2 rootContainer = gf.getDiagram();
    DiagramNode[] allChildren = rootContainer.getNodes();

    if (allChildren != null)
    {
      for (DiagramNode child : allChildren)
      {
        // Skipped so that the group does not contain itself.
        if (child == gf)
        {
          // Ignore myself.
          continue;
        }

        Rectangle childPosition = new Rectangle(
        child.getX(), child.getY(),
        child.getWidth(), child.getHeight());

        // Test for inclusion in rect.
        if (groupRange.contains(childPosition))
        {
          // Possibly inside of my area.

          Rectangle check = groupMap.get(child);

          // Each node is visited only once, so this check only replaces an entry if the same node
          // is seen again.
          if ((check == null) ||
          check.contains(childPosition))
          {
            // If no old range exists, or old range contains
            // the new range, we assign the new range.
            groupMap.put(child, childPosition);
          }
        }
      }
    }

    DiagramNode[] groupChildren =
      groupMap.keySet().toArray(
              new DiagramNode[groupMap.keySet().size()]);
    // Ranges are gathered once so that each child can be tested against the bounds of every other
    // contained node.
    Rectangle[] ranges = groupMap.values().toArray(
            new Rectangle[groupMap.values().size()]);

    for (DiagramNode child : groupChildren)
    {
      Rectangle childRange = groupMap.get(child);
      boolean isLabel = false;

      // The cast to Object lets the compiler accept an instanceof test between these types.
      if ((Object) child instanceof LabelNode)
      {
        Object childElement = child.getElement();

        if (childElement instanceof TextLabel)
        {
          isLabel = true;
        }
        else if (childElement instanceof LabelShape)
        {
          isLabel = true;
        }
        else if (childElement instanceof TextShape)
        {
          isLabel = true;
        }
      }

      if (isLabel == false)
      {
        for (Rectangle otherRange : ranges)
        {
          // The test compares references, so only the child's own rectangle is skipped; another
          // node with equal bounds still counts as containing it.
          if (childRange == otherRange)
          {
            // Same range, skip it.
            continue;
          }

          // Example: in a group at (0,0,100,100), a node at (10,10,50,50) contains a node at
          // (20,20,10,10), so only the outer node is added.
          if (otherRange.contains(childRange))
          {
            // Child lies in another contained range, so
            // it is not moved into this group.
            isLabel = true;
            break;
          }
        }
      }

      // isLabel is also true for nodes nested in another node's range, so neither kind is added.
      if (isLabel == false)
      {
        // Label children are not made to live in this group.
        gf.addMember(child);
      }
    }

    // Membership is still updated, but the z-order pass is skipped for new Visual Paradigm
    // diagrams.
    if (importer.isVisualParadigm() &&
    binding.getContext().isNewDiagram())
    {
      // Skip the z-order update for new Visual Paradigm
      // diagrams.
      return;
    }

    // The z-order is only updated for diagrams that belong to this import.
    if (importer.containsDiagram(rootContainer))
    {
      Logger.debug(">>> ------------ " +
              "ZOrder (group- STR) : " +
              gf.getId() + ", " + gf.getZOrder() +
              ", " + gf.getMembers().length);

      DiagramElementImporter.collectRecursive(gf, gf.getMembers(),
              new HashSet<>());

      Logger.debug(">>> ------------ " +
              "ZOrder (group- END) : " +
              gf.getId() + ", " + gf.getZOrder());

    }
  }
}
