/*
 * Parses a row with the inherited logic, then replaces the node's Reference value with the name
 * that aModel.nameOf returns for it.
 */
package app.converter;

import app.excel.SystemDataSheet;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ModelRepository2;
import sheet.api.SheetView;

public class ReferenceRenamer extends RowParser
{
    @Override
    public int assignId(SheetView sheet, int row, int versionId, String [] labels, Node2 root, SystemDataSheet aModel, ModelRepository2 aProject)
    {
        int depth = super.assignId(sheet, row, versionId, labels, root, aModel, aProject);
        ModelTypeConfig ttFKColumnName = root.getProperty("Reference");
        if(ttFKColumnName != null)
        {
            //original Name -> display Name
            String displayName = aModel.nameOf(ttFKColumnName.getName());
            // When nameOf returns null the original value stays. The depth from the inherited
            // parse is returned unchanged.
            if(displayName != null) ttFKColumnName.setName(displayName);
        }
        return depth;
    }
}
