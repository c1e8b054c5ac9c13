package app.doc.tables;

/** A step row as ElementDocWriter.buildStepRow builds it (StepRowResult). */
class StepRow extends StepRowResult {

    StepRow(String stepText, String procedureText, String expectedText, String extraText) {
        super(stepText, procedureText, expectedText, extraText);
    }
}
