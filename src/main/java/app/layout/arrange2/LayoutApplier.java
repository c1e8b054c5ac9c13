/*
 * Runs the layout pipeline on a diagram's elements. It drops skipped types, removes nested
 * elements and merges grouped elements into composites. It then hands the result to one or two
 * distributors between the diagram's beginUpdate and endUpdate, refreshing before the end.
 */
package app.layout.arrange2;

import app.layout.distribute.Distributor;
import app.layout.distribute.DistributorFactory;
import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.style.ArrowStyle;

public class LayoutApplier {

    private static LayoutApplier instance = null;

    private LayoutApplier() {
    }

    public static LayoutApplier getInstance() {
        if (instance == null) {
            instance = new LayoutApplier();
        }
        return instance;
    }

    public void applyLayout(final Container2[] elements,
                            final Diagram2 diagram,
                            final ArrowStyle arrowStyle) {
        // With any null argument the call does nothing, not even beginUpdate.
        if (elements != null && diagram != null && arrowStyle != null) {
            diagram.beginUpdate();

            Container2[] subelements = LayoutUtils.excludeSkippedTypes(elements);
            subelements = LayoutUtils.removeNested(subelements);
            // Grouping runs last so that removeNested still compares the original elements with
            // their parents. The returned array is new, so a distributor's sort never reorders the
            // caller's array.
            subelements = LayoutUtils.groupByName(subelements);

            Distributor d;

            // The start arrow's character and then the end arrow's each choose a distributor, in
            // that order; an unmatched character gives null and that pass is skipped.
            d = DistributorFactory.createDistributor(arrowStyle.getStartArrow());
            if (d != null) {
                d.distribute(subelements);
            }

            d = DistributorFactory.createDistributor(arrowStyle.getEndArrow());
            if (d != null) {
                d.distribute(subelements);
            }

            diagram.refresh();
            diagram.endUpdate();
        }
    }

    public void applyDistribution(final Container2[] elements,
                                  final Diagram2 diagram,
                                  final char distributorType) {
        // An unknown type returns before beginUpdate, leaving the diagram untouched; elements and
        // diagram must not be null here.
        Distributor d = DistributorFactory.createDistributor(distributorType);
        if (d != null) {
            diagram.beginUpdate();

            Container2[] subelements = LayoutUtils.excludeSkippedTypes(elements);
            subelements = LayoutUtils.removeNested(subelements);
            subelements = LayoutUtils.groupByName(subelements);

            d.distribute(subelements);

            diagram.refresh();
            diagram.endUpdate();
        }
    }
}
