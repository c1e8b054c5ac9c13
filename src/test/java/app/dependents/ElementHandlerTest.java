package app.dependents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.diagram.DiagramElement;

public class ElementHandlerTest {

	/** Filters under appliesTo and sets under handle, as some menu options do. */
	static class Refusing extends ElementHandler {
		final List<Integer> set = new ArrayList<>();

		Refusing(int option) {
			super(option);
		}

		@Override
		public boolean appliesTo(DiagramElement element) {
			return false;
		}

		@Override
		public void handle(DiagramElement element) {
			set.add(option);
		}
	}

	/** Sets under applyOption and leaves the filter alone. */
	static class Setting extends ElementHandler {
		final List<Integer> set = new ArrayList<>();

		Setting(int code) {
			super(code);
		}

		@Override
		public void applyOption(DiagramElement element) {
			set.add(code);
		}
	}

	@Test
	public void theNamesASubclassOverridesAreTheOnesUsed() {
		Refusing refusing = new Refusing(4);
		assertFalse(refusing.accepts(null));
		refusing.apply(null);
		assertEquals(List.of(4), refusing.set);

		Setting setting = new Setting(2);
		assertTrue(setting.accepts(null));
		setting.apply(null);
		assertEquals(List.of(2), setting.set);
		assertEquals(2, setting.value);
	}
}
