package app.view;

import java.io.File;
import app.codesync.AbstractCodeElement;

/**
 * Reverses source files into the model: a folder at once, or the files saved since the last sync.
 */
public interface CodeSync {
    void instantReverse(File folder);
    void reverseFiles(Object[] files, AbstractCodeElement currentDoc, boolean showProgress);
}
