package ui.modeltree;

/**
 * Enum for deciding whether and how the server should be used
 */
public enum ServerCallMode {
   LOCAL_ONLY,
   TRY_CALL_SERVER_ONCE
}
