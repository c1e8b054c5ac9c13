/*
 * Copies a use case's description document between the project file store and the diagram XML. On
 * write, when the diagram's model element is a UseCase3 with a description, the project file named
 * from that description's id is read fully and stored as the text of a "description" child; on
 * read, that text is written into a newly created file of the same name, only when no such file
 * exists yet. Any exception in either direction is logged and not rethrown, so a failed copy does
 * not stop the rest of the diagram being processed.
 */
package app.diagram.persist;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.diagram12.DiagramContext;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.model.UseCase3;
import app.model.UseCaseDescription2;
import app.project.ProjectFile;
import app.util.Logger;
import app.xml.XmlElement;
import app.xml.XmlText2;

/**
 * Persists the use case description file of a diagram's use case as the text of a
 * "description" element.
 */
public class DescriptionConverter extends ConverterBase {
    /**
     * Returns null when the model element is not a UseCase3, which includes a null element since
     * instanceof is false for null.
     */
    private UseCaseDescription2 useCaseDescriptionOf(Diagram4 diagram) {
        UseCaseDescription2 ucDesc = null;
        ModelElement3 elem = diagram.getModelElement();
        if (elem instanceof UseCase3) {
            ucDesc = ((UseCase3) elem).getUseCaseDescription();
        }
        return ucDesc;
    }

    @Override
    public void writeTo(Diagram2 fig, XmlElement el, ExportContext ctx) {
        try {
            // A figure that is not a Diagram4 throws ClassCastException here, which the catch
            // below logs.
            UseCaseDescription2 ucDesc = useCaseDescriptionOf((Diagram4) fig);
            if (ucDesc != null) {
                String fileName = Diagram4.getDescriptionFileName(ucDesc.getId());
                if (fileName != null) {
                    ProjectFile pfile = ctx.getModel().getFileStore().getFile(fileName);
                    if (pfile != null) {
                        // The 10 KB capacity is only a starting size; the stream grows for larger
                        // files.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream(10 * 1024);
                        InputStream is = pfile.getInputStream();
                        try {
                            byte[] buffer = new byte[1024];
                            // Reads in 1 KB chunks until read returns -1 at end of stream; a
                            // 2500-byte file takes reads of 1024, 1024 and 452 bytes.
                            int bytesRead = is.read(buffer);//NOPMD
                            while (bytesRead > 0) {
                                baos.write(buffer, 0, bytesRead);
                                bytesRead = is.read(buffer);
                            }
                        } finally {
                            // Closing in finally releases the file even when a read fails.
                            is.close();
                        }
                        XmlElement descEl = el.addChild("description");
                        // Decodes with the platform default charset, and readFrom encodes with the
                        // same default, so text round-trips only where both sides share that
                        // charset.
                        descEl.setText(new String(baos.toByteArray()));
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    @Override
    public void resolveRefs(XmlElement el, Diagram2 fig, DiagramContext ctx) {
        // nothing to do
    }

    @Override
    public void readFrom(XmlElement el, Diagram2 fig, DiagramContext ctx) {
        // writes the description text to the project file unless that file already exists
        try {
            XmlElement descEl = el.getChild("description", 0);
            if (descEl != null) {
                // Only the first text node of the element is read.
                XmlText2 textEl = descEl.getTextNode(0);
                if (textEl != null) {
                    String value = textEl.getText();
                    // Empty or missing text creates no file.
                    if (value != null && value.length() > 0) {
                        UseCaseDescription2 ucDesc = useCaseDescriptionOf((Diagram4) fig);
                        if (ucDesc != null) {
                            String fileName = Diagram4.getDescriptionFileName(ucDesc.getId());
                            if (fileName != null) {
                                // An existing file is never overwritten, so a description already
                                // in the project wins over the one in the XML.
                                if (ctx.getProject().getFileStore().getFile(fileName) == null) {
                                    OutputStream os =
                                            ctx.getProject().getFileStore().createFile(fileName).getOutputStream();
                                    try {
                                        os.write(value.getBytes());
                                    } finally {
                                        os.close();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }
}
