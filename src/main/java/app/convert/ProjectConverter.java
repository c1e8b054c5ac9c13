/*
 * Command-line converter. The constructor loads the project file and exports it into the output
 * folder through a FolderWriter, so creating the object does the whole job. Export failures are
 * logged, not thrown.
 */
package app.convert;

import java.io.File;

import app.export.ProjectExporter;
import app.export.ReaderContext;
import app.util.Logger;
import app.project.Project2;

public class ProjectConverter {
	
	private File outputFolder;

	public ProjectConverter(String outputFolder,String project){
		this.outputFolder = new File(outputFolder);
		Project2 proj = new Project2();
		proj.load(new File(project),false);
		FolderWriter output = new FolderWriter(this,this.outputFolder);
		ReaderContext context = new ReaderContext();
		try{
			ProjectExporter.export(proj,output,context);
		}catch(Exception ex){
			Logger.error(ex);
		}
	}

	public static void main(String[] args) {
		// Anything other than exactly two arguments only prints the usage line.
		if(args.length!=2){
			System.out.println("Please supply [output folder][.vpp project file]");
			return;
		}
		new ProjectConverter(args[0],args[1]);

	}

}
