package app.classifier.ui;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;

import org.junit.Test;

public class TableSizePopupTest {

	@Test
	public void movingOverTheGridSelectsRowsAndColumnsAndReleaseReportsThem() {
		TableSizePopup popup = new TableSizePopup();
		final int[] chosen = new int[2];
		popup.callback = new GridSelectionListener() {
			public void onSizeChosen(int rows, int columns) {
				chosen[0] = rows;
				chosen[1] = columns;
			}
		};
		int cell = TableSizePopup.getDefaultCellSize().width;
		MouseEvent move = new MouseEvent(popup.grid, MouseEvent.MOUSE_MOVED, 0L, 0, 2 * cell + 1, cell + 1, 0, false);
		popup.grid.getMouseMotionListeners()[0].mouseMoved(move);
		assertEquals("2 x 3", popup.sizeLabel.getText());
		popup.grid.getMouseListeners()[0].mouseReleased(move);
		assertEquals(2, chosen[0]);
		assertEquals(3, chosen[1]);
	}
}
