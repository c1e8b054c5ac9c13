package resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.Logger;

/**
 * The help files the program has obtained, kept in a file of one line per help file: its key,
 * version, checksum and timestamp, separated by tabs. The index is dirty from a change until it is
 * saved.
 */
public class OnlineHelpIndex
{
    private final File file;
    private final Map<String, OnlineHelpInfo> infos = new LinkedHashMap<String, OnlineHelpInfo>();
    private boolean dirty;

    /**
     * Reads the index from its file; a missing or unreadable file gives an empty index, and a line
     * that is not of the form above is skipped.
     */
    public OnlineHelpIndex(File file)
    {
        this.file = file;
        if (!file.isFile())
            return;
        try (BufferedReader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8))
        {
            String line;
            while ((line = reader.readLine()) != null)
            {
                String[] fields = line.split("\t", -1);
                if (fields.length != 4 || !fields[3].matches("-?\\d+"))
                    continue;
                OnlineHelpInfo info = new OnlineHelpInfo(fields[0]);
                info.setVersion(fields[1].isEmpty() ? null : fields[1]);
                info.setChecksum(fields[2].isEmpty() ? null : fields[2]);
                info.setTimestamp(Long.parseLong(fields[3]));
                put(info);
            }
        }
        catch (IOException e)
        {
            Logger.warn("Cannot read the help index " + file, e);
        }
        dirty = false;
    }

    /**
     * The key of a help file: its path from the index's folder, with '/' between names, or its
     * absolute path where it lies elsewhere. The catalog names its entries by the same keys.
     */
    public static String keyFor(OnlineHelpIndex index, File helpFile)
    {
        String path = helpFile.getAbsoluteFile().toPath().normalize().toString();
        File folder = index.file.getAbsoluteFile().getParentFile();
        if (folder != null)
        {
            String prefix = folder.toPath().normalize().toString() + File.separator;
            if (path.startsWith(prefix))
                path = path.substring(prefix.length());
        }
        return path.replace(File.separatorChar, '/');
    }

    public OnlineHelpInfo get(String key)
    {
        return infos.get(key);
    }

    public void put(OnlineHelpInfo info)
    {
        info.index = this;
        infos.put(info.getKey(), info);
        dirty = true;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    void setDirty(boolean dirty)
    {
        this.dirty = dirty;
    }

    /** Writes the index to its file and clears the dirty flag. */
    public void save() throws IOException
    {
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (PrintWriter writer = new PrintWriter(Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)))
        {
            for (OnlineHelpInfo info : infos.values())
                writer.println(info.getKey() + "\t" + text(info.getVersion()) + "\t" + text(info.getChecksum()) + "\t" + info.getTimestamp());
        }
        dirty = false;
    }

    private static String text(String value)
    {
        return value == null ? "" : value;
    }
}
