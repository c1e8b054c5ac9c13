/*
 * Handles image-shape diagrams during check-in. It places them under the tree's diagrams node and
 * returns the provider's diagram as their view. It embeds image streams from a
 * ModificationsArchive into element extra properties, writes them back out through an
 * ArchiveWriter and files a result message for each changed element. embedImageWithCompression
 * attaches a stream under EMBEDDED_PATH, which writeEmbeddedImage later reads and writes, so the
 * embedding call must come first. Unlike the drawer variant, archive entries are opened only after
 * hasEntry confirms them, and the live copy used for comparison is read through the ArchiveWriter
 * rather than a session.
 */
package app.checkin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.checkin.serial.MessageResult;
import app.checkin.serial.ResultBase;
import app.files.FileBackedInputStream;
import app.tree5.FileUtils;
import app.archive.ArchiveWriter;
import app.util.PathUtil;
import app.codesync5.ModelException;
import app.util.Logger;

public class ImageShapeLoader implements app.checkin.DiagramWriter {
    @Override
    public int getKind() {
        // Kind code 3; the null handler reports 2.
        return 3;
    }

    @Override
    public javax.swing.tree.DefaultMutableTreeNode buildTree(app.model.editor.CheckinTreePanel p0, boolean[] p1) {
        // Always writes false into the first slot of the caller's flag array and reuses the
        // panel's diagrams node rather than building a new one.
        p1[0] = false;
        return p0.getDiagramsNode();
    }

    @Override
    public app.diagram.DiagramModel createView(ModelProvider p0) {
        return p0.getDiagram();
    }

    @Override
    public boolean supportsRender() {
        return true;
    }

    @Override
    public boolean supportsEdit() {
        return false;
    }

    /**
     * Shared name for the definition's stored image path and for the extra property holding the
     * embedded stream.
     */
    public static final String EMBEDDED_PATH = "embeddedPath";

    @Override
    public void embedImage(ModelElement2 p0, app.model.ModelDefinition p1, app.files.ModificationsArchive p2,
            int p3) {
        embedImageWithCompression(p0, p1, p2, p3, false);
    }

    public void embedImageWithCompression(ModelElement2 p0, app.model.ModelDefinition p1,
            app.files.ModificationsArchive p2, int p3, boolean compress) {
        // A null element is logged with a stack trace and ignored.
        if (p0 == null) {
            Logger.error("model null");
            Logger.printStack();
            return;
        }
        String viewName = p0.getTypeNameOrDefault();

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
        // Default store path: an element named logo resolves to archive entry
        // others/imageShapes/logo.
        if (reference == null) {
            reference = "imageShapes/" + p0.getName();
        }
        InputStream is = null;
        String fullPath = "others/" + reference;
        // hasEntry guards the open, so a missing entry leaves is null and the property added below
        // holds a null value, which writeEmbeddedImage then skips.
        if (p2.hasEntry(fullPath)) {
            is = p2.getEntryStream(fullPath, true);
        }
        if (is != null && compress) {
            is = copyToTempFile(is);
        }
        ModelProperty newProp = new ModelProperty('U', EMBEDDED_PATH, p3, null);
        newProp.setValue(is, false);
        p0.getExtraProperties().add(newProp);
    }

    /**
     * Spools the stream into a temp file that is deleted on exit. If the temp file cannot be
     * created, the original stream is returned, so callers may get either a file-backed stream or
     * the input itself; if the copy itself fails, the input may be partly consumed, so it is closed
     * and null is returned.
     */
    private InputStream copyToTempFile(InputStream is) {
        InputStream ret = null;
        File temp = null;
        try {
            temp = File.createTempFile("vptw", "inputstream");
            temp.deleteOnExit();
            FileUtils.copyToFile(is, temp);
            ret = new FileBackedInputStream(temp);
        } catch (IOException ioe) {
            Logger.logException(ioe);
            ret = is;
            if (temp != null) {
                try {
                    is.close();
                } catch (IOException ioe2) {
                    Logger.logException(ioe2);
                }
                ret = null;
            }
        }

        return ret;
    }

    @Override
    public void embedImageChanges(ModelElement2 p0, app.model.ModelDefinition p1, app.model.ModelDefinition p2,
            app.files.ModificationsArchive p3, ArchiveWriter p4, int p5) {
        embedImageChangesWithCompression(p0, p1, p2, p3, p4, p5, false);
    }

    public void embedImageChangesWithCompression(ModelElement2 p0, app.model.ModelDefinition p1,
            app.model.ModelDefinition p2, app.files.ModificationsArchive p3, ArchiveWriter p4, int p5,
            boolean compress) {
        if (p1 == null) {
            return;
        }
        String viewName = p0.getTypeNameOrDefault();

        if ("ImageShape".equals(viewName)) {
            // Either definition carrying a mode value skips the comparison and embedding entirely.
            app.model.ModelProperty mode = p2.getProperty("mode");
            app.model.ModelProperty originalMode = p1.getProperty("mode");
            if ((mode != null && mode.hasValue())
                    || (originalMode != null && originalMode.hasValue())) {
                return; // file mode, no embedding
            }

            // p2's embedded path locates the new image in the archive; p1's path, read below,
            // locates the live image in the ArchiveWriter.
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
            if (p3.hasEntry(ins)) {
                is = p3.getEntryStream(ins, true);
            }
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
            // need to restore live to temp in order to perform the compare
            try {
                // A null from readEntry means no live copy; tempIs then stays null and the
                // property gets a null default.
                InputStream liveIs = p4.readEntry(reference);
                if (liveIs != null) {
                    java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(1024);
                    byte[] readbuf = new byte[1024];
                    try {
                        // Reads 1024-byte chunks until read reports no more bytes, buffering the
                        // whole live image in memory; the finally block closes the source even if
                        // reading fails.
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
                    Logger.error("tempIs null , path " + reference);
                }
            } catch (IOException ioe) {
                // On a read failure any partial live stream is dropped, so the property's default
                // is null.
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

            // Starts as changed, so anything not comparable is embedded, including every call with
            // compress false, where tempIs is an in-memory stream.
            boolean changed = true;
            try {
                if (tempIs instanceof FileBackedInputStream && is instanceof FileBackedInputStream) {
                    File original = ((FileBackedInputStream) tempIs).getFile();
                    File existing = ((FileBackedInputStream) is).getFile();
                    changed = !FileUtils.filesEqual(original, existing);
                    // Both streams are closed here only when they match, since nothing is stored
                    // on the property then.
                    if (!changed) {
                        tempIs.close();
                        is.close();
                    }
                }
            } catch (Exception e) {
                // An exception from filesEqual leaves changed true; one from closing comes after
                // changed is set false.
                Logger.logException(e);
            }

            // Identical images add no property.
            if (!changed) {
                return;
            }

            // Stored as embeddedImage, with the new image as value and the live image as default.
            ModelProperty newProp = new ModelProperty('U', "embeddedImage", p5, null);
            newProp.setValue(is, false);
            newProp.setDefaultValue(tempIs, false);
            p0.getExtraProperties().add(newProp);
        }
    }

    @Override
    public void writeEmbeddedImage(ModelElement2 p0, app.model.ModelDefinition p1, ArchiveWriter p2) {
        // Writes only for ImageShape elements that already carry extra properties.
        String viewName = p0.getTypeNameOrDefault();

        if (!"ImageShape".equals(viewName)) {
            return;
        }

        if (p0.getExtraPropertyCount() <= 0) {
            return;
        }

        ModelProperty existingEmbedded = p0.getExtraProperties().get(EMBEDDED_PATH);
        if (existingEmbedded != null) {
            Object value = existingEmbedded.getValue();
            String storeName = null;
            InputStream in;
            // Only a stream value is written; a null value from a missing archive entry writes
            // nothing.
            if (value instanceof InputStream) {
                // The store name comes from the definition's stored path, else imageShapes/ plus
                // the element name, matching the default used when embedding but without the
                // others/ prefix.
                app.model.ModelProperty permEmb = p1.getProperty(EMBEDDED_PATH);
                if (((permEmb == null) || !permEmb.hasValue())) {
                    storeName = "imageShapes/" + p0.getName();
                } else {
                    String ip = permEmb.getStringValue();
                    storeName = ip;
                }
                in = (InputStream) value;
                try {
                    // Write failures are logged and not passed to the caller.
                    p2.writeEntry(storeName, in, false);
                } catch (IOException ioe) {
                    Logger.logException(ioe);
                }
            }
        }
    }

    @Override
    public ResultBase createEntry(ModelElement2 p0, ArchiveWriter p1, ChangeBuckets p2, ModelProvider p3,
            app.files.ModificationsArchive p4) throws IOException,
            ModelException {
        // The definition is looked up first through the provider's diagram by project path, then,
        // if that yields nothing, in the modifications archive by archive path.
        app.model.ModelDefinition def = null;
        if (p3 != null) {
            app.diagram.DiagramModel dm = p3.getDiagram();
            def = ProjectComparator.loadDefinition(PathUtil.toProjectPath(p0.getId()), p1, dm);
        }
        if (def == null) {
            def = p4.loadModel(PathUtil.toArchivePath(p0.getId()), new int[1]);
        }
        String label;

        // A definition found nowhere still produces a message, labelled Unknown.
        if (def == null) {
            Logger.error(">>>>>>> diagram not found in log: " + p0.getId());
            label = "Unknown";
        } else {
            label = def.getName();
        }
        MessageResult msg = new MessageResult(label);
        // Group A goes to renamed, D to missing, and U and M share moved; any other group gets a
        // message that is returned but filed nowhere.
        switch (p0.getGroup()) {
            case 'A':
                p2.renamed.add(msg);
                break;
            case 'D':
                p2.missing.add(msg);
                break;
            case 'U':
            case 'M':
                p2.moved.add(msg);
                break;
        }
        return msg;
    }

}
