package app.translator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TranslatorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File languageFile() throws Exception {
		File file = folder.newFile("french.lng");
		OutputStream out = new FileOutputStream(file);
		out.write(("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Language>\n"
				+ "<Information name=\"Fran\u00e7ais\" nameInEnglish=\"French\"/>\n<WordSet>\n"
				+ "<Word key=\"Cancel\" value=\"Annuler\"/>\n<Word key=\"Open\" value=\"Ouvrir\"/>\n"
				+ "<Word key=\"Save\" value=\"Save\"/>\n</WordSet>\n</Language>\n").getBytes("UTF-8"));
		out.close();
		return file;
	}

	@Test
	public void anEditedEntryIsSavedAndReadBackFromTheCompressedFile() throws Exception {
		TranslationStore store = new TranslationStore();
		store.load(languageFile());
		assertEquals("French", store.getLanguageNameInEnglish());
		assertEquals("Ouvrir", store.getTranslation("Open"));

		LexiconRow save = (LexiconRow) store.findWord("Save");
		save.setTranslation("Enregistrer");
		save.setModified(true);
		assertTrue(store.isModified());
		store.save();

		File saved = new File(folder.getRoot(), "french.lng" + TranslationStore.COMPRESSED_EXTENSION);
		TranslationStore reread = new TranslationStore();
		reread.load(saved);
		assertEquals("Enregistrer", reread.getTranslation("Save"));
		assertEquals("Annuler", reread.getTranslation("Cancel"));
		assertEquals("Fran\u00e7ais", reread.getLanguageName());
		// keys of the bundled template that the file lacks are written with their own text
		assertEquals("Copy", reread.getTranslation("Copy"));
	}

	@Test
	public void theShowMenuFiltersTheWordList() throws Exception {
		MainWindow window = new MainWindow();
		try {
			TranslationEditorPanel panel = window.getEditorPanel();
			panel.openFile(languageFile());
			Container list = (Container) ((WordListScrollPane) panel.getComponent(1)).getViewport().getView();
			// three letter headers and three rows
			assertEquals(6, list.getComponentCount());
			MainWindow.applyFilter(window, WordListScrollPane.FILTER_UNTRANSLATED_ONLY);
			// the headers stay; of the rows, only the one whose text is still its key
			assertEquals(4, list.getComponentCount());
		} finally {
			window.dispose();
		}
	}

	@Test
	public void theItemCountIsTheNumberOfRowsShown() throws Exception {
		MainWindow window = new MainWindow();
		try {
			TranslationEditorPanel panel = window.getEditorPanel();
			panel.openFile(languageFile());
			assertEquals(3, panel.getItemCount());
			MainWindow.applyFilter(window, WordListScrollPane.FILTER_UNTRANSLATED_ONLY);
			assertEquals(1, panel.getItemCount());
		} finally {
			window.dispose();
		}
	}
}
