/*
 * Maps cursor names to Swing cursors, building image cursors lazily and caching them.
 * loadDefaultCursors fills the map at construction with either a ready Cursor or a classpath image
 * path. On the first request for a path, getCursor turns it into a custom cursor and puts that
 * cursor in the map in place of the path, so later calls return the same object. Unknown names and
 * failed loads fall back to the platform default cursor.
 */
package app.altalix.cursor;

import java.awt.Cursor;
import java.awt.HeadlessException;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import app.util.Logger;

public class CursorManager {
	/**
	 * Created eagerly when the class loads, so the map is filled before the first getInstance
	 * call.
	 */
	private static CursorManager instance = new CursorManager();
	
	private Map cursors;
	
	public static CursorManager getInstance() {
		return instance;
	}
		
	public CursorManager() {
		loadDefaultCursors();
	}
	
	private void loadDefaultCursors(){
		Cursor handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
		
		// values are either ready cursors or image paths loaded on first use
		cursors = new HashMap();
		cursors.put(CursorNames.FILL_COLOR, CursorNames.FILL_COLOR_CURSOR_PATH);
		// Both rotate names share one predefined hand cursor, so they need no image.
		cursors.put(CursorNames.ROTATE_CENTER, handCursor);
		cursors.put(CursorNames.ROTATE_CONTROL, handCursor);
		
		cursors.put(CursorNames.PENCIL, 		CursorNames.PENCIL_CURSOR_PATH);
		cursors.put(CursorNames.PEN, 			CursorNames.PEN_CURSOR_PATH);
		cursors.put(CursorNames.OPEN_HAND, 		CursorNames.OPEN_HAND_CURSOR_PATH);
		cursors.put(CursorNames.CLOSE_HAND, 	CursorNames.CLOSE_HAND_CURSOR_PATH);
		cursors.put(CursorNames.CALLIGRAPFICS,  CursorNames.CALLIGRAPFICS_CURSOR_PATH);
		
		cursors.put(CursorNames.CROP, 			CursorNames.CROP_CURSOR_PATH);
		cursors.put(CursorNames.DROPPER, 		CursorNames.DROPPER_CURSOR_PATH);
	}
	
	public Cursor getCursor(String name) {
		Object obj = cursors.get(name);
		
		if (obj == null) {
			Logger.logError("wrong cursor name " + name);
			return Cursor.getDefaultCursor();
		} else {
			if (obj instanceof Cursor) {
				return (Cursor)obj;
			} else if (obj instanceof String) {
				String str = (String)obj;
				
				// Resolved against the system class loader's classpath root, e.g.
				// images/altalix/cursor/PenCursor.png.
				URL url = ClassLoader.getSystemResource(str);
				
				if (url == null) {
					Logger.logError("Cannot load Cursor " + str);
					return Cursor.getDefaultCursor();					
				}
				
				BufferedImage img;
				try {
					img = ImageIO.read(url);
					// ImageIO.read gives null when no installed reader handles the file.
					if (img == null) {
						return Cursor.getDefaultCursor();
					}
					// The hotspot is the image centre: a 32x32 image gives (16, 16).
					Point p = new Point(img.getWidth()/2, img.getHeight()/2);
					Cursor cursor = 
						Toolkit.getDefaultToolkit().createCustomCursor(img, p, name);
					if (cursor != null) {
						// store cursor for next time
						cursors.put(name, cursor);
					}
					return cursor;
				} catch (HeadlessException e) {
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Reached after a HeadlessException or IOException; the entry stays a path, so the
				// next call tries loading again.
				return Cursor.getDefaultCursor();
			} else {
				Logger.logError("wrong cursor value " + obj);
				return Cursor.getDefaultCursor();
			}
		}
	}
}
