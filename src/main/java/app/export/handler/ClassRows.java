/*
 * Exports a class as a row set. ClassRows overrides ModelInfoBuilder hooks to name Attribute and
 * Operation as child types, fix the heading name, and declare templateParameters as a collection
 * property. It also collects the class's own flags, visibility, stereotypes, description and
 * transit links.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.excel.ClassifierNames;
import app.excel.ModelUtil;
import app.model.ModelElement3;
import app.model.PackageElement;
import app.export7.ExportOptions;

class ClassRows extends ModelInfoBuilder {
    
    @Override
    protected String[] getChildTypes(ModelElement3 e) {
        return new String[] {"Attribute", "Operation"};
    }
    
    @Override
    protected String localize(String metaType) {
        // Ignores metaType and always returns the same classifier name, whatever type string is
        // passed.
        return ClassifierNames.classifierName;
    }

    @Override
    protected CollectionProperty[] getCollectionProperties() {
        CollectionProperty templateParameters = new CollectionProperty("templateParameters", "TemplateParameter", false);
        return new CollectionProperty[] {templateParameters};
    }

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 e, Collection<String> propertiesToExclude, ExportOptions options) {
        // Throws ClassCastException unless the element is a PackageElement.
        PackageElement pe = (PackageElement) e;

        ArrayList<InfoItem> result = new ArrayList<InfoItem>();
        result.add(new InfoItem("Stereotypes", ModelUtil.stereotypeLabel(e)));
        // A class without visibility yields a null value rather than a NullPointerException.
        result.add(new InfoItem("Visibility", pe.getVisibility() == null ? null : pe.getVisibility().getName()));
        
        result.add(new InfoItem("Description", options.getCache().getDescription(pe)));
        
        result.add(new InfoItem("Abstract", boxBoolean(pe.isAbstract())));
        result.add(new InfoItem("Leaf", boxBoolean(pe.isLeaf())));
        result.add(new InfoItem("Root", boxBoolean(pe.isRoot())));

        result.add(new InfoItem("Active", boxBoolean(pe.isActive())));
        result.add(new InfoItem("Business model", boxBoolean(pe.isBusinessModel())));
        // Unlike the literal labels above, the two transit labels go through
        // ModelUtil.toDisplayName.
        result.add(new InfoItem(ModelUtil.toDisplayName("transitFrom"), formatTransitFrom(e, options)));
        result.add(new InfoItem(ModelUtil.toDisplayName("transitTo"), formatTransitTo(e, options)));
        
        return result;
    }
    
}
