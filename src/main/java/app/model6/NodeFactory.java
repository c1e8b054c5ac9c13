/*
 * Builds a Node2 for a given parent type from the line reader and parser; reading input may fail
 * with an IOException.
 */
package app.model6;

import java.io.IOException;

import app.briralia.layout.SequenceParser;
import app.briralia.layout.TrimmedLineReader;

public interface NodeFactory {
	
	/**
	 * Creates the node.
	 */
	public Node2 createNode(String parentType, TrimmedLineReader reader, SequenceParser parser) throws IOException;
}
