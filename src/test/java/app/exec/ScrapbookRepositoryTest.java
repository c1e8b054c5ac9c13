package app.exec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;

import org.junit.Test;

import app.project.Project2;

public class ScrapbookRepositoryTest {

	@Test
	public void scrapbooksAreKeptInTheProjectAndReadBackByType() {
		Project2 project = new Project2();
		ScrapbookRepository saved = new ScrapbookRepository();
		Document2 query = saved.addScrapbook(Document2.TYPE_SQL);
		query.setContent("select name from customer where id = 1");
		Document2 snippet = saved.addScrapbook(Document2.TYPE_JAVA);
		snippet.setContent("conn.commit();");
		assertTrue(saved.hasChanges());
		saved.save(project);
		assertFalse(saved.hasChanges());

		ScrapbookRepository loaded = new ScrapbookRepository();
		loaded.load(project);
		assertEquals(2, loaded.scrapbookCount());
		assertFalse(loaded.hasChanges());
		Iterator sql = loaded.documentsOfType(Document2.TYPE_SQL);
		Document2 read = (Document2) sql.next();
		assertEquals(query.getName(), read.getName());
		assertEquals("select name from customer where id = 1", read.getContent());
		assertFalse(sql.hasNext());
		assertEquals("conn.commit();", ((Document2) loaded.documentsOfType(Document2.TYPE_JAVA).next()).getContent());
	}

	@Test
	public void anEmptyScrapbookDoesNotStopTheLoadOfTheOthers() {
		Project2 project = new Project2();
		ScrapbookRepository saved = new ScrapbookRepository();
		saved.addScrapbook(Document2.TYPE_SQL);
		saved.addScrapbook(Document2.TYPE_JAVA).setContent("conn.commit();");
		saved.save(project);

		ScrapbookRepository loaded = new ScrapbookRepository();
		loaded.load(project);
		assertEquals(2, loaded.scrapbookCount());
		assertEquals("conn.commit();", ((Document2) loaded.documentsOfType(Document2.TYPE_JAVA).next()).getContent());
	}

	@Test
	public void aSecondScrapbookOfOneTypeGetsAnotherNameAndRemovingOneIsAChange() {
		ScrapbookRepository repository = new ScrapbookRepository();
		Document2 first = repository.addScrapbook(Document2.TYPE_SQL);
		Document2 second = repository.addScrapbook(Document2.TYPE_SQL);
		assertNotEquals(first.getName(), second.getName());
		repository.commitAll();
		repository.removeScrapbook(first);
		assertTrue(repository.hasChanges());
		assertEquals(1, repository.scrapbookCount());
	}
}
