/*
 * Empty subclass inheriting all behavior from StructuralFeatureExporter as is.
 */
package app.export.handler;

public class ProfileTable extends StructuralFeatureExporter {

}
