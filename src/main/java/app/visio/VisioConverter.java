package app.visio;

import java.awt.BorderLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.swing.JButton;
import javax.swing.JDialog;

import app.util.AppPaths;
import app.container.ContainerEntry;
import app.util.Logger;
import app.util.PlatformInfo;
import app.util.ResourceLoader2;

/**
 * Runs the external Visio driver on a temp copy of a container entry, then copies the document and
 * its images back unless the user cancelled.
 */
public class VisioConverter {
    public final static String VISIO_DIR = "visio/";
    public final static String VISIO_DRIVER_PATH =
        AppPaths.binDir + "cv.exe";
    public final static String MODE_NEW_DOCUMENT = "0";
    public final static String MODE_EXISTING_DOCUMENT = "1";
    public final static String TEMPLATE_PATH = VISIO_DIR+"BasicDrawing.vsd";

    /** Cached copy of the last converted document; when set, it is used */
    /** as template instead of the bundled resource */
    public static File templateFile = null;

    /** This is the prefix on an inbound message that indicates that */
    /** the message was sent from the Visio driver process */
    public final static String VISIO_MESSAGE_PREFIX = "VisioDriverMessage: ";

    /** This message means that the document has been saved */
    public final static String DOC_SAVED_MESSAGE = "Document Saved";

    /** This message means that the Visio driver is about to exit */
    public final static String VISIO_EXIT_MESSAGE = "Visio Exit";

    /** This message means that the Visio driver will be preparing images */
    public final static String PREPARE_IMAGES_MESSAGE = "PrepareImages";

    /** This is the prefix on a command sent to the Visio driver process */
    public final static String COMMAND_PREFIX = "JavaVisioDriverMessage: ";

    /** This is the command to exit the process */
    public final static String EXIT_NOW_COMMAND = "Exit Now";

    /** This is the command to exit the process, without saving the document */
    public final static String EXIT_WITHOUT_SAVE_COMMAND =
        "Exit Now Without Save";

    /** The time in milliseconds between checks of the driver's output */
    public final static long POLL_INTERVAL_MILLIS = 500L;
      

    /** This variable indicates whether the Visio driver process is running.
        It is set false once the process has terminated. */
    public boolean isRunning = false;
        
    /**
     * Shared with DriverOutputReader, which reads its output. Null until runDriver starts the
     * process.
     */
    Process process;

    /** The container entries and temp files of the document being converted */

    private ContainerEntry document = null;
    private ContainerEntry pngImage = null;
    private ContainerEntry emfImage = null;
    private File documentFile = null;
    private File pngFile = null;
    private File emfFile = null;

    private VisioListener listener = null;

    /** This variable indicates whether visio exited without saving changes */
    private boolean exitWithoutSave = false;

    private ImagePanel panel;

    /** This creates the image panel object to display a wait window */
    /** for the user when Visio is in operation */
    public VisioConverter() {
        panel = new ImagePanel(this);
    }


    /** Converts a template VSD document into this document. */
    public void convertTemplate(ContainerEntry document, ContainerEntry pngImage, ContainerEntry emfImage,
                                String docName) {             
        // Copy it to a temp location
        this.document = document;
        this.pngImage = pngImage;
        this.emfImage = emfImage;

        try {
            // Create temp files
            File path = File.createTempFile(document.getName() + "vd",
                                                ".vsd");
            pngFile = File.createTempFile(pngImage.getName() + "vd",".png");
            emfFile = File.createTempFile(emfImage.getName() + "vd",".emf");

            // The temp file only reserves a unique name. It is replaced by a directory, so the
            // document can carry docName as its file name.
            path.delete();
            path.mkdirs();
            documentFile = new File(path.getAbsoluteFile() + File.separator +
                                        docName + ".vsd");

            // Copy file into temp directory
            InputStream in = null;
            FileOutputStream out = null;
            try {
            // The first conversion uses the bundled template. Later ones start from the cached
            // copy of the last document and fall back to the template path on disk.
            if (templateFile == null) {
                in = ResourceLoader2.getInstance().openResource(TEMPLATE_PATH);
                out = new FileOutputStream(documentFile);
            } else {
                try {
                    in = new FileInputStream(templateFile);
                } catch (Exception oops) {
                    in = new FileInputStream(new File(TEMPLATE_PATH));
                }
                out = new FileOutputStream(documentFile);
            }

            byte[] bytes = new byte[1024];

            int count = in.read(bytes);
            while(count > 0) {
                out.write(bytes, 0, count);
                count = in.read(bytes);
            }
            } finally {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            }

            // run the Driver and let the magic happen...
            runDriver(documentFile.getAbsolutePath(), MODE_NEW_DOCUMENT,
                      pngFile.getAbsolutePath(),emfFile.getAbsolutePath());

            // The flag may be set by Cancel while the driver runs. When it is set, the entries
            // keep their old contents.
            if (!exitWithoutSave) {
                //  Copy file from temp location back to item
                ImageConverter.copyFileToItem(documentFile,this.document);
                ImageConverter.copyFileToItem(pngFile,this.pngImage);
                ImageConverter.copyFileToItem(emfFile,this.emfImage);
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            // clean up
            disposeFiles();
        }
        // Runs after disposeFiles and reads the entry itself, not the deleted temp file.
        if (!exitWithoutSave)
            saveTemplate(document);
    }

    /** This method copies the document into a temp file, which is used as
        the template when a new document is created. */
    private void saveTemplate(ContainerEntry document) {
        try {
            // Only one cached template is kept; the previous one is deleted first.
            if (templateFile != null)
                templateFile.delete();
            templateFile = File.createTempFile("visio",".vsd");
            InputStream in = document.openInputStream();
            FileOutputStream out = new FileOutputStream(templateFile);
            try {
                byte[] bytes = new byte[1024];
                int count = in.read(bytes);
                while(count > 0) {
                    out.write(bytes, 0, count);
                    count = in.read(bytes);
                } 
            } catch(Exception e) {
                Logger.error(e);
                // An incomplete copy is not used as a template.
                File partial = templateFile;
                templateFile = null;
                in.close();
                out.close();
                partial.delete();
                return;
            }
            in.close();
            out.close();
            templateFile.deleteOnExit();
        } catch (Exception e) {
            Logger.error(e);
        }
    }
            

    public void convert(ContainerEntry document, ContainerEntry pngImage, ContainerEntry emfImage,
                        String docName) {
        // The current image is shown while the conversion runs
        panel.loadImage(pngImage);
        // An empty entry counts as a new document and is built from the template.
        if(document.getLength() > 0) {
            // This document is an existing VSD document
            convertExisting(document, pngImage, emfImage, docName);
        } else {
            // This is a new document stored in an existing item
            convertTemplate(document, pngImage, emfImage, docName);
        }
        if (!exitWithoutSave)
            ImageConverter.convertEmfToPng(emfImage, pngImage);
        if(listener != null) {
            listener.onConversionFinished();
        }
        // Resets the cancel flag, so one Cancel affects only this conversion.
        exitWithoutSave = false;
    }
        

    protected void convertExisting(ContainerEntry document, ContainerEntry pngImage, ContainerEntry emfImage,
                                   String docName) {             
        // Copy it to a temp location
        this.document = document;
        this.pngImage = pngImage;
        this.emfImage = emfImage;
        try {
            // Create temp files
            File path = File.createTempFile(document.getName() + "vd",
                                                ".vsd");
            pngFile = File.createTempFile(pngImage.getName() + "vd",".png");
            emfFile = File.createTempFile(emfImage.getName() + "vd",".emf");

            path.delete();
            path.mkdirs();
            documentFile = new File(path.getAbsoluteFile() + File.separator +
                                        docName + ".vsd");

            // Copy file into temp directory
            InputStream in = this.document.openInputStream();
            FileOutputStream out = null;
            try {
            out = new FileOutputStream(documentFile);
            byte[] bytes = new byte[1024];

            int count = in.read(bytes);
            while(count > 0) {
                out.write(bytes, 0, count);
                count = in.read(bytes);
            }
            } finally {
                in.close();
                if (out != null)
                    out.close();
            }

            // run the Driver and let the magic happen...
            runDriver(documentFile.getAbsolutePath(), MODE_EXISTING_DOCUMENT,
                      pngFile.getAbsolutePath(),emfFile.getAbsolutePath());

            if (!exitWithoutSave) {
                //  Copy file from temp location back to item
                ImageConverter.copyFileToItem(documentFile,this.document);
                ImageConverter.copyFileToItem(pngFile,this.pngImage);
                ImageConverter.copyFileToItem(emfFile,this.emfImage);
            }
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            // clean up
            disposeFiles();
        }
        if (!exitWithoutSave)
            saveTemplate(document);

    }

    /** Starts the Visio process */
    protected void runDriver(String documentPath, String mode,
                             String pngPath, String emfPath) {
        String[] params = new String[7];
        // Paths are quoted because the whole command is joined into one string, and temp paths or
        // docName may contain spaces.
        params[0] = '\"'+documentPath+'\"';
        params[1] = mode;
        params[2] = '\"'+pngPath+'\"';
        params[3] = '\"'+emfPath+'\"';
        params[4] = "true";
        params[5] = "true";
        params[6] = "false";

        try {
            String fileName = VISIO_DRIVER_PATH;
            for(int i=0;i<params.length;i++) {
                // Forward slashes become backslashes for the Windows driver, in every argument.
                params[i] = params[i].replace('/','\\');
                fileName += " "+params[i];
            }
            if(listener != null) {
                listener.onConversionStarting();
            }
            process = PlatformInfo.exec(fileName);
            if (process != null) {
                isRunning = true;
                DriverOutputReader driverOutputReader =
                    new DriverOutputReader(this);
                            driverOutputReader.start();

                // Blocks until the driver exits. The output reader stops polling once isRunning
                // turns false.
                process.waitFor();
                isRunning = false;
            }
        } catch(Exception e) {
            Logger.error(e);
        }
    }

    /** This receives a message when one becomes available, and handles
        each of the messages that our processing understands. */
    void handleMessage(String message) {
        Logger.debug("visio message : " + message);
        // When the prefix is missing, indexOf gives -1, so the message minus its first
        // prefix-length-1 characters is checked. A message shorter than that throws.
        String visioMessage =
            message.substring(message.indexOf(VISIO_MESSAGE_PREFIX)+ 
                                  VISIO_MESSAGE_PREFIX.length());
        if(visioMessage.indexOf(DOC_SAVED_MESSAGE) >= 0) {
            onDocumentSaved();
        }
        if(visioMessage.indexOf(VISIO_EXIT_MESSAGE) >= 0) {
            requestExit();
        }
        // An image-preparation message clears an earlier Cancel, so results will be copied back
        // after all.
        if (visioMessage.indexOf(PREPARE_IMAGES_MESSAGE) >= 0) {
            exitWithoutSave = false;
        }
    }

    private void onDocumentSaved() {
        Logger.debug("visioDocSaved");
        if(listener != null) {
            listener.onDocumentSaved();
        }
        // Copies each save back right away, so the document entry is updated even before the
        // driver exits.
        if (!exitWithoutSave)
            ImageConverter.copyFileToItem(documentFile, document);
    }

    private void requestExit() {
        Logger.debug("visio exit");

        // Tell the driver process to exit
        String message = COMMAND_PREFIX+EXIT_NOW_COMMAND+'\n';
        if(listener != null) {
            listener.onExitRequested();
        }
        try {
            process.getOutputStream().write(message.getBytes());
            process.getOutputStream().flush();
        } catch (Exception e) {
        }
    }

    private void disposeFiles() {
        Logger.debug("disposeFile");
        if(documentFile != null) {
            documentFile.delete();
            // Also removes the temp directory made in place of the reserved file. This works only
            // once the directory is empty.
            documentFile.getParentFile().delete();
        }
        if(pngFile != null) {
            pngFile.delete();
        }
        if(emfFile != null)
            emfFile.delete();
    }

    public void setListener(VisioListener ml) {
        this.listener = ml;
    }

    public VisioListener getListener() {
        return listener;
    }

    public void exitWithoutSaving() {
        try {
            exitWithoutSave = true;
            String message = COMMAND_PREFIX+EXIT_WITHOUT_SAVE_COMMAND+'\n';
            // Throws if the driver was never started, since process is then null; the exception is
            // swallowed.
            process.getOutputStream().write(message.getBytes());
            process.getOutputStream().flush();
        } catch (Exception ex) {
        }
    }

    private void showQuitDialog() {
        JDialog dlg = new JDialog();
        JButton btn = new JButton("Quit!");
        btn.addActionListener(new QuitListener(this));
        dlg.getContentPane().add(btn, BorderLayout.CENTER);
        dlg.setVisible(true);
        dlg.pack();
    }

    public ImagePanel getPanel() {
        return this.panel;
    }
}
