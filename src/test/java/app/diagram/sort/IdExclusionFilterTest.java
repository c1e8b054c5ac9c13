package app.diagram.sort;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.diagram.MemoryDiagram;
import app.diagram.shape.ArtifactShape;
import v.reportsettings.DiagramElementSetting;
import v.reportsettings.DiagramSetting;
import v.reportsettings.ReportSettings;

public class IdExclusionFilterTest {

	@Test
	public void leavesOutElementsMarkedNotToGenerateAndHiddenOnes() {
		MemoryDiagram diagram = new MemoryDiagram("DeploymentDiagram");
		ArtifactShape kept = new ArtifactShape("Artifact", "a1", diagram);
		ArtifactShape excluded = new ArtifactShape("Artifact", "a2", diagram);
		ArtifactShape hidden = new ArtifactShape("Artifact", "a3", diagram);
		hidden.setVisible(false);

		DiagramElementSetting off = new DiagramElementSetting();
		off.setElement(excluded);
		off.setGenerate(false);
		DiagramSetting ds = new DiagramSetting();
		ds.setElementSettings(new DiagramElementSetting[] { off });
		ReportSettings settings = new ReportSettings();
		settings.setDiagramSettings(new DiagramSetting[] { ds });

		IdExclusionFilter filter = new IdExclusionFilter(settings);
		assertTrue(filter.accepts(kept));
		assertFalse(filter.accepts(excluded));
		assertFalse(filter.accepts(hidden));
	}
}
