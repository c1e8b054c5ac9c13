/*
 * Lays out a Connector scenario in rows when the layout framework calls onScenarioLayout. Source
 * containers go left to right in a first row, and target entries continue from the same x cursor
 * in a second row. Each link then gets a growing lane offset, and its label is placed above its
 * midpoint. Elements are looked up by id in the diagram; null ends or ids the diagram can't find
 * are skipped without leaving a gap. Once everything is placed, the actions of every target entry
 * and both ends of every link are refreshed through ArrangeHelper.refreshAll, and only then is the
 * diagram validated and refreshed.
 */
package app.layout2;

import java.awt.Point;
import java.awt.Rectangle;

import app.diagram.element2.Classifier;
import app.diagram.element2.Property2;
import app.diagram.link.Connector;
import app.diagram.link.NamedLink;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.spec.Action2;
import app.diagram.spec.EntrySpec;
import app.diagram.spec.ParamSpec;
import app.diagram.spec.ToolSpec;
import diagram.layout.LayoutListenerAdapter;

public class RowLayout extends LayoutListenerAdapter {

    public RowLayout() {
        super();
    }

    @Override
    public void onScenarioLayout(Classifier scenario, Diagram2 diagram) {

        // Only Connector scenarios are handled; anything else, or a null argument, leaves the
        // diagram untouched.
        if ((scenario == null) || (diagram == null) || !(scenario instanceof Connector)) {
            return;
        }

        Connector connector = (Connector) scenario;
        // The diagram is cast to ToolSpec for the final validate call, so a Diagram2 that is not a
        // ToolSpec throws ClassCastException here, before anything moves.
        ToolSpec spec = (ToolSpec) diagram;

        NamedLink[] links = connector.getLinks();
        Property2[] firstEnds = connector.getSourceElements();
        Property2[] secondEnds = connector.getTargetElements();

        Rectangle rect = diagram.getBounds();
        int x = 0;
        // any direction other than 1 starts right of the current bounds
        if (connector.getDirection() != 1) {
            x = (int) (rect.getX() + rect.getWidth());
        }
        int y = 0;

        // Margins are added after the direction choice: with direction 1 and left margin 20 the
        // first source starts at x 20, otherwise 20 past the diagram's right edge.
        x = x + connector.getLeftMargin();
        y = y + connector.getTopMargin();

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

                // updateLayout restores the preferred size before placement, so widths from an earlier
                // layout do not build up.
                item.updateLayout(); // set preferred size
                Rectangle bounds = item.getBounds();
                bounds.setLocation(x, y);
                item.setBounds(bounds);
                // The cursor advances by each placed width plus the gap, so widths 100 and 80 with
                // gap 10 from x 20 put the second item at 130 and leave x at 220.
                x = (int) (x + bounds.getWidth() + connector.getGap());
            }

            if (nbrEnds > 0) {
                // The trailing gap is taken back and the end offset added; continuing the example
                // with end offset 30, targets start at 240. This runs whenever the array is
                // non-empty, even if every entry was skipped.
                x = x - connector.getGap() + connector.getEndOffset();
                // The second row's y is the next-row offset itself, not added to the top margin,
                // and x is not reset, so targets continue to the right of the sources.
                y = connector.getNextRowOffset();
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
                x = (int) (x + bounds.getWidth() + connector.getEntryGap());
            }

            if (nbrEnds > 0) {
                y = y + connector.getLaneOffset();
            }
        }

        if (links != null) {

            int nbrLinks = links.length;
            // Lane offsets start at the lane offset and grow by the lane spacing for each link
            // actually found: with 60 and 20, three links get 60, 80 and 100, and skipped links
            // take no lane.
            int linkSpacing = connector.getLaneOffset();

            for (int i = 0; i < nbrLinks; i++) {

                NamedLink named = links[i];

                if (named == null) {
                    continue;
                }

                ParamSpec link = (ParamSpec) diagram.findElement(named.getId());

                if (link == null) {
                    continue;
                }

                link.setOffset(linkSpacing);
                linkSpacing += connector.getLaneSpacing();

                Rectangle rect2 = link.getLabelBounds();
                int x1 = link.getX();
                int x2 = link.getEndX();
                int w = Math.max(x1, x2) - Math.min(x1, x2);
                // The label's right edge lands on the link's horizontal midpoint: ends at 300 and
                // 100 give w 200, so a 40-wide label runs from 160 to 200; y1 puts the label's
                // bottom on the link's top.
                x1 = Math.min(x1, x2) + w / 2 - rect2.width;
                int y1 = link.getTop() - rect2.height;
                link.setLabelLocation(new Point(x1, y1));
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

                // Actions are refreshed only after every entry and link has its final position,
                // walking each entry's actions from last to first.
                Action2[] actions = item.getActions();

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

        // Validation runs after all placement and refreshes, and the diagram is redrawn last.
        spec.validate();
        diagram.refresh();
    }
}
