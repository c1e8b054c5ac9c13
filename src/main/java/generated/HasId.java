package generated;

/** What the repository's index finds by id: anything that has one (a diagram). */
public interface HasId {

    String getId();
}
