package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.excel.ModelUtil;
import app.export7.ExportOptions;
import app.model.Slot;
import app.model.ModelElement3;

public class CompositeValueExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        // The cast assumes this exporter is only given Slot elements; any other type
        // fails with a ClassCastException.
        Slot cv = (Slot) element;
        String leadingValue = getElementName(cv.getDefiningFeature(), options);
        // The label is built from "feature" rather than a literal, so it follows the shared
        // word-spacing rule.
        properties.add(new InfoItem(ModelUtil.toSpacedWords("feature"), leadingValue));
    } // addEndpointInfo

    @Override
    protected CollectionProperty[] getCollectionProperties() {
        // Exports the "values" collection as a separate column of CompositeValueSpecification
        // rows.
        return new CollectionProperty[] {new CollectionProperty("values", "CompositeValueSpecification", false)};
    } // getCollectionProperties

} // CompositeValueExporter
