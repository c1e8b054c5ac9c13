/*
 * Loads a spreadsheet export of a model and compares it with the current project. It reports how
 * much changed, and can then colour the differences in a copy of the file or merge them into the
 * project. readAndCompare (or read) must run first: readExcel parses the workbook through a
 * revision-specific ExportStrategy, compare prunes the parsed nodes against the project, and the
 * surviving nodes are kept in model together with project when anything changed. The fields set
 * along this path are shared by the later calls getHighlights, exportTo and importData. setFilter
 * and setIgnoreSystem take effect only if called before importData.
 */
package app.converter;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.JOptionPane;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import app.excel.ReportSections;
import app.excel.SystemDataSheet;
import app.excel2.XssfWorkbookView;
import app.excelimport.ImportOptions;
import app.i18n.LanguageManager;
import app.markup.ChangeCounter;
import app.markup.DefaultProperty;
import app.markup.FlaggedItem;
import app.markup.IndexedItem;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app.markup.TitledProperty;
import app.util.FileUtil2;
import app2.spreadsheet.ImportSettings;
import app.dialog.Dialogs;
import app.session.Session;
import app.session.TransactionHelper;
import app.model.ModelRepository2;
import app2.model.ThreadSettings;
import app.message.MessageLog;
import app.filter.ElementFilter;
import app.util.Logger;
import sheet.api.SheetView;
import sheet.api.Workbook;
import sheet.model.ModelWorkbookView;

public class ExcelReadComparer
{
    /**
     * MODE_PROMPT and MODE_OVERWRITE control how modified system data is handled.
     */
    public static final int ID_ROOT = 0;
    public static final int MODE_PROMPT = 1;
    public static final int MODE_OVERWRITE = 2;

    /**
     * Workbook of the last readAndCompare. exportTo copies it and isXlsx checks its extension, so
     * both need a prior read.
     */
    private File file;
    /**
     * Pruned and filtered node list. It is set only when the comparison found at least one
     * highlight; otherwise it keeps whatever value it had before.
     */
    private NodeList2 model;
    private ModelRepository2 project;
    /**
     * Cache filled by buildHighlights, which overwrites it on every call, including the emptiness
     * check inside readAndCompare.
     */
    private ChangeCounter highlights;
    /**
     * System Data sheet of the last parse that reached a reader; compare, mergeModel and exportTo
     * all receive it.
     */
    private SystemDataSheet exportOptions;
    /**
     * Non-null only when a part returned by createParts reports changes; compare then runs its two
     * extra passes through it.
     */
    private ReportSections changeProcessor;
    /**
     * Both this and ignoreSystem are passed unchanged to ExcelImporter.importModel, so they must
     * be set before importData.
     */
    private ImportOptions filter;
    private boolean ignoreSystem;

    /**
     * Same as readAndCompare with no key, so a non-xlsx file is opened with FileUtil2.open instead
     * of with custom import settings.
     */
    public TitledProperty read(File fileImporting, ModelRepository2 project, Component owner, int hShowHiddens)
    {
        return readAndCompare(fileImporting, null, project, owner, hShowHiddens);
    }

    /**
     * Returns a status that is finished (cancelled or nothing changed), carries an error, or has
     * changes; only the last case stores model and project for later calls. A null parse result,
     * an empty node list and a failed compare each end in the "Cannot read model." error.
     */
    public TitledProperty readAndCompare(File fileImporting, String key, ModelRepository2 project, Component owner, int hShowHiddens)
    {
        this.file = fileImporting;
        Logger.info("[Excel] Read Excel and Compare - START");
        long t0 = System.currentTimeMillis();
        TitledProperty hStatus = new TitledProperty();
        NodeList2 input = null;
        ParseState dataRead = readExcel(fileImporting, key, project, owner, hShowHiddens);
        if(dataRead != null)
        {
            if(!dataRead.isSuccess())
            {
                // A parse that failed only because the user declined the modified-system-data
                // prompt is reported as finished, with no error.
                if(dataRead.isCancelled())
                {
                    hStatus.setFinished(true);
                    return hStatus;
                }
                else
                {
                    hStatus.setError(dataRead.getMessage());
                    return hStatus;
                }
            }
            else  input = dataRead.getData();
        }
        if(input != null && input.size() >= 1) //find changed
        {
            NodeList2 output;
            try
            {
                output = compare(input, project);
            }
            catch(IllegalStateException ex)
            {
                // compare has logged the cause; a half-processed model is not offered for import.
                hStatus.setError(LanguageManager.getInstance().translate("Cannot read model."));
                return hStatus;
            }
            // Type filtering runs before counting, so a file whose only differences are in
            // filtered-out types reports "Nothing Changed."
            removeUnchanged(output);
            // buildHighlights also stores its result in highlights, so a later getHighlights
            // reuses this count.
            if(output == null || output.size() < 1 ||  buildHighlights(output).isEmpty()) //find whether the data has changed
            {
                hStatus.setFinished(true);
                hStatus.setMessage(LanguageManager.getInstance().translate("Nothing Changed."));
            }
            else
            {
                model = output;
                this.project = project;
                hStatus.setHasChanges(true);
            }
        }
        else  hStatus.setError(LanguageManager.getInstance().translate("Cannot read model."));
        // Elapsed milliseconds are divided as integers, so 1999 ms is logged as 1 sec.
        Logger.info("[Excel] Read Excel and Compare - END: " + (System.currentTimeMillis() - t0)/1000 + " sec." + ", " + hStatus.getSummary());
        return hStatus;
    }

    /**
     * Opens the workbook, validates its System Data sheet, applies the modified-system-data mode
     * given by hShowHiddens, and runs the reader chosen by the sheet's revision. Returns null when
     * the workbook has no sheets or an exception is thrown; otherwise returns a ParseState holding
     * either the parsed nodes or a message.
     */
    private ParseState readExcel(File fileImporting, String titleTranslation, ModelRepository2 project, Component owner, int hShowHiddens)
    {
        Logger.info("   [Excel] Read Excel- START");
        long t0 = System.currentTimeMillis();
        Workbook wb = null;
        ParseState output = null;
        try
        {
            // The .xlsx path goes through POI. XSSFWorkbook reads the whole stream in its
            // constructor, so the stream can be closed straight afterwards.
            if(fileImporting.getName().toLowerCase().endsWith(".xlsx"))
            {
                InputStream fis = new FileInputStream(fileImporting);
                try
                {
                    wb = new XssfWorkbookView(new XSSFWorkbook(fis));
                }
                finally
                {
                    fis.close();
                }
            }
            else
            {
                // The key reaches FileUtil2 through ImportSettings only on this non-xlsx path; an
                // .xlsx file ignores it.
                if(titleTranslation != null)
                {
                    ImportSettings custom = new ImportSettings();
                    custom.setKey(titleTranslation);
                    wb = new ModelWorkbookView(FileUtil2.openWithSettings(fileImporting, custom));
                }
                else  wb = new ModelWorkbookView(FileUtil2.open(fileImporting));
            }
            SheetView [] sheets = wb.getSheets();
            // With no sheets, output stays null and null is returned, which readAndCompare turns
            // into "Cannot read model."
            if(sheets != null && sheets.length >= 1)
            {
                SystemDataSheet aModel = new SystemDataSheet();
                FlaggedItem systemInfo = aModel.readSheet(wb);
                if(systemInfo.isValid())
                {
                    int index = systemInfo.getIndex();
                    if(index < 0)
                    {
                        output = new ParseState();
                        output.setMessage(LanguageManager.getInstance().translate("Not found sheet: ") + "System Data");
                    }
                    else
                    {
                        boolean abort = false;
                        boolean proceed;
                        // isSelected triggers the modified-system-data handling. MODE_PROMPT asks
                        // the user and MODE_OVERWRITE goes on. Any other value neither proceeds
                        // nor aborts, so it falls through to the message from systemInfo.
                        if(systemInfo.isSelected())
                        {
                            switch(hShowHiddens)
                            {
                                case MODE_PROMPT:
                                {
                                    LanguageManager bundle = LanguageManager.getInstance();
                                    String message = bundle.translate("It is detected that the system data of the Excel file has been modified. It may cause inconsistency if it is imported to the current project. Are you sure to proceed?");
                                    String caption = bundle.translate("Import Excel");
                                    if(Dialogs.showConfirmDialog(owner, message, caption, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                                    {
                                        proceed = true;
                                        break;
                                    }
                                    proceed = false;
                                    // Answering No sets abort, which produces a cancelled state
                                    // rather than an error message.
                                    abort = true;
                                    break;
                                }
                                case MODE_OVERWRITE:
                                {
                                    proceed = true;
                                    break;
                                }
                                default:
                                    proceed = false;
                                    break;
                            }
                        }
                        else  proceed = true;
                        if(abort)
                        {
                            output = new ParseState();
                            output.setCancelled(true);
                        }
                        else if(proceed)
                        {
                            NodeList2 input = new NodeList2();
                            int [] indices = null;
                            try
                            {
                                // Reset first so that a changeProcessor from an earlier read
                                // cannot carry over into this one.
                                changeProcessor = null;
                                ReportSections independent = new ReportSections();
                                IndexedItem [] items = independent.createParts(wb, input, aModel, project);
                                if(items != null)
                                {
                                    int n = items.length;
                                    indices = new int [n];
                                    for(int i=0; i<n; i++)
                                    {
                                        IndexedItem item = items[i];
                                        indices[i] = item.getIndex();
                                        // Every item comes from the same ReportSections instance,
                                        // so this only records whether any part has changes.
                                        if(item.hasChanges() && changeProcessor == null) changeProcessor = independent;
                                    }
                                }
                            }
                            catch(Exception ex)
                            {
                                Logger.error(ex);
                                // The finally block below still closes the workbook on this early
                                // return.
                                return null;
                            }
                            ExportStrategy reader = null;
                            // Revisions 0 to 3 each get their own reader; any other revision leads
                            // to the "Invalid export style." message.
                            switch(aModel.getRevision())
                            {
                                case 0:
                                    reader = new GenericTableImporter();
                                    break;
                                case 1:
                                    reader = new DiagramTableImporter();
                                    break;
                                case 2:
                                    reader = new ModelLinkResolver();
                                    break;
                                case 3:
                                    reader = new ColumnTableImporter();
                                    break;
                                default:
                                    break;
                            }
                            if(reader != null)
                            {
                                // Holds the System Data sheet index plus every part index; a part
                                // index equal to the System Data index is stored only once.
                                Collection sheetIds = new HashSet();
                                sheetIds.add(index);
                                if(indices != null)
                                {
                                    for(int sheetIndex : indices)
                                    {
                                        sheetIds.add(sheetIndex);
                                    }
                                }
                                output = reader.execute(wb, input, project, sheetIds, aModel);
                                // Stored only when a reader actually ran.
                                exportOptions = aModel;
                            }
                            else
                            {
                                output = new ParseState();
                                output.setMessage(LanguageManager.getInstance().translate("Invalid export style."));
                            }
                        }
                        else
                        {
                            output = new ParseState();
                            output.setMessage(systemInfo.getMessage());
                        }
                    }
                }
                else
                {
                    output = new ParseState();
                    output.setMessage(systemInfo.getMessage());
                }
            }
            wb.close();
            Logger.info("   [Excel] Read Excel- END: " + (System.currentTimeMillis() - t0)/1000 + " sec.");
            return output;
        }
        catch(Exception ex)
        {
            Logger.error(ex);
        }
        finally
        {
            if(wb != null)
            {
                try
                {
                    wb.close();
                }
                catch(Exception ex)
                {
                    Logger.error(ex);
                }
            }
        }
        // Reached only after an exception has been logged above.
        return null;
    }

    /**
     * Walks the top-level nodes from the end, so removeAt(i) never shifts a node that has not been
     * visited yet. A kind 'b' node is judged by its own Type property and a kind 'c' node by its
     * mirror's. Nodes whose Type is rejected by ElementFilter are dropped; other kinds and all
     * children are left alone.
     */
    private void removeUnchanged(NodeList2 output)
    {
        if(output != null)
        {
            Node2 kid, other;
            char status;
            for(int i=output.size()-1; i>=0; i--)
            {
                kid = output.get(i);
                other = null;
                status = kid.getKind();
                if(status == 'b')
                {
                    other = kid;
                }
                else  if(status == 'c')
                {
                    other = kid.getMirror();
                }
                if(other != null)
                {
                        if(!ElementFilter.accepts(other.getPropertyValue("Type")))
                        {
                            output.removeAt(i);
                        }
                }
            }
        }
    }

    /**
     * Runs up to three passes over the parsed nodes: applyUpdates before pruning,
     * ModelPruner.prune against the project, then applyChanges with the same MarkupConverter,
     * which is flushed at the end. The two changeProcessor passes run only when a part had
     * changes. Their failures are logged and rethrown as IllegalStateException, which
     * readAndCompare turns into an error status.
     */
    private NodeList2 compare(NodeList2 otherModel, ModelRepository2 uiProject)
    {
        Logger.info("   [Excel] Compare - START");
        long t0 = System.currentTimeMillis();
        if(changeProcessor != null)
        {
            try
            {
                changeProcessor.applyUpdates(otherModel, uiProject, exportOptions);
            }
            catch(Exception ex)
            {
                Logger.error(ex);
                throw new IllegalStateException(ex);
            }
        }
        MarkupConverter context = new MarkupConverter();
        ModelPruner delta = new ModelPruner();
        // The pruned list replaces the input, so applyChanges and the caller both work on what
        // prune returned.
        otherModel = delta.prune(otherModel, uiProject, exportOptions, context);
        if(changeProcessor != null)
        {
            try
            {
                changeProcessor.applyChanges(otherModel, uiProject, exportOptions, context);
            }
            catch(Exception ex)
            {
                Logger.error(ex);
                throw new IllegalStateException(ex);
            }
        }
        context.flush();
        Logger.info("   [Excel] Compare - END: " + (System.currentTimeMillis() - t0)/1000 + " sec.");
        return otherModel;
    }

    /**
     * Needs a prior readAndCompare that found changes, because it uses project's context and
     * merges model. Thread settings are switched off for the merge and restored to their previous
     * value however the method exits. The session is ended in the finally block even when begin
     * fails or the merge throws; a failure to end it reports success as false.
     */
    public DefaultProperty importData(ImportState postProcessor, MessageLog processor)
    {
        DefaultProperty hStatus = new DefaultProperty();
        boolean orig = ThreadSettings.isEnabled();
        try
        {
            ThreadSettings.setEnabled(false);
            boolean saved = true;
            Session session = this.project.getContext().openSession();
            try
            {
                try
                {
                    // A failure to begin the transaction is logged, and the merge is skipped.
                    TransactionHelper.prepare(session);
                    session.begin();
                }
                catch(SQLException ex)
                {
                    Logger.error(ex);
                    // setSuccess is never called on this path.
                    return hStatus;
                }
                mergeModel(model, project, postProcessor, processor);
            }
            finally
            {
                try
                {
                    session.end();
                }
                catch(SQLException ex)
                {
                    Logger.error(ex);
                    saved = false;
                }
            }
            // Success is reported whenever the merge returns without throwing and the session ends cleanly.
            hStatus.setSuccess(saved);
        }
        finally
        {
            ThreadSettings.setEnabled(orig);
        }
        return hStatus;
    }

    /**
     * Hands the stored exportOptions, filter and ignoreSystem to ExcelImporter, which performs the
     * merge inside the session opened by importData.
     */
    private void mergeModel(NodeList2 model, ModelRepository2 uiProject, ImportState postProcessor, MessageLog processor)
    {
        Logger.info("[Excel] Merge - START");
        long t0 = System.currentTimeMillis();
        ExcelImporter importer = new ExcelImporter();
        importer.importModel(model, uiProject, exportOptions, filter, ignoreSystem, postProcessor, processor);
        Logger.info("[Excel] Merge - END: " + (System.currentTimeMillis() - t0)/1000 + " sec.");
    }

    /**
     * Builds from model on first use. After a readAndCompare that found changes, the count cached
     * by that check is returned.
     */
    public ChangeCounter getHighlights()
    {
        if(highlights == null)
        {
            highlights = buildHighlights(model);
        }
        return highlights;
    }

    /**
     * Counts the whole tree, not just the top level. It replaces the cached highlights as a side
     * effect, even when called with a list other than model.
     */
    public ChangeCounter buildHighlights(NodeList2 model)
    {
        ChangeCounter temp = new ChangeCounter();
        if(model != null)
        {
            Node2 [] roots = model.toArray();
            fillHighlights(roots, temp);
        }
        highlights = temp;
        return temp;
    }

    /**
     * Each 'A' node adds one added and each 'D' node one deleted. A 'U' node adds one change per
     * selected property, plus one more if it is locked or hidden, so a locked node with two of
     * three properties selected counts three changes. Other states add nothing, but children are
     * visited whatever the state.
     */
    private void fillHighlights(Node2 [] model, ChangeCounter temp)
    {
        if(model != null)
        {
            char status;
            ModelTypeConfig [] props;
            for(Node2 kid : model)
            {
                status = kid.getState();
                switch(status)
                {
                    case 'A':
                        temp.addAdded();
                        break;
                    case 'D':
                        temp.addDeleted();
                        break;
                    case 'U':
                        props = kid.getProperties();
                        if(props != null)
                        {
                            for(ModelTypeConfig prop : props)
                            {
                                if(prop.isSelected()) temp.addChanged();
                            }
                        }
                        if(kid.isLocked() || kid.isHidden()) temp.addChanged();
                        break;
                }
                fillHighlights(kid.getChildren(), temp);
            }
        }
    }

    /**
     * Writes the coloured copy to fileExcel from the file last read; returns null on success or a
     * translated error message.
     */
    public String exportTo(File fileExcel)
    {
        ExcelWriter export = new ExcelWriter();
        return export.exportFile(file, fileExcel, model, project, exportOptions);
    }

    /**
     * Checks only the extension of the file last read, which is the same test readExcel uses to
     * choose POI.
     */
    public boolean isXlsx()
    {
        return file.getName().toLowerCase().endsWith(".xlsx");
    }

    public NodeList2 getModel()
    {
        return model;
    }

    public void setFilter(ImportOptions settings)
    {
        this.filter = settings;
    }

    public void setIgnoreSystem(boolean hSkipSysDiffs)
    {
        this.ignoreSystem = hSkipSysDiffs;
    }
}
