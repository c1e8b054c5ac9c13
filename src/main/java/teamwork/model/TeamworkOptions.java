package teamwork.model;

/**
 * The teamwork client's options for the project context, made the first time the client asks for
 * them and kept in the context from then on.
 */
public class TeamworkOptions {
}
