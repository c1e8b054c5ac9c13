package generated;

import app.diagram.Diagram2;

/**
 * A textual analysis diagram: a problem statement and the table of candidate items extracted from
 * it. Its settings (the columns shown, their widths, the split pane's divider) are the diagram's
 * own properties; a column is shown until it is hidden.
 */
public interface DiagramContainer extends Diagram2 {

    /** The text the diagram analyses: its problem statement. */
    default String getText() {
        return getProblemStatement();
    }

    default String getProblemStatement() {
        return getStringProperty("problemStatement");
    }

    default void setProblemStatement(String value) {
        setStringProperty("problemStatement", value);
    }

    private boolean flag(String name) {
        String value = getStringProperty(name);
        return value == null || Boolean.parseBoolean(value);
    }

    default boolean isShowNumCol() {
        return flag("showNumCol");
    }

    default void setShowNumCol(boolean value) {
        setStringProperty("showNumCol", String.valueOf(value));
    }

    default boolean isShowCandidateClassCol() {
        return flag("showCandidateClassCol");
    }

    default void setShowCandidateClassCol(boolean value) {
        setStringProperty("showCandidateClassCol", String.valueOf(value));
    }

    default boolean isShowClasses() {
        return flag("showClasses");
    }

    default void setShowClasses(boolean value) {
        setStringProperty("showClasses", String.valueOf(value));
    }

    default boolean isShowActors() {
        return flag("showActors");
    }

    default void setShowActors(boolean value) {
        setStringProperty("showActors", String.valueOf(value));
    }

    default boolean isShowUseCases() {
        return flag("showUseCases");
    }

    default void setShowUseCases(boolean value) {
        setStringProperty("showUseCases", String.valueOf(value));
    }

    default boolean isShowWorkflows() {
        return flag("showWorkflows");
    }

    default void setShowWorkflows(boolean value) {
        setStringProperty("showWorkflows", String.valueOf(value));
    }

    default boolean isShowUnspecifiedItems() {
        return flag("showUnspecifiedItems");
    }

    default void setShowUnspecifiedItems(boolean value) {
        setStringProperty("showUnspecifiedItems", String.valueOf(value));
    }

    default boolean isShowExtractedTextCol() {
        return flag("showExtractedTextCol");
    }

    default void setShowExtractedTextCol(boolean value) {
        setStringProperty("showExtractedTextCol", String.valueOf(value));
    }

    default boolean isShowTypeCol() {
        return flag("showTypeCol");
    }

    default void setShowTypeCol(boolean value) {
        setStringProperty("showTypeCol", String.valueOf(value));
    }

    default boolean isShowClassDescriptionCol() {
        return flag("showClassDescriptionCol");
    }

    default void setShowClassDescriptionCol(boolean value) {
        setStringProperty("showClassDescriptionCol", String.valueOf(value));
    }

    default int getMainSplitPaneDividerLocation() {
        return getIntProperty("mainSplitPaneDividerLocation");
    }

    default void setMainSplitPaneDividerLocation(int value) {
        setStringProperty("mainSplitPaneDividerLocation", String.valueOf(value));
    }

    default int getNumColWidth() {
        return getIntProperty("numColWidth");
    }

    default void setNumColWidth(int value) {
        setStringProperty("numColWidth", String.valueOf(value));
    }

    default int getCandidateClassColWidth() {
        return getIntProperty("candidateClassColWidth");
    }

    default void setCandidateClassColWidth(int value) {
        setStringProperty("candidateClassColWidth", String.valueOf(value));
    }

    default int getExtractedTextColWidth() {
        return getIntProperty("extractedTextColWidth");
    }

    default void setExtractedTextColWidth(int value) {
        setStringProperty("extractedTextColWidth", String.valueOf(value));
    }

    default int getTypeColWidth() {
        return getIntProperty("typeColWidth");
    }

    default void setTypeColWidth(int value) {
        setStringProperty("typeColWidth", String.valueOf(value));
    }

    default int getClassDescriptionColWidth() {
        return getIntProperty("classDescriptionColWidth");
    }

    default void setClassDescriptionColWidth(int value) {
        setStringProperty("classDescriptionColWidth", String.valueOf(value));
    }

    default int getOccurrenceColWidth() {
        return getIntProperty("occurrenceColWidth");
    }

    default void setOccurrenceColWidth(int value) {
        setStringProperty("occurrenceColWidth", String.valueOf(value));
    }
}
