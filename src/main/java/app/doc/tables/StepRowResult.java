package app.doc.tables;

/**
 * The HTML of one step of a flow of events: the step itself, its procedure and expected result (for
 * a procedure table; else null), and the closing keyword row ("end if") that follows its
 * sub-steps, or null.
 */
class StepRowResult {

    final String stepText;
    final String procedureText;
    final String expectedText;
    final String extraText;

    StepRowResult(String stepText, String procedureText, String expectedText, String extraText) {
        this.stepText = stepText;
        this.procedureText = procedureText;
        this.expectedText = expectedText;
        this.extraText = extraText;
    }
}
