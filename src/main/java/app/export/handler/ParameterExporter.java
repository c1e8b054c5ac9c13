/*
 * Takes its property rows unchanged from StructuralFeatureExporter and declares no members.
 */
package app.export.handler;

public class ParameterExporter extends StructuralFeatureExporter {

} // ParameterExporter
