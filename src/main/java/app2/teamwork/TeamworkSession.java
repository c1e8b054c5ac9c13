package app2.teamwork;

/** The teamwork session that an update came from, as the update listeners are told of it. */
public interface TeamworkSession {
}
