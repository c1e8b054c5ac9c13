package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.CrcAttribute;
import app.model.ModelElement3;
import app.export7.ExportOptions;

public class CRCAttributeRows extends ModelInfoBuilder {
    
    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 e, Collection<String> propertiesToExclude, ExportOptions options) {
        // Cast fails for anything that is not a CrcAttribute; the registry maps
        // "CRCAttribute" here.
        CrcAttribute attr = (CrcAttribute) e;
        
        ArrayList<InfoItem> result = new ArrayList<InfoItem>();
        // The description comes from the export options' cache rather than straight from the
        // element.
        result.add(new InfoItem("Description", options.getCache().getDescription(attr)));
        return result;
    }

}
