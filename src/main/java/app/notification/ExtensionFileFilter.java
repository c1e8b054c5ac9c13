package app.notification;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import app.i18n.Translator;
import app.filechooser.FileChooserDialog;

/**
* Filter the file type to dialog
*/

public class ExtensionFileFilter extends FileFilter
{
    private final String extension;
    private final String description;

    public ExtensionFileFilter(String extension)
    {
        // The parameter is lowercased before use, so both the stored suffix and the description
        // use the lowercase form; accept() lowercases the file name to match.
        extension = extension.toLowerCase();
        // Stored with a leading dot, so "txt" matches "a.txt" but not "atxt".
        this.extension = new StringBuilder().append(".").append(extension).toString();
        this.description = Translator.format(new StringBuilder()
            .append("{0} File (*.")
            .append(extension)
            .append(")").toString(), extension);
    }

    @Override
    public boolean accept(File f)
    {
        boolean result = false;
        // Directories always pass so the user can still navigate into folders.
        if(f.isDirectory())
        {
            result = true;
        }
        else
        {
            String name = f.getName();
            // Matching ignores case: "REPORT.TXT" passes a "txt" filter.
            if((name != null) && (name.length() > 0) && name.toLowerCase().endsWith(this.extension))
            {
                result = true;
            }
        }
        return result;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    /**
     * Set up file filter for {@link FileChooserDialog} 
     */
    public static void applyExtension(FileChooserDialog fileChooser, String fileExtension)
    {
        String extension = extensionOf(fileChooser, fileExtension);

        // No filter is added when the input has no usable extension, such as null, "" or "name.".
        if(extension != null && extension.length() > 0)
        {
            fileChooser.addFilter(new ExtensionFileFilter(extension));
        }
    }

    private static String extensionOf(FileChooserDialog fileChooser, String fileExtension)
    {
        String extension = null;
        if(fileExtension != null && fileExtension.length() > 0)
        {
            int index = fileExtension.lastIndexOf('.');
            // The dot must not be the last character; "a.b.zip" gives "zip", "zip" with no dot
            // gives null.
            if(index >= 0 && index < fileExtension.length() - 1)
            {
                extension = fileExtension.substring(index + 1);
            }
        }
        return extension;
    }

    /**
     * Update file with specific extension (based on fileExtension) if it doesn't have one
     * 
     * Double check if the filter was set up in the file chooser dialog. The dialog's file filter should be instance of this class 
     */
    public static File withExtension(FileChooserDialog fileChooser, File file, String fileExtension)
    {
        // The extension is only appended while this filter type is the chooser's selected filter.
        if(fileChooser.getFileFilter() instanceof ExtensionFileFilter)
        {
            String extension = extensionOf(fileChooser, fileExtension);
            // The check here includes the leading dot, so a name like "backupzip" does not count
            // as ending in ".zip".
            if(extension != null && extension.length() > 0 && !file.getName().toLowerCase().endsWith("." + extension))
            {
                // The new file keeps the parent directory; only the name gains ".extension".
                file = new File(file.getParentFile(), appendExtension(file, extension));
            }
        }
        return file;
    }

    private static String appendExtension(File file, String extension)
    {
        StringBuilder sb = new StringBuilder();

        return sb.append(file.getName()).append(".").append(extension).toString();
    }
}
