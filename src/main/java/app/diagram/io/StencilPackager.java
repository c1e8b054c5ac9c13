/*
 * Packs stencil category directories into a zip-based container with a details.xml summary, and
 * unpacks such a container into a new temporary project directory. Both export variants first
 * generate previews for every category, then copy each category's files and optional
 * previewIndex.vpi under "categorys/<name>/" and record a Category element per directory.
 * importStencil reads details.xml first to fill in a Project2, then extracts every archive entry
 * beneath the temporary directory. Every method logs failures instead of throwing them, and
 * importStencil returns null when it fails.
 */
package app.diagram.io;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;

import javax.swing.JFrame;

import app.archive.Entry;
import app.archive.ProjectArchive;
import app.connector.FolderItem;
import app.container.Container;
import app.container.ZipContainer;
import app.diagram.filter.VpsFilter;
import app.diagram.target.Folder;
import app.diagram.target.Project2;
import app.diagram.task.GenerateTask;
import app.diagram.task.GenerateTaskFactory;
import app.diagram.task.PreviewIndexer;
import app.stencil.io.ArchiveWriter;
import app.ui.TaskRunner;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class StencilPackager {

	/**
	 * Write a stencil to a VPS file. These are a container archive that contain all of the
	 * files held by a Folder.
	 * @param stencil to export
	 * @param output destination
	 */
	public static void exportStencil (String type, FolderItem stencil, File output, Component parent) {

		// Any exception from here on is logged by the catch block and does not reach the caller.
		try {
			Container vps = new ZipContainer();

			XmlDocument2 details = new XmlDocument2();		
			XmlElement root_xml = details.getDocument();
			XmlElement details_xml = root_xml.addElement("Details");
			XmlElement summary_xml = details_xml.addElement("Summary");
			
			summary_xml.setAttribute("name", stencil.getSource().getName3());
			summary_xml.setAttribute("description", stencil.getSource().getType());
	
			// Each child folder's directory becomes one category; the array is filled back to
			// front, but indices still match the children.
			Folder[] categorys = stencil.getChildren();

			File[] folders = new File[categorys.length];
			for (int i = folders.length - 1; i >= 0; --i) {
				folders[i] = categorys[i].getFile();
			}

			// Previews are generated before any copying so that previewIndex.vpi files exist; with
			// a parent component the work runs through TaskRunner, otherwise it runs directly on
			// the calling thread.
			PreviewIndexer preview = new PreviewIndexer(type, folders);
			
			if(parent != null){

				TaskRunner.runTask(parent, new GenerateTask(preview));
			}else{
				preview.generate();
			}
			
			XmlElement categorys_xml = details_xml.addElement("Categorys");
			
			// Categories are walked last to first, so the Category elements appear in reverse
			// folder order; a file x in folder "arrows" is stored as "categorys/arrows/x".
			for (int c = folders.length-1; c >= 0; --c) {
				String name = folders[c].getName();
				
				String index = "categorys/" + name + "/";
				
				File[] vps_files = folders[c].listFiles(new VpsFilter(false));
				for (int f = vps_files.length - 1; f >= 0; --f) {
					ArchiveWriter.copyFileIntoContainer(vps, index + vps_files[f].getName(), vps_files[f]);
				}
				// The preview index is optional and is copied only when a file with that name
				// exists.
				File preview_file = new File(folders[c].getAbsolutePath() + "/previewIndex.vpi");
				if(preview_file.exists()){
					ArchiveWriter.copyFileIntoContainer(vps, index + "previewIndex.vpi", preview_file);
				}
				
				XmlElement category_xml = categorys_xml.addElement("Category");
				category_xml.setAttribute("path", name);			
			}
			
			
			// The details document is saved to a temporary file so it can go in through the same
			// file-copy call as the category files; the temporary file is deleted once it has been
			// copied.
			File details_file = File.createTempFile("details", ".xml");
			details.saveTo(details_file);
			ArchiveWriter.copyFileIntoContainer(vps, "details.xml", details_file);
			details_file.delete();
				
			ArchiveWriter.saveContainerTo(vps, output);
			vps.close();
			details.dispose();
		} catch (Exception e) {
			Logger.error(e);
		}
	}
	
	/**
	 * Write a stencil to a VPS file. These are a container archive that contain all of the
	 * files held by a Folder.
	 * @param stencil to export
	 * @param output destination
	 */
	public static void exportStencil (String type, Project2 stencil, File output, Component parent) {

		// Categories come from the project's "categorys" subdirectory, and the summary also
		// records the category order and the active category.
		try {
			Container vps = new ZipContainer();

			XmlDocument2 details = new XmlDocument2();		
			XmlElement root_xml = details.getDocument();
			XmlElement details_xml = root_xml.addElement("Details");
			XmlElement summary_xml = details_xml.addElement("Summary");
			
			summary_xml.setAttribute("name", stencil.getName3());
			summary_xml.setAttribute("description", stencil.getType());
			
			// CategoryOrder is written in forward order, unlike the reversed Categorys list, and
			// importStencil restores it through setCategoryNames.
			String[] categoryOrder = stencil.getCategoryNames();
			if (categoryOrder != null) {
				XmlElement categoryOrder_xml = summary_xml.addElement("CategoryOrder");
				summary_xml.appendChild(categoryOrder_xml);
				for (int c = 0; c < categoryOrder.length; c++) {
					XmlElement category_xml = categoryOrder_xml.addElement("Category");
					category_xml.setAttribute("path", categoryOrder[c]);	
				}
			}
			
			// The project description travels as the activeCategory attribute, and importStencil
			// gives it back through setDescription.
			String activeCategory = stencil.getDescription();
			if (activeCategory != null) {
				summary_xml.setAttribute("activeCategory", activeCategory);
			}
	
			// Every entry of the categorys directory is treated as a category.
			File[] categorys = new File(stencil.getDirectory().getAbsolutePath() + "/" + "categorys").listFiles();
			
			GenerateTaskFactory factory = new GenerateTaskFactory();
			Hashtable properties = stencil.getProperties();
			GenerateTask gtask;
			// Project properties are passed to the task factory only when present; otherwise the
			// two-argument form is used.
			if (properties == null) {
				gtask = factory.createGenerateTask(type, categorys);
			} else {
				gtask = factory.createGenerateTask(type, categorys, properties);
			}
			
			if(parent != null){
				TaskRunner.runTask(parent, gtask);
			}else{
				// Without a parent, a new JFrame serves as the owner for the task runner.
				TaskRunner.runTask(new JFrame(), gtask);
				gtask = null;
			}
			
			XmlElement categorys_xml = details_xml.addElement("Categorys");
			
			for (int c = categorys.length-1; c >= 0; --c) {
				String name = categorys[c].getName();
				
				String index = "categorys/" + name + "/";
				
				File[] vps_files = categorys[c].listFiles(new VpsFilter(false));
				for (int f = vps_files.length - 1; f >= 0; --f) {
					ArchiveWriter.copyFileIntoContainer(vps, index + vps_files[f].getName(), vps_files[f]);
				}
				File preview_file = new File(categorys[c].getAbsolutePath() + "/previewIndex.vpi");
				if(preview_file.exists()){
					ArchiveWriter.copyFileIntoContainer(vps, index + "previewIndex.vpi", preview_file);
				}

				XmlElement category_xml = categorys_xml.addElement("Category");
				category_xml.setAttribute("path", name);			
			}
			
			File details_file = File.createTempFile("details", ".xml");
			details.saveTo(details_file);
			ArchiveWriter.copyFileIntoContainer(vps, "details.xml", details_file);
			details_file.delete();
				
			ArchiveWriter.saveContainerTo(vps, output);
			vps.close();
			details.dispose();
		} catch (Exception e) {
			Logger.error(e);
		}
	}

	/**
	 * Create a Project from a VPS file. This has the effect of undoing a call 
	 * to exportStencil().
	 * @param path directory in which the temporary project folder is created
	 * @param input VPS file to read
	 * @return created stencil
	 */
	public static Project2 importStencil(String path, File input) {
		// On any exception the error is traced and null is returned; the temporary directory may
		// already have been created by then.
		try {
			// New random "DT<int>" names are drawn until none exists under path, giving for
			// example path/DT-40213.
			Random random = new Random();
			File temp_dir = new File(path + "/DT" + random.nextInt());
			
			while(temp_dir.exists()){
				temp_dir = new File(path + "/DT" + random.nextInt());
			}
			temp_dir.delete();
			temp_dir.mkdir();

			// The Project2 is created before extraction and is filled in from the summary below.
			Project2 element = new Project2(path, temp_dir, input);
			
			String tempdirpath = temp_dir.getAbsolutePath();
			
			ProjectArchive archive = new ProjectArchive();
			InputStream input_stream = new FileInputStream(input);
			archive.loadFrom(input_stream);
			input_stream.close();
			input_stream = null;
			

			XmlDocument2 details = new XmlDocument2();
			input_stream = archive.findEntry("details.xml").openInputStream();
			// The summary is read from the first Summary element of details.xml.
			XmlElement root_xml = details.loadStream(input_stream).getRootElement();
			input_stream.close();
			Iterator<?> dir_it = root_xml.getElements("Summary");
			XmlElement summary_xml = (XmlElement)dir_it.next();
			
			element.setName(summary_xml.getAttribute("name"));
			element.setType(summary_xml.getAttribute("description"));
			// CategoryOrder children are read in document order, taking each child's path
			// attribute, so the order written at export is kept.
			if (summary_xml.hasElement("CategoryOrder")) {
				dir_it = summary_xml.getElements("CategoryOrder");
				XmlElement categoryOrder_xml = (XmlElement)dir_it.next();
				String[] categoryOrder = new String[categoryOrder_xml.getChildCount()];
				
				dir_it = categoryOrder_xml.getChildren();
				for(int c = 0; c < categoryOrder.length; c++){
					XmlElement category_xml = (XmlElement)dir_it.next();
					categoryOrder[c] = category_xml.getAttribute("path");
				}
				element.setCategoryNames(categoryOrder);
			}
			
			if (summary_xml.hasAttribute("activeCategory")) {
				element.setDescription(summary_xml.getAttribute("activeCategory"));
			} 
			
			dir_it = root_xml.getElements("Categorys");
			XmlElement categorys_xml = (XmlElement)dir_it.next();
			
			
			// The categorys directory is created first and is registered for deletion when the JVM
			// exits.
			File temp = new File(tempdirpath + "/categorys");
			temp.delete();
			temp.mkdir();
			temp.deleteOnExit();
			
			int ccount = categorys_xml.countElements("Category");

			dir_it = categorys_xml.getElements("Category");

			// Each declared category becomes a directory; a path that resolves outside temp_dir,
			// such as "../x", is skipped.
			for(int c = ccount-1; c >= 0; --c){
				XmlElement category_xml = (XmlElement)dir_it.next();
				File temp2 = new File(tempdirpath + "/categorys/" + category_xml.getAttribute("path"));
				if (!isInside(temp_dir, temp2)) {
					continue;
				}
				temp2.delete();
				temp2.mkdir();
				temp2.deleteOnExit();
			}

			// Every archive entry, details.xml included, is written to tempdirpath/<entry name>
			// with backslashes turned into slashes; names that resolve outside temp_dir are
			// skipped.
			Entry[] files = archive.getAllEntries();
			for (int f2 = files.length - 1; f2 >= 0; --f2) {
				String name = files[f2].getName();
				name = (tempdirpath + "/" + name).replace('\\', '/');
				temp = new File(name);
				if (!isInside(temp_dir, temp)) {
					temp = null;
					continue;
				}
				input_stream = files[f2].openInputStream();
				temp.deleteOnExit();
				OutputStream output_stream = new FileOutputStream(temp);

				// The copy runs in chunks of 1024 bytes until read returns zero or less.
				byte[] buffer = new byte[1024];
				int len = input_stream.read(buffer);
				while (len > 0) {
					output_stream.write(buffer, 0, len);
					len = input_stream.read(buffer);
				}

				input_stream.close();
				output_stream.close();
				temp = null;
				input_stream = null;
				output_stream = null;
			}

			archive.dispose();
			details.dispose();

			return element;
		} catch (Exception e) {
			Logger.trace(e);
		}

		return null;
	}

	/**
	 * Canonical paths resolve ".." and links; the separator appended to the base means /tmp/DT1
	 * does not match /tmp/DT10/x, and the base directory itself does not count as inside.
	 */
	private static boolean isInside(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath() + File.separator;
		return target.getCanonicalPath().startsWith(basePath);
	}
}
