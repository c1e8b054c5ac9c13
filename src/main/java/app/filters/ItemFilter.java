package app.filters;

/**
 * Says which model types a pointer search over a shape's rows may pick: matches for the elements
 * themselves, matchesAny when text rows may be picked too.
 */
public interface ItemFilter {

    boolean matches(String modelType);

    boolean matchesAny(String modelType);
}
