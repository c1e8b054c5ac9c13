/*
 * Copies a source workbook to a new file and colours cells for each compared node: green for
 * added, red for deleted, yellow for each selected changed property. exportFile opens the source
 * (through POI for .xlsx, through a FileUtil2 copy otherwise), walks the node tree depth-first
 * through writeItem, then saves and closes. It returns null on success, or a translated message
 * when the source is missing or any step throws.
 */
package app.converter;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import app.excel.SystemDataSheet;
import app.excel2.ExcelWorkbook;
import app.i18n.LanguageManager;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.util.FileUtil2;
import app.model.ModelRepository2;
import app.util.Logger;
import sheet.api.CellColor;
import sheet.api.SheetWriter;
import sheet.api.WorkbookWriter;
import sheet.model.ModelWorkbookWriterAdapter;

public class ExcelWriter
{
    public String exportFile(File fileExcel, File saveas, NodeList2 data, ModelRepository2 repository, SystemDataSheet aModel)
    {
        String errorMessage = null;
        if(fileExcel.exists())
        {
            try
            {
                // The target saveas goes to ExcelWorkbook for .xlsx and to FileUtil2.createCopy
                // otherwise.
                WorkbookWriter wb = null;
                if(fileExcel.getName().toLowerCase().endsWith(".xlsx"))
                {
                    InputStream fis = new FileInputStream(fileExcel);
                    try
                    {
                        wb = new ExcelWorkbook(new XSSFWorkbook(fis), saveas);
                    }
                    finally
                    {
                        fis.close();
                    }
                }
                else
                {
                    wb = new ModelWorkbookWriterAdapter(FileUtil2.createCopy(saveas, fileExcel));
                }
                try
                {
                    Node2 [] items = data.toArray();
                    for(Node2 item : items)
                    {
                        writeItem(wb, item, repository, aModel);
                    }
                    // Save must come before close; if save throws, close still runs and the error
                    // message is returned.
                    wb.save();
                }
                finally
                {
                    wb.close();
                }
                Logger.info("[Excel] Save Details done.");
            }
            catch(Exception ex)
            {
                Logger.error(ex);
                errorMessage = LanguageManager.getInstance().translate("Cannot write file: ") + fileExcel.getAbsolutePath();
            }
        }
        else
        {
            errorMessage = LanguageManager.getInstance().translate("File does not exist: ") + fileExcel.getAbsolutePath();
        }
        return errorMessage;
    }

    /**
     * Colours this node according to its state, then recurses into its children whatever the
     * state, including after the early break for record cells.
     */
    private void writeItem(WorkbookWriter wb, Node2 data, ModelRepository2 repository, SystemDataSheet aModel)
    {
        switch(data.getState())
        {
            case 'A':
            {
                //added
                CellColor color = CellColor.LightGreen;
                // Record cells are coloured one property cell at a time instead of as a whole row,
                // and they skip the row highlight below.
                if("EntityRecordCell".equals(data.getLabel()))
                {
                    ModelTypeConfig [] props = data.getProperties();
                    if(props != null)
                    {
                        SheetWriter sheet = wb.getSheet(data.getSourceVersion());
                        for(ModelTypeConfig prop : props)
                        {
                            // Coordinates are 0-based. A record cell's row is never 0 (the
                            // table's title rows come first), so a row of 0 or less, or a
                            // negative column, means there is no cell (as for the column name
                            // property, left at 0, 0), and it is skipped.
                            if(prop.getSecondValue() <= 0 || prop.getFirstValue() < 0) continue;
                            sheet.styleCell(prop.getFirstValue(), prop.getSecondValue(), color, null);
                        }
                    }
                    break;
                }
                // The node's depth is used as the row index and its source version as the sheet.
                highlightRange(wb, data.getSourceVersion(), data.getDepth(), color);
                break;
            }
            case 'D':
            {
                //deleted
                CellColor color = CellColor.Red;
                highlightRange(wb, data.getSourceVersion(), data.getDepth(), color);
                break;
            }
            case 'U':
            {
                CellColor color = CellColor.Yellow;
                ModelTypeConfig [] props = data.getProperties();
                if(props != null)
                {
                    for(ModelTypeConfig prop : props)
                    {
                        // Only selected properties are coloured; a caption "Name" adds the cell
                        // comment " (Name)".
                        if(!prop.isSelected()) continue;
                        String name = prop.getCaption();
                        String comment = null;
                        if(name != null) comment = " (" + name + ")";
                        Integer version = prop.getTypeId();
                        // A property without its own type id falls back to the node's sheet.
                        if(version == null) version = data.getSourceVersion();
                        SheetWriter writer = wb.getSheet(version.intValue());
                        writer.styleCell(prop.getFirstValue(), prop.getSecondValue(), color, comment);
                    }
                }
                break;
            }
            default:
                break;
        }
        Node2 [] children = data.getChildren();
        if(children != null)
        {
            for(Node2 child : children)
            {
                writeItem(wb, child, repository, aModel);
            }
        }
    }

    /**
     * Colours columns 0 to count-1 of row headNumber. An exception is logged here, so one failing
     * range does not stop the rest of the export.
     */
    private void highlightRange(WorkbookWriter wb, int version, int headNumber, CellColor color)
    {
        try
        {
            SheetWriter sheet = wb.getSheet(version);
            int count = sheet.getCellCount(headNumber);
            for(int i=0; i<count; i++)
            {
                sheet.styleCell(i, headNumber, color, null);
            }
        }
        catch(Exception ex)
        {
            Logger.error(ex);
        }
    }
}
