package app.model.handlers;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.Test;

import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * The order RelationshipRenderer sorts message relationships in.
 */
public class SequenceComparatorTest {

	@Test
	public void keepsEveryMessageWithoutASequenceNumber() {
		TreeSet set = new TreeSet(new SequenceComparator(null));
		set.add(new RelationshipEntry(null, true, message("<Model id=\"m1\" modelType=\"Message\"/>"), null, null));
		set.add(new RelationshipEntry(null, true, message("<Model id=\"m2\" modelType=\"Message\"/>"), null, null));

		assertEquals(2, set.size());
	}

	private static XmlElement message(String xml) {
		return new XmlDocument2().parse(xml).getRoot();
	}
}
