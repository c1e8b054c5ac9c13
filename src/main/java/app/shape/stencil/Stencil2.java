/*
 * Represents one stencil shape inside a category by linking an SVG-backed catalogue item with a
 * companion ".sep" diagram file kept in the category's data. A stencil is either bound to an
 * existing item, taking its label as its name, or created by name and later given an item by
 * addToCategory. save converts a document to SVG, registers or updates the item, caches the
 * document model and writes the ".sep" file. getModel reads that file back, or falls back to the
 * SVG drawing, and hands out clones of the cached model.
 */
package app.shape.stencil;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import app.archive.Entry;
import app.connector.Canvas2;
import app.connector.Drawable;
import app.connector.SaveOperation;
import app.diagram.target.Folder;
import app.diagram.target.Item;
import app.persistence.ProjectFile;
import app.stencil.frame.AltaLix;
import app.shapes.ShapeList;
import app.util.FileUtil2;
import app.document.Document2;
import app.diagram.DiagramModel;
import app.svg.SvgReader;
import app.util.Logger;
import svg.paint.SvgImage;

public class Stencil2 {

	/**
	 * Parent category; every path, file and save operation below goes through it.
	 */
	private Stencil          category;
	private Map              attributes  = new HashMap();
	private Item             entry;
	/**
	 * Cached data-file entry, filled by resolveFile or setFile and not looked up again once it is
	 * set.
	 */
	private Entry            file;
	private String           name;
	/**
	 * Model read back by getModel; it is cleared after a successful addToCategory and set by save
	 * to the saved document's model.
	 */
	private DiagramModel    cachedModel;
	
	public static String getTypeName() {
		return "Shape";
	}
	public Stencil2(String name) {
		this.name = name; 
	}
	
	public Stencil2(Item entry , Stencil category ) {
		this.category = category;
		bindEntry(entry);
	}

	/**
	 * Binds only items whose document is an SvgImage; for any other document, entry and name stay
	 * unset and only an error is logged.
	 */
	private void bindEntry(Item entry) {
		if (entry == null) {
			return;
		}
		Canvas2 document = entry.getDocument();
		if (document instanceof SvgImage) {
			SvgImage svg = (SvgImage) document;
			this.entry   = entry;
			this.name    = svg.getItemInfo().getLabel();
		}
		else {
			Logger.error("GSSP , not SVGModel :"+document);
		}
	}

	public ShapeList createDrawing() {
		SvgImage model = getSvgModel();
		if (model != null) {
			return new SvgReader().read(model);
		}
		return null;
	}

	private SvgImage getSvgModel() {
		if (entry == null) {
			return null;
		}
		Canvas2 model = entry.getDocument();
		if (model instanceof SvgImage) {
			return (SvgImage) model;
		}
		return null;
	}

	public String getName() {
		return this.name;
	}

	public Stencil getCategory() {
		return this.category;
	}


	public void setCategory(Stencil category) {
		this.category = category;
	}

	/**
	 * Creates the ".sep" file if it is missing; a failure to resolve it or a failed write gives
	 * false. The stream is closed even when write throws.
	 */
	public boolean writeDiagram(Document2 doc) {
		try {
			Entry file  = resolveFile(true);
			OutputStream output = file.openOutputStreamDefault();
			try {
				return new ProjectFile().write(output , doc);
			}
			finally {
				output.close();
			}
		}
		catch (Exception e) {
			Logger.logException(e);
			return false;
		}
	}

	/**
	 * Deletes this stencil's ".sep" file from the category data, addressed by getFilePath.
	 */
	public void removeFromCategory() {
		Category aDiagramType           = getCategory().getCategory();
		aDiagramType.loadData().removeFile(getFilePath());
	}

	void setFile( Entry aFile ) {
		file = aFile;
	}

	public Entry getFile() {
		return resolveFile(false);
	}

	/**
	 * Returns the cached entry when one is set. Otherwise it looks up getFilePath in the category
	 * data and, when create is true and nothing exists, creates the file. A null result is not
	 * cached, so a later call looks again.
	 */
	public Entry resolveFile( boolean create ) {
		if (file == null) {
			String fileName = getFilePath();
			if (fileName == null) {
				return null;
			}
			Category diagramType = getCategory().getCategory();
			Entry      found    = diagramType.loadData().findFile(fileName);
			if (create && found == null) {
				found = diagramType.loadData().createFile(fileName);
			}
			file = found;
		}
		return file;
	}
	/**
	 * Relative Path in the Category
	 */
	String getFilePath() {
		// Builds "<category name>/<base>.sep". An item file "Box.vps" under category "Basic" gives
		// "Basic/Box.sep", and without an item the name "Box" gives the same. A file name not
		// ending in ".vps", such as "Box.svg", keeps its suffix and gives "Basic/Box.svg.sep".
		Stencil parent = this.category;
		if (parent == null) {
			Logger.logException( new NullPointerException("no _parentCategory") );
			return null;
		}

		StringBuffer path = new StringBuffer(parent.getName());

		String stencilFileName = null;
		if (entry != null) {
			stencilFileName = entry.getFileName();
			if (stencilFileName.endsWith(".vps")) stencilFileName = stencilFileName.substring(0, stencilFileName.length() - 4);

			stencilFileName = stencilFileName + "." + "sep";
		}
		else {
			stencilFileName = getName() + "." + "sep";
		}

		path.append("/").append(stencilFileName);
		return path.toString();
	}

	public Object getProperty( Object aKey ) {
		return attributes.get(aKey);
	}

	public Object setProperty( Object aKey , Object aValue ) {
		return attributes.put(aKey, aValue);
	}

	public Item  getEntry() {
		return entry;
	}

	/**
	 * Registers model under the category's folder and saves it there, returning false for a null
	 * model. With no item yet, a new item is built with 80x80 and 40x40 icons and the save is
	 * flagged as new. Otherwise the existing item takes the model and re-renders its thumbnails.
	 */
	public boolean addToCategory(SvgImage model) {
		if (model == null) {
			return false;
		}
		
		Folder tree  = getCategory().getDiagram();
		boolean mustExport = false;
		
		if (entry == null) {
			mustExport     = true;
			BufferedImage largeImage = null;
			BufferedImage smallImage = null;

			String fileName = model.getTree().getName();
			if (!fileName.endsWith(".vps")) {
				fileName += ".vps";
			}
			// The temporary file only supplies a path for rendering the icons and is deleted once
			// the item exists.
			File source = FileUtil2.tempFile("AltaLix" , "StencilIcon");

			smallImage = Stencil2.renderIcon(source.getAbsolutePath() , model , 40 , 40);
			largeImage = Stencil2.renderIcon(source.getAbsolutePath() , model , 80 , 80);
			
			
			Item aStencil = new Item(tree , model.getItemInfo() , largeImage , smallImage , fileName);

			tree.addStencil(aStencil);

			entry = aStencil;

			source.delete();
		}
		else {
			entry.setDocument(model);
			entry.renderThumbnails();
		}
		
		
		SaveOperation  op = new SaveOperation();
		op.setNew(mustExport);
		if (!op.execute(model , tree , true)) {
			Logger.error("saveStencil wrong at lDiagramTypeController.addStencilToCategory");
			return false;
		}
		else {
			// Drops the cached model so that the next getModel rebuilds it from stored data.
			cachedModel = null;
			return true;
		}
	}

	public BufferedImage getIcon() {
		if (entry != null) {
			return entry.getLargeIcon().getImage();
		}
		return null;
	}

	/**
	 * Fits the drawable into a transparent aWidth x aHeight image while keeping its aspect ratio:
	 * it scales by the longer side and centres along the other. For a 200x100 drawing in 80x80,
	 * zoom is 80/200 = 0.4, the drawn height is 40 and yOffset is (80-40)/2 = 20. Without a
	 * drawable the blank image is returned.
	 */
	public static BufferedImage  renderIcon( String aFilePath , Canvas2 document, int aWidth , int aHeight) {
		BufferedImage  image     = new BufferedImage(aWidth, aHeight, BufferedImage.TYPE_INT_ARGB);
		Drawable        drawable  = document.getDrawable(aFilePath);
		if (drawable == null) {
			return image;
		}
		Dimension  docSize  = drawable.getSize();
		Graphics2D graphics = image.createGraphics();
		graphics.setRenderingHint( RenderingHints.KEY_ANTIALIASING , RenderingHints.VALUE_ANTIALIAS_ON);
		graphics.setRenderingHint( RenderingHints.KEY_INTERPOLATION , RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		
		double xOffset = 0;
		double yOffset = 0;

		double zoomIndex = 1.0f;

		if (docSize.width > docSize.height) {
			zoomIndex = aWidth / docSize.getWidth();
			yOffset   = (aHeight - docSize.getHeight() * zoomIndex) / 2.0f;
		}
		else {
			zoomIndex = aHeight / docSize.getHeight();
			xOffset   = (aWidth - docSize.getWidth() * zoomIndex) / 2.0f;
		}

		// Translating before scaling keeps the offsets in image pixels instead of having the zoom
		// scale them.
		graphics.translate( xOffset , yOffset);
		graphics.scale( zoomIndex , zoomIndex);

		drawable.draw( graphics, docSize.getWidth(), docSize.getHeight());

		return image;
	}

	/**
	 * Rejects null, the identical name, and a ".vps" file name already used case-insensitively by
	 * another item in the folder. The field name changes only after any save succeeds; a stencil
	 * without an item changes only that field.
	 */
	public boolean rename( String newName ) {
		if (newName == null) return false;

		if (newName.equals(getName())) {
			Logger.error("can not rename , Stencil same Name : " + newName);
			return false;
		}

		if (entry != null) {
			String newStencilFilename = newName + ".vps";
			Folder dTree = getCategory().getDiagram();
			Item identicalName = dTree.findByFileNameIgnoreCase(newStencilFilename);
			if (identicalName == null || identicalName == entry) {

				// A change beyond letter case renames the ".vps" file on disk and the ".sep"
				// entry; a case-only change updates just the label and keeps the file name.
				if (!newName.equalsIgnoreCase(getName())) {
					// Fetched before setFileName, because with no cached entry the lookup path is
					// derived from the item's current file name.
					Entry oldEntryFile = getFile();

					File dir = getCategory().getDiagram().getFile();
					File oldFile = new File(dir , entry.getFileName());

					entry.setLabel(newName);
					entry.setFileName(newStencilFilename);

					File newFile = new File(dir , newStencilFilename);
					oldFile.renameTo(newFile);

					boolean success = persist();

					if (success) {
						if (oldEntryFile != null) {
							// getFilePath now uses the new item file name, so for example
							// "Basic/Box.sep" becomes "Basic/Crate.sep".
							oldEntryFile.setName(getFilePath());
						}
					}
					else {
						Logger.logException( new Exception("can not addStencilToCategory"));
						return false;
					}
				}
				else {
					entry.setLabel(newName);
					boolean success = persist();
					if (success) {

					}
					else {
						Logger.logException( new Exception("can not addStencilToCategory"));
						return false;
					}
				}
			}
			else {
				Logger.error("the name is using , New File Name : " + newStencilFilename);
				return false;
			}
		}
		this.name = newName;
		return true;
	}

	/**
	 * Saves the item's current SVG model to the category folder as an existing stencil, not a new
	 * one.
	 */
	private boolean persist() {

		SaveOperation  op = new SaveOperation();
		op.setNew(false);
		return op.execute(getSvgModel() , getCategory().getDiagram() , true);
	}

	/**
	 * Gives "Shape : <category type name>/<category name>/<stencil name>", or null for a null
	 * stencil.
	 */
	public static String describe(Stencil2 aStencil) {
		if (aStencil == null) return null;
		Stencil              diagramStencil = aStencil.getCategory();
		Category diagramType    = diagramStencil.getCategory();

		return getTypeName() + " :" + " " + diagramType.getName() + "/" + diagramStencil.getName() + "/" + aStencil.getName();
	}
	/**
	 * The order matters: addToCategory clears cachedModel on success, so the document model is
	 * cached only after it, and then the ".sep" file is written. Once conversion and registration
	 * succeed, the return value reflects only that last write.
	 */
	public boolean save(Document2 document) {
		String stencilName = getName();

		// Converts the document into an SVG model labelled with the stencil name; any result other
		// than an SvgImage stops the save.
		Canvas2 model = new SvgReader().read(document, stencilName, "");
		if (model instanceof SvgImage == false) {
			Logger.error("no svg model , not save");
			return false;
		}

		if (!addToCategory((SvgImage) model)) {
			return false;
		}
		cachedModel = document.getModel();

		return writeDiagram(document);
	}
	
	/**
	 * Fills the cache once, from the ".sep" file read into a fresh frame's document when that file
	 * exists, and otherwise from the SVG drawing, where an empty or missing drawing gives null. A
	 * failed read returns null without caching, so the next call tries again. Callers receive the
	 * result of cachedModel.clone().
	 */
	public DiagramModel getModel() {
		DiagramModel model = null;
		if (cachedModel == null) {
			Entry file    = getFile();
			if (file != null) {
				AltaLix frame = new AltaLix();
				ProjectFile project           = new ProjectFile();
				try {
					
					InputStream input = file.openInputStream();
					boolean success;
					try {
						success = project.read(input , frame.getDocument() , null);
					}
					finally {
						input.close();
					}
					if (!success) {
						return null;
					}
					cachedModel = frame.getDocument().getModel();
				}
				catch (Exception e) {
					Logger.logException(e);
					return null;
				}
			}
			else {
				ShapeList shapeList = createDrawing();
				if (shapeList == null || shapeList.size() <= 0) {
					return null;
				}
				AltaLix frame = new AltaLix();
				model = frame.getDocument().getModel();
				
				model.setShapes(shapeList);
				model.getListUtils().getList().addAll(shapeList.getChildren());
				cachedModel = model;
			}
		}
		try {
			return (DiagramModel) cachedModel.clone();
		}
		catch (CloneNotSupportedException e) {
			Logger.logException(e);
			return null;
		}
	}
	/**
	 * Requires a bound item; refreshes both icon sizes.
	 */
	public void refreshIcons() {
		entry.getLargeIcon().refresh();
		entry.getSmallIcon().refresh();	
	}
	
	public void clearModel() {
		cachedModel = null;
	}

	

}
