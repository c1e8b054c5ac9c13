package app.teamwork2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.sql.SQLException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import app.archive.PatchUtil;
import app.config2.ProductEnvironment;
import app.db.ColumnInfo;
import app2.store.PatchHeader;
import app.session.Session;
import app.model.ModelDefinition;
import app.model.ModelWriter;
import app.util.Checksums;
import app.util.IdGenerator;
import app.util.Logger;

/**
 * Applies a project diff archive to a base project.
 */
public class PatchApplier
{

    /**
     * Apply a diff archive to a base project and write the result to the target file.
     *
     * @param baseFile
     * @param diffFile
     * @param targetFile
     * @param verify check the MD5 of the patched project
     * @return true if the patch was applied (and verified, if requested)
     */
    public static boolean applyDiff(File baseFile, File diffFile, File targetFile, boolean verify)
    {
        try
        {
            // The archive is closed in the finally block below on every path, including the early
            // returns.
            ZipFile zipFile = new ZipFile(diffFile);
            try
            {
                // An archive with diffMD5.txt is handled here; any other archive is passed whole
                // to PatchUtil.
                ZipEntry expectEntry = zipFile.getEntry("diffMD5.txt");
                if (expectEntry != null)
                {
                    // Lines are joined without separators, so a trailing newline in the entry does
                    // not affect the comparison.
                    String expectMD5 = readText(zipFile.getInputStream(expectEntry));
                    // Copy diff.vppdif to a temp file.
                    ZipEntry diffZipEntry = zipFile.getEntry("diff.vppdif");
                    // The temp file is removed whether or not the checksum matches.
                    File diffTempFile = File.createTempFile("vptw", ".vppdif");
                    // copyStreamToFile closes the entry stream once the copy ends.
                    copyStreamToFile(zipFile.getInputStream(diffZipEntry), diffTempFile);
                    // Verify MD5.
                    if (!verifyMd5(diffTempFile, expectMD5))
                    {
                        Logger.error("Wrong MD5 in diff file " + diffFile.getName());
                        diffTempFile.delete();
                        // The target file has not been touched at this point, because patching
                        // starts only after the checksum matches.
                        return false;
                    }
                    // The base is copied over the target before the diff is applied, so any
                    // earlier content of the target is replaced.
                    Session session;
                    try
                    {
                        session = patchProject(baseFile, targetFile, diffTempFile);
                    }
                    catch (IllegalStateException e)
                    {
                        diffTempFile.delete();
                        return false;
                    }
                    if (!diffTempFile.delete())
                    {
                        // If the file cannot be deleted now, it is scheduled for removal when the
                        // JVM exits.
                        diffTempFile.deleteOnExit();
                    }
                    // Without verification, a completed patch counts as success.
                    boolean ret = true;
                    try
                    {
                        if (verify)
                        {
                            // Verify project hash code.
                            ZipEntry mainEntry = zipFile.getEntry("vppMD5.txt");
                            String expectProjectMD5 = readText(zipFile.getInputStream(mainEntry));
                            try
                            {
                                // If getMd5 throws, the failure is logged and ret becomes false.
                                ret = expectProjectMD5.equals(session.getMd5());
                                if (!ret)
                                {
                                    Logger.error("Wrong MD5 in patched file " + targetFile.getName());
                                }
                            }
                            catch (SQLException e)
                            {
                                Logger.log(e);
                                ret = false;
                            }
                        }
                    }
                    finally
                    {
                        // The session stays open through verification so its checksum can be read, and
                        // it is closed on every outcome.
                        session.close();
                    }
                    return ret;
                }
                // No diffMD5.txt entry: let PatchUtil handle the archive.
                else
                {
                    PatchUtil patchUtil = new PatchUtil();
                    return patchUtil.applyPatch(baseFile, diffFile, targetFile, verify);
                }
            }
            finally
            {
                zipFile.close();
            }
        }
        catch (ZipException e)
        {
            Logger.log(e);
        }
        catch (IOException e)
        {
            Logger.log(e);
        }
        // Reached only after a logged zip or I/O failure.
        return false;
    }

    /** The same as applyDiff, under the name the branch updater calls. */
    public static boolean apply(File baseFile, File diffFile, File targetFile, boolean verify)
    {
        return applyDiff(baseFile, diffFile, targetFile, verify);
    }

    /**
     * Apply patch to target file using diff data from diffFile.
     */
    private static Session patchProject(File baseFile, File targetFile, File diffFile)
    {
        // For each of the four groups, the id or path list is set first, then the updated ('u')
        // records, then the created ('c') records.
        // Prepare the target.
        copyFile(baseFile, targetFile);
        RevisionDatabase revisionDatabase = RevisionDatabase.open(diffFile);
        // The caller owns the returned session and must close it.
        Session session = Session.open(targetFile, false, false, null);
        // Add model elements.
        session.modelElements().setIds(revisionDatabase.listModelElementIds());
        session.modelElements().setUpdated(revisionDatabase.readModelElements('u'));
        session.modelElements().setCreated(revisionDatabase.readModelElements('c'));
        // Add diagrams.
        session.diagrams().setIds(revisionDatabase.listDiagramIds());
        session.diagrams().setUpdated(revisionDatabase.readDiagrams('u'));
        session.diagrams().setCreated(revisionDatabase.readDiagrams('c'));
        // Add diagram elements.
        session.diagramElements().setIds(revisionDatabase.listDiagramElementIds());
        session.diagramElements().setUpdated(revisionDatabase.readDiagramElements('u'));
        session.diagramElements().setCreated(revisionDatabase.readDiagramElements('c'));
        // Add project files.
        session.projectFiles().setPaths(revisionDatabase.listProjectFilePaths());
        session.projectFiles().setUpdated(revisionDatabase.readProjectFiles('u'));
        session.projectFiles().setCreated(revisionDatabase.readProjectFiles('c'));
        revisionDatabase.close2();
        return session;
    }

    private static boolean verifyMd5(File file, String expect)
    {
        try
        {
            String md5 = Checksums.md5(file);
            // A null checksum never matches, so a missing digest counts as a mismatch.
            return (md5 != null) && md5.equals(expect);
        }
        catch (IOException e)
        {
            Logger.log(e);
        }
        return false;
    }

    private static void copyFile(File infile, File outfile)
    {
        try
        {
            // copyStreamToFile closes the input stream when the copy ends.
            copyStreamToFile(new FileInputStream(infile), outfile);
        }
        catch (IOException e)
        {
            Logger.log(e);
            throw new IllegalStateException(e);
        }
    }

    private static void copyStreamToFile(InputStream is, File outfile) throws IOException
    {
        FileOutputStream out = new FileOutputStream(outfile);
        try
        {
            // The buffer is 100 KiB, so a 250 KiB file takes three reads before end of stream.
            int bufSize = 100 * 1024;
            byte[] buf = new byte[bufSize];
            int len = is.read(buf);
            // A read of 0 or -1 ends the copy.
            while (len > 0)
            {
                out.write(buf, 0, len);
                len = is.read(buf);
            }
        }
        finally
        {
            // The output and input are closed even if a read or write fails.
            try
            {
                out.close();
            }
            finally
            {
                is.close();
            }
        }
    }

    private static String readText(InputStream is) throws IOException
    {
        // Entries are read as UTF-8, whatever the platform default is.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        StringBuffer buf = new StringBuffer();
        String line = reader.readLine();
        while (line != null)
        {
            buf.append(line);
            line = reader.readLine();
        }
        reader.close();
        return buf.toString();
    }


    public static void main(String[] args) throws IOException
    {
        Logger.setDebug(true);
        File baseFile = new File("base_project.vpp");
        File diffFile = new File("diff.vpp");
        File targetFile = new File("target_project.vpp");
        File composeFile = new File("compose_project.vpp");
        // Files from earlier runs are removed so each run starts from empty files.
        baseFile.delete();
        diffFile.delete();
        targetFile.delete();
        composeFile.delete();
        // Make a base .vpp.
        Session session = Session.open(baseFile, true, null);
        PatchHeader header = new PatchHeader();
        header.setId(IdGenerator.next());
        header.setName("Hello");
        header.setDate("20121026");
        header.setLibDir(ProductEnvironment.LIB_DIR);
        header.setVersion(86);
        header.setModifiedDate("20170510");
        ModelDefinition projectDef = new ModelDefinition();
        projectDef.setId(header.getId());
        projectDef.setName("Hello");
        projectDef.setKind("project");
        ModelWriter modelWriter = new ModelWriter();
        StringWriter out = new StringWriter();
        modelWriter.write(projectDef, out);
        header.setContent(out.toString());
        session.setHeader(header);
        session.close();
        // Copy to a target file.
        FileInputStream in = new FileInputStream(baseFile);
        FileOutputStream out2 = new FileOutputStream(targetFile);
        byte[] buf = new byte[10 * 1024];
        int len = in.read(buf);
        while (len > 0)
        {
            out2.write(buf, 0, len);
            len = in.read(buf);
        }
        in.close();
        out2.close();
        // Modify the target file.
        Session targetSession = Session.open(targetFile, false, true, diffFile);
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setId(IdGenerator.next());
        columnInfo.setName("abc");
        columnInfo.setType("Use Case");
        columnInfo.setLabel("Hello Diagram");
        targetSession.diagrams().addCreated(columnInfo);
        targetSession.close();
        // The base plus the recorded diff is written to composeFile, next to the directly modified
        // target.
        patchProject(baseFile, composeFile, diffFile);
        Session.open(targetFile, false, true, diffFile);
    }

}
