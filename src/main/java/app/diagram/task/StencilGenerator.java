/*
 * Converts .svg and .class files into .vps files through SvgLoader, walking any directories it is
 * given, and reports each converted file to an attached GenerateTask. The file total used for the
 * progress maximum is counted once at construction with SvgFilter, while generate does the actual
 * walk.
 */
package app.diagram.task;

import java.io.File;
import java.io.FileFilter;

import app.diagram.filter.SvgFilter;

public class StencilGenerator implements StencilJob {
	private GenerateTask task = null;
	private SvgLoader converter = new SvgLoader();
	private File[] files = null;
	private String outputDir = null;
	private int count = 0;
	private boolean recursive = false;
	private String appPath = null;
	
	public StencilGenerator(String appPath, File[] files, String outputDir, boolean recursive) {
		this.appPath = appPath;
		this.files = files;
		this.outputDir = outputDir;
		this.recursive = recursive;		
		// Counting here lets GenerateTask read getFileCount when it attaches this job, before
		// generate runs.
		countFiles(files);
	}
	
	public void generate() {
		//process all the files
		for (int i = files.length - 1; i >= 0; i--) {
			processFile(files[i], recursive);		
		}
	}
	
	private void processDirectory(File file, boolean recursive){
		//process the directory contents
		File[] list = file.listFiles();
		if (list == null)
			return;
		for (int i = list.length - 1; i >= 0; i--) 
			processFile(list[i], recursive);
	}
	
	private void processFile(File file, boolean recursive) {		
		//if is a directory
		if(file.isDirectory())
			processDirectory(file, recursive);					
        
		//if not svg or class, back
		String source = file.getAbsolutePath();
		// A directory reaches this check after its contents are handled and returns here unless
		// its own name ends in .svg or .class.
		if(!source.endsWith(".svg") && !source.endsWith(".class"))
			return;
		
		if(source.endsWith(".svg")) {
			String destination = null;
			// E.g. outputDir "/out" and "/in/a.svg" give "/out/a.vps"; with no outputDir the
			// result sits beside the source as "/in/a.vps".
			if(outputDir != null)
				destination = outputDir + "/" + file.getName().replaceFirst("\\.svg", ".vps");
			else
				destination = source.substring(0, source.length() - ".svg".length()) + ".vps";
			
			converter.export(appPath, source, destination);
		} else {
			String destination = null;
			if(outputDir != null)
				destination = outputDir + "/" + file.getName().replaceFirst("\\.class", ".vps");
			else
				destination = source.substring(0, source.length() - ".class".length()) + ".vps";
			
			converter.export(appPath, source, destination);			
		}
		
		advance();
	}
		
	public boolean advance() {
		// Without an attached task no progress is reported, so the generator also works
		// standalone.
		if(task == null)
			return false;
		
		task.setProgress(task.getProgress() + 1);
		return true;
	}
	
	public String getTitle() {
		return "Generate Stencil";
	}
	
	public int getFileCount() {
		return count;
	}

	public void setTask(GenerateTask task) {
		this.task = task;		
	}
	
    private void countFiles(File[] file) {
        
        File[] dirlist = file;
        FileFilter ff = new SvgFilter(false);;

        // nothing to count
        if (dirlist == null || dirlist.length < 1)
            return;
        
        // count accepted files, descending into directories
        for (int i = 0; i < dirlist.length; i++) {
			if (dirlist[i].isDirectory())
			    countFiles(dirlist[i].listFiles());
			else if (ff.accept(dirlist[i]) == true )
			    count++;
        }
    }

}
