/*
 * Builds the info rows for an association link: each end's role, multiplicity, navigability and
 * aggregation kind, plus visibility, description, the abstract, leaf and derived flags, and the
 * ORM collection type from the optional detail. The endpoint ids come from the diagram figure held
 * in currentEntity when one is set, and only then are changed endpoints recorded in
 * modifiedAttributes. Otherwise the ids come from the link's own model elements. Rows are appended
 * in a fixed order, with the From group ahead of the To group.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.excel.TemplateUtil;
import app.export7.ExportOptions;
import app.model.AssociationDetail;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.codes.CodedValues;
import app.connector.AssociationConnectionFigure;

public class AssociationExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        // Casting a null currentEntity succeeds, so a link exported without a figure reaches the
        // else branch instead of failing here.
        AssociationConnectionFigure figure = ((AssociationConnectionFigure) this.currentEntity);
        AssociationLink link = (AssociationLink) element;
        AssociationEnd2 fromEnd = link.getFrom();
        AssociationEnd2 toEnd = link.getTo();
        // Stays null when the link has no detail, which still yields an ORM Collection Type row,
        // just with a null value.
        String ormCollectionType = null;
        AssociationDetail detail = link.getDetail();
        if (detail != null) {
            ormCollectionType = detail.getCollectionType();
        } // detail
        String fromId = null;
        String toId = null;
        if (figure != null) {
            fromId = figure.getFromElement().getId();
            toId = figure.getToElement().getId();
            // Only a figure can report an endpoint change; the true call is tied to From and the
            // false call to To, and the names added match the row labels below.
            if (ModelInfoBuilder.isEndpointChanged(true, figure)) {
                modifiedAttributes.add("From");
            } // endpointChanged
            if (ModelInfoBuilder.isEndpointChanged(false, figure)) {
                modifiedAttributes.add("To");
            } // endpointChanged
        } else {
            fromId = link.getFromModelElement().getId();
            toId = link.getToModelElement().getId();
        } // else
        properties.add(new InfoItem("Visibility", link.getVisibility().toString()));
        // Both endpoint ids go through elementId with the options rather than being written raw.
        properties.add(new InfoItem("From", ProductActionListener7.elementId(fromId, options)));
        properties.add(new InfoItem("From Role", fromEnd.getName()));
        properties.add(new InfoItem("From Multiplicity", fromEnd.getMultiplicity()));
        properties.add(new InfoItem("From Navigable", TemplateUtil.triStateToText(fromEnd.getNavigability())));
        // The raw aggregation kind is turned into text through CodedValues under the
        // AssociationEnd and aggregationKind keys, and the same is done for the To end.
        properties.add(new InfoItem("From Aggregation Kind",
                CodedValues.lookup("AssociationEnd", "aggregationKind", fromEnd.getAggregationKind())));
        properties.add(new InfoItem("To", ProductActionListener7.elementId(toId, options)));
        properties.add(new InfoItem("To Role", toEnd.getName()));
        properties.add(new InfoItem("To Multiplicity", toEnd.getMultiplicity()));
        properties.add(new InfoItem("To Navigable", TemplateUtil.triStateToText(toEnd.getNavigability())));
        properties.add(new InfoItem("To Aggregation Kind",
                CodedValues.lookup("AssociationEnd", "aggregationKind", toEnd.getAggregationKind())));
        properties.add(new InfoItem("Description", options.getCache().describe(element)));
        properties.add(new InfoItem("Abstract", boxBoolean(link.isAbstract())));
        properties.add(new InfoItem("Leaf", boxBoolean(link.isLeaf())));
        properties.add(new InfoItem("Derived", boxBoolean(link.isDerived())));
        properties.add(new InfoItem("ORM Collection Type", ormCollectionType));
    } // addEndpointInfo

} // AssociationExporter
