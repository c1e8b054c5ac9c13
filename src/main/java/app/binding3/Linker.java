/*
 * Runs one linking pass over a diagram. It collects the Steps of every importer that is a Scope,
 * sorts them by position and passes each to its before or after scope. Forward steps are chained
 * through setPrev, so a forward step can stretch the head ranges of earlier scopes it still falls
 * inside. After each step, release is called with that step on every collected scope that is
 * neither of its endpoints nor extended by the chain.
 */
package app.binding3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model14.Diagram2;
import app.model14.DiagramObject;
import app.model14.Element2;

public class Linker
{
  public static void link(Diagram2 diagram, ImportContext context)
  {
    Collection links = new ArrayList();
    Collection tracks = new ArrayList();

    DiagramObject[] objects = diagram.getObjects();
    int oc = (objects == null ? 0 : objects.length);

    for (int o=0; o < oc; o++)
    {
      DiagramObject obj = objects[o];
      Element2 owner = obj.getElement();
      if (owner == null) continue;

      ModelObjectBuilder builder = context.findImporter(owner);
      if (builder instanceof Scope)
      {

        Scope scope = (Scope) builder;

        tracks.add(scope);

        Step[] steps = scope.linksOf(diagram);
        int lc = (steps == null ? 0 : steps.length);

        for (int l=0; l < lc; l++) links.add(steps[l]);
      }
    }

    Scope[] scopes = new Scope[tracks.size()];
    tracks.toArray(scopes);
    int rc = scopes.length;

    Step[] stack = new Step[links.size()];
    links.toArray(stack);
    int lc = stack.length;

    // Step.compareTo orders by layout index, so the steps are processed in diagram position order.
    if (lc > 1) Arrays.sort(stack);

    Step pfLink = null;
    for (int p=0; p < lc; p++)
    {
      // h gathers the scopes whose head ranges the chain extended for this step; those scopes are
      // skipped by the release loop below.
      Collection h = new ArrayList();
      Step link = stack[p];


      // Only forward steps join the chain; pfLink holds the last forward step seen, so each
      // forward step points back to the one before it in position order.
      if (link.isForward())
      {
        if (pfLink != null) link.setPrev(pfLink);
        pfLink = link;
      }

      attachLink(link, h);

      // every other scope not held by the chain releases the link
      for (int r=0; r < rc; r++)
      {
        if (link.getBefore() != scopes[r] && link.getAfter() != scopes[r]
            && !h.contains(scopes[r]))
        {
          scopes[r].release(link);
        }
      }
    }
  }

  /**
   * Forward steps go to the before scope, which opens or closes depending on the flag; other steps
   * go to the after scope, which splits or extends.
   */
  private static Range attachLink(Step step, Collection holds)
  {
    Range r = null;

    if (step.isForward())
    {
      if (step.isNotFlagged()) r = step.getBefore().open(step);
      else r = step.getBefore().close(step);

      boolean linked = false;
      Step pLink = step.getPrev();

      // The chain is followed only if the previous step's scope has a head range for this step's
      // diagram that covers this step's node.
      if (pLink != null)
      {
        Scope scope = pLink.getBefore();
        Range head = scope.headOf(step.getOwner());
        linked = (head != null && head.covers(step.getSource()));
      }

      if (linked)
      {
        // Walks back through earlier forward steps, marks each one's scope as held and moves its
        // head's high to this step's position; the walk stops at the first scope with no head.
        while (pLink != null)
        {
          Scope scope = pLink.getBefore();
          Range head = scope.headOf(step.getOwner());

          if (head != null)
          {
            holds.add(scope);
            head.setHigh(step.getPosition());

            pLink = pLink.getPrev();
          }
          else pLink = null;
        }
      }
    }
    else
    {
      if (step.isNotFlagged()) r = step.getAfter().split(step);
      else r = step.getAfter().extend(step);
    }

    return r;
  }
}
