/*
 * Scrollable vertical list of word entries backed by a TranslationStore. refreshItems rebuilds the
 * panel from store.filterWords using the current filter, and setFilter changes that filter and
 * then rebuilds. scrollToWord finds the first entry at or after a given text, scrolls there and
 * selects it, and focusSelected activates that entry.
 */
package app.translator;

import java.awt.Point;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class WordListScrollPane extends JScrollPane
	{
	private JPanel listPanel = new JPanel();
	private TranslationStore store;
	private WordItem selected = null;

	public static final String FILTER_ALL = "All";
	public static final String FILTER_TRANSLATED_ONLY = "Translated Only";
	public static final String FILTER_UNTRANSLATED_ONLY = "Untranslated Only";
	public static final boolean ENABLED = true;

	private String filter = FILTER_ALL;

	/**
	 * Number of LexiconRows shown after the last rebuild, headers excluded.
	 */
	private int itemCount = 0;

	public WordListScrollPane(TranslationStore store)
		{
		super();
		this.store = store;
		BoxLayout boxLayout = new BoxLayout(listPanel,
				BoxLayout.Y_AXIS);
		listPanel
				.setLayout(boxLayout);
		listPanel
				.setBorder(BorderFactory
						.createLoweredBevelBorder());
		getViewport()
				.add(listPanel);
		setBorder(BorderFactory
				.createTitledBorder("Content"));
		}

	public void refreshItems()
		{
		listPanel
				.removeAll();

		itemCount = 0;
		Iterator iter = store
				.filterWords(filter);
		while (iter
				.hasNext())
			{
			Object obj = iter
					.next();
			// Only WordItemPanel instances can be added as components; each one is told this list
			// is its parent.
			if (obj instanceof WordItemPanel)
				{
				((WordItemPanel) obj)
						.setParentList(this);
				listPanel
						.add((WordItemPanel) obj);
				if (obj instanceof LexiconRow)
					{
					itemCount++;
					}
				}
			}

		updateUI();
		}

	/**
	 * Walks all words regardless of the filter, adding each passed entry's height to pos, and
	 * stops at the first whose lowercased name sorts at or after text. With reverse the match is
	 * placed at the top; otherwise half the viewport height is subtracted to centre it. If nothing
	 * matches, the last entry is still selected.
	 */
	public void scrollToWord(String text, boolean reverse)
		{
		text = text
				.toLowerCase();
		Iterator iterator = store
				.iterateWords();
		WordItemPanel wip = null;
		selected = null;
		int pos = 0;
		while (iterator
				.hasNext())
			{
			wip = (WordItemPanel) iterator
					.next();
			String curName = wip
					.getName()
					.toLowerCase();
			if (curName
					.compareTo(text) >= 0)
				{
				if (reverse)
					{
					getViewport()
							.setViewPosition(
									new Point(
											0,
											pos));
					}
				else
					{
					getViewport()
							.setViewPosition(
									new Point(
											0,
											pos
													- (getViewport()
															.getHeight() / 2)));
					}
				revalidate();
				break;
				}
			else
				{
				pos += wip
						.getHeight();
				}
			}
		if (wip != null)
			{
			store
					.deselectAll();
			wip
					.setSelected(true);
			selected = wip;
			}
		}

	public void focusSelected()
		{
		// Needs an earlier scrollToWord that found an entry, since selected is null until then.
		selected
				.activate();
		}

	public void setFilter(String filter)
		{
		this.filter = filter;
		refreshItems();
		}

	public int getItemCount()
		{
		return itemCount;
		}
	}
