/*
 * Builds a panel listing the attributes of the diagram's classifier, with a search field above the
 * list. The constructor fills one elements vector and one JList, and shares them with the search
 * listener, the hover and click listeners, and a deferred task that sets the first selection. A
 * mouse release on the list fires an ATTRIBUTE_SELECTED property change on the panel, carrying the
 * chosen attribute. In tooltip mode, the row under the pointer is selected as the mouse moves.
 */
package app.ui.menu;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import app.altalix.IconLoader;
import app.model.Association;
import app.model.AssociationEnd3;
import app.model.Classifier;
import app.model.GeneralizationSetComparator;
import app.model.Lifeline;
import app.model.ModelElement3;
import app.query.ModelQuery;
import app.model.PackageElement;
import app.util.UiScale;
import app.dependents.ModelCellRenderer;

class AttributeListPanel extends JPanel {

    /**
     * Property name that ListClickListener fires on each mouse release, with the selected
     * attribute, or null, as the new value.
     */
    static final String ATTRIBUTE_SELECTED = "attributeSelected";

    /**
     * Set once in the constructor through setList, then read by the listeners and
     * InitialSelectionTask through getList.
     */
    private JList list = null;

    /**
     * Turns a design size into a screen size with the shared UiScale instance.
     */
    private static Dimension scaledDimension(int width, int height) {
        return UiScale.getInstance().scaleDimension(width, height);
    }

    AttributeListPanel(ModelElement3 parentElement, ModelElement3 rootModelElement, ModelElement3 diagramElement, boolean isToolTip) {

        // load the list of attributes
        Vector elements = new Vector();
        // A leading null row lets the user pick no attribute; the search skips it, and selecting
        // it makes getSelectedAttribute return null.
        elements.add(null);

        // The owned form applies only when the parent is an Association whose target is a Lifeline
        // with an owner element; in every other case each attribute is listed.
        boolean friendAssociationForm = false;
        if (parentElement instanceof Association) {
            Association association =
                    (Association) parentElement;
            Classifier friendElement = association.getToModelElement();
            if (friendElement instanceof Lifeline) {
                Lifeline lifeline =
                        (Lifeline) friendElement;
                friendAssociationForm = (lifeline.getOwnerElement() != null);
            }
        }

        // The cast throws ClassCastException if the diagram element is not a Classifier.
        Iterator assocEnds = ModelQuery.getInstance().getAttributes((Classifier) diagramElement, true).metaModelElementIterator();
        // With a null iterator the list keeps only the null row.
        if (assocEnds != null) {
            while (assocEnds.hasNext()) {
                AssociationEnd3 associationEnd = (AssociationEnd3) assocEnds.next();
                String name = associationEnd.getInitialValue();
                ModelElement3 valueElement = associationEnd.getInitialValueElement();
                // in the owned form, attributes that already carry a value are skipped unless it is a package element
                if (friendAssociationForm && (valueElement != null || name != null && name.trim().length() != 0) && !(valueElement instanceof PackageElement)) {
                    continue;
                } else {
                    elements.add(associationEnd);
                }
            }
        }

        // set up panel
        this.setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());

        final JTextField field = new JTextField();
        // SearchFocusListener clears this placeholder the first time the field gains focus.
        field.setText("<Search>");

        field.addFocusListener(new SearchFocusListener(this, field));
        // Only the height matters here, because BorderLayout stretches the North component to the
        // panel's full width.
        topPanel.setPreferredSize(scaledDimension(10, 20));

        topPanel.add("West", new JLabel(IconLoader.getIcon("icons/toolbar/Find.png")));
        topPanel.add("Center", field);
        field.requestFocus();

        // The same elements vector is handed to SearchDocumentListener, so the search scans
        // exactly the rows built here.
        JList itemList = new JList(elements);
        itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setList(itemList);

        // get currently selected item
        ModelElement3 actionType = parentElement.getModelPropertyAsCompositeMetaModelElement("actionType");
        // The current value is the accessedAttribute of the parent's actionType composite, or null
        // when there is no actionType.
        ModelElement3 value = (actionType == null) ? null : actionType.getModelPropertyAsMetaModelElement("accessedAttribute");

        // set up list view

        JScrollPane scrollPane = new JScrollPane(itemList);

        // Runs after the constructor returns, when the list is in place and the vector has been
        // sorted.
        SwingUtilities.invokeLater(new InitialSelectionTask(this, value));

        // Non-opaque with a null background, so the list shows what lies behind it.
        itemList.setOpaque(false);
        itemList.setBackground(null);
        itemList.setBorder(null);
        itemList.setVisibleRowCount(8);
        ListCellRenderer cellRenderer = new ModelCellRenderer(value);
        itemList.setCellRenderer(cellRenderer);
        itemList.addMouseListener(new ListClickListener(this));
        // Hover selection is added only for tooltip use; otherwise the selection changes only on
        // clicks and search.
        if (isToolTip) {
            itemList.addMouseMotionListener(new ListHoverListener(this));
        }

        // set size of list panel
        Dimension size = itemList.getPreferredSize();

        // Example at scale 1: a preferred size of 180x200 gives a scroll pane of 205x140, because
        // the height is capped at 140.
        size.width += scale(25);
        int maxHeight = scale(140);
        if (size.height > maxHeight) {
            size.height = maxHeight;
        }
        scrollPane.setPreferredSize(size);
        scrollPane.setBorder(null);
        field.setPreferredSize(scaledDimension(10, 20));

        // The listener re-runs the prefix search on every insert or removal in the field.
        field.getDocument().addDocumentListener(new SearchDocumentListener(this, field, elements));

        this.add("Center", scrollPane);

        this.add("North", topPanel);

        Comparator comparator = new GeneralizationSetComparator();
        // The sort reorders the shared vector in place, so SearchDocumentListener scans in sorted
        // order.
        Collections.sort(elements, comparator);
    }

    /**
     * Scales a single length with the same UiScale instance as scaledDimension.
     */
    private static int scale(int value) {
        return UiScale.getInstance().scale(value);
    }

    protected void setList(JList list) {
        this.list = list;
    }

    protected JList getList() {
        return this.list;
    }

    /** Tells the panel's listeners of a change, as its list's click listener reports the chosen attribute. */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Making Component's protected method public lets ListClickListener, which is not a
        // subclass, fire events on the panel.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * Returns null when nothing is selected or when the null row is selected.
     */
    ModelElement3 getSelectedAttribute() {
        return (ModelElement3) this.getList().getSelectedValue();
    }
}
