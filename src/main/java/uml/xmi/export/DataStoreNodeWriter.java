/*
 * Exports a data store node through the shared object node exporter under the type
 * uml:DataStoreNode.
 */
package uml.xmi.export;

import app.xmi.export2.ObjectNodeExporter;

public class DataStoreNodeWriter extends ObjectNodeExporter {

    public DataStoreNodeWriter() {
        super("uml:DataStoreNode");
    }

}
