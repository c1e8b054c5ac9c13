package app.view;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.junit.Test;

import app.i18n.LanguageManager;

/**
 * The user's translation file in the working folder, read at start, translates the program's
 * texts from then on.
 */
public class TranslationFileTest {

    @Test
    public void translationFileReadAtStartTranslatesTexts() throws Exception {
        File file = new File(SdeApplication.TRANSLATION_FILE);
        Writer out = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Language>"
                    + "<Information name=\"Deutsch\" nameInEnglish=\"German\"/>"
                    + "<WordSet><Word key=\"Save\" value=\"Speichern\"/></WordSet></Language>");
        } finally {
            out.close();
        }
        try {
            SdeApplication.loadTranslations();
            LanguageManager manager = LanguageManager.getInstance();
            assertEquals("Speichern...", manager.translate("Save..."));
            assertEquals("Close", manager.translate("Close"));
        } finally {
            LanguageManager.getInstance().setCurrent(null);
            file.delete();
        }
    }
}
