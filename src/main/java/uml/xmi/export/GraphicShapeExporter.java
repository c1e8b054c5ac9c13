package uml.xmi.export;

import app.jaltator.export.UnexportedElementExporter;

/** Leaves a graphic shape out of the XMI file: it is a drawing with no UML element behind it. */
public class GraphicShapeExporter extends UnexportedElementExporter {
}
