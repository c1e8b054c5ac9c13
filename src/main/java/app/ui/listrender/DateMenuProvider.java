/*
 * Supplies the Date tab's popup menu with one item per note group in the browser's notesByDate,
 * each wired to a DateMenuAction that carries that group's key.
 */
package app.ui.listrender;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.search.MenuContributor;
import app.search.MenuSink;
import app.settings2.OptionsRegistry;

class DateMenuProvider implements MenuContributor {
	final UseCaseBrowser view;
	
	DateMenuProvider(UseCaseBrowser view) {
		super();
		this.view = view;
	}

	public boolean hasEnabledItem() {
		// Enabled only when the last Date-tab build produced at least one group.
		return view.notesByDate.size() > 0;
	}
	
	public boolean hasItem() {
		return true;
	}
	
	public void populate(MenuSink sink) {
		Long[] array=view.notesByDate.keySet().toArray(new Long[view.notesByDate.keySet().size()]);
		if (array != null) {
			Arrays.sort(array);

			SimpleDateFormat df=new SimpleDateFormat(OptionsRegistry.getInstance().getGeneralOptions().getDateFormat());
			// Keys were sorted ascending, so walking backwards lists the newest day first; the
			// older-than-thirty-days key 1000 is smaller than any real midnight key, so {1000, d1,
			// d2} with d2 > d1 gives d2, d1, then the translated label.
			for (int i=array.length - 1; i >= 0;--i) {
				JMenuItem item;
				long l = array[i].longValue();
				if (l == 1000L) {
					item=new JMenuItem(LanguageManager.getInstance().translate("1 month ago"));
				} else {
					item=new JMenuItem(df.format(new Date(l)));
				}
	
				item.addActionListener(new DateMenuAction(this, l));
				sink.addItem(item);
			}
		}
	}
}
