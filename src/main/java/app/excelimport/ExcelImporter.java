/*
 * Moves project data between the model and Excel workbooks. importExcel takes a file and encoding
 * from ImportDialog and hands them to importFile. importFile and the headless importWorkbook both
 * read the workbook through ExcelReadComparer inside three nested guards: project updating off,
 * converter renames begun, and dispatcher suspended. Each guard is undone in its own finally, in
 * reverse order. exportToExcel chooses model elements or diagrams from its flags or the project's
 * saved options, fills an ExportOptions and passes it to DiagramExportService.
 */
package app.excelimport;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.converter.ExcelReadComparer;
import app.evneren.TreeFilter;
import app.excel.ExportOptionsStore;
import app.excel.ReportSections;
import app.export7.DiagramExportService;
import app.export7.ExportOptions;
import app.i18n.LanguageManager;
import app.markup.DefinitionList;
import app.markup.TitledProperty;
import app.treeui.ExcelDialogs;
import app.treeui.ExportExcelDialog;
import app.util.ValueGetterBase;
import app.dialog.DialogWindow;
import app.dispatch.Dispatcher;
import app.message.MessageLog;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.diagram.Diagram2;
import app.util.Logger;

public class ExcelImporter {
	/**
	 * True only when format is one of DiagramExportService.DIAGRAM_TYPES; exportToExcel uses it to
	 * keep diagrams of other types out of the export.
	 */
	public static boolean isSupportedFormat (String	format) {
		List exportFormats = Arrays.asList(DiagramExportService.DIAGRAM_TYPES);
		return exportFormats.contains(format);
	}
	
	public void showSheetDialog(Component parent, Project2 project, Diagram2[] selections) {
        final ExportExcelDialog dlg = new ExportExcelDialog(project, selections);
        ExcelDialogs.showDialog(parent, dlg);
    }
	
	/**
     * Imports file into current model.
     * 
     * @param	parent		owner window
     * @param	repository	repository
     * @param	options	import options and callback
     * @see		#importFile(Component, ModelRepository2, ImportOptions, File, String, int) importFile
     */
	public void importExcel(Component parent, ModelRepository2 repository, ImportOptions options) {
		ImportDialog dialog = new ImportDialog();
		String title = LanguageManager.getInstance().translate("Import Excel");
		dialog.setTitle(title);
    	
        DialogWindow diagram = DialogWindow.create(parent, true, 4);
        diagram.setDialog(dialog);
        diagram.pack();
        diagram.display();

        File path = null;
        String enc = null;
        // A path exists only when the dialog reports result 0, which onConfirm sets after checking
        // that the file exists; a cancel leaves path null and nothing is imported.
        if (dialog.getResult() == 0) {
            // enc stays null when the Default (UTF-8) option is chosen.
            path = new File(dialog.getFilePath());
            enc = dialog.getEncoding();
        }
	
		if (path == null)
			return;

		// Logger state taken here is passed to Logger.restore, labelled "Import Excel", once
		// importFile returns.
		Object[] s = Logger.snapshot();
        importFile(parent, repository, options, path, enc, 1);
		Logger.restore("Import Excel", s);
	}
	
    /**
     * The TitledProperty from readAndCompare selects one of three outcomes. When it is visible,
     * its title (if any) is shown as a message. When it prompts, the comparison opens in the tree
     * ImportDialog for review. Otherwise an error is shown, falling back to a translated "Import
     * failed.".
     */
    public void importFile(Component parent, ModelRepository2 repository, ImportOptions options,File path, String enc, int mode) {
    	Project2 project = repository.getProject();
    	Dispatcher dispatcher = project.getDispatcher();
    	
    	// Restored in the outer finally, so the caller's flag comes back even when the import
    	// throws.
    	final boolean previous = project.isUpdating();
    	
    	try {
	    	project.setUpdating(false);
	    	try {
				// beginRenames is paired with applyRenames in the finally below, which runs even
				// if reading fails.
				app.converter.ExcelImporter.beginRenames(project);
		    	// Restoring the saved value rather than false keeps an already suspended
		    	// dispatcher suspended for an outer caller.
		    	boolean dialogRegistry = dispatcher.isSuspended();
		    	try {
		    		dispatcher.setSuspended(true);
					ExcelReadComparer compare = new ExcelReadComparer();
					compare.setFilter(options);
					TitledProperty importModel = compare.readAndCompare(path, enc, repository, parent, mode);
					if (importModel.getVisible()) {
						String error = importModel.getTitle();
						if (error != null) 
							ExcelDialogs.showMessage(parent, LanguageManager.getInstance().translate("Import"), error);
					} else if (importModel.isPrompt()) {
						// Resolving is turned off only while the review dialog is open, then put
						// back to its earlier value.
						boolean b = ValueGetterBase.isResolving();
						ValueGetterBase.setResolving(false);
						try {
							app.treeui.ImportDialog frame = new app.treeui.ImportDialog(compare);
							ExcelDialogs.showDialog(parent, frame);
						}
						finally {
							ValueGetterBase.setResolving(b);
						}
					} else {
						String err = importModel.getErrorMessage();
						if (err == null)
							err = LanguageManager.getInstance().translate("Import failed.");
						ExcelDialogs.showError(parent, err);
					}
					
				} finally {
					dispatcher.setSuspended(dialogRegistry);
				}
	    	} finally {
				app.converter.ExcelImporter.applyRenames();
	    	}
    	} finally {
			project.setUpdating(previous);
    	}
    }

	public void exportToExcel(Project2 p, String path, boolean formatMeta, boolean db) {
		app.excel.ExportOptions pane = new ExportOptionsStore().loadOptions(p);
        final ExportOptions option = new ExportOptions();
		try {
			boolean mmFlag;
	        Diagram2[] nodes;
	        DefinitionList type;
			ModelElement3[] mmel;
	        // With formatMeta set, db picks either every repository element DbIndexFilter accepts
	        // or every diagram of a supported type. Without formatMeta, the project's saved
	        // diagrams, type filter and elements are used, and a non-empty element array switches
	        // to element export.
	        if (formatMeta) {
	        	mmFlag = db;
	        	if (mmFlag) {
	        		TreeFilter filter = new DbIndexFilter(this);
	        		Iterator i = p.getRepository().iterator();
	        		List list = new ArrayList();
	        		while (i.hasNext()) {
	        			ModelElement3 e = (ModelElement3)i.next();
	        			if (filter.accepts(e))
	        				list.add(e);
	        		}
	        		mmel = (ModelElement3[])list.toArray(new ModelElement3[list.size()]);
	        		nodes = null;
	        	}
	        	else {
					ArrayList list = new ArrayList();
	                Diagram2[] all = p.getDiagrams().getDiagramArray();
	
	                // A null diagram array gives an empty export rather than an error.
	                if (all != null) {
	                    for (int j = 0; j < all.length; ++j)
	                        if (isSupportedFormat(all[j].getType()))
	                            list.add(all[j]);
	                }
	                nodes = (Diagram2[])list.toArray(new Diagram2[list.size()]);
	                mmel = null;
	        	}
	        	
	        	type = null;
	        } else {
	            nodes = pane.getDiagramUIModels();
	            type = pane.getTypeFilter();
	            mmel = pane.getMetaModelElements();
	            mmFlag = mmel != null && mmel.length > 0;
	        }
	        
	        option.setFlat(mmFlag);
	        
	        // Element export never runs with style 0: a saved 0 becomes 1, and any other value is
	        // kept.
	        if (mmFlag) {
	        	int y = pane.getExportYStyle();
	        	if (y == 0)
	        		y = 1;
	        	
                option.setMode(y);
	        }
	        else {
	        	// Only diagram export gets the type filter, which is null on the formatMeta path.
	        	option.setProvider(type);
	        	option.setMode(pane.getExportYStyle());
	        }
	       
        	option.setNested(pane.getExportTaggedValue());
        	option.setNumbered(pane.getExportComment());
        	option.setLinked(pane.getExportPmProperties());
        	option.setExpanded(pane.getExportTestPlans());
        	option.setCompact(pane.getExportRuleFamilyTables());
        	option.setTitled(pane.getExportRelationshipFromToInUserId());
			
			File fi = new File(path);
			DiagramExportService exporter = new DiagramExportService();
			option.setFormatter(new ReportSections(option));
			String errors = null;
			if (mmFlag)
				errors = exporter.exportModels(mmel,fi,option,p);
			else
				errors = exporter.exportDiagrams(nodes,fi,option,p);

			// Errors are only printed to standard output; the caller gets no result or exception
			// for them.
			if (errors != null)
				System.out.println(errors);
		}
		finally {
			// Reset runs even when the export throws.
			option.reset();
		}
	}

	/**
	 * Headless form of importFile with the same guards. System items are ignored, and prompt
	 * selects read mode 2 instead of 0. A prompting result is imported directly, after an optional
	 * export of the comparison to export, and all messages go to standard output.
	 */
	public void importWorkbook(Project2 project, String path, String export, boolean prompt) {
		Dispatcher dispatcher = project.getDispatcher();
    	
    	final boolean previous = project.isUpdating();
    	
    	try {
	    	project.setUpdating(false);
	    	try {
				app.converter.ExcelImporter.beginRenames(project);
		    	boolean dialogRegistry = dispatcher.isSuspended();
		    	try {
		    		dispatcher.setSuspended(true);
		    		File f = new File(path);
					ExcelReadComparer compare = new ExcelReadComparer();
					compare.setIgnoreSystem(true);
					int i = prompt? 2 : 0;
					TitledProperty seq = compare.read(f, project.getRepository(), null, i);
					if (seq.getVisible()) {
						String error = seq.getTitle();
						if (error != null)
							System.out.println(error);
					} else if (seq.isPrompt()) {
						if (export != null)
							compare.exportTo(new File(export));
						MessageLog importModel = new MessageLog();
						compare.importData(null, importModel);
		            	String err = importModel.getText();
						if (err != null && err.length() > 0)
							System.out.println(err);
					} else {
						String err = seq.getErrorMessage();
						if (err == null)
							err = LanguageManager.getInstance().translate("Import failed.");
						System.out.println(err);
					}
					
				} finally {
					dispatcher.setSuspended(dialogRegistry);
				}
	    	} finally {
				app.converter.ExcelImporter.applyRenames();
	    	}
    	} finally {
			project.setUpdating(previous);
    	}
	}
}
