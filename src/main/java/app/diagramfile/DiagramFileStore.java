/*
 * Reads and writes the small diagram files that record a diagram's id and type. A file holds
 * either two text lines or an XML document whose diagramfile/diagram element carries id and type
 * attributes. The public readId and readType use only the text form. getDiagramId checks whether
 * the first line starts with "<" and switches to the XML reader in that case. convertToText uses
 * the same check to rewrite XML-form files in place as text.
 */
package app.diagramfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;

import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

public class DiagramFileStore {

    /**
     * The xml flag only picks the form; both writers replace the whole file content.
     */
    void writeDiagram(String diagramId, String diagramType, File file, boolean xml) {
        if (xml) {
            writeXml(diagramId, diagramType, file);
        } else {
            writeText(diagramId, diagramType, file);
        }
    }

    private void writeXml(String diagramId, String diagramType, File file) {
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement diagramFileElemt = doc.getRoot().addChild("diagramfile");
            XmlElement diagramElmt = diagramFileElemt.addChild("diagram");
            diagramElmt.setAttribute("id", diagramId);
            diagramElmt.setAttribute("type", diagramType);
            doc.writeTo(file);
            doc.close();
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Opening a PrintStream on the file creates or truncates it, then the id and type go on
     * separate lines; a null value is printed as the text "null".
     */
    private void writeText(String diagramId, String diagramType, File file) {
        try {
            PrintStream stream = new PrintStream(file);
            try {
                stream.println(diagramId);
                stream.println(diagramType);
            } finally {
                stream.flush();
                stream.close();
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Returns the first line without its terminator; an empty file or a read error gives null,
     * after logging.
     */
    private String readFirstLine(File file) {
        try {
            FileReader fr = new FileReader(file);
            try {
                BufferedReader reader = new BufferedReader(fr);
                try {
                    String line = reader.readLine();
                    if (line.endsWith("\n")) {
                        line = line.replace('\n', '\0');
                    }
                    return line;
                } finally {
                    reader.close();
                }
            } finally {
                fr.close();
            }
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
    }

    /**
     * Returns the second line; a file with fewer than two lines, or a read error, gives null.
     */
    private String readSecondLine(File file) {
        try {
            FileReader fr = new FileReader(file);
            try {
                BufferedReader reader = new BufferedReader(fr);
                try {
                    String lineOne = reader.readLine();
                    if (lineOne != null) {
                        String lineTwo = reader.readLine();
                        if (lineTwo != null) {
                            if (lineTwo.endsWith("\n")) {
                                lineTwo = lineTwo.replace('\n', '\0');
                            }
                            return lineTwo;
                        }
                    }
                } finally {
                    reader.close();
                }
            } finally {
                fr.close();
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        return null;
    }

    /*
     * Reads the first line of the file
     */
    public String readId(File file) {
        return readId(file, false);
    }

    /*
     * Reads the second line of the file
     */
    public String readType(File file) {
        return readType(file, false);
    }

    /**
     * The public readId passes false, so callers of readId(File) always take the text branch.
     */
    private String readId(File file, boolean xml) {
        if (xml) {
            return readIdXml(file);
        } else {
            return readFirstLine(file);
        }
    }

    private String readType(File file, boolean xml) {
        if (xml) {
            return readTypeXml(file);
        } else {
            return readSecondLine(file);
        }
    }

    /**
     * Parses the file and walks from the root to its first "diagramfile" child, then to that
     * element's first "diagram" child, and returns the id attribute; any exception is logged and
     * gives null.
     */
    private String readIdXml(File file) {
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.parse(file);
            XmlElement diagramfileElmt = root.child("diagramfile", 0);
            XmlElement diagramElmt = diagramfileElmt.child("diagram", 0);
            String value = diagramElmt.getAttribute("id");
            doc.close();
            return value;
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
    }

    /**
     * Same walk as readIdXml, returning the type attribute instead.
     */
    private String readTypeXml(File file) {
        try {
            XmlDocument2 doc = new XmlDocument2();
            XmlElement root = doc.parse(file);
            XmlElement diagramfileElmt = root.child("diagramfile", 0);
            XmlElement diagramElmt = diagramfileElmt.child("diagram", 0);
            String value = diagramElmt.getAttribute("type");
            doc.close();
            return value;
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
    }

    private boolean isXml(File file) {
        // A file counts as XML when its first line, trimmed, starts with "<", as an "<?xml"
        // declaration does.
        String first = readFirstLine(file);
        return first != null && first.trim().startsWith("<");
    }

    /**
     * The id of a diagram file in either form.
     */
    public String getDiagramId(File file) {
        // Repeats the isXml test inline so that, in the text case, the first line already read is
        // returned as the id without a second read.
        String first = readFirstLine(file);
        return first != null && first.trim().startsWith("<") ? readIdXml(file) : first;
    }

    /** The id of a diagram file, the key its diagram is found by. */
    public String getFileKey(File file) {
        return getDiagramId(file);
    }

    /**
     * Rewrites a diagram file kept in the XML form as the two text lines; true if it was rewritten.
     */
    boolean convertToText(File file) {
        if (!isXml(file)) {
            return false;
        }
        // Both id and type are read before writeText runs, because writeText truncates the file
        // and a later XML read would then find it empty.
        String id = readIdXml(file);
        String type = readTypeXml(file);
        // A missing id leaves the file unchanged and reports false; a missing type is still
        // written, as "null".
        if (id == null) {
            return false;
        }
        writeText(id, type, file);
        return true;
    }
}
