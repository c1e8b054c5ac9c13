/*
 * Declares a writer that passes uml:CentralBufferNode to the object-node exporter and adds nothing
 * else.
 */
package uml.xmi.export;

import app.xmi.export2.ObjectNodeExporter;

public class CentralBufferNodeWriter extends ObjectNodeExporter
{

    public CentralBufferNodeWriter()
    {
        super("uml:CentralBufferNode");
    }
}
