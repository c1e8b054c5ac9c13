package app.rhapsody.importer;

import app.xml.DataNode;
import app.xml.parser.ParseException;
import java.io.IOException;

/**
 * This interface is used by {@link RhapsodyImporter} to receive the XML data for the import objects.
 * <p>
 *   There is one implementation of this class that reads the top level elements from XML files.
 *   The other implementation reads the source from model elements that are already contained in a data node tree.
 *   These elements are typically diagrams.
 * </p>
 *
 * @see FileSource
 * @see ElementSource
 */
public interface ImportSource {

    /**
     * Returns the file that is the source of this import source.
     * Used to report errors.
     * @return the path to the file that is imported
     */
    public String getPath();

    /**
     * Returns the name of this import source.
     * This is the name of the file.
     * @return the name of this import. This is not the name of the element, but the name of the source.
     */
    public String getName();

    /**
     * Returns the source node tree to be imported.
     * @return the root node of the element.
     * @throws ParseException Error reading the XML
     * @throws IOException Error reading from the file
     */
    public DataNode getTree() throws ParseException, IOException;

}
