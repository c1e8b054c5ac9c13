package resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

/**
 * The help files a help server offers. Its text form: the first line is the help version, each
 * further line a checksum and a help file's key, separated by white space (as checksum tools print
 * them); blank lines and lines starting with '#' are skipped.
 */
public class OnlineHelpCatalog
{
    private final String version;
    private final Map<String, OnlineHelpEntry> entries = new HashMap<String, OnlineHelpEntry>();

    public OnlineHelpCatalog(Reader text) throws IOException
    {
        BufferedReader reader = new BufferedReader(text);
        String foundVersion = null;
        String line;
        while ((line = reader.readLine()) != null)
        {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#"))
                continue;
            if (foundVersion == null)
            {
                foundVersion = line;
                continue;
            }
            String[] fields = line.split("\\s+", 2);
            if (fields.length < 2)
                throw new IOException("Catalog line without a key: " + line);
            entries.put(fields[1], new OnlineHelpEntry(fields[0]));
        }
        if (foundVersion == null)
            throw new IOException("Empty help catalog");
        version = foundVersion;
    }

    public String getVersion()
    {
        return version;
    }

    public OnlineHelpEntry getEntry(String key)
    {
        return entries.get(key);
    }
}
