/*
 * Fills the endpoint-info step for a data store directly. It casts the element to DataStoreElement
 * and appends two rows: the dfId under a spaced label, and the store type mapped to its name.
 */
package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.excel.DataStoreTypes;
import app.excel.ModelUtil;
import app.model.DataStoreElement;
import app.model.ModelElement3;
import app.export7.ExportOptions;

public class DFDataStoreRows extends ModelInfoBuilder {
    
    @Override
    protected void addEndpointInfo(ModelElement3 e, List<InfoItem> result, Collection<String> missingShapes, ExportOptions options) {
        DataStoreElement dfds = (DataStoreElement) e;
        result.add(new InfoItem(ModelUtil.toSpacedWords("dfId"), dfds.getDfId()));
        result.add(new InfoItem("Type", DataStoreTypes.dataStoreTypeName(dfds.getStoreType())));
    }

    
}
