package app.publisher;

/**
 * Constants used for publishing.
 */
class PublishConstants {
	
    // File with use case ranks
	public static final String USE_CASE_RANKS_FILE_NAME = "use_case_ranks.html";
	
}
