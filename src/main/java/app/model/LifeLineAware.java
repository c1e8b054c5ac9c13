package app.model;

/** Marks a mapper of lifelines and of the links between them. */
public interface LifeLineAware {
}
