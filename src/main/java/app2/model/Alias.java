package app2.model;

import app.model.ModelElement3;

/**
 * Another name a glossary term is known by, kept as an element of the term's alias list.
 */
public interface Alias extends ModelElement3 {
}
