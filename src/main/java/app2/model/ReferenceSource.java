package app2.model;

/** What refers to an element, as the glossary's pages read it (app.model.ModelReferrer). */
public interface ReferenceSource {
}
