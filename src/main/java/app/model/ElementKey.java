package app.model;

public interface ElementKey {
}
