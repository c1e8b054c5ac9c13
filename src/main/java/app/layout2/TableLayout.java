/*
 * Lays out a Transition scenario as a table when onScenarioLayout is called. Source containers
 * fill a first row, and target entries continue a second row from the same x cursor; the span
 * these rows cover sets the width of every link container row. Link containers are then stacked
 * below as full-width rows, 40 pixels tall per link they hold. The links inside receive lane
 * offsets that keep growing from one container to the next. Finally the actions of every target
 * entry and both ends of every listed link are refreshed through ArrangeHelper.refreshAll, after
 * which the diagram is validated and refreshed.
 */
package app.layout2;

import java.awt.Rectangle;

import app.diagram.element2.Classifier;
import app.diagram.element2.Property2;
import app.diagram.link.LinkContainer;
import app.diagram.link.NamedLink;
import app.diagram.link.Transition;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.spec.Action2;
import app.diagram.spec.EntrySpec;
import app.diagram.spec.ParamSpec;
import app.diagram.spec.ToolSpec;
import diagram.layout.LayoutListenerAdapter;

public class TableLayout extends LayoutListenerAdapter {

    public TableLayout() {
        super();
    }

    @Override
    public void onScenarioLayout(Classifier scenario, Diagram2 diagram) {

        // Only Transition scenarios are handled; other scenarios or a null argument return at
        // once.
        if ((scenario == null) || (diagram == null) || !(scenario instanceof Transition)) {
            return;
        }

        Transition transition = (Transition) scenario;
        // The diagram is cast to ToolSpec for validate, so a Diagram2 of another type throws
        // ClassCastException here, before anything moves.
        ToolSpec spec = (ToolSpec) diagram;

        LinkContainer[] containers = transition.getContainers();
        Property2[] firstEnds = transition.getSourceElements();
        Property2[] secondEnds = transition.getTargetElements();
        NamedLink[] links = transition.getLinks();

        Rectangle rect = diagram.getBounds();
        int x = 0;
        // any direction other than 1 starts right of the current bounds
        if (transition.getDirection() != 1) {
            x = (int) (rect.getX() + rect.getWidth());
        }
        // originX keeps the direction-based start before any margin, so the width and the
        // container rows are measured from it.
        int originX = x;
        int y = 0;

        // The extra offset shifts only the end rows; container rows start at originX plus the left
        // margin alone.
        x = x + transition.getLeftMargin() + transition.getExtraOffset();
        y = y + transition.getTopMargin();

        if (firstEnds != null) {

            int nbrEnds = firstEnds.length;

            for (int i = 0; i < nbrEnds; i++) {

                Property2 firstEnd = firstEnds[i];

                if (firstEnd == null) {
                    continue;
                }

                Container2 item = (Container2) diagram.findElement(firstEnd.getId());

                if (item == null) {
                    continue;
                }

                item.updateLayout(); // set preferred size
                Rectangle bounds = item.getBounds();
                bounds.setLocation(x, y);
                item.setBounds(bounds);
                x = (int) (x + bounds.getWidth() + transition.getGap());
            }

            if (nbrEnds > 0) {
                x = x - transition.getGap() + transition.getEndOffset();
                // y becomes the next-row offset outright rather than being added to the top
                // margin.
                y = transition.getNextRowOffset();
            }
        }

        if (secondEnds != null) {

            int nbrEnds = secondEnds.length;

            for (int i = 0; i < nbrEnds; i++) {

                Property2 secondEnd = secondEnds[i];

                if (secondEnd == null) {
                    continue;
                }

                EntrySpec item = (EntrySpec) diagram.findElement(secondEnd.getId());

                if (item == null) {
                    continue;
                }

                item.updateLayout();
                Rectangle bounds = item.getBounds();
                bounds.setLocation(x, y);
                item.setBounds(bounds);
                x = (int) (x + bounds.getWidth() + transition.getEntryGap());
            }

            if (nbrEnds > 0) {
                // Removing the trailing entry gap leaves x at the right edge of the last placed
                // entry.
                x = x - transition.getEntryGap();
                y = y + transition.getLaneOffset();
            }
        }

        // Width runs from the origin to the last right edge exclusive: from 0 to 400 the width is
        // 400.
        int width = x - originX;

        if (containers != null) {

            int nbrContainers = containers.length;
            // Because the width counts from originX, it includes the left margin and extra offset:
            // with margin 10 and extra offset 5, rows starting at originX plus 10 reach 10 past
            // the last entry.
            int saveX = originX + transition.getLeftMargin();
            int saveY = transition.getTopOffset();
            // Lane offsets are not reset per container: with offset 60 and spacing 20, two links
            // in the first container get 60 and 80, an empty second container uses up 100, and a
            // link in the third gets 120.
            int linkSpacing = transition.getLaneOffset();

            for (int i = 0; i < nbrContainers; i++) {

                LinkContainer linkContainer = containers[i];
                // A null container is skipped, as null entries are elsewhere in this layout.
                if (linkContainer == null) {
                    continue;
                }
                int nbrLinks = linkContainer.size();

                if (nbrLinks == 0) {
                    linkSpacing = linkSpacing + transition.getLaneSpacing();
                } else {
                    for (int j = 0; j < nbrLinks; j++) {
                        NamedLink named = linkContainer.get(j);
                        if (named == null) {
                            continue;
                        }
                        ParamSpec link = (ParamSpec) diagram.findElement(named.getId());
                        if (link == null) {
                            continue;
                        }
                        link.setOffset(linkSpacing);
                        linkSpacing = linkSpacing + transition.getLaneSpacing();
                    }
                }

                // Height is 40 per link counted by size(), including links skipped above, and 40
                // for an empty container, so three links give 120.
                int height = 40 * (nbrLinks == 0 ? 1 : nbrLinks);

                if (linkContainer != null) {

                    Container2 item = (Container2) diagram.findElement(linkContainer.getId());

                    // A container not found in the diagram is skipped without advancing saveY, so
                    // the next row takes its place.
                    if (item == null) {
                        continue;
                    }

                    item.updateLayout();
                    Rectangle bounds = item.getBounds();
                    bounds.setLocation(saveX, saveY);
                    // Every row gets the shared width in place of the preferred size from
                    // updateLayout; only its height varies.
                    bounds.setSize(width, height);
                    item.setBounds(bounds);
                    // Rows stack downward by their height plus the row gap.
                    saveY = saveY + (int) (bounds.getHeight() + transition.getRowGap());
                }
            }
        }

        if (secondEnds != null) {

            for (Property2 secondEnd : secondEnds) {

                if (secondEnd == null) {
                    continue;
                }

                EntrySpec item = (EntrySpec) diagram.findElement(secondEnd.getId());

                if (item == null) {
                    continue;
                }

                Action2[] actions = item.getActions();

                // Each entry's actions are refreshed from last to first, after all rows are
                // placed.
                if (actions != null) {
                    for (int j = actions.length - 1; j >= 0; j--) {
                        Action2 action = actions[j];
                        if (action == null) {
                            continue;
                        }
                        ArrangeHelper.refreshAll(action);
                    }
                }
            }
        }

        // The scenario's own link list, not the containers', drives this refresh of link ends.
        if (links != null) {

            for (NamedLink named : links) {

                if (named == null) {
                    continue;
                }

                ParamSpec link = (ParamSpec) diagram.findElement(named.getId());

                if (link == null) {
                    continue;
                }

                Action2 fromAction = link.getFrom();

                if (fromAction != null) {
                    ArrangeHelper.refreshAll(fromAction);
                }

                Action2 toAction = link.getTo();

                if (toAction != null) {
                    ArrangeHelper.refreshAll(toAction);
                }
            }
        }

        // Validation follows all placement and refreshes, and the diagram is redrawn last.
        spec.validate();
        diagram.refresh();
    }
}
