/*
 * Reuses the object node export, writing elements as uml:CentralBufferNode with the flag set to
 * true.
 */
package uml.xmi.export;

import app.xmi.export2.ObjectNodeExporter;

public class CentralBufferNodeExporter extends ObjectNodeExporter {

    public CentralBufferNodeExporter() {
        super("uml:CentralBufferNode", true);
    }
}
