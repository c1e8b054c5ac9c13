/*
 * Writes every brush format in a list under one BrushFormatList child and rebuilds the list from
 * that node's children. For each format, BrushFormatPersistenceFactory chooses a persister from
 * the format's type code. On load, the type is read first, BrushFormatFactory creates a blank
 * format for it, the matching persister fills it in, and the format is appended. Unknown type
 * codes and formats without a persister are logged and skipped.
 */
package app.persistence;

import java.util.List;
import app.brushes.BrushFormat;
import app.brush.BrushFormatFactory;
import app.brush.BrushFormatList;
import app.util.Logger;

public class BrushFormatListPersistence
{
	public final static String BRUSH_FORMAT_LIST_TAG = "BrushFormatList";

	private final BrushFormatList brushFormats;

	public BrushFormatListPersistence(BrushFormatList p)
	{
		brushFormats = p;
	}

	public void saveBrushFormats(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		int count = brushFormats.getCount();
		// An empty list returns before the BrushFormatList child is looked up, so nothing is
		// written.
		if (count <= 0)
			return;

		PersistenceNode brushFormatsElement = aNode.getChild(BRUSH_FORMAT_LIST_TAG);

		for (int i = 0; i < count; i++)
		{
			BrushFormat brushFormat = brushFormats.getBrushFormat(i);
			BrushFormatPersistence brushFormatPersistence = BrushFormatPersistenceFactory.getInstance().createBrushPersistence(brushFormat);
			if (brushFormatPersistence != null)
			{
				brushFormatPersistence.saveBrushFormat(brushFormatsElement, aTempImageStore);
			}
			else
			{
				Logger.error("no lBrushFormatPersistence :" + brushFormat.getClass());
			}
		}
	}

	public void loadBrushFormats(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		if (aNode == null)
			return;

		List elements = aNode.getChildList();
		int count = elements.size();
		for (int i = 0; i < count; i++)
		{
			PersistenceNode element = (PersistenceNode) elements.get(i);
			// The Type entry written by BrushFormatPersistence decides which format class is
			// created before any other field is read.
			int type = element.getInt(BrushFormatPersistence.TYPE_TAG);
			BrushFormat brushFormat = BrushFormatFactory.create(type);

			if (brushFormat != null)
			{
				BrushFormatPersistence brushFormatPersistence = BrushFormatPersistenceFactory.getInstance().createBrushPersistence(brushFormat);
				if (brushFormatPersistence != null)
				{
					brushFormatPersistence.loadBrushFormat(element, aTempImageStore);
					// The format is added only after loadBrushFormat returns, so entries that fail
					// either lookup never enter the list.
					brushFormats.add(brushFormat);
				}
				else
				{
					Logger.error("no lBrushFormatPersistence :" + brushFormat.getClass());
				}
			}
			else
			{
				Logger.error("wrong Brush format type:" + type);
			}
		}
	}
}
