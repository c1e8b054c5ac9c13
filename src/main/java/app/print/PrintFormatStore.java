/*
 * Saves and loads the controller's page format to a file whose path comes from the preferences.
 * The file holds orientation at the root and the paper size and imageable area in a "Paper" child;
 * load writes those values back into the controller's shared format.
 */
package app.print;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.FileNotFoundException;
import java.util.List;

import app.persistence.PersistenceNode;
import app.persistence.ProjectFile;
import app.util.FileUtil2;
import app.util.Preferences;
import app.util.Logger;

public class PrintFormatStore
{
	private static final String KEY_PRINT_FORMAT = "PrintFormat";
	private static final String KEY_ORIENTATION = "Orientation";
	private static final String KEY_PAPER = "Paper";
	private static final String KEY_WIDTH = "Width";
	private static final String KEY_HEIGHT = "Height";
	private static final String KEY_IMAGEABLE_X = "ImageableX";
	private static final String KEY_IMAGEABLE_Y = "ImageableY";
	private static final String KEY_IMAGEABLE_WIDTH = "ImageableWidth";
	private static final String KEY_IMAGEABLE_HEIGHT = "ImageableHeight";

	private final PrintController manager;

	public PrintFormatStore(PrintController manager)
	{
		this.manager = manager;
	}

	public void save()
	{
		String path = Preferences.getInstance().getPath("printFormat");
		// No default is created here, so nothing is written until a format exists.
		PageFormat curr = this.manager.getPageFormatOrDefault(false);
		if(curr == null)
		{
			return;
		}
		Paper paper = curr.getPaper();
		double width = paper.getWidth();
		double height = paper.getHeight();
		double x = paper.getImageableX();
		double y = paper.getImageableY();
		double w = paper.getImageableWidth();
		double h = paper.getImageableHeight();
		int orientation = curr.getOrientation();
		ProjectFile resFile = new ProjectFile();
		PersistenceNode root = resFile.createProject(KEY_PRINT_FORMAT, false);
		root.setInt(KEY_ORIENTATION, orientation);

		PersistenceNode paperNode = root.getChild(KEY_PAPER);
		paperNode.setDouble(KEY_WIDTH, width);
		paperNode.setDouble(KEY_HEIGHT, height);
		paperNode.setDouble(KEY_IMAGEABLE_X, x);
		paperNode.setDouble(KEY_IMAGEABLE_Y, y);
		paperNode.setDouble(KEY_IMAGEABLE_WIDTH, w);
		paperNode.setDouble(KEY_IMAGEABLE_HEIGHT, h);

		resFile.save(path);
		resFile.close();
	}

	public void load()
	{
		String path = Preferences.getInstance().getPath("printFormat");
		if(!FileUtil2.exists(path))
		{
			Logger.warn("no print file");
			return;
		}

		ProjectFile resFile = new ProjectFile();
		try
		{
			PersistenceNode node = resFile.openFile(path);
			List<PersistenceNode> children = node.listChildren(KEY_PAPER);
			// Exactly one Paper child is required; zero or several leave the current format
			// untouched.
			if(children != null && children.size() == 1)
			{
				PersistenceNode paper = children.get(0);
				double width = paper.getDouble(KEY_WIDTH);
				double height = paper.getDouble(KEY_HEIGHT);
				double x = paper.getDouble(KEY_IMAGEABLE_X);
				double y = paper.getDouble(KEY_IMAGEABLE_Y);
				double w = paper.getDouble(KEY_IMAGEABLE_WIDTH);
				double h = paper.getDouble(KEY_IMAGEABLE_HEIGHT);
				int orientation = node.getInt(KEY_ORIENTATION);
				// This may create the printer default first, then edits the controller's own
				// format object in place.
				PageFormat pf = this.manager.getPageFormat();
				pf.setOrientation(orientation);
				// getPaper returns a copy, so the edited paper must be set back to take effect.
				Paper paperOut = pf.getPaper();
				paperOut.setSize(width, height);
				paperOut.setImageableArea(x, y, w, h);
				pf.setPaper(paperOut);
			}
		}
		catch(FileNotFoundException e)
		{
			Logger.error(e);
		}

		// Runs after a missing file is logged as well as after a normal load.
		resFile.close();
	}
}
