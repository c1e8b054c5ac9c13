package app.importer;

import app.xml.DataNode;

/** An importer of one node of a project archive: its name in the import and the node it reads. */
public interface NodeImporter {

    String getName();

    DataNode getModel();
}
