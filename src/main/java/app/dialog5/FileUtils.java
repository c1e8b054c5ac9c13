/*
 * Static helpers for copying files and directory trees, deleting trees, making a temporary copy,
 * and zipping or unzipping a directory with an optional EncryptingOutputStream or
 * DecryptingInputStream wrapper. Every copy entry point leads to copyFileStreams, which tries a
 * FileChannel transfer first and falls back to a plain buffered stream copy. unzipFile reads the
 * archive twice: once to decide whether one shared top-level folder should be stripped, then to
 * extract, skipping entries whose resolved path leaves the output directory. The copy and unzip
 * methods report failure by a boolean or only by logging, while createTempCopy and zipDirectory
 * throw IOException.
 */
package app.dialog5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.util.Logger;

public class FileUtils
{
    /**
     * copyFile, copy and the three path variants differ only in whether each side is a File or a
     * path string; all of them delegate to copyFileStreams and return true when either copy
     * strategy succeeded.
     */
    public static boolean copyFile(File from, File to)
    {
        return copyFileStreams(from, to);
    }

    public static boolean copy(File from, File to)
    {
        return copyFileStreams(from, to);
    }

    public static boolean copyFileByName(String fromPath, String toPath)
    {
        return copyFileStreams(fromPath, toPath);
    }

    public static boolean copyFileToPath(File from, String toPath)
    {
        return copyFileStreams(from, toPath);
    }

    public static boolean copyFileFromPath(String fromPath, File to)
    {
        return copyFileStreams(fromPath, to);
    }

    /**
     * Accepts a File or a String for each side. The first attempt copies with channels; any
     * exception, including one from opening either file, is logged at debug level and triggers a
     * second attempt with copyStream. Reopening the output truncates it, so bytes left by a failed
     * first attempt are overwritten. With an argument of any other type the stream stays null, so
     * both attempts fail and the result is false.
     */
    private static boolean copyFileStreams(Object from, Object to)
    {
        boolean useFallback = false;
        FileInputStream fis = null;
        try
        {
            if (from instanceof File)
            {
                fis = new FileInputStream((File) from);
            }
            else if (from instanceof String)
            {
                fis = new FileInputStream((String) from);
            }

            FileOutputStream fos = null;
            try
            {
                if (to instanceof File)
                {
                    fos = new FileOutputStream((File) to);
                }
                else if (to instanceof String)
                {
                    fos = new FileOutputStream((String) to);
                }

                copyWithChannels(fis, fos);
            }
            finally
            {
                if (fos != null)
                {
                    fos.close();
                }
            }
        }
        catch (Exception e)
        {
            Logger.debug(e);
            useFallback = true;
        }
        finally
        {
            if (fis != null)
            {
                try
                {
                    fis.close();
                }
                catch (IOException e)
                {
                    Logger.error(e);
                }
            }
        }

        if (useFallback)
        {
            Logger.warn("OS not support, copy using slow method");
            useFallback = false;
            fis = null;
            try
            {
                if (from instanceof File)
                {
                    fis = new FileInputStream((File) from);
                }
                else if (from instanceof String)
                {
                    fis = new FileInputStream((String) from);
                }

                FileOutputStream fos = null;
                try
                {
                    if (to instanceof File)
                    {
                        fos = new FileOutputStream((File) to);
                    }
                    else if (to instanceof String)
                    {
                        fos = new FileOutputStream((String) to);
                    }

                    copyStream(fis, fos);
                }
                finally
                {
                    if (fos != null)
                    {
                        fos.close();
                    }
                }
            }
            catch (Exception e)
            {
                Logger.debug(e);
                useFallback = true;
            }
            finally
            {
                if (fis != null)
                {
                    try
                    {
                        fis.close();
                    }
                    catch (IOException e)
                    {
                        Logger.error(e);
                    }
                }
            }
        }

        // useFallback is reused as the failure flag of the second attempt, so it is true here only
        // if both attempts failed.
        return !useFallback;
    }

    /**
     * Copies in chunks of at most 10 MiB, starting at position 0. transferTo may move fewer bytes
     * than asked, so position advances by the returned count and the loop asks again for the rest;
     * a 25 MiB file takes at least three calls of 10, 10 and 5 MiB. Bytes land at the destination
     * channel's current position, which is the start for a freshly opened FileOutputStream.
     */
    public static void copyWithChannels(FileInputStream fis, FileOutputStream fos) throws IOException
    {
        FileChannel source = fis.getChannel();
        FileChannel destination = fos.getChannel();

        long position = 0L;
        long count;
        long size = source.size();
        long maxCount = 10 * 1024 * 1024;

        while (position < size)
        {
            count = Math.min(maxCount, size - position);
            try
            {
                position += source.transferTo(position, count, destination);
            }
            catch (IOException e)
            {
                // retry once after freeing memory
                System.gc();
                System.runFinalization();

                // A second IOException from this retry is not caught and propagates; in
                // copyFileStreams it triggers the stream fallback.
                position += source.transferTo(position, count, destination);
            }
        }
    }

    /**
     * Copies with a 64 KiB buffer until read returns a count of zero or less; neither stream is
     * closed here, that stays with the caller.
     */
    public static void copyStream(InputStream is, OutputStream os) throws IOException
    {
        byte[] buffer = new byte[65536];
        int cnt = is.read(buffer);
        while (cnt > 0)
        {
            os.write(buffer, 0, cnt);
            cnt = is.read(buffer);
        }
    }

    /**
     * mkdir creates only the last level, so the destination's parent must already exist. listFiles
     * returns null when source is not a readable directory, which leaves an empty destination and
     * a true result. The &= operator does not short-circuit, so every child is still copied after
     * an earlier failure, and the result is false if any copy failed.
     */
    public static boolean copyDirectory(File source, File destination)
    {
        boolean result = true;

        destination.mkdir();

        File[] list = source.listFiles();

        if (list != null)
        {
            for (File f : list)
            {
                File destFile = new File(destination, f.getName());
                if (f.isDirectory())
                {
                    result &= copyDirectory(f, destFile);
                }
                else
                {
                    result &= copyFile(f, destFile);
                }
            }
        }
        return result;
    }

    /**
     * Works on a plain file too: listFiles returns null for it, so only the final delete runs. The
     * return values of delete are ignored, so a child that cannot be removed leaves its parent
     * directories in place and the caller is not told.
     */
    public static void deleteRecursively(File file)
    {
        File[] children = file.listFiles();
        if (children != null)
        {
            // process all the child objects
            for (int i = 0; i < children.length; i++)
            {
                if (children[i].isDirectory())
                    //recursive call: if the file object is a directory.
                    deleteRecursively(children[i]);
                else    // a file so delete it
                    children[i].delete();
            }
        }
        // finally delete this directory (an empty one now)
        file.delete();
    }

    /**
     * Creates a temp file that the JVM deletes on exit and fills it with the bytes of file, passed
     * through EncryptingOutputStream rather than written directly. The input is closed before the
     * output, and the output is closed even when reading fails; on an exception the partly written
     * temp file is left for deletion at exit.
     */
    public static File createTempCopy(File file) throws IOException
    {
        File outFile = File.createTempFile("file", ".tmp");
        outFile.deleteOnExit();

        OutputStream os = new EncryptingOutputStream(outFile);
        try
        {
            InputStream is = new FileInputStream(file);
            try
            {
                byte[] data = new byte[8192];
                int len = is.read(data);
                while (len > -1)
                {
                    os.write(data, 0, len);
                    len = is.read(data);
                }
            }
            finally
            {
                is.close();
            }
        }
        finally
        {
            os.close();
        }
        return outFile;
    }

    /**
     * Entries are named relative to directoryToZip, which is not itself included, and use forward
     * slashes at every depth. Only regular files become entries, and a directory adds no entry of
     * its own, so an empty subdirectory is absent from the archive. Missing parent directories of
     * outFile are created first; a relative outFile with no parent skips that step.
     */
    public static void zipDirectory(File directoryToZip, File outFile, boolean encrypt) throws IOException
    {
        File outputFileDirectory = outFile.getParentFile();
        if (outputFileDirectory != null && !outputFileDirectory.exists())
        {
            outputFileDirectory.mkdirs();
        }

        OutputStream os;
        if (encrypt)
        {
            os = new EncryptingOutputStream(outFile);
        }
        else
        {
            os = new FileOutputStream(outFile);
        }
        try
        {
            ZipOutputStream zos = new ZipOutputStream(os);
            try
            {
                // listFiles is null when directoryToZip is not a directory, and addFilesToZip
                // treats that as nothing to add, so the archive gets no entries.
                FileUtils.addFilesToZip(directoryToZip.listFiles(), zos, "");
            }
            finally
            {
                zos.close();
            }
        }
        finally
        {
            os.close();
        }
    }

    /**
     * Recurses depth-first, passing the path so far plus a slash as the prefix; for example
     * directoryToZip/docs/a.txt becomes the entry docs/a.txt. closeEntry runs in finally even if
     * reading a file fails midway, and the exception still propagates to the caller.
     */
    private static void addFilesToZip(File[] listOfFiles, ZipOutputStream zos, String parentDir) throws IOException
    {
        if (listOfFiles != null)
        {
            for (File file : listOfFiles)
            {
                String zipEntryName = parentDir + file.getName();
                if (file.isDirectory())
                {
                    addFilesToZip(file.listFiles(), zos, zipEntryName + "/");
                }
                else
                {
                    ZipEntry ze = new ZipEntry(zipEntryName);
                    zos.putNextEntry(ze);
                    InputStream is = new FileInputStream(file);
                    try
                    {
                        byte[] data = new byte[8192];
                        int len = is.read(data);
                        while (len > -1)
                        {
                            zos.write(data, 0, len);
                            len = is.read(data);
                        }
                    }
                    finally
                    {
                        zos.closeEntry();
                        is.close();
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links. The separator is
     * appended before the prefix test so that, with dir /out, a file /outside is rejected while
     * /out/a passes. The equals test admits the directory itself, which happens when a stripped
     * top-level folder entry becomes empty.
     */
    private static boolean isWithinDirectory(File dir, File file) throws IOException
    {
        String dirPath = dir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        return filePath.equals(dirPath) || filePath.startsWith(prefix);
    }

    /**
     * Never throws: every failure, including one during extraction, is logged at debug level, and
     * the files written up to that point stay. The archive is opened twice, so with decrypt set, a
     * new DecryptingInputStream reads it from the start each time.
     */
    public static void unzipFile(File zipFile, boolean decrypt, File outDir)
    {
        try
        {
            // Number of leading characters to cut from every entry name; it stays 0 unless the
            // first pass finds a single shared top-level folder.
            int cutlength = 0;

            //check if first-level of extracted directory exist and exist only one, to determine we should strip the 1st level
            try
            {
                ZipInputStream zis;
                if (decrypt)
                {
                    zis = new ZipInputStream(new DecryptingInputStream(zipFile));
                }
                else
                {
                    zis = new ZipInputStream(new FileInputStream(zipFile));
                }
                try
                {
                    ZipEntry ze1 = zis.getNextEntry(); //first item
                    if (ze1 != null)
                    {
                        String str1 = ze1.getName();
                        // Takes the first path segment of the first entry's name. A name with no
                        // slash is used whole, and so is one whose slash is at index 0.
                        int ix = str1.indexOf("/");
                        if (ix > 0)
                        {
                            str1 = str1.substring(0, ix);
                        }

                        ZipEntry ze2 = zis.getNextEntry();
                        if (ze2 != null)
                        {
                            // Trace: entries proj/, proj/a.txt and proj/b/c.txt give str1 proj and
                            // cutlength 4, and every later entry passes the test. A later entry
                            // other.txt would reset cutlength to 0 and end the loop.
                            cutlength = str1.length();
                            while (cutlength > 0 && ze2 != null)
                            {
                                // The entry must be the top-level name itself or lie under it.
                                // A single-entry archive is never stripped.
                                if (!ze2.getName().equals(str1) && !ze2.getName().startsWith(str1 + "/"))
                                {
                                    cutlength = 0;
                                }
                                ze2 = zis.getNextEntry();
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    // An exception during this scan keeps whatever cutlength had been reached, and
                    // extraction still runs afterwards.
                    Logger.debug(e);
                }
                zis.close();
            }
            catch (Exception e)
            {
                Logger.debug(e);
            }

            //extract
            ZipInputStream zis;
            if (decrypt)
            {
                zis = new ZipInputStream(new DecryptingInputStream(zipFile));
            }
            else
            {
                zis = new ZipInputStream(new FileInputStream(zipFile));
            }
            try
            {
                File outFile;
                OutputStream os;
                ZipEntry ze;
                for (ze = zis.getNextEntry(); ze != null; ze = zis.getNextEntry())
                {
                    if (cutlength > 0)
                    {
                        // With cutlength 4, proj/a.txt becomes /a.txt and then a.txt once the
                        // leading slashes are removed. The folder entry proj/ becomes empty and
                        // resolves to outDir itself.
                        String str1 = ze.getName().substring(cutlength);
                        while (str1.startsWith("/"))
                        {
                            str1 = str1.substring(1);
                        }
                        outFile = new File(outDir, str1);
                    }
                    else
                    {
                        outFile = new File(outDir, ze.getName());
                    }

                    // This check runs before any directory is created or file opened, so an entry
                    // such as ../x is skipped without writing anything.
                    if (!isWithinDirectory(outDir, outFile))
                    {
                        Logger.warn("Skipping zip entry outside of output directory: " + ze.getName());
                        continue;
                    }

                    if (!ze.isDirectory())
                    {
                        if (!outFile.getParentFile().exists())
                        {
                            outFile.getParentFile().mkdirs();
                        }
                        os = new FileOutputStream(outFile);
                        try
                        {
                            byte[] data = new byte[8192];
                            // ZipInputStream.read returns -1 at the end of the current entry, so
                            // this loop copies only that entry's bytes before the next
                            // getNextEntry.
                            int len = zis.read(data);
                            while (len > -1)
                            {
                                os.write(data, 0, len);
                                len = zis.read(data);
                            }
                        }
                        finally
                        {
                            os.close();
                        }
                    }
                    else
                    {
                        if (!outFile.exists())
                        {
                            outFile.mkdirs();
                        }
                    }
                }
            }
            catch (Exception e)
            {
                // Any failure ends the whole extraction, and the remaining entries are not tried.
                Logger.debug(e);
            }
            zis.close();
        }
        catch (Throwable e)
        {
            Logger.debug(e);
        }
    }
}
