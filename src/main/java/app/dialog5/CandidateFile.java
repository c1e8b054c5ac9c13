/*
 * Holds a vmoptions file and whether VmOptions took it from the shared launcher location rather
 * than from beside the launcher.
 */
package app.dialog5;

import java.io.File;

class CandidateFile
{
    public final File file;
    public final boolean fromPlugin;

    public CandidateFile(File file, boolean fromPlugin)
    {
        this.file = file;
        this.fromPlugin = fromPlugin;
    }
}
