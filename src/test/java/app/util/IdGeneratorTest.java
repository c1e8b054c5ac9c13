package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import app.diagram.element2.Classifier;

public class IdGeneratorTest {

	@Test
	public void eachNewElementGetsItsOwnGeneratedName() {
		String first = new Classifier(1).getName();
		assertTrue(first, IdGenerator.isId(first));
		assertFalse(first.equals(new Classifier(1).getName()));
	}

	@Test
	public void idsNeverRepeatAcrossThreads() throws InterruptedException {
		final Set<String> ids = ConcurrentHashMap.newKeySet();
		ExecutorService pool = Executors.newFixedThreadPool(4);
		for (int t = 0; t < 4; t++) {
			pool.execute(() -> {
				for (int i = 0; i < 25000; i++) {
					ids.add(IdGenerator.nextId());
				}
			});
		}
		pool.shutdown();
		assertTrue(pool.awaitTermination(1, TimeUnit.MINUTES));
		assertEquals(100000, ids.size());
	}

	@Test
	public void onlyIdsOfTheSchemeWithOneSeparatorOrNoneAreIds() {
		assertTrue(IdGenerator.isValidId(IdGenerator.generate("_")));
		assertEquals(32, IdGenerator.newId().length());
		assertFalse(IdGenerator.isId("J_1"));
		assertFalse(IdGenerator.isId("0123456a-0123_0123-0123-0123456789ab"));
	}
}
