package app2.parser;

import java.io.Reader;

import app.model.ModelDefinition;

/**
 * Reads the definition that a reader gives (the XML a project store keeps a definition in), and
 * fails with a ModelException where there is none.
 */
public class DefinitionLoader {

	private final Reader reader;

	public DefinitionLoader(Reader reader) {
		this.reader = reader;
	}

	public ModelDefinition load() throws ModelException {
		ModelDefinition definition = app.loader.DefinitionLoader.load(reader);
		if (definition == null) {
			throw new ModelException("No definition could be read");
		}
		return definition;
	}
}
