/*
 * Scrolls two diagram views to their named elements and sets their offsets from each other. The
 * left offset is the right position minus the left position, and the right offset is its negation.
 * Each view is then linked to the other. Either view may be null; the offsets are only computed
 * when both scrolls return positions, and are zero otherwise.
 */
package app.branch;

import app.conflict.DiagramScrollPanel;

class PositionSyncTask implements Runnable {

    final DiagramScrollPanel leftView;
    final String leftName;
    final String leftMasterName;

    final DiagramScrollPanel rightView;
    final String rightName;
    final String rightMasterName;
    final SelectionPreviewPanel owner;

    /**
     * Only stores its arguments; all of the work happens in run.
     */
    PositionSyncTask(SelectionPreviewPanel owner, DiagramScrollPanel leftView, String leftName, String leftMasterName, DiagramScrollPanel rightView,
            String rightName, String rightMasterName) {
        this.owner = owner;
        this.leftView = leftView;
        this.leftName = leftName;
        this.leftMasterName = leftMasterName;
        this.rightView = rightView;
        this.rightName = rightName;
        this.rightMasterName = rightMasterName;
    }

    public void run() {

        double leftPosition[] = null;
        if (leftView != null) {
            // The returned array is read as x at index 0 and y at index 1; it stays null when the
            // view is missing.
            leftPosition = leftView.scrollToElement(leftName, leftMasterName);
        }

        double rightPosition[] = null;
        if (rightView != null) {
            rightPosition = rightView.scrollToElement(rightName, rightMasterName);
        }

        double leftOffset = 0;
        double topOffset = 0;
        double rightOffset = 0;
        double bottomOffset = 0;

        // the left view is offset by the difference of the positions, the right view by its negation
        if (leftPosition != null && rightPosition != null) {
            // Example: a left position of (100, 50) and a right position of (130, 40) give left
            // offsets (30, -10) and right offsets (-30, 10).
            leftOffset = rightPosition[0] - leftPosition[0];
            topOffset = rightPosition[1] - leftPosition[1];

            rightOffset = leftOffset * -1;
            bottomOffset = topOffset * -1;
        }

        if (leftView != null) {
            leftView.setOffset(leftOffset, topOffset);
            // The link is set even when rightView is null, so the left view is then linked to
            // null.
            leftView.setLinkedPanel(rightView);
        }

        if (rightView != null) {
            rightView.setOffset(rightOffset, bottomOffset);
            rightView.setLinkedPanel(leftView);
        }
    }

}
