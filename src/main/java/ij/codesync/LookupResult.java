/*
 * Holds the outcome of a path walk: the file found or null, the index of the path section where
 * the walk stopped, and the root it started from.
 */
package ij.codesync;

import com.intellij.openapi.vfs.VirtualFile;

class LookupResult
{
    public final VirtualFile file;
    public final int index;

    private VirtualFile resolvedFile;

    public LookupResult(VirtualFile file, int index)
    {
        this.file = file;
        this.index = index;
    }

    public void setResolvedFile(VirtualFile resolvedFile)
    {
        this.resolvedFile = resolvedFile;
    }

    public VirtualFile getResolvedFile()
    {
        return resolvedFile;
    }
}
