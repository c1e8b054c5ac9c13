package app.model;

/**
 * A goal of an actor (model type "Goal"), which the actor's report lists.
 */
public interface Goal extends ModelElement3, model.element.Relatable {
}
