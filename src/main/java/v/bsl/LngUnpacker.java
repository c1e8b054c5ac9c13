package v.bsl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPInputStream;

/**
 * Standalone tool that gunzips one file at a fixed path into a file named without its last
 * extension.
 */
public class LngUnpacker {

    public LngUnpacker(){
        File from = new File("C:\\Documents and Settings\\sampleuser\\My Documents\\FrameworksLab_Korean.lng.lngz");
        try{
            FileInputStream fis = new FileInputStream(from);
            GZIPInputStream gis = new GZIPInputStream(fis);
            // The first two decompressed bytes are dropped, so the output starts at the third
            // byte.
            gis.skip(2);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int byte_read = 0;
            // GZIPInputStream.available() returns 0 only once the end of the data has been
            // reached, which ends the loop.
            while (gis.available() > 0){
                byte_read = gis.read(buffer);
                if (byte_read > 0){
                    for ( int i= 0;i<byte_read;i++){
                        baos.write(buffer[i]);
                    }
                }
            }
            // here you get uncompressed bytes
            byte[] uncompressed = baos.toByteArray();
            baos.close();
            fis.close();
            FileOutputStream fos =  new FileOutputStream("C:\\Documents and Settings\\sampleuser\\My Documents\\FrameworksLab_Korean.lng");
            fos.write(uncompressed);
            fos.close();

        }catch(Exception e){
            // Any failure is only printed, and the output file may then be missing or incomplete.
            e.printStackTrace();
        }
    }

    public static void main(String[] args){
        new LngUnpacker();
    }
}
