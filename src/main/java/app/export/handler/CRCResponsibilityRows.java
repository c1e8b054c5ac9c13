/*
 * Exports a CRC responsibility as a single Collaborator row after casting the element to
 * CrcResponsibility; any other element type throws ClassCastException at the cast.
 */
package app.export.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.model.CrcResponsibility;
import app.model.ModelElement3;
import app.export7.ExportOptions;

public class CRCResponsibilityRows extends ModelInfoBuilder {
    
    @Override
    protected List<InfoItem> collectPropertyInfo(ModelElement3 e, Collection<String> propertiesToExclude, ExportOptions options) {
        CrcResponsibility resp = (CrcResponsibility) e;
        
        ArrayList<InfoItem> result = new ArrayList<InfoItem>();
        result.add(new InfoItem("Collaborator", resp.getCollaborator()));
        return result;
    }

}
