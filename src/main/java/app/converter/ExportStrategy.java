package app.converter;

import java.util.Collection;

import app.excel.SystemDataSheet;
import app.markup.NodeList2;
import app.model.ModelRepository2;
import sheet.api.Workbook;

/**
 * A strategy that turns a workbook into nodes, limited to the sheets whose ids are given.
 */
public interface ExportStrategy
{
    /**
     * The sheet ids to skip: the System Data sheet's index and the detected part indices.
     */
    ParseState execute(Workbook workbook, NodeList2 output, ModelRepository2 aProject, Collection<Integer> changedSheets, SystemDataSheet aModel);
}
