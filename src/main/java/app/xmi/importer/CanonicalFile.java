package app.xmi.importer;

import java.io.File;

/**
 * Wrapper around a File which remembers the canonical path at
 * construction time so it can compare files reliably.
 */
public class CanonicalFile
{
    public final File file;
    public final String canonicalPath;

    public CanonicalFile(File file)
    {
        this.file = file;
        // The canonical path can fail with an exception; the absolute path is kept instead so
        // canonicalPath is never null.
        String c;
        try
        {
            c = file.getCanonicalPath();
        }
        catch (Exception e)
        {
            c = file.getAbsolutePath();
        }
        this.canonicalPath = c;
    }

    /**
     * Returns true if the given file has the same canonical path.
     */
    public boolean matches(File other)
    {
        try
        {
            // Compares against the stored path, not one recomputed now.
            return this.canonicalPath.equals(other.getCanonicalPath());
        }
        catch (Exception e)
        {
            return this.canonicalPath.equals(other.getAbsolutePath());
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof CanonicalFile)
        {
            File f1 = this.file;
            File f2 = ((CanonicalFile) obj).file;
            // Equal File objects match without touching the file system.
            if (f1.equals(f2))
            {
                return true;
            }
            try
            {
                return f1.getCanonicalPath().equals(f2.getCanonicalPath());
            }
            catch (Exception e)
            {
            }
        }
        // Reached on mismatch or resolution failure: falls back to identity; hashCode is not
        // overridden to match.
        return super.equals(obj);
    }
}
