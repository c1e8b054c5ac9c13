/*
 * Arranges the direct children of one parent figure, or the top-level elements when the parent is
 * null, into a vertical schematic. layout runs in a fixed order. First computeMaxExtent sets
 * nextY, and each NodeSpec group is laid out by its own nested SchematicLayout. Next, entry, group
 * and view nodes are sorted left to right and aligned in columns, and links, markers, groups and
 * sections are stacked downward from nextY in order of their current y. Sections are then resized
 * to wrap their entries and slot items before heights are adjusted. The moveElement override
 * carries a group's children and parameter links along whenever a group is moved.
 */
package app.layout2;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.diagram.spec.EntrySpec;
import app.diagram.spec.ListedSpec;
import app.diagram.spec.MarkerSpec;
import app.diagram.spec.NodeSpec;
import app.diagram.spec.ParamSpec;
import app.diagram.spec.Slot;
import app.diagram.spec.ViewSpec;

public class SchematicLayout extends ArrangeHelper {

    /**
     * Added to a group's left x to form the spacing passed to that group's nested layout.
     */
    private final static int CHILD_INDENT = 30;

    /**
     * Column spacing handed to alignColumns; 50 with the default constructor.
     */
    private final int spacing;
    /**
     * Only elements whose getFigure() is this figure are laid out at this level; null selects
     * top-level elements.
     */
    private final Figure parent;
    /**
     * Starting y for the stacked links and nodes in placeLinks; it is set at the start of each
     * layout call, so placeLinks must run after computeMaxExtent.
     */
    private int nextY;

    public SchematicLayout() {
        this(null, 50);
    }

    public SchematicLayout(Figure parent, int spacing) {

        this.parent = parent;
        this.spacing = spacing;
    }

    /** Lay out the contents of this node. */
    public void layout(Container2[] elements, Port[] connectors, Rectangle parentBounds) {

        nextY = computeMaxExtent(elements);

        // Groups arrange their own contents before this level aligns and moves the groups
        // themselves.
        layoutGroups(elements);

        ArrayList nodes = new ArrayList();
        for (int i = 0; i < elements.length; ++i) {
            Container2 element = elements[i];
            // Only entries, groups and views that belong directly to this parent take part in
            // column alignment.
            if ((element instanceof EntrySpec || element instanceof NodeSpec || element instanceof ViewSpec)
                    && element.getFigure() == parent) {
                nodes.add(element);
            }
        }
        int minY = computeSpacing((Container2[]) nodes.toArray(new Container2[nodes.size()]), parentBounds);
        // Sorting by left edge after computeSpacing hands alignColumns the nodes in left-to-right
        // order.
        Collections.sort(nodes, new MinXComparator(this));
        alignColumns(spacing, nodes, minY);
        placeLinks(elements, connectors);

        sizeSections(elements);

        // Groups are dropped before adjustHeights, walking backwards so each removal leaves the
        // unvisited indices unchanged.
        for (int i = nodes.size() - 1; i >= 0; --i) {
            if (nodes.get(i) instanceof NodeSpec) {
                nodes.remove(i);
            }
        }
        adjustHeights(elements, connectors, nodes);

        placeLostFoundEnds(elements);
    }

    private void sizeSections(Container2[] elements) {
        for (int i = 0; i < elements.length; ++i) {
            Container2 element = elements[i];
            if (element instanceof ListedSpec) {
                ListedSpec section = (ListedSpec) elements[i];
                EntrySpec[] entries = section.getEntries();
                // Sections without entries keep their bounds unchanged.
                if (entries.length > 0) {
                    int minX = Integer.MAX_VALUE;
                    int maxX = 0;
                    for (int j = 0; j < entries.length; ++j) {
                        EntrySpec entry = entries[j];
                        minX = Math.min(minX, (int) entry.getBounds().getX());
                        maxX = Math.max(maxX, (int) entry.getBounds().getMaxX());
                    }
                    // Six pixels of padding go on each side, with the left edge clamped at 0:
                    // entries spanning 100 to 300 give 94 to 306, and an entry starting at x 2
                    // gives a left edge of 0.
                    minX = Math.max(0, minX - 6);
                    maxX = maxX + 6;
                    Slot[] slots = section.getSlots();
                    // A slot y of 0 marks a slot not yet given a position; the backfill loop below
                    // relies on it.
                    int[] slotYs = new int[slots.length];
                    int minY = Integer.MAX_VALUE;
                    int maxY = 0;
                    boolean notFirst = false;
                    for (int j = 0; j < slots.length; ++j) {
                        ParamSpec[] items = slots[j].getItems();
                        if (items.length > 0) {
                            int firstY = 0;
                            if (items.length > 0) {
                                Point[] points = items[0].getPoints();
                                firstY = (int) points[0].getY();
                            }
                            int top = firstY;
                            int bottom = firstY;
                            for (int k = 0; k < items.length; ++k) {
                                Point[] points = items[k].getPoints();
                                for (int l = 0; l < points.length; ++l) {
                                    Point point = points[l];
                                    top = Math.min(top, (int) point.getY());
                                    bottom = Math.max(bottom, (int) point.getY());
                                }
                            }
                            // A filled slot spans its items' points from the highest to 50 below
                            // the lowest. Its divider sits 50 above the highest point, or 25 above
                            // when the slot before it is empty.
                            bottom += 50;
                            minY = Math.min(minY, top);
                            maxY = Math.max(maxY, bottom);
                            notFirst = true;
                            slotYs[j] = top - 50;
                            if (j > 0 && slots[j - 1].getItems().length == 0) {
                                slotYs[j] = slotYs[j] + 25;
                            }
                            // Walks back over earlier unpositioned slots, stacking each 35 above
                            // the one after it and lowering minY by 35 each time; the loop stops
                            // at index 1, so slot 0 never gets a y here.
                            for (int k = 0; (j - k) > 1 && slotYs[j - k - 1] == 0; ++k) {
                                slotYs[j - k - 1] = slotYs[j - k] - 35;
                                minY -= 35;
                            }
                        } else {
                            // An empty slot after a positioned one sits 25 above the current
                            // bottom, and every empty slot adds 35 to the height.
                            if (j > 0 && slotYs[j - 1] != 0) {
                                slotYs[j] = maxY - 25;
                            }
                            maxY += 35;
                        }
                    }
                    Rectangle sectionBounds = section.getBounds();
                    if (notFirst) {
                        // An empty first slot reserves 35 more above the top.
                        if (slots[0].getItems().length == 0) {
                            minY -= 35;
                        }
                        // Bounds wrap the slots with room for a header: one filled slot with
                        // points from y 200 to 260 gives minY 200 and maxY 310, so the section
                        // starts at y 155 with height 135.
                        sectionBounds.setBounds(minX, minY - 45, maxX - minX, maxY - minY + 25);
                    } else {
                        // With no filled slot only the horizontal extent changes; y and height
                        // stay as they were.
                        sectionBounds.setBounds(minX, (int) sectionBounds.getMinY(), maxX - minX,
                                (int) sectionBounds.getHeight());
                    }
                    // Each level of nested sections widens this one by 20 on each side, so a
                    // section holding a section that itself holds another grows 40 to the left and
                    // 80 in width.
                    int depth = nestingDepth(section);
                    sectionBounds.x = sectionBounds.x - depth * 20;
                    sectionBounds.width = sectionBounds.width + depth * 40;
                    section.setBounds(sectionBounds);

                    if (notFirst) {
                        // Slot 0 keeps its own y; only later slots are moved, and only when some
                        // slot had items.
                        for (int j = 1; j < slots.length; ++j) {
                            slots[j].setY(slotYs[j]);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts the levels of ListedSpec sections inside this one: 0 with no section children,
     * otherwise one more than the deepest child section; children of other types are not searched.
     */
    private int nestingDepth(ListedSpec section) {
        Container2[] children = section.getChildren();
        if (children == null) {
            return 0;
        }
        int depth = 0;
        for (int i = 0; i < children.length; ++i) {
            if (children[i] instanceof ListedSpec) {
                depth = Math.max(depth, nestingDepth((ListedSpec) children[i]) + 1);
            }
        }

        return depth;
    }

    private void layoutGroups(Container2[] elements) {
        for (int i = 0; i < elements.length; ++i) {
            Container2 element = elements[i];
            if (element instanceof NodeSpec) {
                NodeSpec node = (NodeSpec) element;
                ParamSpec[] children = node.getParams();
                Container2[] elements2 = node.getChildren();
                // Each group gets a fresh layout whose parent is the group and whose spacing is
                // the group's left x plus 30, so a group at x 100 aligns its contents with spacing
                // 130; that layout recurses in turn into groups inside the group.
                new SchematicLayout(node, node.getBounds().x + CHILD_INDENT).layout(elements2, children, node.getBounds());
            }
        }
    }

    private void placeLinks(Container2[] nodes, Port[] connectors) {
        // Links of this level are sorted by VersionComparator. Each direct marker, group or
        // section is then inserted before the first entry lower than its top, or appended when
        // none is lower.
        ArrayList all = filterConnectors(connectors);
        Collections.sort(all, new VersionComparator());

        for (int i = 0; i < nodes.length; ++i) {
            Container2 node = nodes[i];
            if (node.getFigure() != parent) {
                continue;
            }
            if (!(node instanceof MarkerSpec || node instanceof NodeSpec || node instanceof ListedSpec)) {
                continue;
            }
            double y = node.getBounds().getMinY();
            boolean found = false;
            ioop: for (int j = 0; j < all.size(); ++j) {
                Figure compare = (Figure) all.get(j);
                // Links are compared by their first point and containers by their top; any other
                // figure counts as y 0. Nodes inserted earlier are compared too, and on equal y a
                // node goes after the entries already there.
                double compareY = 0;
                if (compare instanceof ParamSpec) {
                    ParamSpec paramCompare = (ParamSpec) compare;
                    compareY = paramCompare.getPoints()[0].y;
                } else if (compare instanceof Container2) {
                    compareY = ((Container2) compare).getBounds().getMinY();
                }
                if (compareY > y) {
                    all.add(j, node);
                    found = true;
                    break ioop;
                }
            }
            if (!found) {
                all.add(node);
            }
        }
        ArrayList rowAnchors = collectRowAnchors(nodes);
        int y = nextY;
        Iterator iterator = all.iterator();
        while (iterator.hasNext()) {
            Figure node = (Figure) iterator.next();
            if (node instanceof ParamSpec) {
                ParamSpec link = (ParamSpec) node;
                // Each link keeps the x of its first point and moves to the running y. y then
                // grows by 30 plus the link's vertical span, 30 more for a reflexive link, and 50
                // more if the link ranks highest in its slot. A 40-tall plain link at 500 leaves y
                // at 570.
                moveElement(node, link.getPoints()[0].x, y);
                y += 30 + link.getLowerY() - link.getUpperY();
                if (isReflexive(link)) {
                    y += 30;
                }
                if (rowAnchors.contains(link)) {
                    y += 50;
                }
            } else if (node instanceof NodeSpec || node instanceof MarkerSpec) {
                // Groups and markers keep their x and advance y by their height plus 30.
                moveElement(node, (int) node.getBounds().getMinX(), y);
                y += node.getBounds().getHeight() + 30;
            } else if (node instanceof ListedSpec) {
                // Sections are not moved; they reserve 35 per slot with a null or empty item list,
                // plus 45.
                Slot[] slots = ((ListedSpec) node).getSlots();
                for (int i = 0; i < slots.length; ++i) {
                    ParamSpec[] items = slots[i].getItems();
                    if (items == null || items.length == 0) {
                        y += 35;
                    }
                }
                y += 45;
            }
        }
    }

    /**
     * For every slot of every section, keeps the item VersionComparator ranks highest, with the
     * earlier item kept on a tie; sections anywhere in the array count, not only direct children.
     */
    private ArrayList collectRowAnchors(Container2[] nodes) {
        ArrayList anchors = new ArrayList();
        VersionComparator versionComparator = new VersionComparator();
        for (int i = 0; i < nodes.length; ++i) {
            Container2 node = nodes[i];
            if (node instanceof ListedSpec) {
                Slot[] slots = ((ListedSpec) node).getSlots();
                for (int j = 0; j < slots.length; ++j) {
                    ParamSpec[] items = slots[j].getItems();
                    if (items.length > 0) {
                        ParamSpec anchor = items[0];
                        for (int k = 0; k < items.length; ++k) {
                            if (versionComparator.compare(items[k], anchor) > 0) {
                                anchor = items[k];
                            }
                        }
                        anchors.add(anchor);
                    }
                }
            }
        }
        return anchors;
    }

    /**
     * Keeps only ParamSpec ports whose owner is not a Container2 (a null owner included) or is a
     * container belonging directly to this parent; other port types are dropped.
     */
    private ArrayList filterConnectors(Port[] links) {
        ArrayList connectors = new ArrayList();
        for (int i = 0; i < links.length; ++i) {
            Port obj = links[i];
            if (obj instanceof ParamSpec) {
                ParamSpec link = (ParamSpec) obj;
                Figure f = link.getOwner();
                if (!(f instanceof Container2) || ((Container2) f).getFigure() == parent) {
                    connectors.add(link);
                }
            }
        }
        return connectors;
    }

    @Override
    protected void moveElement(Figure f, int x, int y) {

        // The old bounds are copied before the move so that dx and dy measure how far the group
        // went.
        Rectangle prevBounds = new Rectangle(f.getBounds());
        super.moveElement(f, x, y);
        if (f instanceof NodeSpec) {
            NodeSpec group = (NodeSpec) f;
            int dy = (int) (y - prevBounds.getMinY());
            int dx = (int) (x - prevBounds.getMinX());
            Container2[] children = group.getChildren();
            for (int i = 0; i < children.length; ++i) {
                Container2 child = children[i];
                Rectangle childBounds = child.getBounds();
                // Children are shifted by the same delta through setBounds rather than
                // moveElement, so a nested group's own contents are not carried along by this
                // step.
                childBounds.translate(dx, dy);
                child.setBounds(childBounds);
            }
            ParamSpec[] connectors = group.getParams();
            for (int i = 0; i < connectors.length; ++i) {
                ParamSpec connector = connectors[i];
                Point[] points = connector.getPoints();
                // Each parameter link goes through moveElement with its first point shifted by the
                // delta.
                moveElement(connector, points[0].x + dx, points[0].y + dy);
            }
        }
    }

    @Override
    protected int computeMaxExtent(Container2[] nodes) {
        // Only direct children of this parent count toward the extent that becomes nextY.
        ArrayList filtered = new ArrayList(nodes.length);
        for (int i = 0; i < nodes.length; ++i) {
            Container2 node = nodes[i];
            if (node.getFigure() == parent) {
                filtered.add(node);
            }
        }
        return super.computeMaxExtent((Container2[]) filtered.toArray(new Container2[filtered.size()]));
    }
}
