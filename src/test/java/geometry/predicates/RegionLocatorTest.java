package geometry.predicates;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RegionLocatorTest {

	@Test
	public void aPointInsideATriangleBeyondItsTopmostVertexInXIsInside() {
		FilteredShapeFactory f = new FilteredShapeFactory();
		RegionLocator triangle = (RegionLocator) f.makeRegion(new Object[] { f.makePoint(0, 0), f.makePoint(3, 0), f.makePoint(0, 3) });
		assertEquals(RegionLocator.INSIDE, triangle.locate(f.makePoint(1, 1)));
		assertEquals(RegionLocator.ON_EDGE, triangle.locate(f.makePoint(1, 2)));
		assertEquals(RegionLocator.OUTSIDE, triangle.locate(f.makePoint(2, 2)));
	}
}
