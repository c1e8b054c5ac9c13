/*
 * Ties a TranslationStore to two views, a LexiconPanel filter bar on top and a WordListScrollPane
 * word list in the centre. Load operations reset the store, fill it, then push its names, keys and
 * rows into the views through refreshViews. Save operations first copy the filter bar's names back
 * into the store through syncFromViews. Filtering is handed to the word list, which asks the store
 * for the matching rows.
 */
package app.translator;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JPanel;

public class TranslationEditorPanel extends JPanel
	{
	private MainWindow mainWindow;
	private TranslationStore store;

	private LexiconPanel filterBar;
	private WordListScrollPane wordList;

	public TranslationEditorPanel(MainWindow mainWindow)
		{
		super();
		this.mainWindow = mainWindow;
		store = new TranslationStore();
		initComponents();
		}

	private void initComponents()
		{
		filterBar = new LexiconPanel(this);
		wordList = new WordListScrollPane(store);
		setLayout(new BorderLayout());
		add(filterBar, BorderLayout.NORTH);
		add(wordList, BorderLayout.CENTER);
		}

	protected void resetToDefault()
		{
		store.reset();
		store.loadDefault();
		refreshViews();
		filterBar.setFieldsEnabled(true);
		}

	protected void openFile(File file)
		{
		store.reset();
		try
			{
			store.load(file);
			refreshViews();
			filterBar.setFieldsEnabled(true);
			}
		catch (Exception e)
			{
			// If loading throws, the views are refreshed anyway and the filter bar's fields are
			// disabled.
			e.printStackTrace();
			refreshViews();
			filterBar.setFieldsEnabled(false);
			}
		}

	protected boolean saveFile()
		{
		// The names are synced either way, but with no file set, as after resetToDefault whose
		// reset clears it, nothing is written and false is returned.
		File file = store.getFile();
		syncFromViews();
		if (file != null)
			{
			store.save();
			return true;
			}
		return false;
		}

	protected void saveFileAs(File file)
		{
		syncFromViews();
		store.setFile(file);
		store.save();
		}

	private void refreshViews()
		{
		wordList.refreshItems();
		filterBar.setTranslatedName(store.getLanguageName());
		filterBar.setEnglishName(store.getLanguageNameInEnglish());
		filterBar.setKeywords(store.getKeys());
		}

	protected void openAndMarkFile(File file)
		{
		openFile(file);
		}

	public void scrollToWord(String name)
		{
		wordList.scrollToWord(name, true);
		}

	private void syncFromViews()
		{
		store.setLanguageName(filterBar.getTranslatedName());
		store.setLanguageNameInEnglish(filterBar.getEnglishName());
		}

	public void setLanguageNames(String name, String nameInEnglish)
		{
		filterBar.setTranslatedName(name);
		filterBar.setEnglishName(nameInEnglish);
		store.setLanguageName(name);
		store.setLanguageNameInEnglish(nameInEnglish);
		}

	/**
	 * Syncs the filter bar's names first so an unsaved name edit counts as a modification;
	 * checkModified skips that step.
	 */
	public boolean isModified()
		{
		syncFromViews();
		return store.isModified();
		}

	public void deselectAll()
		{
		store.deselectAll();
		}

	public void activateSelected()
		{
		wordList.focusSelected();
		}

	public void onDisplay()
		{
		}

	public void applyFilter(String filterType)
		{
		wordList.setFilter(filterType);
		mainWindow.updateStatus();
		}

	public void showAll()
		{
		filterBar.setFilter("All");
		// Sets the bar's choice and the list filter separately; unlike applyFilter it does not
		// update the main window's status.
		wordList.setFilter(WordListScrollPane.FILTER_ALL);
		}

	public String getLanguageName()
		{
		return store.getLanguageName();
		}

	public String getLanguageNameInEnglish()
		{
		return store.getLanguageNameInEnglish();
		}

	public boolean checkModified()
		{
		return store.isModified();
		}

	public int getItemCount()
		{
		return wordList.getItemCount();
		}

	public void setFontSize(int fontSize)
		{
		if (store != null)
			{
			store.setFontSize(fontSize);
			refreshViews();
			}
		}
	}
