/*
 * Copies a fixed set of fourteen GIF and PNG images from bundled resources into a target folder.
 * Each public constant is a target file name and each private constant a resource path;
 * exportImages pairs them with one call per image, and copyImage opens the resource, creates the
 * file and streams the data across. A failure on one image is logged and the rest are still
 * copied.
 */
package app.diagram.export;

import java.io.File;
import java.io.InputStream;
import java.util.NoSuchElementException;

import app.publish2.FileUtil2;
import app.util.Logger;
import app.util.ResourceLoader2;

/**
 * exports the shortcut images to a directory.
 * 
 *
 */
public class ShortcutImageExporter
{
	
	/**
	 * File names the images get in the output folder; some differ from their source, such as
	 * FilePaper.png becoming FileReference.png and HTMLLink.png becoming UrlReference.png.
	 */
	public static final String backToTopGif = "BackToTop.gif";
	public static final String openSpecificationGif = "OpenSpecification.gif";
	public static final String refGif = "Ref.gif";
	public static final String subdiagramGif = "Subdiagram.gif";
	public static final String transitorGif = "Transitor.gif";
	public static final String documentationPng = "Documentation.png";
	
	public static final String layersGif = "Layers.gif";
	public static final String transpGif = "transp.gif";
	
	public static final String fileReferencePng = "FileReference.png";
	public static final String folderReferencePng = "FolderReference.png";
	public static final String urlReferencePng = "UrlReference.png";
	public static final String openFolderPng = "OpenFolder.png";
	public static final String closeFolderPng = "CloseFolder.png";
	public static final String linkPng = "link.png";
	private static final String backToTopPath = "projectPublisher/images/BackToTop.gif";
	private static final String openSpecificationPath = "projectPublisher/images/OpenSpecification.gif";
	private static final String refPath = "projectPublisher/images/Ref.gif";
	private static final String subdiagramPath = "projectPublisher/images/Subdiagram.gif";
	private static final String transitorPath = "projectPublisher/images/Transitor.gif";
	private static final String documentationPath = "projectPublisher/images/Documentation.png";
	
	private static final String layersPath = "projectPublisher/images/Layers.gif";
	private static final String transpPath = "projectPublisher/images/transp.gif";
	private static final String linkPath = "projectPublisher/images/link.png";
	
	/**
	 * These come from the general toolbar icon set rather than the publisher's image folder;
	 * closeFolderIconPath and closeFolderToolbarPath name the same resource, so
	 * FolderReference.png and CloseFolder.png get the same image.
	 */
	private static final String filePaperIconPath = "icons/toolbar/FilePaper.png";
	private static final String closeFolderIconPath = "icons/toolbar/CloseFolder.png";
	private static final String htmlLinkIconPath = "icons/toolbar/HTMLLink.png";
	private static final String openFolderIconPath = "icons/toolbar/OpenFolder.png";
	private static final String closeFolderToolbarPath = "icons/toolbar/CloseFolder.png";	

	/**
	 * Exports all shortcut images
	 * @param dir the directory that the images will be copied to. 
	 */
	public void exportImages(File dir)
	{
		// Each target is the folder's absolute path joined with a forward slash and the constant
		// name; java.io.File accepts forward slashes on Windows as well.
		copyImage(backToTopPath, dir.getAbsolutePath() + "/" + backToTopGif);
		copyImage(openSpecificationPath, dir.getAbsolutePath() + "/" + openSpecificationGif);
		copyImage(refPath, dir.getAbsolutePath() + "/" + refGif);
		copyImage(subdiagramPath, dir.getAbsolutePath() + "/" + subdiagramGif);
		copyImage(transitorPath, dir.getAbsolutePath() + "/" + transitorGif);
		copyImage(documentationPath, dir.getAbsolutePath() + "/" + documentationPng);
		
		copyImage(layersPath, dir.getAbsolutePath() + "/" + layersGif);
		copyImage(transpPath, dir.getAbsolutePath() + "/" + transpGif);
		
		copyImage(filePaperIconPath, dir.getAbsolutePath() + "/" + fileReferencePng);
		copyImage(closeFolderIconPath, dir.getAbsolutePath() + "/" + folderReferencePng);
		copyImage(htmlLinkIconPath, dir.getAbsolutePath() + "/" + urlReferencePng);		
		copyImage(openFolderIconPath, dir.getAbsolutePath() + "/" + openFolderPng);		
		copyImage(closeFolderToolbarPath, dir.getAbsolutePath() + "/" + closeFolderPng);
		copyImage(linkPath, dir.getAbsolutePath() + "/" + linkPng);
		
	}

	/**
	 * Copies an image given by an inputPath to the outputPath.
	 * @param inputPath location to read from.
	 * @param outputPath location to write to.
	 */
	private void copyImage(String inputPath, String outputPath)
	{
		InputStream inputStream;
		try
		{
			// A resource that cannot be found comes back as null, which is turned into an
			// exception so it is logged through the same catch as I/O errors.
			inputStream = ResourceLoader2.getInstance().openStream(inputPath);
			if (inputStream == null)
			{
				throw new NoSuchElementException("shortcut image not found!");
			}
			File outputFile = new File(outputPath);
			// createNewFile returns false without error when the file already exists, so an
			// existing image does not stop the copy.
			outputFile.createNewFile();
			FileUtil2.copyStreamToFile(inputStream,outputFile);
			
		}
		catch (Exception exc)
		{
			// Errors are only logged, never rethrown, so exportImages goes on to the next image
			// and its caller is not told which images are missing.
			Logger.error(exc);
		}
	}

}
