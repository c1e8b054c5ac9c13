package app.model7;

import app.model.merge.ParserState;

/**
 * Flag toggles on a parser state; each apply runs a handler and sets a flag that revert clears.
 */
public class DiagramViewToggles {

    public DiagramViewToggles() {
    }

    public void markStartIndex(ParserState state) {
        state.setStartIndexChanged(true);
    }

    public void applyLeftAndFollows(ParserState state) {
        // The handler from getLeftHandler(true) is assumed non-null here.
        state.getLeftHandler(true).execute();
        state.setFollowsChanged(true);
    }

    /**
     * Undo is skipped when no handler exists, but both flags are still cleared.
     */
    public void revertLeftAndFollows(ParserState state) {
        if (state.getLeftHandler(false) != null) {
            state.getLeftHandler(false).undo();
        }
        state.setStartIndexChanged(false);
        state.setFollowsChanged(false);
    }

    public void markStartOffset(ParserState state) {
        state.setStartOffsetChanged(true);
    }

    public void applyRightAndEnd(ParserState state) {
        state.getRightHandler(true).execute();
        state.setEndChanged(true);
    }

    public void revertRightAndEnd(ParserState state) {
        if (state.getRightHandler(false) != null) {
            state.getRightHandler(false).undo();
        }
        state.setStartOffsetChanged(false);
        state.setEndChanged(false);
    }

    // The names ModelContext calls: the primary half is the start offset and end pair, the
    // secondary half the start index and follows pair; apply marks, revert runs the handler,
    // discard undoes it and clears the pair.

    public void applyPrimary(ParserState state) {
        markStartOffset(state);
    }

    public void revertPrimary(ParserState state) {
        applyRightAndEnd(state);
    }

    public void discardPrimary(ParserState state) {
        revertRightAndEnd(state);
    }

    public void applySecondary(ParserState state) {
        markStartIndex(state);
    }

    public void revertSecondary(ParserState state) {
        applyLeftAndFollows(state);
    }

    public void discardSecondary(ParserState state) {
        revertLeftAndFollows(state);
    }

    // The names the database settings panel calls: the supported databases are the primary half,
    // the default database the secondary half.

    public void overwriteSupportedDatabases(ParserState state) {
        applyPrimary(state);
    }

    public void revertSupportedDatabases(ParserState state) {
        revertPrimary(state);
    }

    public void resetSupportedDatabases(ParserState state) {
        discardPrimary(state);
    }

    public void overwriteDefaultDatabase(ParserState state) {
        applySecondary(state);
    }

    public void revertDefaultDatabase(ParserState state) {
        revertSecondary(state);
    }

    public void resetDefaultDatabase(ParserState state) {
        discardSecondary(state);
    }
}
