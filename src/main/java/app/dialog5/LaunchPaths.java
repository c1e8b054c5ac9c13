/*
 * Immutable result of VmOptions launch path resolution: the launcher file, a flag that is true
 * only on macOS when java.version sorts at or after 1.7, the chosen vmoptions file, and an
 * optional second copy to keep in step. Any of the three files may be null.
 */
package app.dialog5;

import java.io.File;

public class LaunchPaths
{
    public final File appFile;
    public final boolean modernJvm;
    public final File vmOptionsFile;
    public final File secondaryVmOptionsFile;

    public LaunchPaths(
            File appFile,
            boolean modernJvm,
            File vmOptionsFile,
            File secondaryVmOptionsFile
    )
    {
        this.appFile = appFile;
        this.modernJvm = modernJvm;
        this.vmOptionsFile = vmOptionsFile;
        this.secondaryVmOptionsFile = secondaryVmOptionsFile;
    }
}
