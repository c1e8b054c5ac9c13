package app.model;

/**
 * A term of a project's glossary (model type "Glossary"), kept in the folder the glossary setting
 * names, with the glossary labels it is marked with.
 */
public interface GlossaryFolder extends ModelElement3 {

    /** The labels of the term. */
    ModelElementCollection getFeatures();
}
