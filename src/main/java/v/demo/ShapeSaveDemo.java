/*
 * Creates a folder item with one category, saves it to a given file and then through save, and
 * exits with status 1.
 */
package v.demo;

import java.io.File;

import app.connector.FolderItem;
import app.connector.SaveOperation;
import app.util.Logger;

public class ShapeSaveDemo {
	public static void main(String[] args) {
		Logger.setDebug(true);
		SaveOperation s= new SaveOperation();
		FolderItem fi = s.createFolder("New", "Desc");
		s.addCategory(fi, "newCat");
		s.saveTo(fi, new File("C:/result.vpt"));
		s.save(fi);
		System.exit(1);
	}
}
