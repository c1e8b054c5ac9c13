/*
 * Creates exporters for model elements by looking up each element's model type in the
 * write-direction map built by AlvoTorMapperBase. An unregistered type returns null, so callers
 * can check supportsType first.
 */
package alvotor.mapping;

import app.exchange.Exporter;
import app.exchange.ExporterFactory;
import app.model.ModelElement3;

public class AlvoTorElementWriterFactory extends AlvoTorMapperBase {
	
	public AlvoTorElementWriterFactory(AlvoTorVersion version) {
		super(version, false);
	}

	public Exporter createElement(ModelElement3 from) {
		
		ExporterFactory factory = writers.get(from.getModelType());
		
		if (factory != null) {
			return factory.create(from);
		}
		
		return null;
	}

	public boolean supportsType(String modelType) {
		return writers.containsKey(modelType);
	}
}
