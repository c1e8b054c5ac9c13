/*
 * Command-line converter that adds a folder tree of SVG files as stencils to a StencilManager
 * rooted at the output directory. The source root's folder name selects or creates a Gallery, and
 * each subfolder becomes a Category. SVG files lying directly in that subfolder go to an entry
 * named after the Category, and deeper folders become further entries of the same Category through
 * addCategory. Each SVG is read by the one SvgReader, rasterized to a single layer within 140x100,
 * and stored through updateStencilFromDrawing. Categories are exported every ten stored stencils
 * and at the end, then everything is unloaded.
 */
package app.stencil.frame;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;

import app.diagram.filter.SvgFilter;
import app.shape.stencil.Category;
import app.shape.stencil.Gallery;
import app.shape.stencil.Stencil;
import app.shape.stencil.Stencil2;
import app.shape.stencil.StencilManager;
import app.shapes.ShapeList;
import app.diagram.LayerItem;
import app.svg.SvgReader;
import app.util.Logger;
import v.settings.ApplicationOptions;

/*
 * Converts a folder tree of svg files into stencils:
 * the root folder is the gallery, each folder in it is a diagram type,
 * its subfolders are categories and the svg files become stencils.
 */
public class StencilConverter
{

	public static void main(String[] args)
	{
		// With fewer than two arguments only the usage lines are logged; arguments after the
		// second are ignored.
		if (args == null || args.length < 2)
		{
			Logger.info("need 2 inputs ");
			Logger.info("args[0] is lRootDir convert from , folder in this root is Diagram Type ");
			Logger.info("args[1] is lShapeDir convert to");
			return;
		}
		final String lRootDir = args[0];
		final String lShapeDir = args[1];
		Logger.setConsoleOutput(true);
		// All work happens inside the constructor; Exceptions and OutOfMemoryError are logged and
		// main returns normally.
		try
		{
            new StencilConverter(lRootDir, lShapeDir);
		}
		catch (Exception ex)
		{
			Logger.error(ex);
		}
		catch (OutOfMemoryError er)
		{
			Logger.info("out of memory ");
			Logger.error(er);
		}
	}

	/**
	 * One reader serves every file; addStencil clears it after each stored stencil.
	 */
	private SvgReader mLoader;
	
	private FileFilter mFileFilter;

	/**
	 * Counts stencils stored during the whole run, across all folders.
	 */
	private int _addedStencilCount = 0;
	
	/**
	 * When true and both limits are positive, each drawing is replaced by a single rasterized
	 * layer before it is stored.
	 */
	private boolean mOptionRasterizeShapes  = true;
	private int mOptionMaxWidth = 140;  // maximum size of the rasterized image
	private int mOptionMaxHeight = 100;
	
	public StencilConverter(String lRootDir,String lShapeDir) throws Exception
	{
		final String lShapeDir2 = lShapeDir;
		File lRootDirectory = new File(lRootDir);
		StencilManager lAppCookbook = new StencilManager(ApplicationOptions.getInstance());
		lAppCookbook.setRootDir(lShapeDir2);
		mLoader = new SvgReader();

		lAppCookbook.loadRoot();
		
		String lDiagramTypeName = lRootDirectory.getName();

		Gallery lDiagramTypeFolder = null;
		// Linear search by name; the variable is reset to null after each mismatch, so it stays
		// non-null only on a match, e.g. a source folder named Network selects the gallery named
		// Network.
		Iterator lParents = lAppCookbook.getFolders().iterator();
		while (lParents.hasNext())
		{
			lDiagramTypeFolder = (Gallery) lParents.next();
			if (lDiagramTypeFolder.getName().equals(lDiagramTypeName))
			{
				break;
			}
			lDiagramTypeFolder = null;
		}
		if (lDiagramTypeFolder == null)
		{
			lDiagramTypeFolder = lAppCookbook.findOrCreateFolder(lDiagramTypeName, true);
		}
		long lSTART = System.currentTimeMillis();
		Logger.info("START");
		Logger.info("lShapeDir " + lShapeDir2);
		Logger.info("lRootDirectory " + lRootDirectory);
		Logger.info("lDiagramTypeFolder " + lDiagramTypeFolder.getName());

		// Create Diagram Type for each inner folder
		File[] lFolders = lRootDirectory.listFiles(getFileFilter());
		// listFiles returns null for a missing or unreadable directory; only subdirectories are
		// handled at this level, so loose files in the root are ignored.
		if (lFolders != null)
		{
			for (File f : lFolders)
			{
				if (f.isDirectory())
				{
					addDiagramType(lAppCookbook, lDiagramTypeFolder, f);
				}
			}
		}
		Logger.info("Close All");
		lAppCookbook.unloadAll();
		Logger.info("END _addedStencilCount " + _addedStencilCount);
		long lTimeSeconds = (System.currentTimeMillis() - lSTART) / 1000;
		// Whole seconds split into minutes and seconds: 125 gives "2 min 5 sec".
		Logger.info(lTimeSeconds / 60 + " min " + (lTimeSeconds % 60) + " sec");
	}

	private void addDiagramType(StencilManager dba, Gallery dt, File directory)
	{
		Logger.info("addDiagramType " + directory);
		String stencilName = directory.getName();
		// Reuses a Category with the folder's name or asks the manager for a new one; a null
		// result skips the whole folder.
		Category lDiagramType = dt.findCategory(stencilName);
		if (lDiagramType == null)
		{

			lDiagramType = dba.createDiagramType(dt, stencilName);
		}
		else
		{
			Logger.info("lDiagramType created reuse");
		}
		// svg files lying directly in the folder go to a category named after the diagram type

		int updatedStencilCount = 0;

		if (lDiagramType != null)
		{
			Stencil lCategory = null;

			File[] lFiles = directory.listFiles(getFileFilter());
			if (lFiles != null)
			{
				for (File f : lFiles)
				{
					// Subfolders recurse into addCategory; other entries count only when their
					// name ends in .svg, in any case, e.g. Shape.SVG.
					if (f.isDirectory())
					{
						addCategory(dba, lDiagramType, f);
					}
					else if (f.getName().toLowerCase().endsWith(".svg"))
					{
						// Lazy entry creation
						if (lCategory == null)
						{
							// The entry for loose SVG files is looked up or created only when the
							// first one appears, so a folder holding only subfolders gets none.
							String lCategoryName = lDiagramType.getName();
							lCategory = lDiagramType.findEntry(lCategoryName);
							if (lCategory == null)
							{
								lCategory = dba.popCategory(lDiagramType);
								lCategory.rename(lCategoryName);
							}
						}
						if (addStencil(dba, lCategory, f))
						{
							updatedStencilCount++;
							// Every tenth stencil stored from this folder (10, 20, ...) triggers
							// an export and a memory log.
							if ((updatedStencilCount % 10) == 0)
							{
								Logger.info("save every 10 lDiagramType " + lDiagramType.getName());
								saveDiagramType(lDiagramType);
								System.gc();
								logMemory();
							}
						}
					}
				}
			}
			Logger.info("save lDiagramType ");
			// The final export and discardData run even when no stencil was added.
			saveDiagramType(lDiagramType);
			Logger.info("close lDiagramType ");
			lDiagramType.discardData();
			System.gc();
		}

	}

	private void saveDiagramType(Category dt)
	{
		dt.export();
	}

	private FileFilter getFileFilter()
	{
		// Created on first use and then shared by all directory listings.
		if (mFileFilter == null)
		{
			mFileFilter = new SvgFilter(true);
		}
		return mFileFilter;
	}

	private boolean addCategory(StencilManager dba, Category dt, File directory)
	{
		Logger.info("addCategory " + directory);
		String stencilName = directory.getName();
		Stencil lCategory = dt.findEntry(stencilName);
		if (lCategory != null)
		{

			Logger.info("GSSCategory created");
		}

		boolean anythingUpdated = false;

		// A new entry counts as a change; rename is retried with 1, 2, ... appended, e.g. Pumps,
		// Pumps1, Pumps2, until it returns true.
		if (lCategory == null)
		{
			lCategory = dba.popCategory(dt);
			anythingUpdated = true;
			// append a number until the name is accepted
			boolean renamed = lCategory.rename(stencilName);
			int suffix = 0;
			while (!renamed)
			{
				renamed = lCategory.rename(stencilName + ++suffix);
			}
		}

		int updatedStencilCount = 0;

		if (lCategory != null)
		{
			File[] lFiles = directory.listFiles(getFileFilter());
			if (lFiles != null)
			{
				for (File f : lFiles)
				{
					if (f.isDirectory())
					{
						// Nested folders receive the same Category dt, so they become sibling
						// entries rather than children of lCategory; the call is made before the
						// ||, so it always runs.
						boolean hasUpdate = addCategory(dba, dt, f);
						anythingUpdated = anythingUpdated || hasUpdate;
					}
					else if (f.getName().toLowerCase().endsWith(".svg"))
					{
						boolean hasUpdate = addStencil(dba, lCategory, f);
						anythingUpdated = anythingUpdated || hasUpdate;
						if (hasUpdate)
						{
							updatedStencilCount++;
							if ((updatedStencilCount % 10) == 0)
							{
								Logger.info("save every 10 lCategory name : " + lCategory.getName());
								saveDiagramType(dt);
								logMemory();
								Logger.info("gc ");
								System.gc();
								logMemory();
							}
						}
					}
				}
			}
		}
		// Export and invalidate happen only when this folder or a nested one changed something.
		if (anythingUpdated)
		{
			Logger.info("save Category " + lCategory.getName());
			saveDiagramType(dt);
			Logger.info("clearStencilList");
			lCategory.invalidate();
			System.gc();
		}

		return anythingUpdated;
	}

	private boolean addStencil(StencilManager dba, Stencil stencil, File svgFile)
	{
		Logger.info("addStencil " + svgFile);
		String lGifFileName = svgFile.getName();
		// Drops the last four characters, the ".svg" the callers check for, so Valve.svg becomes
		// Valve.
		String lStencilName = lGifFileName.substring(0, lGifFileName.length() - 4);
		// A base name already present in the entry is skipped before the file is read.
		if (stencil.findEntryByName(lStencilName) != null)
		{

			Logger.info("Stencil created return");
			return false;
		}

		ShapeList lDrawing = getLibrary().read(svgFile);
		// A missing or empty drawing stores nothing and returns false.
		if (lDrawing != null && lDrawing.size() > 0)
		{

			if (mOptionRasterizeShapes)
			{
				if (mOptionMaxWidth > 0 && mOptionMaxHeight > 0)
				{
					LayerItem lLastLayer = LayerItem.createRasterized(lDrawing, mOptionMaxWidth, mOptionMaxHeight);
					lDrawing.getLayers().clear();
					lDrawing.addLayer(lLastLayer);
				}
			}
			try
			{

				
				Stencil2 entry = dba.updateStencilFromDrawing(stencil, lDrawing, false);
				if (entry == null )
				{
					
					return false ;
					
				}
				// Only the first attempt uses the base name; retries append the number to the full
				// file name, e.g. Valve.svg1, Valve.svg2.
				boolean renamed = entry.rename(lStencilName);
				// append a number until the name is accepted
				int suffix = 0;
				while (!renamed)
				{
					renamed = entry.rename(lGifFileName + ++suffix);
				}
				// Only after a successful store are the entry's model and the shared reader
				// cleared and the run total raised.
				entry.clearModel();
				getLibrary().clear();
				_addedStencilCount++;
				return true;
			}
			catch (Exception ex)
			{
				// Any exception from the store or the rename is logged and reported as false.
				Logger.error(ex);
			}
		}
		return false;
	}

	private SvgReader getLibrary()
	{
		return mLoader;
	}

	private void logMemory()
	{
		Runtime rt = Runtime.getRuntime();
		// totalMemory is the heap currently reserved and maxMemory is its limit, both in whole
		// megabytes.
		Logger.info("Memory " + toMegabytes(rt.totalMemory()) + " / " + toMegabytes(rt.maxMemory()) + " MB");
		Logger.info("Added Stencil Count " + _addedStencilCount);
	}

	private long toMegabytes(long v)
	{
		// Integer division truncates: 1572864000 bytes gives 1500.
		return v / (1024 * 1024);
	}

}
