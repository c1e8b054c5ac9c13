/*
 * Base for an options page that shows several sub-pages as tabs and acts as a single page toward
 * the dialog. Subclasses return the sub-pages from buildLayout, which buildTabs calls from this
 * constructor, before subclass field initializers run, and which apply, getValues and keys call
 * again.
 */
package app.options;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import app.format.panel.OpaqueTabbedPane;
import app.stencil.dialog2.UiFactory;
import v.settings.ApplicationOptions;

public abstract class TabbedOptionsPage extends OptionPanel {

	public TabbedOptionsPage(ApplicationOptions settings) {
		super(settings);
		buildTabs();
		apply();
	}

	protected void buildTabs() {
		OpaqueTabbedPane tabbedPane = new OpaqueTabbedPane();
		this.setLayout(new BorderLayout());
		this.add(tabbedPane, BorderLayout.CENTER);
		OptionPanel[] pages = buildLayout();
		for (OptionPanel page : pages) {
			tabbedPane.addTab(page.getName(),
					UiFactory.getInstance().createPaddedPanel(10, page));
		}
	}

	@Override
	public void apply() {
		OptionPanel[] pages = buildLayout();
		for (int i = pages.length - 1; i >= 0; --i) {
			pages[i].apply();
		}
	}

	protected abstract OptionPanel[] buildLayout();

	@Override
	public Map getValues() {
		// Clearing first drops stale entries; walking backwards puts the first sub-page last, so
		// on a shared key K in pages 0 and 1, page 0's value wins.
		values.clear();
		OptionPanel[] pages = buildLayout();
		for (int i = pages.length - 1; i >= 0; --i) {
			values.putAll(pages[i].getValues());
		}
		return values;
	}

	@Override
	protected String[] keys() {
		List<String> list = new ArrayList<String>();
		OptionPanel[] pages = buildLayout();
		for (int i = pages.length - 1; i >= 0; --i) {
			list.addAll(Arrays.asList(pages[i].keys()));
		}
		return list.toArray(new String[list.size()]);
	}

}
