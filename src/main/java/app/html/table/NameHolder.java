/*
 * Holds a label and a list of names shared by all instances. export makes the label Report's
 * output root before writing that report's HTML, and containsName searches the shared list.
 */
package app.html.table;

import java.util.Iterator;
import java.util.Vector;

public class NameHolder {
	private String label ;
	private static Vector names;

	public NameHolder(String _label) {
		setLabel(_label);
	}
	
	public void export(Report _r){
		if (_r!=null && getLabel()!=null && getLabel().length()>0){
			Report.setOutputRoot(getLabel());
			_r.writeHtml();
		}
	}
	
	
	public void setLabel(String _label) {
		label = _label;
	}

	public String getLabel() {
		return label;
	}
	public void setNameList(Vector _u) {
		setNames(_u);
	}

/** returns true if the shared name list contains the given name
 */
protected static boolean containsName(String _s) {
	// Returns false when the list is unset, when a null name meets a non-empty list, or when an
	// element is not a String.
	try {
		Iterator it = names.iterator();
		while (it.hasNext()){
			String cmp = (String)it.next();
			if (_s.equals(cmp)) return true;
		}
	}
	catch (Exception e){
		return false;
	}
	return false;
	
}

	private static void setNames(Vector _names) {
		names = _names;
	}

}
