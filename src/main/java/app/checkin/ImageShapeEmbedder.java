/*
 * Attaches image data to diagram elements of type ImageShape whose definition is not in file mode,
 * as extra properties built from streams read out of a ModificationsArchive. The image's entry is
 * found under others/ plus the definition's embedded path, or imageShapes/ plus the element name
 * when no path is set. The change-embedding path also reads the live copy from the session's
 * project files. It stores the new and live streams as value and default of one property, and
 * skips it when both are spooled to temp files with equal content. The two interface methods
 * delegate with compression off; compression spools streams into temp files through
 * copyToTempFile.
 */
package app.checkin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.files.FileBackedInputStream;
import app.tree5.FileUtils;
import app.util.Logger;

public class ImageShapeEmbedder implements app.checkin.DiagramDrawer {

    /**
     * Property name under which the definition's stored image path is read and the embedded stream
     * is attached to the element.
     */
    public static final String EMBEDDED_PATH = "embeddedPath";

    @Override
    public void embedImage(ModelElement2 p0, app.model.ModelDefinition p1, app.files.ModificationsArchive p2,
            int p3) {
        embedImageWithCompression(p0, p1, p2, p3, false);
    }

    public void embedImageWithCompression(ModelElement2 p0, app.model.ModelDefinition p1,
            app.files.ModificationsArchive p2, int p3, boolean compress) {
        // A null element is reported with a stack trace rather than thrown, so the caller carries
        // on.
        if (p0 == null) {
            Logger.error("model null");
            Logger.printStack();
            return;
        }
        String viewName = p0.getTypeNameOrDefault();

        // Only ImageShape elements carry embedded images; every other type, and a null type name,
        // returns without change.
        if (viewName == null || !viewName.equals("ImageShape")) {
            return;
        }
        if (p1 == null) {
            return;
        }
        app.model.ModelProperty mode = p1.getProperty("mode");
        if (mode != null && mode.hasValue()) {
            return; // file mode, no embedding
        }
        app.model.ModelProperty ip = p1.getProperty(EMBEDDED_PATH);
        String reference = null;
        if (ip != null && ip.hasValue()) {
            reference = ip.getStringValue();
        }
        // Without a stored path the name is derived, so an element named logo reads archive entry
        // others/imageShapes/logo.
        if (reference == null) {
            reference = "imageShapes/" + p0.getName();
        }
        String ins = "others/" + reference;
        InputStream is = p2.getEntryStream(ins, true);
        // A missing entry leaves is null; the property is still added below, with a null value.
        if (is != null && compress) {
            is = copyToTempFile(is);
        }

        ModelProperty newProp = new ModelProperty('U', EMBEDDED_PATH, p3, null);
        newProp.setValue(is, false);
        p0.getExtraProperties().add(newProp);
    }

    @Override
    public void embedImageChanges(ModelElement2 p0, app.model.ModelDefinition p1, app.model.ModelDefinition p2,
            app.files.ModificationsArchive p3, app.session.Session p4, int p5) {
        embedImageChangesWithCompression(p0, p1, p2, p3, p4, p5, false);
    }

    public void embedImageChangesWithCompression(ModelElement2 p0, app.model.ModelDefinition p1,
            app.model.ModelDefinition p2, app.files.ModificationsArchive p3, app.session.Session p4, int p5,
            boolean compress) {
        // p2's mode and embedded path locate the archive entry, p1's the live project file; a null
        // p1 skips everything.
        if (p1 == null) {
            return;
        }
        String viewName = p0.getTypeNameOrDefault();

        if ("ImageShape".equals(viewName)) {
            app.model.ModelProperty mode = p2.getProperty("mode");
            app.model.ModelProperty originalMode = p1.getProperty("mode");
            // If either definition has a mode value, neither copy is embedded.
            if ((mode != null && mode.hasValue())
                    || (originalMode != null && originalMode.hasValue())) {
                return; // file mode, no embedding
            }

            app.model.ModelProperty ip = p2.getProperty(EMBEDDED_PATH);
            String reference = null;
            if (ip != null && ip.hasValue()) {
                reference = ip.getStringValue();
            }
            if (reference == null) {
                reference = "imageShapes/" + p0.getName();
            }
            InputStream is = null;
            String ins = "others/" + reference;
            is = p3.getEntryStream(ins, true);
            if (is != null && compress) {
                is = copyToTempFile(is);
            }
            InputStream tempIs = null;
            ip = p1.getProperty(EMBEDDED_PATH);
            reference = null;
            if (ip != null && ip.hasValue()) {
                reference = ip.getStringValue();
            }
            if (reference == null) {
                reference = "imageShapes/" + p0.getName();
            }

            // need to restore live to temp
            try {
                // The live copy is looked up in the session's files by the bare reference, without
                // the others/ prefix used for the archive entry.
                app.project.ProjectFile pf = p4.getFiles().getFile(reference);
                if (pf != null) {
                    InputStream liveIs = new java.io.ByteArrayInputStream(pf.getBytes());
                    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(1024);
                    byte[] readbuf = new byte[1024];
                    try {
                        // Copies in 1024-byte chunks until read reports no more bytes, so the
                        // whole live image sits in memory before it is optionally spooled to a
                        // temp file.
                        int bytesRead = liveIs.read(readbuf);
                        while (bytesRead > 0) {
                            baos.write(readbuf, 0, bytesRead);
                            bytesRead = liveIs.read(readbuf);
                        }
                        byte[] imageData = baos.toByteArray();
                        tempIs = new java.io.ByteArrayInputStream(imageData);
                        if (compress) {
                            tempIs = copyToTempFile(tempIs);
                        }
                    } finally {
                        liveIs.close();
                    }
                } else {
                    // With no live file tempIs stays null, so the property below gets a null
                    // default.
                    Logger.error("tempIs null , path " + reference);
                }
            } catch (IOException ioe) {
                if (tempIs != null) {
                    try {
                        tempIs.close();
                    } catch (IOException ioe2) {
                        Logger.logException(ioe2);
                    }
                }
                tempIs = null;
                Logger.logException(ioe);
            }
            // Content is compared only when both streams are file-backed, which for tempIs happens
            // only when compress is true; otherwise changed stays true and the property is added.
            boolean changed = true;
            try {
                if (tempIs instanceof FileBackedInputStream && is instanceof FileBackedInputStream) {
                    File original = ((FileBackedInputStream) tempIs).getFile();
                    File existing = ((FileBackedInputStream) is).getFile();
                    changed = !FileUtils.filesEqual(original, existing);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
            // Equal content means nothing is stored, so both streams are closed here instead of
            // being handed to a property.
            if (!changed) {
                closeQuietly(is);
                closeQuietly(tempIs);
                return;
            }

            // The new archive image becomes the value and the live image the default.
            ModelProperty newProp = new ModelProperty('U', "embeddedImage", p5, null);
            newProp.setValue(is, false);
            newProp.setDefaultValue(tempIs, false);
            p0.getExtraProperties().add(newProp);
        }
    }

    /**
     * Falls back to returning the input stream when the temp file cannot be created; returns null
     * when the copy itself fails, since the input stream may then be partly consumed.
     */
    private InputStream copyToTempFile(InputStream is) {
        InputStream ret = null;
        File temp = null;
        try {
            temp = File.createTempFile("vptw", "inputstream");
            // Registered for deletion at normal JVM exit; nothing here deletes it earlier.
            temp.deleteOnExit();
            FileUtils.copyToFile(is, temp);
            ret = new FileBackedInputStream(temp);
        } catch (IOException ioe) {
            Logger.logException(ioe);
            ret = is;
            if (temp != null) {
                closeQuietly(is);
                ret = null;
            }
        }

        return ret;
    }

    /**
     * Closes a stream, accepting null and logging rather than throwing any close failure.
     */
    private static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (IOException ioe) {
            Logger.logException(ioe);
        }
    }

}
