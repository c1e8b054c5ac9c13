/*
 * Holds the merge state of one item that has a local and a remote version: start index and offset
 * with their original and end values, plus three string lists (local, original and remote
 * follows). Boolean flags record what was committed, conflicted, tracked or changed, and
 * hasPositionChange and hasChanges combine them with the position fields. commitFollows folds the
 * remote list into the local one. The two handler getters build command objects bound to this
 * state.
 */
package app.model.merge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import v.undocmd.IntPairCommand;
import v.undocmd.IntStateCommand;
import app.util.Logger;

@SuppressWarnings("all")
public class ParserState
{
    private int startIndex;
    private int originalStartIndex;
    private int endIndex;

    private int startOffset;
    private int originalStartOffset;
    private int endOffset;

    private String[] follows; // local follows

    /**
     * Baseline list for commitFollows: a remote entry found here is not added to the local list.
     */
    private String[] originalFollows;

    private String[] pendingFollows; // remote follows

    private boolean committed;
    private boolean conflicted;
    private boolean tracked = false;

    private boolean startIndexChanged = false;
    private boolean followsChanged = false;
    private boolean startOffsetChanged = false;
    private boolean endChanged = false;

    private IntStateCommand leftHandler = null;
    private IntPairCommand rightHandler = null;

    public ParserState()
    {

    }

    /**
     * Passing true replaces any previous handler with a new one bound to this state; passing false
     * returns the last one made, or null if none was ever created.
     */
    public IntStateCommand getLeftHandler(boolean createNew)
    {
        if (createNew)
        {
            leftHandler = new IntStateCommand(this);
        }

        return leftHandler;
    }

    /**
     * Same create-or-reuse rule as getLeftHandler, for the pair command.
     */
    public IntPairCommand getRightHandler(boolean createNew)
    {
        if (createNew)
        {
            rightHandler = new IntPairCommand(this);
        }

        return rightHandler;
    }

    public void setOriginalFollows(String[] originalFollows)
    {
        this.originalFollows = originalFollows;
    }

    public String[] getPendingFollows()
    {
        return pendingFollows;
    }

    public void setPendingFollows(String[] pendingFollows)
    {
        this.pendingFollows = pendingFollows;
    }

    public String[] getOriginalFollows()
    {
        return originalFollows;
    }

    public int getEndIndex()
    {
        return endIndex;
    }

    public void setEndIndex(int endIndex)
    {
        this.endIndex = endIndex;
    }

    public int getEndOffset()
    {
        return endOffset;
    }

    public void setEndOffset(int endOffset)
    {
        this.endOffset = endOffset;
    }

    public int getOriginalStartIndex()
    {
        return originalStartIndex;
    }

    public void setOriginalStartIndex(int originalStartIndex)
    {
        this.originalStartIndex = originalStartIndex;
    }

    public int getOriginalStartOffset()
    {
        return originalStartOffset;
    }

    public void setOriginalStartOffset(int originalStartOffset)
    {
        this.originalStartOffset = originalStartOffset;
    }

    public int getStartIndex()
    {
        return startIndex;
    }

    public void setStartIndex(int startIndex)
    {
        this.startIndex = startIndex;
    }

    public String[] getFollows()
    {
        return follows;
    }

    public void setFollows(String[] follows)
    {
        this.follows = follows;
    }

    public int getStartOffset()
    {
        return startOffset;
    }

    public void setStartOffset(int startOffset)
    {
        this.startOffset = startOffset;
    }

    public boolean isConflicted()
    {
        return conflicted;
    }

    public void setConflicted(boolean conflicted)
    {
        this.conflicted = conflicted;
    }

    public boolean isCommitted()
    {
        return committed;
    }

    public void setCommitted(boolean committed)
    {
        this.committed = committed;
    }

    public boolean isTracked()
    {
        return tracked;
    }

    public void setTracked(boolean tracked)
    {
        this.tracked = tracked;
    }

    /**
     * Only tracked states can report a move. The index side counts when neither startIndexChanged
     * nor followsChanged is set and the start and end indexes differ; the offset side counts when
     * neither startOffsetChanged nor endChanged is set and the offsets differ. Example: tracked,
     * startIndex 3, endIndex 5 and no flags gives true; once startIndexChanged is set, only the
     * offset side can make it true.
     */
    public boolean hasPositionChange()
    {
        boolean ret = tracked
                && (((!startIndexChanged) && (!followsChanged) && (startIndex != endIndex))
                        || ((!startOffsetChanged) && (!endChanged) && (startOffset != endOffset)));

        return ret;
    }

    /**
     * True when the state was committed or conflicted, or when a start value or the local follows
     * differ from their originals. A tracked state also counts when index and offset both differ
     * from their end values and the local follows differ from the remote ones; all three
     * conditions must hold.
     */
    public boolean hasChanges()
    {
        boolean ret = committed || conflicted
                || (startIndex != originalStartIndex) || (startOffset != originalStartOffset)
                || (!sameStrings(follows, originalFollows));

        if (tracked)
        {
            ret = ret || ((startIndex != endIndex) && (startOffset != endOffset) && (!sameStrings(
                    follows, pendingFollows)));
        }

        return ret;
    }

    public boolean isStartIndexChanged()
    {
        return startIndexChanged;
    }

    public void setStartIndexChanged(boolean startIndexChanged)
    {
        this.startIndexChanged = startIndexChanged;
    }

    public boolean isFollowsChanged()
    {
        return followsChanged;
    }

    public void setFollowsChanged(boolean followsChanged)
    {
        this.followsChanged = followsChanged;
    }

    public boolean isStartOffsetChanged()
    {
        return startOffsetChanged;
    }

    public void setStartOffsetChanged(boolean startOffsetChanged)
    {
        this.startOffsetChanged = startOffsetChanged;
    }

    public boolean isEndChanged()
    {
        return endChanged;
    }

    public void setEndChanged(boolean endChanged)
    {
        this.endChanged = endChanged;
    }

    /**
     * Merges the remote follows into the local ones, keeping the local entries first and in their
     * order.
     */
    public void commitFollows()
    {
        // With no remote entries, only a log line is written. With no local entries, the remote
        // array itself becomes the local list (the same reference, not a copy).
        if ((pendingFollows == null) || (pendingFollows.length < 1))
        {
            Logger.log("follow committing");
        }
        else if ((follows == null) || (follows.length < 1))
        {
            // Auto-resolve
            follows = pendingFollows;

            Logger.log("follow conflict");
        }
        else
        {
            // Example: original [a, b], local [a, c] and remote [b, d, a] give [a, c, d]. b is
            // skipped because it is in the original list, d is new, and a is already present.
            // Duplicates inside the local list are kept.
            List<String> merged = new ArrayList<String>();

            // A null original list is treated as empty, so every remote entry not already present
            // is added.
            List<String> origList = Arrays.asList((originalFollows == null) ? new String[0]
                    : originalFollows);

            // Add local
            for (int i = 0, cc = follows.length; i < cc; ++i)
            {
                merged.add(follows[i]);
            }

            // Add remote entries that are neither original nor already present
            for (int i = 0, cc = pendingFollows.length; i < cc; ++i)
            {
                String str = pendingFollows[i];

                // contains uses equals, so entries are compared by string value; a null entry
                // matches another null.
                if ((!origList.contains(str)) && (!merged.contains(str)))
                {
                    merged.add(str);
                }
            }

            // Setup merged
            if (merged.isEmpty())
            {
                follows = null;
            }
            else
            {
                follows = merged.toArray(new String[merged.size()]);
            }
        }
    }

    /**
     * Order-sensitive equality. Both null is equal; exactly one null is not; arrays of unequal
     * length are not. Otherwise elements are compared pairwise, with null entries matching each
     * other. Example: [a, b] and [b, a] are not equal.
     */
    private boolean sameStrings(String[] str1, String[] str2)
    {
        boolean result = false;

        if ((str1 == null) && (str2 == null))
        {
            result = true;
        }
        else if ((str1 == null) ^ (str2 == null))
        {

        }
        else if (str1.length == str2.length)
        {
            result = true;

            for (int i = 0, cc = str1.length; i < cc; ++i)
            {
                String v1 = str1[i];
                String v2 = str2[i];

                if ((v1 == null) ^ (v2 == null))
                {
                    result = false;
                    break;
                }
                else if ((v1 == null) && (v2 == null))
                {

                }
                else if (!v1.equals(v2))
                {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }
}
