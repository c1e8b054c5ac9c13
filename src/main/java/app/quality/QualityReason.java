package app.quality;

/**
 * One reason of an element's quality score: the problem found and what to do about it.
 */
public class QualityReason {

    private final String problem;
    private final String suggestion;

    public QualityReason(String problem, String suggestion) {
        this.problem = problem;
        this.suggestion = suggestion;
    }

    public String getProblem() {
        return problem;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getName() {
        return problem;
    }

    public String getDescription() {
        return suggestion;
    }
}
