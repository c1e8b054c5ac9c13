/*
 * A PathContext whose accepts method rejects elements that match an excluded Actor. The match is
 * on the id of the Actor's element, and the target element is let through first. With a null or
 * empty exclusion list every element is accepted.
 */
package app.link;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

import app.shapes.Actor;
import app.dependents.PathContext;
import app.diagram.DiagramElement;
import app.model.ModelRepository2;

final class ExclusionFilter extends PathContext {

    /**
     * Raw list whose entries are cast to Actor; null means nothing is excluded.
     */
    final ArrayList exclusions;
    final DiagramElement target;

    ExclusionFilter(boolean search, DiagramElement root, ModelRepository2 repository, Component parent, boolean direction, ArrayList exclusions0, DiagramElement target0) {

        super(search, root, repository, parent, direction);

        exclusions = exclusions0;
        target = target0;

    }

    @Override
    public boolean accepts(DiagramElement element) {
        if (exclusions != null) {
            Iterator iterator = exclusions.iterator();
            while (iterator.hasNext()) {
                Actor actor = (Actor)iterator.next();
                // This check sits inside the loop, so it matters only when the list has entries;
                // the target is compared by reference.
                if (target == element) {
                    return true;
                }
                // Actors without an element are skipped; the others are matched by id using
                // equals.
                if (actor.getElement() != null && actor.getElement().getId().equals(element.getId())) {
                    return false;
                }
            }
        }
        return true;
    }

}
