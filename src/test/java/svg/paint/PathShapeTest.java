package svg.paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import app.diagram.task.SvgLoader;

public class PathShapeTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aCloseCommandFollowedDirectlyByAMoveClosesItsSubpath() throws Exception {
        PathShape path = load("M0 0L10 0L10 10ZM20 20L30 20L30 30Z");

        int closes = 0;
        for (PathIterator it = path.getPath().getPathIterator(null); !it.isDone(); it.next()) {
            if (it.currentSegment(new double[6]) == PathIterator.SEG_CLOSE) {
                closes++;
            }
        }
        assertEquals(2, closes);
    }

    @Test
    public void aCoordinateWithAnUpperCaseExponentIsRead() throws Exception {
        PathShape path = load("M1E-5 0L10 0L10 2.5E1");

        Rectangle2D bounds = path.getPath().getBounds2D();
        assertEquals(25, bounds.getMaxY(), 1e-3);
    }

    @Test
    public void aRootFontSizeWithAUnitIsRead() throws Exception {
        File svg = folder.newFile("font.svg");
        Files.write(svg.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"100\" font-size=\"16px\">"
                + "<path d=\"M0 0L10 0L10 10Z\"/></svg>").getBytes(StandardCharsets.UTF_8));
        SvgRoot root = new SvgLoader().loadSvg(svg.getPath());
        assertNotNull(root);
        assertNotNull(root.getItem(0));
    }

    @Test
    public void fractionalDashesAndAnOffsetWithAUnitGiveADashedStroke() throws Exception {
        PathShape path = load("M0 0L10 0", "stroke=\"#000000\" stroke-dasharray=\"0.5 0.5\" stroke-dashoffset=\"2px\" ");

        assertNotNull(path.getStrokeStyle().getDashArray());
        assertEquals(2, path.getStrokeStyle().getDashPhase(), 1e-6);
    }

    private PathShape load(String d) throws Exception {
        return load(d, "");
    }

    private PathShape load(String d, String attributes) throws Exception {
        File svg = folder.newFile("path.svg");
        Files.write(svg.toPath(), ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"200\" height=\"100\">"
                + "<path d=\"" + d + "\" " + attributes + "fill=\"#3366cc\"/></svg>").getBytes(StandardCharsets.UTF_8));
        SvgRoot root = new SvgLoader().loadSvg(svg.getPath());
        assertNotNull(root);
        return (PathShape) root.getItem(0);
    }
}
