/*
 * Builds and refreshes a previewIndex.vpi zip archive in each stencil folder and its subfolders.
 * The archive holds a details.xml with one Index element per stencil file, giving its id, name,
 * description, type, path and md5, plus the names of 40x40 and 80x80 PNG thumbnails stored in the
 * same archive. generate walks the configured folders. rebuildIndex updates an existing archive by
 * comparing checksums, redrawing changed files, dropping entries for vanished files and appending
 * new ones, and falls back to buildIndex when there is no archive or no details. Progress goes to
 * the GenerateTask given through setTask, one step per file, while updateIndexFiles optionally
 * reorders each top-level index afterwards.
 */
package app.diagram.task;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;

import app.connector.Canvas2;
import app.connector.Drawable;
import app.container.Container;
import app.container.ContainerEntry;
import app.container.ZipContainer;
import app.diagram.filter.VpsDirFilter;
import app.diagram.filter.VpsFilter;
import app.diagram.target.ItemInfo;
import app.stencil.io.ArchiveWriter;
import app.stencil.io.StencilPackager;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Checksums;
import app.util.Logger;

public class PreviewIndexer
implements StencilJob {

	private static String refreshTitle = "Refresh VPI File";
	/**
	 * Receives progress steps; while it is null, advance does nothing and returns false.
	 */
	private GenerateTask callback = null;

	/**
	 * Bumps the task's progress by one; the indexing code calls it once per file handled, so
	 * progress climbs toward getFileCount.
	 */
	public boolean advance() {
		if (callback == null) {
			return false;
		}
		callback.setProgress(callback.getProgress() + 1);
		return true;
	}

	public String getTitle() {
		return refreshTitle;
	}

	public int getFileCount() {
		return fileCount;
	}
	private File[] folders = null;
	/**
	 * Starts at 1 and grows by one per file found by countFiles, so a folder set with no matching
	 * files still reports 1.
	 */
	private int fileCount = 1;
	/**
	 * Maps a top-level folder's name to the ordered array of item ids its index should hold; when
	 * null, generate skips reordering.
	 */
	private Hashtable selectedIds = null;
	private String resourceName = null;

	public PreviewIndexer(String resource) {
		resourceName = resource;
	}

	/**
	 * A null folder is kept in the array but not counted; generate skips null entries.
	 */
	public PreviewIndexer(String resource, File folder) {
		resourceName = resource;
		folders = new File[1];
		folders[0] = folder;
		if (folders[0] != null) {
			countFiles(folder);
		}
	}

	public PreviewIndexer(String resource, File[] folders) {
		resourceName = resource;
		this.folders = folders;
		// Counts every non-null folder; null slots are tolerated here and in generate.
		for (int i = this.folders.length - 1; i >= 0; i--) {
			if (this.folders[i] != null) {
				countFiles(this.folders[i]);
			}
		}
	}

	public PreviewIndexer(String resource, File[] folders, Hashtable selectDirs) {
		resourceName = resource;
		this.folders = folders;
		selectedIds = selectDirs;
		for (int i = this.folders.length - 1; i >= 0; i--) {
			if (this.folders[i] != null) {
				countFiles(this.folders[i]);
			}
		}
	}
	
	/**
	 * Recursively counts files accepted by VpsFilter(true), descending into any directories that
	 * the filter also returns; a folder whose listing is null or empty adds nothing.
	 */
	private void countFiles(File folder) {
		File[] files = folder.listFiles(new VpsFilter(true));
		if (files == null || files.length < 1) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				countFiles(files[i]);
			}
			else {
				fileCount++;
			}
		}
	}

	/**
	 * Folders are processed from last to first, and all indexes are rebuilt before any reordering,
	 * so updateIndexFiles reads the archives just written.
	 */
	public void generate() {
		if (callback != null) {
			callback.setStatus("Refreshing...");
		}
		for (int i = folders.length - 1; i >= 0; i--) {
			if (folders[i] != null) {
				rebuildIndex(folders[i].getAbsolutePath());
			}
		}
		if (selectedIds != null) {
			updateIndexFiles();
		}
	}

	/**
	 * Only each top-level folder's own index is reordered, looked up in selectedIds by the
	 * folder's name; errors in one folder are logged and the next folder is tried.
	 */
	private void updateIndexFiles() {
		try {
			for (int i = folders.length - 1; i >= 0; i--) {
				if (folders[i] == null) {
					continue;
				}
				File indexFile = new File(folders[i].getAbsoluteFile()
						+ "/previewIndex.vpi");
				Container container = new ZipContainer();
				InputStream fileIn = null;
				try {
				fileIn = new FileInputStream(indexFile);
				container.load(fileIn);
				ContainerEntry details = container.getEntry("details.xml");
				XmlDocument2 doc = new XmlDocument2();
				XmlElement root = null;
				InputStream in = details.getInputStream();
				root = doc.parse(in).getRoot();
				// The value is cast to String[], so the map must hold id arrays keyed by folder
				// name.
				String[] keys = (String[]) selectedIds.get(folders[i].getName());
				XmlElement[] children = new XmlElement[root.getChildCount()];
				// The index is left untouched unless exactly as many ids as entries are given;
				// this continue still runs the finally block, so the container and stream are
				// closed.
				if (keys == null || keys.length != children.length) {
					continue;
				}
				Iterator it = root.getChildren();
				// Each entry goes into the slot of the key equal to its id attribute; for keys
				// {"b","a"} and entries with ids a and b, a lands in slot 1 and b in slot 0.
				for (int x = children.length - 1; x >= 0; x--) {
					XmlElement child = (XmlElement)it.next();
					for (int y = keys.length - 1; y >= 0; y--) {
						if (child.getAttribute("id").equals(keys[y])) {
							children[y] = child;
							break;
						}
					}
				}
				root.removeChildren();
				// Children are re-added from the last key slot to the first.
				for (int x = children.length - 1; x >= 0; x--) {
					root.addChild(children[x]);
				}
				// The parsed input stream is closed before the entry's output stream is opened and
				// the document is written back into it.
				in.close();
				OutputStream out = details.getOutputStream();
				doc.write(out);
				doc.close();
				out.close();
				// Writes the whole container back over the same index file.
				ArchiveWriter.saveContainerTo(container, indexFile);
				} catch (Exception e) {
					Logger.logError(e);
				} finally {
					container.close();
					if (fileIn != null) {
						fileIn.close();
					}
				}
			}
		} catch (Exception e) {
			Logger.logError(e);
		}
	}

	/**
	 * Works depth first: every subfolder accepted by VpsDirFilter is rebuilt before this folder's
	 * own index. A null listing, from a missing or unreadable folder, logs a warning and stops.
	 */
	private void rebuildIndex(String folder) {
		File[] children = new File(folder).listFiles(new VpsDirFilter());

		if (children == null) {
			Logger.logWarning("no folders , stencilFolder : " + folder);
			return;
		}
		for (int i = 0; i < children.length; i++) {
			rebuildIndex(children[i].getAbsolutePath());
		}

		try {
			File[] files = new File(folder).listFiles(new VpsFilter(false));
			// With no matching files, any old index is replaced by an empty file rather than a zip
			// archive.
			if (files == null || files.length < 1) {
				File createFile = new File(folder + "/previewIndex.vpi");
				if (createFile.exists()) {
					createFile.delete();
				}
				createFile.createNewFile();
				return;
			}
			// Names of the folder's files, excluding the index itself; names found in details.xml
			// are removed below, so whatever remains gets a new entry.
			Vector fileList = new Vector();
			for (int i = 0; i < files.length; i++) {
				String fileName = files[i].getName();
				if (!fileName.equals("previewIndex.vpi")) {
					fileList.add(fileName);
				}
			}

			File indexFile = new File(folder + "/previewIndex.vpi");
			if (indexFile.exists()) {
				Container container = new ZipContainer();
				container.load(new FileInputStream(indexFile));
				ContainerEntry details = container.getEntry("details.xml");
				// An archive without details.xml is thrown away and rebuilt from scratch by
				// buildIndex.
				if (details == null) {
					container.close();
					buildIndex(folder);
					return;
				}

				XmlDocument2 doc = new XmlDocument2();
				XmlElement root = doc.parse(details.getInputStream())
				.getRoot();
				int num = root.getChildCount();
				Iterator chIt = root.getChildren();
				for (int i = 0; i < num; i++) {
					XmlElement child = (XmlElement)chIt.next();

					String path = child.getAttribute("path");
					File actualfile = new File(folder + "/" + path);
					// Entries whose file still exists are kept and checked; for the others both
					// icon entries and the Index element are removed.
					if (actualfile.exists()) {
						// Set when the checksum differs, forcing both thumbnails to be rewritten
						// even if their entries are present.
						boolean existing = false;
						String md5 = child.getAttribute("md5");
						String actualMd5 = Checksums.md5(actualfile);
						Canvas2 buffer = null;
						if (!md5.equals(actualMd5)) {
							// the file has been modified, redraw preview
							// images
							buffer = StencilPackager.load(resourceName, actualfile);
							ItemInfo item = buffer.getInfo();
							child.setAttribute("id", item.getName());
							child.setAttribute("name", item.getLabel());
							child.setAttribute("description", item.getDisplayName());
							child.setAttribute("type", item.getType());
							child.setAttribute("md5", actualMd5);
							existing = true;
						}
						// A thumbnail is also regenerated when its archive entry is missing; the
						// stencil is loaded at most once per file and reused for both sizes.
						ContainerEntry entry = container.getEntry(child
								.getAttribute("smallIcon"));
						if (existing || entry == null) {
							if (buffer == null) {
								buffer = StencilPackager.load(resourceName, actualfile);
							}
							// Rendered into a temporary PNG, copied into the container under the
							// name already recorded in the element, then deleted.
							File thumbnailFile = File.createTempFile(
									"smallIcon", ".png");
							writeThumbnail(resourceName, buffer, thumbnailFile
									.getAbsolutePath(), 40, 40);
							ArchiveWriter.copyFileIntoContainer(container, child
									.getAttribute("smallIcon"),
									thumbnailFile);
							thumbnailFile.delete();
						}
						entry = container.getEntry(child.getAttribute("largeIcon"));
						if (existing || entry == null) {
							if (buffer == null) {
								buffer = StencilPackager.load(resourceName, actualfile);
							}
							File thumbnailFile = File.createTempFile(
									"largeIcon", ".png");
							writeThumbnail(resourceName, buffer, thumbnailFile
									.getAbsolutePath(), 80, 80);
							ArchiveWriter.copyFileIntoContainer(container, child
									.getAttribute("largeIcon"),
									thumbnailFile);
							thumbnailFile.delete();
						}
					} else {
						container.removeEntry(container.getEntry(child
								.getAttribute("smallIcon")));
						container.removeEntry(container.getEntry(child
								.getAttribute("largeIcon")));
						root.removeChild(child);
					}
					// Removing the path marks this file as handled, whether its entry was kept or
					// dropped, so it is not added again below.
					fileList.remove(path);
					advance();
				}

				// New icon names are numbered upward from the original entry count, skipping any
				// number whose small or large name is taken; with 3 entries and smallIcon4.png
				// present, the next new file gets smallIcon5.png and largeIcon5.png.
				int nextFileNum = num;
				for (int i = 0; i < fileList.size(); i++) {
					String name = (String) fileList.elementAt(i);
					File actualfile = new File(folder + "/" + name);
					Canvas2 buffer = StencilPackager.load(resourceName, actualfile);
					File thumbnailFile = File.createTempFile("smallIcon",
					".png");
					writeThumbnail(resourceName, buffer, thumbnailFile
							.getAbsolutePath(), 40, 40);
					File largeThumbnailFile = File.createTempFile("largeIcon",
					".png");
					writeThumbnail(resourceName, buffer, largeThumbnailFile
							.getAbsolutePath(), 80, 80);
					nextFileNum++;
					String smallIcon = "smallIcon" + nextFileNum + ".png";
					String largeIcon = "largeIcon" + nextFileNum + ".png";
					while (container.getEntry(smallIcon) != null
							|| container.getEntry(largeIcon) != null) {
						nextFileNum++;
						smallIcon = "smallIcon" + nextFileNum + ".png";
						largeIcon = "largeIcon" + nextFileNum + ".png";
					}
					ArchiveWriter
					.copyFileIntoContainer(container, smallIcon, thumbnailFile);
					ArchiveWriter
					.copyFileIntoContainer(container, largeIcon,
							largeThumbnailFile);
					thumbnailFile.delete();
					largeThumbnailFile.delete();
					XmlElement child = root.createChild("Index");
					child.setAttribute("smallIcon", smallIcon);
					child.setAttribute("largeIcon", largeIcon);
					ItemInfo item = buffer.getInfo();
					child.setAttribute("id", item.getName());
					child.setAttribute("name", item.getLabel());
					child.setAttribute("description", item.getDisplayName());
					child.setAttribute("type", item.getType());
					child.setAttribute("path", name);
					child.setAttribute("md5", Checksums.md5(actualfile));
					root.addChild(child);
					advance();
				}
				// details.xml is replaced by removing the old entry and copying in a temporary
				// file saved from the edited document.
				container.removeEntry(details);
				File detailsFile = File.createTempFile("details", ".xml");
				doc.save(detailsFile);
				ArchiveWriter.copyFileIntoContainer(container, "details.xml",
						detailsFile);
				detailsFile.delete();
				doc.close();
				ArchiveWriter.saveContainerTo(container, new File(
						folder + "/previewIndex.vpi"));
				container.close();
			} else {
				buildIndex(folder);
			}
		} catch (Exception ex) {
			Logger.logError(ex);
		}
	}

	/**
	 * Creates a fresh archive for one folder; directories returned by VpsFilter(true) are passed
	 * to rebuildIndex instead of being indexed here.
	 */
	private void buildIndex(String folder) {
		try {
			File[] files = new File(folder).listFiles(new VpsFilter(true));
			if (files == null || files.length < 1) {
				// if no files to archive, just ignore the request
				return;
			}
			Container container = new ZipContainer();
			XmlDocument2 doc = new XmlDocument2();
			XmlElement root = doc.getRootElement().createChild("PreviewIndex");
			// Icon numbering starts from the Index count of the newly created root element.
			int fileNum = root.countChildren("Index");
			for (int i = 0; i < files.length; i++) {
				String path = files[i].getName();
				if (!files[i].isDirectory()) {
					Canvas2 buffer = StencilPackager.load(resourceName, files[i]);
					String md5 = Checksums.md5(files[i]);
					File thumbnailFile = File.createTempFile("smallIcon",
					".png");
					writeThumbnail(resourceName, buffer, thumbnailFile
							.getAbsolutePath(), 40, 40);
					File largeThumbnailFile = File.createTempFile("largeIcon",
					".png");
					writeThumbnail(resourceName, buffer, largeThumbnailFile
							.getAbsolutePath(), 80, 80);
					// The number is bumped before naming, and bumped again while either name is
					// already in the container, so each file gets a unique number pair.
					fileNum++;
					String smallIcon = "smallIcon" + fileNum + ".png";
					String largeIcon = "largeIcon" + fileNum + ".png";
					while (container.getEntry(smallIcon) != null
							|| container.getEntry(largeIcon) != null) {
						fileNum++;
						smallIcon = "smallIcon" + fileNum + ".png";
						largeIcon = "largeIcon" + fileNum + ".png";
					}
					ArchiveWriter
					.copyFileIntoContainer(container, smallIcon, thumbnailFile);
					ArchiveWriter
					.copyFileIntoContainer(container, largeIcon,
							largeThumbnailFile);
					thumbnailFile.delete();
					largeThumbnailFile.delete();
					XmlElement child = root.createChild("Index");
					child.setAttribute("smallIcon", smallIcon);
					child.setAttribute("largeIcon", largeIcon);
					ItemInfo item = buffer.getInfo();
					child.setAttribute("id", item.getName());
					child.setAttribute("name", item.getLabel());
					child.setAttribute("description", item.getDisplayName());
					child.setAttribute("type", item.getType());
					child.setAttribute("path", path);
					child.setAttribute("md5", md5);
					root.addChild(child);
					advance();
				} else {
					rebuildIndex(files[i].getAbsolutePath());
				}
			}
			// The archive is only written when fileNum is positive; a listing that holds only
			// subdirectories leaves fileNum at its starting count.
			if (fileNum > 0) {
				File detailsFile = File.createTempFile("details", ".xml");
				doc.save(detailsFile.getAbsoluteFile());
				ArchiveWriter.copyFileIntoContainer(container, "details.xml",
						detailsFile);
				ArchiveWriter.saveContainerTo(container, new File(
						folder + "/previewIndex.vpi"));
				detailsFile.delete();
			}
			doc.close();
			container.close();
		} catch (Exception ex) {
			Logger.logError(ex);
		}
	}

	/**
	 * Fits the drawable into width by height while keeping its aspect ratio: the longer side fills
	 * its dimension and the other is centred. For a 200x100 shape in 40x40, ratio is 0.2, the
	 * drawn height is 20 and yPos is 10. With no drawable, the blank transparent image is
	 * returned.
	 */
	public static BufferedImage renderThumbnail(String resource,
			Canvas2 buffer, int width, int height) {
		BufferedImage img = new BufferedImage(width, height,
				BufferedImage.TYPE_INT_ARGB);
		Drawable shape = buffer.getDrawable(resource);
		if (shape == null) {
			return img;
		}
		Dimension size = shape.getSize();
		double ratio = 1.0d;
		double xPos = 0;
		double yPos = 0;
		Graphics2D g2D = img.createGraphics();
		g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		g2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
				RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		// Square shapes take the else branch and are scaled by height.
		if (size.width > size.height) {
			ratio = width / size.getWidth();
			yPos = (height - (size.getHeight() * ratio)) / 2;
		} else {
			ratio = height / size.getHeight();
			xPos = (width - (size.getWidth() * ratio)) / 2;
		}
		g2D.translate(xPos, yPos);
		g2D.scale(ratio, ratio);
		shape.paint(g2D, size.getWidth(), size.getHeight());
		return img;
	}

	/**
	 * Errors are logged rather than thrown, so callers carry on with whatever the target file
	 * holds.
	 */
	public static void writeThumbnail(String resource, Canvas2 buffer,
			String fileName, int width, int height) {
		try {
			File smallIcon = new File(fileName);
			ImageIO.write(renderThumbnail(resource, buffer, width, height),
					"png", smallIcon);
		} catch (Exception e) {
			// exception converting item
			Logger.logError(e);
		}
	}

	@Override
	public void setTask(GenerateTask task) {
		callback = task;
	}
}
