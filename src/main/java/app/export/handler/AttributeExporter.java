/*
 * Builds the full property list for an attribute handled as an AssociationEnd3, overriding
 * collectPropertyInfo rather than adding endpoint rows. Values come from the attribute's getters;
 * coded fields are reduced to their codes and booleans are boxed. A new list is built on each call
 * and filled in a fixed order. localize returns one fixed attribute name whatever argument it is
 * given.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.ClassifierNames;
import app.excel.ModelUtil;
import app.excel.TemplateUtil;
import app.export7.ExportOptions;
import app.model.AssociationEnd3;
import app.model.ModelElement3;
import app.model.Multiplicity;

class AttributeExporter extends ModelInfoBuilder {

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 element, Collection<String> modifiedAttributes,
                                                 ExportOptions options) {
        AssociationEnd3 attr = (AssociationEnd3) element;
        List<InfoItem> result = new ArrayList<>();
        boolean isUniq;
        // Uniqueness is read from the ordering multiplicity; when there is none, the attribute
        // counts as unique and the Unique row reads true.
        Multiplicity multiplicity = attr.getOrdering();
        if (multiplicity != null) {
            isUniq = multiplicity.isUnique();
        }
        else {
            isUniq = true;
        } // else
        result.add(new InfoItem("Stereotypes", ModelUtil.stereotypeLabel(element)));
        result.add(new InfoItem("Initial value", attr.getInitialValue()));
        result.add(new InfoItem("Multiplicity", attr.getMultiplicityText()));
        // Visibility and Scope are null-checked, so a missing value gives a null cell instead of a
        // NullPointerException.
        result.add(new InfoItem("Visibility", attr.getVisibility() == null ? null : attr.getVisibility().getCode()));
        result.add(new InfoItem("Type", TemplateUtil.getTypeProperty(attr)));
        result.add(new InfoItem("Type Modifier", attr.getTypeModifier()));
        result.add(new InfoItem("Scope", attr.getScope() == null ? null : attr.getScope().getCode()));
        result.add(new InfoItem("Aggregation", ModelUtil.aggregationKindName(attr.getAggregation())));
        result.add(new InfoItem("Description", options.getCache().describe(attr)));
        result.add(new InfoItem("Derived", boxBoolean(attr.isDerived())));
        result.add(new InfoItem("Visible", boxBoolean(attr.isVisible())));
        result.add(new InfoItem("Setter", boxBoolean(attr.isSetter())));
        result.add(new InfoItem("Getter", boxBoolean(attr.isGetter())));
        result.add(new InfoItem("Abstract", boxBoolean(attr.isAbstract())));
        result.add(new InfoItem("Unique", boxBoolean(isUniq)));
        // These two labels are built from camel-case keys through toDisplayName, unlike the
        // literal labels above.
        result.add(new InfoItem(ModelUtil.toDisplayName("transitFrom"), formatTransitFrom(attr, options)));
        result.add(new InfoItem(ModelUtil.toDisplayName("transitTo"), formatTransitTo(attr, options)));
        return result;
    } // collectPropertyInfo

    @Override
    protected String localize(String elementName) {
        return ClassifierNames.attributeName;
    } // localize

} // AttributeExporter
