package app.projectdata;

import app.model.ModelElement3;

/**
 * A note written on a use case (model type "UseCaseNote"), held in the use case's "useCaseNotes":
 * its name and text, and the time it was written, as the decimal text of its milliseconds.
 */
public interface UseCaseNote extends ModelElement3 {

    String MODEL_TYPE = "UseCaseNote";

    /** The time the note was written, in milliseconds since 1970, as decimal text. */
    String getDateText();

    void setDateText(String dateText);
}
