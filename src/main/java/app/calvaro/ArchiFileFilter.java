package app.calvaro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.Translator;

class ArchiFileFilter extends FileFilter
{
    final ImportArchiDialog dialog;

    ArchiFileFilter(ImportArchiDialog importArchiDialog)
    {
        dialog = importArchiDialog;
    }

    /**
     * Implements FileFilter's accept() method. Acceptable files all have the .alvotor extension.
     * 
     * @param f
     *            the file to test.
     * @return true if the file should be visible in the file chooser.
     */
    @Override
    public boolean accept(File f)
    {
        // Directories stay visible so the user can navigate.
        String name = f.getName();

        // The extension check ignores case, so "MODEL.ALVOTOR" is accepted.
        return (f.isDirectory() || name.toLowerCase().endsWith(".alvotor"));
    }

    /**
     * Provides a string description of the file types accepted by this filter.
     * 
     * @return the description.
     */
    @Override
    public String getDescription()
    {
        // The text is translated each time the chooser asks for it.
        return Translator.translate("Archi Tool File (*.alvotor)");
    }
}
