package app.rhapsody.importer;

import app.xml.DataNode;
import app.xml.parser.ParseException;
import java.io.File;
import java.io.IOException;

/**
 * This is an implementation of {@link ImportSource} used for elements that are imported from the data node of other elements.
 * This is used for diagrams read from a model xml file.
 */
public class ElementSource implements ImportSource {

    /**
     * The data node tree for the element to be imported.
     */
    private final DataNode tree;

    /**
     * The file from which the data node was read.
     */
    private final File file;

    /**
     * Creates a reference to a data tree that is used as import source.
     *
     * @param tree The data node tree for the element to be imported.
     * @param file The file from which this data node was read.
     */
    public ElementSource(DataNode tree, File file) {
        // The tree is already parsed, so getTree never reads the file and never throws.
        super();
        this.tree = tree;
        this.file = file;
    }

    /**
     * Returns the file that is the source of this import source.
     *
     * @return the path to the file that is imported
     */
    @Override
    public String getPath() {
        return file.getAbsolutePath();
    }

    /**
     * Returns the name of this import source.
     *
     * @return the name of this import. This is not the name of the element, but the name of the source.
     */
    @Override
    public String getName() {
        return file.getName();
    }

    /**
     * Returns the source node tree to be imported.
     *
     * @return the root node of the element.
     */
    @Override
    public DataNode getTree() throws ParseException, IOException {
        return tree;
    }

}
