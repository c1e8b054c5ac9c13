/*
 * Publishes a project as a folder of report pages, images and resources. publish runs a fixed
 * sequence over one ReportContext from PublishEnvironment: collectImages registers image
 * rewriting, diagram images are exported, navigators and report units are generated,
 * writeResources writes icons, and referenced and project-stored files are copied under the output
 * path. Later steps read keys and helpers that earlier steps put into the context, so the
 * rewriter, exporter and filter must be set before reports are generated. Settings come from the
 * PublishSettings singleton, and the context's long-path detector decides the final result.
 */
package app.publisher;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JOptionPane;

import app.diagram.export.DiagramFolderIconExporter;
import app.diagram.export.DiagramIconExporter;
import app.diagram.export.ExplorerNodeFactory;
import app.diagram.export.IconExporter;
import app.diagram.export.ImageReferenceRewriter;
import app.diagram.export.NavigatorTabExporter;
import app.diagram.export.ReportResourceExporter;
import app.diagram.export.ResourceCopier;
import app.diagram.export.ShortcutImageExporter;
import app.export.ExportFilter;
import app.export.ReferenceExporter;
import app.i18n.Translator;
import app.publish.PublishSettings;
import app.publish2.FileUtil2;
import app.report.export.ReportContext;
import app.ui.FileAccessChecker;
import app.task.BackgroundTask;
import app.dialog.Dialogs;
import app.project.Project2;
import app.storage.FileStore;
import app.project.ProjectFile;
import report.menu.DiagramPublisher;
import report.menu.ReportBuilder;
import report.menu.ReportGenerator;
import report.menu.ReportHelper;
import report.menu.ReportLegacyFacade;
import report.menu.ReportRunner;
import app.util.Logger;

/**
 * The class invoked by "Publish" function.
 *
 */
public class ProjectPublisher {

	/** Project to publish */
	private final Project2 project;
	
	/**
	 * Passed into the context before any export so later steps can limit output to the chosen
	 * diagrams and elements.
	 */
	private final PublishSelection selection;
	
	public ProjectPublisher(Project2 project, PublishSelection selection) {
		this.project = project;
		this.selection = selection;
	}
	
	/**
	 * Invoked when "Publish" function is called
	 */
	public boolean publish(File folder, Component container, Component diagrams, BackgroundTask bt, boolean silent) throws PublishException {
		// Prepare to publish
		if (!FileAccessChecker.checkAccess(folder, true, container, FileAccessChecker.DEFAULT_OPTIONS)) {
			// Returning false here leaves the folder untouched; false is also returned at the end
			// when long paths are found, so the caller cannot tell the two apart from the result
			// alone.
			return false;
		}
		
		// Prepare the environment
        IconExporter icons = new IconExporter(project);
        // createEnvironment creates the output, content, images and icons directories and stores
        // their absolute paths under the env_ keys read by the later steps.
        ReportContext c = PublishEnvironment.createEnvironment(project, folder);
        c.setIconExporter(icons);
        c.setSelection(selection);
        
		// Collect images
        collectImages(c.get("env_absolute_image_dir").toString(), project, c);
        
        // Generate diagram images and nodes
        int maxWidth;
        int maxHeight;
        // Limits passed to the exporter: unlimited size gives -1 for both, disabled subdiagrams
        // give 1024 by 1024, otherwise 4096 by 4096.
        if (PublishSettings.getInstance().isImageSizeUnlimited()) {
            maxWidth = -1;
            maxHeight = -1;
        } else if (!PublishSettings.getInstance().isSubdiagramsEnabled()) {
            maxWidth = 1024;
            maxHeight = 1024;
        } else {
            maxWidth = 4096;
            maxHeight = 4096;
        }
        ReferenceExporter exp = new ReferenceExporter(c.getString("env_absolute_report_dir"), new File(c.getString("env_absolute_image_dir")), 1, diagrams, maxWidth, maxHeight);
        ExportFilter filter = new ExportFilter();
        c.put("env_project_exporter_output", exp);
        c.put("env_model_filter", filter);
        DiagramImageExporter.exportDiagrams(c, exp, filter, bt);
        
        // Generate navigators
        new ReportGenerator().generateReport(c);
        new ReportLegacyFacade(c).execute();
        
		// Process report elements
        if (bt != null) {
        	bt.setMessage("Publishing model elements...");
        }
        Collection units = ReportBuilder.generateReports(c);
        DiagramPublisher.publishDiagrams(bt, c);
        ReportRunner.processUnits(c, units);
        
        //Write resources
        writeResources(c.get("env_absolute_icons_dir").toString(), project, c);
        
        //Write other static resources
        try {
	        // A failure exporting static resources is logged and publishing continues with the
	        // remaining steps.
	        new ReportResourceExporter().exportTo(c.get("env_absolute_content_dir").toString());
        } catch (Exception ex) {
        	// Fail silently
        	Logger.error(ex);
        }
        
        //Copy referenced files from project attachments to References folder in the output
        if (PublishSettings.getInstance().isReferencesEnabled()) {
            // Keys are source paths on disk and values are destination names relative to the
            // output path; missing sources are skipped, and an error on one entry is logged as a
            // warning without stopping the loop.
            HashMap<String,String> references = c.getReferences().getExternalFiles();
            Iterator<String> ite = references.keySet().iterator();
            while (ite.hasNext()) {
                try {
	                String source = ite.next().toString();
	                File sourceFile = new File(source);
	                if (sourceFile.exists()) {
	                    // The destination is built from the output path in PublishSettings, not
	                    // from the folder argument, joined with a forward slash.
	                    String destination = PublishSettings.getInstance().getOutputPath() + "/" + references.get(source);
	                    File destinationFile = new File(destination);
	                    if (sourceFile.isDirectory()) {
	                    	FileUtil2.copyDirectory(sourceFile, destinationFile);
	                    } else {
	                    	FileUtil2.copyFile(sourceFile, destinationFile);
	                    }
	                }
                } catch (Exception ex) {
                	Logger.warn(ex);
                }
            }
        }
                

        //Write referenced resource files back to the project
        Map<Project2,Map<String,String>> fileResources = c.getReferences().getProjectFiles();
        // For each project, rows maps a path inside that project's file store to a destination
        // relative to the output path.
        for (Project2 aProject : fileResources.keySet()) {
        	FileStore fs = aProject.getFileStore();
            Map<String,String> rows = fileResources.get(aProject);
            for (String sourcePath : rows.keySet()) {
            	ProjectFile file = fs.getFile(sourcePath);
                if (file != null) {
                	try {
                        InputStream is = file.openInputStream();
                        try  {
                        	String destPath = PublishSettings.getInstance().getOutputPath() + "/" + rows.get(sourcePath);
                        	FileOutputStream fos = new FileOutputStream(destPath);
                        	try {
                        		byte[] buffer = new byte[8192];
                        		for (int len = is.read(buffer); (len > -1); len = is.read(buffer)) {
                        			fos.write(buffer, 0, len);
                        		}
                        		c.longPathDetector.check(destPath);
                        	} finally {
                        		// Output is closed before input by the nesting order; any failure
                        		// for this file is logged and the loop moves to the next file.
                        		fos.close();
                        	}
                        } finally {
                        	is.close();
                        }
                	} catch (Exception ex) {
                		Logger.error(ex);
                	}
                }
            }
        }

        // TTS files
        if (PublishSettings.getInstance().isVoicesEnabled()) {
        	// Voices
            c.getVoicePublisher().copyVoiceSwfs(c);
        }
        
        // Flushed before the long-path check, so icons are written whether the method ends with
        // true or false.
        icons.flush();
        // Long paths do not stop publishing; the output is complete, but the method reports false
        // after telling the user, in the log when silent or in an error dialog otherwise.
        if (c.longPathDetector.hasLongPaths()) {
        	String s;
        	s = Translator.translate("Output file(s) with path longer than 260 characters are detected which may causing publisher output not working properly. Please consider to re-publish your project with a shorter output path.");
			if (silent) {
				Logger.info(s);
			} else {
				Dialogs.showMessage(container,
						s,
						Translator.translate("Project Publisher"),
						JOptionPane.ERROR_MESSAGE);
			}
        	return false;
        } 
        
		return true;
	}

    /**
	 * Collect used images
	 */
    private void collectImages(String imagePath, Project2 project2, ReportContext c) {
    	// Initialize the image replacement mechanism
        String aPrefix = "Documentation/Clipboard/Images/";   // Prefix by this path in the project
        // The rewriter is put on the context before the try, so even if collecting fails below the
        // context holds a rewriter, though with no resources registered.
        ImageReferenceRewriter rewriter = new ImageReferenceRewriter(aPrefix);
        c.setImageRewriter(rewriter);
        
        try {
            int len = aPrefix.length();
            
            Map<String,ResourceCopier> resources = new HashMap<String,ResourceCopier>();
            // Each project gets its own image folder by position: the first uses imagePath and
            // ../images, the second imagePath2 and ../images2, the third imagePath3 and
            // ../images3.
            Project2[] allProjects = ReportHelper.collectModels(project2, c.isAddSubProject());
            int image = 1;
            for (Project2 proj : allProjects) {
                String ipath = imagePath;
                String rpath = "../images";
                if (image > 1) {
                    ipath = ipath + String.valueOf(image);
                    rpath = rpath + String.valueOf(image);
                }
                image++;
                // Lists the project's files under the clipboard images prefix; a null result skips
                // the project but its folder number is still used up.
                ProjectFile[] sf = proj.getFileStore().listFiles(aPrefix);
                if (sf != null) {
                    for (ProjectFile file : sf) {
                        String sourcePath = file.getPath();
                        
                        // Try to guess the image type and change the path
                        String ext = "";
                        try {
                        InputStream in = file.openInputStream();
                        try {
                            // Only the first four bytes are read and compared with known
                            // signatures; the first match decides the extension, and a file that
                            // matches none keeps an empty one.
                            byte[] bytes = new byte[4];
                            int count = in.read(bytes);
                            if ((count > 2) && (bytes[0] == (byte) 0xFF) && (bytes[1] == (byte) 0xD8)) {
                                ext = ".jpg";
                            } else if ((count > 3) && (((bytes[0] == (byte) 'I') && (bytes[1] == (byte) 'I') && (bytes[2] == (byte) 0x2A)) || ((bytes[0] == (byte) 'M') && (bytes[1] == (byte) 'M') && (bytes[2] == (byte) 0x2A)))) {
                                ext = ".tiff";
                            } else if ((count > 2) && (bytes[0] == 'B') && (bytes[1] == 'M')) {
                                ext = ".bmp";
                            } else if ((count > 3) && (bytes[0] == 'G') && (bytes[1] == 'I') && (bytes[2] == 'F')) {
                                ext = ".gif";
                            } else if (count == 4 && (bytes[0] == (byte)137 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G')) {
                                ext = ".png";
                            }
                        }
                        finally {
                            in.close();
                        }
                        } catch (Exception ex) {
                            // An unreadable file is logged and gets no ResourceCopier entry.
                            Logger.error(ex);
                            continue;
                        }
                        
                        // Example: stored path Documentation/Clipboard/Images/pic in the second
                        // project, detected as a jpg, gives imagePath2/pic.jpg on disk and
                        // ../images2/pic.jpg as the page reference.
                        String sourceImagePath = ipath + "/" + sourcePath.substring(len) + ext;
                        String image2 = rpath + "/" + sourcePath.substring(len) + ext;
                        File sourceFile = new File(sourceImagePath);
                        // Keyed by the stored path, so when two projects hold the same path the
                        // later project's entry replaces the earlier one.
                        resources.put(sourcePath, new ResourceCopier(file, image2, sourceFile));
                    }
                }
            }
            // All projects are registered in one call at the end; an exception before this point
            // skips registration entirely and is only logged.
            rewriter.register(resources);
        } catch (Exception e) {
        	Logger.error(e);
        }
	}
    
	/**
	 * Writes the fixed icon sets into the icons directory; the diagram icons go through the
	 * context's IconExporter, the same instance publish flushes before returning.
	 */
	private void writeResources(String iconsPath, Project2 project2, ReportContext c) {
        File iconsDir = new File(iconsPath);
        NavigatorTabExporter nte = new NavigatorTabExporter();
	    nte.exportTabIcons(iconsDir);
        new ShortcutImageExporter().exportImages(iconsDir);
        new DiagramFolderIconExporter().exportFolderIcons(iconsDir);
        new DiagramIconExporter(project2).exportIcons(iconsDir.getAbsolutePath(), c.getIconExporter());
        new ExplorerNodeFactory(project2).exportGridIcons(iconsDir.getAbsolutePath());
	}
	
}
