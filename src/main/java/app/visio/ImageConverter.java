/*
 * Runs an external converter executable to turn Visio or EMF drawings into images, and moves bytes
 * between container entries and temporary files around those runs. convertImage and resizeImage
 * build a command line for the executable, start it through PlatformInfo.exec and block until it
 * exits. convertEmfToPng and convertAndResize copy an entry to a temp file, run the tool, copy a
 * non-empty result into the target entry and delete both temp files. The availability flag is read
 * once from RegistryProbe when the class initialises.
 */
package app.visio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.util.AppPaths;
import app.config2.RegistryProbe;
import app.container.ContainerEntry;
import app.util.Logger;
import app.util.PlatformInfo;

public class ImageConverter {

    public final static String CONVERTER_EXE_PATH =
        AppPaths.binDir + "cu.exe";

    public final static String CHECK_VISIO_COMMAND = "checkVisio";

    public final static String CONVERT_IMAGE_COMMAND = "convertImage";

    public final static String RESIZE_IMAGE_COMMAND = "resizeImage";

    public final static String TRUE_STRING = "true";

    public final static String FALSE_STRING = "false";

    public final static int BUFFER_SIZE = 1024;

    /**
     * Fixed at class initialisation. isVisioEnabled returns this value and does not run the
     * executable.
     */
    public final static boolean VISIO_ENABLED =
        RegistryProbe.visioIntegrationAvailable;


    /**
     * Runs the executable's check command, waits for it to end, then reads only the bytes already
     * buffered. Any exception or empty output leaves the answer false.
     */
    private static boolean isVisioInstalled()
    {
        boolean installed = false;
        try {
            String command = CONVERTER_EXE_PATH+" "+CHECK_VISIO_COMMAND;
            Process process = PlatformInfo.exec(command);
            process.waitFor();
            InputStream in = process.getInputStream();
            if(in.available()>0)
            {
            byte[] bytes = new byte[in.available()];
                in.read(bytes);
                installed=new String(bytes).startsWith(TRUE_STRING);
            }
        } catch(Exception ex) { 
        }
        return installed;
    }
    
    /** Whether Visio integration is available */
    public static boolean isVisioEnabled()
    {
        return VISIO_ENABLED;
    }

    public static boolean convertImage(String vsdFile, String imageFile, float contraction, float zoom) {
        boolean result = false;
        // Each argument is quoted so that paths with spaces stay one argument. Floats are printed
        // by string concatenation, so 1.0f appears as "1.0", giving for example convertImage
        // "a.emf" "b.png" "1.0" "1.0" after the executable path.
        String command = CONVERTER_EXE_PATH+" "+CONVERT_IMAGE_COMMAND+" \""+vsdFile+"\" \""+imageFile+"\" \""+contraction+"\" \""+zoom+"\"";
        try {
            Process process = PlatformInfo.exec(command);
            process.waitFor();
            // Success means only that starting the process and waiting for it did not throw. The
            // exit status is not checked, so callers also test that the output file is non-empty.
            result = true;
        } catch(Exception ex) {
        }
        return result;
    }

    /** Converts the EMF image in one item to a PNG image in another item */

    public static void convertEmfToPng(ContainerEntry emfImage,
                                       ContainerEntry pngImage) {
        File emf = null;
        File png = null;
        try{
            emf = File.createTempFile(emfImage.getName(),"emf");
            png = File.createTempFile(pngImage.getName(),"png");
            // copyItemToFile rethrows failures as RuntimeException, so a failed read skips the
            // conversion and lands in the catch. The finally block still removes both temp files.
            copyItemToFile(emfImage,emf);
            // The empty-file check matters because convertImage reports true even when the tool
            // produced nothing. A zero-length PNG leaves the target entry untouched.
            if (convertImage(emf.getAbsolutePath(),png.getAbsolutePath(),1.00f,1.0f) && png.length() > 0)
                copyFileToItem(png,pngImage);
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (emf!=null)
                emf.delete();
            if (png!=null)
                png.delete();
        }
    }

    public static boolean resizeImage(String vsdFile, String imageFile, int width, int height) {
        boolean result = false;
        String command = CONVERTER_EXE_PATH+" "+RESIZE_IMAGE_COMMAND+" \""+vsdFile+"\" \""+imageFile+"\" \""+width+"\" \""+height+"\"";
        try {
            Process process = PlatformInfo.exec(command);
            process.waitFor();
            result = true;
        } catch(Exception ex) {
        }
        return result;
    }

    public static void convertAndResize(ContainerEntry vsdImage,
                                        ContainerEntry emfImage,
                                       ContainerEntry pngImage, int width, int height) {
        File emf = null;
        File png = null;
        try{
            emf = File.createTempFile(emfImage.getName(),"emf");
            png = File.createTempFile(pngImage.getName(),"png");
            copyItemToFile(emfImage,emf);
            if (resizeImage(emf.getAbsolutePath(),png.getAbsolutePath(),width,height) && png.length() > 0)
                copyFileToItem(png,pngImage);
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            if (emf!=null)
                emf.delete();
            if (png!=null)
                png.delete();
        }
    }

    public static void copyFileToItem(File file, ContainerEntry item) {
        FileInputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = item.openOutputStream();
            // Copies until read reports end of stream. Unlike copyItemToFile, failures here are
            // logged and not rethrown.
            byte[] buf = new byte[BUFFER_SIZE];
            int count = in.read(buf);
            while(count > 0) {
                out.write(buf, 0, count);
                count = in.read(buf);
            }
        } catch(Exception ex) {
            Logger.error(ex);
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch(Exception ex2) {
                    Logger.error(ex2);
                }
            }
            if(out != null) {
                try {
                    out.close();
                } catch(Exception ex3) {
                    Logger.error(ex3);
                }
            }
        }
    }

    public static void copyItemToFile(ContainerEntry item, File file) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = item.openInputStream();
            out = new FileOutputStream(file);
            byte[] buf = new byte[BUFFER_SIZE];
            int count = in.read(buf);
            while(count > 0) {
                out.write(buf, 0, count);
                count = in.read(buf);
            }
        } catch(Exception ex) {
            Logger.error(ex);
            // Rethrown so that callers such as convertEmfToPng stop before running the converter
            // on an incomplete file.
            throw new RuntimeException(ex);
        } finally {
            if(in != null) {
                try {
                    in.close();
                } catch(Exception ex2) {
                    Logger.error(ex2);
                }
            }
            if(out != null) {
                try {
                    out.close();
                } catch(Exception ex3) {
                    Logger.error(ex3);
                }
            }
        }
    }
        

    public static void main(String[] args) {
        boolean enabled = isVisioEnabled();
        System.out.println(enabled);
        // Prints the enabled flag, then the milliseconds that one conversion takes.
        long start = System.currentTimeMillis();
        convertImage("D:/TestImage/EMFImage.emf", "D:/TestImage/EMFImage.png", 1.00f, 1.0f);
        System.out.println(System.currentTimeMillis()-start);
    }
}
