package app.teamwork2;

/**
 * An entry of a project's history.
 */
public class HistoryEntry {
}
