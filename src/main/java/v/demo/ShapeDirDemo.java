/*
 * Sets the shape directory in ExecResult before loading, then opens a viewer window and loads a
 * shape file into it.
 */
package v.demo;

import java.io.File;

import app.diagram.task.SvgLoader;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.shading.ViewerFrame;

public class ShapeDirDemo {
	public static void main(String[] args) {
		Logger.setDebug(true);
		ExecResult.setShapeDirectory(new File("C:/shapedir"));
		SvgLoader f = new SvgLoader();
		ViewerFrame f2 = new ViewerFrame();
		f2.loadFile(new File("C:/testing.vps"));
	}
}
