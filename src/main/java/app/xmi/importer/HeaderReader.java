package app.xmi.importer;

import java.io.File;

import app.xml.XmlElement;

/**
 * Interface to be implemented by classes which can parse xmi header information.
 *
 */
public interface HeaderReader
{
    /**
     * Returns XmiHeader object containing information obtained from header.
     *
     * @param modelFile  - file under parsing
     * @param xmiElement - XML-XMI document root
     * @return the header information
     */
    XmiHeader readHeader(File modelFile, XmlElement xmiElement);
}
