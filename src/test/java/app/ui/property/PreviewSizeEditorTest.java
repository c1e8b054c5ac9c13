package app.ui.property;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.diagram.MemoryDiagram;
import generated.OverviewDiagramUI;

public class PreviewSizeEditorTest {

	static class Overview extends MemoryDiagram implements OverviewDiagramUI {
		Overview() {
			super("OverviewDiagram");
		}
	}

	/** The ratio chosen in the editor is the overview diagram's, and "unspecified" clears it. */
	@Test
	public void theChosenPercentIsTheDiagramsPreviewSizeRatio() {
		Overview diagram = new Overview();
		PreviewSizeEditor editor = new PreviewSizeEditor(diagram);
		assertEquals("<Unspecified>", editor.getValue());

		editor.setValue("50%");
		assertEquals(0.5, diagram.getPreviewSizeRatio(), 0);
		assertEquals("50%", editor.getValue());

		editor.setValue("<Unspecified>");
		assertEquals("<Unspecified>", editor.getValue());
	}
}
