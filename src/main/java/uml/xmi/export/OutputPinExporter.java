/*
 * Reuses the object node export, writing elements as uml:OutputPin.
 */
package uml.xmi.export;

import app.xmi.export2.ObjectNodeExporter;

public class OutputPinExporter extends ObjectNodeExporter {

    public OutputPinExporter() {
        super("uml:OutputPin");
    }
}
