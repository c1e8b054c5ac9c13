/*
 * Saves and loads the option map as a project-format file at the path Preferences gives for
 * "applicationOption". Each map entry becomes a child node tagged with its key and holding one
 * Value entry. That entry is written and read with the accessor matching the key's type segment.
 * On save, a failing entry is skipped on its own; on load, keys absent from the file are left
 * untouched.
 */
package v.settings;

import java.awt.Color;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import app.persistence.PersistenceNode;
import app.persistence.ProjectFile;
import app.util.Logger;
import app.util.FileUtil2;
import app.util.Preferences;

public class OptionPersistence {

	private static final String APPLICATION_OPTION = "ApplicationOption";
	private static final String VALUE_TAG = "Value";

	public void save(Map values)  {
		Preferences p = Preferences.getInstance();
		String path = p.getFilePath("applicationOption");

		ProjectFile pf = new ProjectFile();
		PersistenceNode root = pf.createProject(APPLICATION_OPTION, false);
		writeEntries(root, values);
		pf.save(path);
	}

	/**
	 * A failing entry, such as a value whose class does not match its key's type, is logged, and
	 * the remaining entries are still written.
	 */
	private void writeEntries(PersistenceNode root, Map values){
		for (Iterator it = values.entrySet().iterator(); it.hasNext();){
			Entry e = (Entry) it.next();
			String key = (String) e.getKey();
			Object value = e.getValue();
			try{
				writeEntry(root,key,value);
			}catch (Exception ex) {
				Logger.warn(ex);
			}
		}
	}
	private void writeEntry(PersistenceNode root, String key, Object value) {
		// 键名形如 KEY_BOOLEAN_SHOW_EDIT_MODE_WHEN_SELECT_SHAPE，第二段为值类型
		String type = key.substring( key.indexOf("_") + 1);
		// For example, KEY_INT_UNDO_DEPTH becomes INT_UNDO_DEPTH and then INT. A key with fewer
		// than two underscores makes indexOf return -1 and substring throw, which writeEntries
		// catches.
		String typeString= type.substring(0,type.indexOf("_"));

		PersistenceNode p = root.getChild(key);

		// A type segment that matches none of the five branches writes no value.
		if("BOOLEAN".equalsIgnoreCase(typeString)){
			p.setBoolean(VALUE_TAG, ((Boolean) value).booleanValue());
		}else if("INT".equalsIgnoreCase(typeString)){
			p.setInt(VALUE_TAG, ((Integer) value).intValue());
		}else if("DOUBLE".equalsIgnoreCase(typeString)){
			p.setDouble(VALUE_TAG, ((Double) value).doubleValue());
		}else if("COLOR".equalsIgnoreCase(typeString)){
			p.setColor(VALUE_TAG,(Color)value);
		}else if("STRING".equalsIgnoreCase(typeString)){
			p.setString(VALUE_TAG,(String)value);
		}

	}

	public void load(Map values)  {
		Preferences p = Preferences.getInstance();
		String path = p.getFilePath("applicationOption");
		// A missing file is logged, and the map keeps its current values.
		if(!FileUtil2.exists(path)){
			Logger.error("no application option files ");
			return ;
		}
		ProjectFile pf = new ProjectFile();
		try {
			PersistenceNode root = pf.openFile(path);
			readEntries(root, values);
		} catch (FileNotFoundException e) {
			Logger.warn(e);
			pf.close();
		}
		pf.close();
	}

	private void readEntries(PersistenceNode root, Map values) {
		List nodes = root.getChildList();
		int size = nodes.size();
		for(int i= 0 ; i < size ;i++){
			PersistenceNode p = (PersistenceNode) nodes.get(i);
			readEntry(values,p);
		}

	}

	/**
	 * Parses the node tag the same way as writeEntry, but with no catch here or in load, so a tag
	 * without two underscores throws out of load.
	 */
	private void readEntry(Map values, PersistenceNode p) {
		Object value = null;
		String key = p.getTag();
		String type = key.substring( key.indexOf("_") + 1);
		String typeString= type.substring(0,type.indexOf("_"));
		if("BOOLEAN".equalsIgnoreCase(typeString)){
			value = new Boolean(p.getBoolean(VALUE_TAG));
		}else if("INT".equalsIgnoreCase(typeString)){
			value = new Integer(p.getInt(VALUE_TAG));
		}else if("DOUBLE".equalsIgnoreCase(typeString)){
			value = new Double(p.getDouble(VALUE_TAG));
		}else if("COLOR".equalsIgnoreCase(typeString)){
			value = p.getColor(VALUE_TAG);
		}else if("STRING".equalsIgnoreCase(typeString)){
			value = p.getString(VALUE_TAG);
		}

		if(value != null){
			values.put(p.getTag(),value);
			// 读到的值为 null 时不写入，保留原来的默认值
		}else {
			Logger.error("cannot handle " + p.getTag());
		}
	}
}
