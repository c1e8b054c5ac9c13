package app.xmi.importer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Index of XMI files encountered during an import, plus an optional
 * path-prefix mapping.
 */
public class FileRegistry
{
    private Collection<CanonicalFile> files = new ArrayList<CanonicalFile>();
    private Map<String, CanonicalFile> filesByPath = new HashMap<String, CanonicalFile>();

    private Map<CanonicalFile, ImportOptions> entries = new HashMap<CanonicalFile, ImportOptions>();
    private Map<String, String> pathMappings;

    public FileRegistry(Map<String, String> pathMappings)
    {
        this.pathMappings = pathMappings;
    }

    /**
     * Applies the configured path-prefix mapping to an XMI file path.
     * E.g. if there is a mapping "C:/workspace/" -> "D:/Debug/", this method
     * changes a filepath like "C:/workspace/Person/Person.xmi" to
     * "D:/Debug/Person/Person.xmi".
     */
    public String applyPathMapping(String filePath)
    {
        // Only the first matching prefix in the map's iteration order is applied; with a HashMap
        // that order is unspecified for overlapping prefixes.
        if (filePath != null && pathMappings != null)
        {
            for (Iterator iterator = pathMappings.keySet().iterator(); iterator.hasNext(); )
            {
                String original = (String) iterator.next();
                if (filePath.startsWith(original))
                {
                    String replacement = pathMappings.get(original);
                    // A null mapped value strips the prefix, e.g. "C:/a/" -> null turns
                    // "C:/a/x.xmi" into "x.xmi".
                    if (replacement == null)
                    {
                        replacement = "";
                    }
                    String end = filePath.substring(original.length());
                    filePath = replacement + end;
                    break;
                }
            }
        }
        return filePath;
    }

    /**
     * Remembers the details of an XMI file for later examination.
     */
    public void register(CanonicalFile xmiFile,
                         ImportOptions options)
    {
        // Remember this file by the original (non-canonical name)
        files.add(xmiFile);

        // Remember all sorts of interesting information about each file.
        entries.put(xmiFile, options);

        // Make it easier to find the file later
        try
        {
            // If the path cannot be resolved, the file is still listed but find cannot return it.
            String canonicalPath = xmiFile.file.getCanonicalPath();
            filesByPath.put(canonicalPath, xmiFile);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Finds the registered file for a file path.
     */
    public CanonicalFile find(File file)
    {
        try
        {
            // Returns null when the path cannot be resolved or was never registered.
            String path = file.getCanonicalPath();
            return filesByPath.get(path);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Returns the ImportOptions registered for a CanonicalFile.
     */
    public ImportOptions optionsFor(CanonicalFile file)
    {
        return entries.get(file);
    }


    public CanonicalFile[] getFiles()
    {
        return files.toArray(new CanonicalFile[files.size()]);
    }
}
