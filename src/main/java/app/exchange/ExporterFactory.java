/*
 * Contract for making the Exporter for one model element.
 */
package app.exchange;

import app.model.ModelElement3;

public interface ExporterFactory {

	Exporter create(ModelElement3 element);
}
