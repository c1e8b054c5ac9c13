/*
 * Keeps the destination combo box's file name in step with the source path as it is typed, by
 * swapping the source extension for a destination one. Source extensions come from the dialog's
 * current converter and destination ones from that converter's parent. Inserts, removals and
 * attribute changes all run the same synchronized check. That check remembers the last source text
 * in lower case, so it can tell whether the destination is still the derived name.
 */
package app.draveto;

import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.util.Logger;

class CaseAutoComplete implements DocumentListener {
	private String lastText;
	final JComboBox dest;
	final ConvertorDialog dialog;
	

	CaseAutoComplete(ConvertorDialog d, JComboBox dest) {
		super();
		dialog = d;
		this.dest = dest;
		this.lastText = null;
	}


	private synchronized void check (DocumentEvent e) {
		final String lt = lastText;
		
		try {
			String [] srcExts = dialog.current.getExtensions();
			String [] destExts = dialog.current.getParent().getExtensions();

			final String src = e.getDocument().getText(0, e.getDocument().getLength());
			String srcExt = srcExts[0];
			
			for (int i=0, n=srcExts.length; i<n; ++i)
				if (src.toLowerCase().endsWith(srcExts[i].toLowerCase()))
					srcExt = srcExts[i].toLowerCase();
			
			boolean changed = src.toLowerCase().endsWith(srcExt);
			Object o = dest.getSelectedItem();
			
			if (o instanceof String && ((String)o).length() > 0) {
				if (lt != null) {
					String d = (String)o;

					String destExt = destExts[0];
					for (int i=0, n=destExts.length; i<n; ++i)
						if (d.toLowerCase().endsWith(destExts[i].toLowerCase()))
							destExt = destExts[i];
					 
					if (d.toLowerCase().endsWith(destExt.toLowerCase())) {
						String destBase = null;
						if (lt.endsWith(srcExt))
							destBase = lt.substring(0, lt.length() - srcExt.length());
						else
							destBase = lt;
						
						// The destination is rewritten only while its base still equals the
						// previous source base, so a name the user typed by hand is left alone.
						// For example, with extensions .x and .y, a last source of "a.x", a
						// destination of "a.y" and a new source of "ab.x" give "ab.y".
						if (destBase.toLowerCase().equals(d.substring(0, d.length() - destExt.length()).toLowerCase())) {
							if (changed)
								dest.setSelectedItem(src.subSequence(0, src.length() - srcExt.length()) + destExt);
							else
								dest.setSelectedItem(src + destExt);
						}
					}
				}
				
			} else if (destExts != null && destExts.length > 0) {
				if (changed)
					dest.setSelectedItem(src.subSequence(0, src.length() - srcExt.length()) + destExts[0]);
				else
					dest.setSelectedItem(src + destExts[0]);
			}
			
			lastText = src.toLowerCase();
		} catch (Exception ee) {
			Logger.error("Failed to parse CASE file path: " + ee.toString());
		}
	}


	public void changedUpdate(DocumentEvent e) {
		check (e);
	}


	public void insertUpdate(DocumentEvent e) {
		check (e);
	}


	public void removeUpdate(DocumentEvent e) {
		check (e);
	}

}
