package app.rhapsody.importer;

import app.xml.DataNode;
import app.xml.parser.ParseException;
import java.io.File;
import java.io.IOException;

/**
 * This is an implementation of {@link ImportSource} used for files.
 * This objects is used for the file to be imported.
 */
public class FileSource implements ImportSource {

    /**
     * The file to be imported.
     */
    private final File file;

    /**
     * Creates a reference to a file that is used as import source.
     * @param file The file to be imported.
     */
    public FileSource(File file) {
        super();
        this.file = file;
    }

    /**
     * Returns the file that is the source of this import source.
     * @return the path to the file that is imported
     */
    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }

    /**
     * Returns the name of this import source.
     * @return the name of this import. This is not the name of the element, but the name of the source.
     */
    @Override
    public String getName() {
        return file.getName();
    }

    /**
     * Returns the source node tree to be imported.
     * This reads the xml data from the XML file.
     *
     * @return the root node of the element.
     * @see RhapsodyImporter#readProjectTree(File)
     */
    @Override
    public DataNode getTree() throws ParseException, IOException {
        return RhapsodyImporter.readProjectTree(file);
    }

}
