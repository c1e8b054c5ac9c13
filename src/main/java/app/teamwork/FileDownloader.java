/*
 * Copies one node from the server to a local file. downloadFile asks ProjectActions for the node's
 * info by version name and number, takes the info's input stream and writes it to localPath in
 * 1024-byte chunks. It returns true only after the copy loop ends and the output stream is closed.
 * A missing info, a missing stream, or any Throwable while opening, reading or writing gives
 * false, with the throwable logged at debug level. Once a stream was obtained, the finally block
 * closes it on every path.
 */
package app.teamwork;

import app.solsatia.ProjectActions;
import app.checkin.serial.ProjectInfo;
import app.connector2.VcsConnection;
import app.util.Logger;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader
{
    /**
     * download file from server to local
     *
     * @param connection VcsConnection
     * @param serverVersion String
     * @param serverVersionNumber int
     * @param localPath String
     * @return boolean
     */
    public boolean downloadFile(VcsConnection connection,
                                String serverVersion,
                                int serverVersionNumber, String localPath)
    {
        ProjectInfo info =
                ProjectActions.getNodeInfo(connection, serverVersion, serverVersionNumber);
        if (info != null)
        {
            InputStream nodeInputStream = info.getStream();
            if (nodeInputStream != null)
            {
                try
                {
                    try
                    {
                        File saveFile = new File(localPath);
                        if (saveFile != null)
                        {
                            // Opening creates the file or truncates an existing one before any
                            // byte is read, so a copy that fails midway leaves whatever was
                            // written so far.
                            FileOutputStream nodeOutputStream = new FileOutputStream(
                                saveFile);
                            try
                            {
                                byte[] b = new byte[1024];
                                int len = nodeInputStream.read(b);
                                // read returns -1 at end of stream, which ends the loop. Each pass
                                // writes only the len bytes just read, so a final short chunk,
                                // such as 300 of 1024 bytes, is copied without stale bytes.
                                while (len > 0)
                                {
                                    nodeOutputStream.write(b, 0, len);
                                    len = nodeInputStream.read(b);
                                }
                                nodeOutputStream.close();
                                return true;
                            }
                            catch (Throwable ex1)
                            {
                                Logger.debug(ex1);
                            }
                            finally
                            {
                                nodeOutputStream.close();
                            }
                        }
                        return false;
                    }
                    catch (Throwable ex2)
                    {
                        Logger.debug(ex2);
                        return false;
                    }
                    finally
                    {
                        nodeInputStream.close();
                    }
                }
                catch (Throwable ex3)
                {
                    // Catches what closing the input stream throws, so a close failure also ends
                    // in false.
                    Logger.debug(ex3);
                    return false;
                }
            }
        }
        return false;
    }
}
