/*
 * Runs code generation like its parent, but logs into a text pane through a PaneMonitor. When an
 * output file already exists, the mode decides whether to overwrite it, skip it or ask the user
 * with a dialog. An answer in the dialog can switch the mode for every later existing file of the
 * same run.
 */
package app.codegen4;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JTextPane;

import app.dialog.DialogWindow;
import app.config2.ProductEnvironment;
import app.codegen3.GeneralOptions;
import app.codegen3.GeneratorHost;
import app.util.Logger;
import app.model.ModelElement3;
import app.instant.preview.OverwriteDialog;
import app.project.Project2;
import template.model.CompositeNode;
import template.model.Named2;
import template.model.NamedBuffer;
import template.model.ResultGroup;
import app.ruby.config.RubyGenerator;

public class PaneGenerateTask extends GenerateTask{

	/**
	 * Modes for existing output files; MODE_ASK may be replaced by one of the other two while
	 * writing.
	 */
	public static final int MODE_OVERWRITE = 0;
	public static final int MODE_SKIP = 1;
	public static final int MODE_ASK = 2;
	
	private JTextPane pane;
	private int mode;
	
	public PaneGenerateTask(GeneratorHost generator, Project2 project, ModelElement3[] templates, String outputDir, String templatePath,
            GeneralOptions options, JTextPane pane, int mode) {
		super(generator, project, templates, outputDir, templatePath, options);
	
		this.pane = pane;
		this.mode = mode;
    }

	public JTextPane getPane(){
		return pane;
	}
	
	public int getMode(){
		return mode;
	}
	
	@Override
	protected ProgressMonitor2 createMonitor(){
		return new PaneMonitor(this, this, getPane());
	}
	
	@Override
	protected void writeNode(File file, Named2 n, ProgressMonitor2 monitor) throws IOException{
		if(n instanceof CompositeNode){
			CompositeNode node = (CompositeNode)n;
			File newFile = file;
			if(!(n instanceof ResultGroup)){
				newFile = new File(file, n.getName());
				if(!newFile.exists()){
					newFile.mkdirs();
				}
			}
				
			// Children are written from last to first, so with MODE_ASK the questions come in that
			// order.
			for(int i = node.size() - 1 ; i >= 0; i--){
				writeNode(newFile, node.get(i), monitor);
			}
		}else if(n instanceof NamedBuffer){
			NamedBuffer node = (NamedBuffer)n;
			StringBuffer buffer = node.getBuffer();
			FileOutputStream out = null;
			
			File newFile = new File(file, n.getName());
			// Files that do not exist yet are always written; an existing one is written as well
			// under MODE_OVERWRITE.
			if(newFile.exists()){
				int mode = getMode();
				
				if(mode == MODE_SKIP){
					return;
				}
				if(mode == MODE_ASK){
					
					DialogWindow dialog = DialogWindow.create(this.getParentComponent(), true, 4);
			        dialog.setTitle(ProductEnvironment.getProductDisplayName());
					OverwriteDialog child = new OverwriteDialog(newFile);
					dialog.setContent(child);
					dialog.arrange();
					dialog.showDialog();

					// Answers 100 and 200 change the mode for the rest of the run, so later
					// existing files are overwritten or skipped without a question. Any answer
					// other than 1, 100 or 200 on a dialog that was not cancelled falls through
					// and overwrites only this file.
					int result = child.getResult();
					
					// result 1 or a cancelled dialog leaves this file untouched
					if (result == 1 || child.isCancelled()) {	
						return;
					}else if(result == 100){
						//overwrite
						this.mode = MODE_OVERWRITE;
					}else if(result == 200){
						//skip
						this.mode = MODE_SKIP;
						return;
					}
				}
				
			}
			
			// Saving follows the same encoding rules and error handling as GenerateTask.writeNode.
			try {
				GeneralOptions option = getOptions();
				monitor.logInfo("Saving " + newFile.getName() + " to " + newFile.getParentFile().getAbsolutePath() + "..."); //$NON-NLS-1$ //$NON-NLS-2$
				
				out = new FileOutputStream(newFile);
	
				byte[] bytes;
				
				String encoding = option.getEncoding();
				
				if(option.isUsingDefaultEncoding() || encoding == null || encoding.trim().equals("")) { //$NON-NLS-1$
					if(getGenerator() instanceof RubyGenerator){
						bytes = buffer.toString().getBytes("UTF-8"); //$NON-NLS-1$
					}else{
						bytes = buffer.toString().getBytes();
					}
				}else{
					bytes = buffer.toString().getBytes(encoding);
				}
				
				out.write(bytes);
				out.close();
			} catch (Throwable e) {
				monitor.logError("Cannot save file, reason:" + e.getLocalizedMessage()); //$NON-NLS-1$
				Logger.error(e);
				if (out != null) {
					out.close();
				}
				throw new IOException("Cannot save file " + newFile.getName(), e);
			}
		}
	}
}
