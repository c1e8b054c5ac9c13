/*
 * Builds rows for a CRC card (super and sub classes, description and transit links) and names
 * CRCResponsibility and CRCAttribute as its child types.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.CrcCard;
import app.model.ModelElement3;
import app.export7.ExportOptions;

public class CRCCardRows extends ModelInfoBuilder {
    
    @Override
    protected String[] getChildTypes(ModelElement3 e) {
        // Both names are also registry keys, mapped to CRCResponsibilityRows and CRCAttributeRows.
        return new String[] {"CRCResponsibility", "CRCAttribute"};
    }

    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 e, Collection<String> propertiesToExclude, ExportOptions options) {
        // An element that is not a CrcCard fails here with ClassCastException.
        CrcCard p = (CrcCard) e;
        
        ArrayList<InfoItem> result = new ArrayList<InfoItem>();
        result.add(new InfoItem("Super Classes", p.getSuperClasses()));
        result.add(new InfoItem("Sub Classes", p.getSubClasses()));
        result.add(new InfoItem("Description", options.getCache().getDescription(p)));
        
        result.add(new InfoItem("Transit From", formatTransitFrom(e, options)));
        result.add(new InfoItem("Transit To", formatTransitTo(e, options)));
        return result;
    }

}
