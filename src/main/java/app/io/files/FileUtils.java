/*
 * Copies bytes between streams and files and reads a whole file or stream into a String, sending
 * failures to Logger. copyFile and readFile open file streams, hand them to copyStream or
 * readStream, and close them in finally blocks. readStream turns a false result from copyStream
 * into an UncheckedIOException. readFile unwraps that exception back into the IOException it
 * declares.
 */
package app.io.files;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import app.util.Logger;

public class FileUtils {    
    
    public static boolean copyStream(InputStream input, OutputStream output) {
        try {
            // Data moves in 1024-byte chunks, so 2500 bytes are written as 1024, 1024 and 452. The
            // loop ends when read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int count = input.read(buffer);
            while(count>0) {
                output.write(buffer, 0, count);
                count = input.read(buffer);
            }
            return true;
        } catch (IOException ex) {
            Logger.error(ex);
            return false;
        }
    }
    
    public static boolean copyFile(File source, File target) {
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(source);
            // If the target cannot be opened, input is already non-null, so finally still closes
            // it.
            output = new FileOutputStream(target);
            return copyStream(input, output);
        } catch (FileNotFoundException ex) {
            Logger.error(ex);
            return false;
        } finally {
            if(input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                    Logger.error(ex);
                }
            }
            if(output != null) {
                try {
                    output.close();
                } catch (IOException ex) {
                    Logger.error(ex);
                }
            }
        }
    }
    
    public static String readFile(File file) throws IOException {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            return readStream(fis);
        } catch (UncheckedIOException ex) {
            // The cause of an UncheckedIOException is an IOException, so read failures reach
            // callers as the checked exception.
            throw ex.getCause();
        } catch (IOException ex) {
            throw ex;
        } finally {
            if(fis != null)
                try {
                    fis.close();
                } catch (IOException ex) {
                    Logger.error(ex);
                }
        }
    }

    public static String readStream(InputStream input) {
        ByteArrayOutputStream output = null;
        try {
            output = new ByteArrayOutputStream();
            // A false result means the copy stopped partway, so it is reported as an error
            // rather than returning the bytes copied before the failure.
            if(!copyStream(input, output))
                throw new UncheckedIOException(new IOException("Stream could not be read completely"));
            // Bytes are decoded with the platform default charset.
            return new String(output.toByteArray());
        } finally {
            if(output != null)
                try {
                    output.close();
                } catch (IOException ex) {
                    Logger.error(ex);
                }
        }
    }

     
}
