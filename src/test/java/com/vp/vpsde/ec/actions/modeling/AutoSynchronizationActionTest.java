package com.vp.vpsde.ec.actions.modeling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import v.settings2.LanguageSettings;

public class AutoSynchronizationActionTest {

	@After
	public void restore() {
		LanguageSettings.setUpdatePolicy(LanguageSettings.POLICY_ASK);
	}

	/**
	 * Auto synchronization is on unless the update policy is "never"; running the action switches
	 * it to never, running it again to always.
	 */
	@Test
	public void togglesTheUpdatePolicyBetweenNeverAndAlways() {
		AutoSynchronizationAction action = new AutoSynchronizationAction();
		LanguageSettings.setUpdatePolicy(LanguageSettings.POLICY_ASK);
		assertTrue(action.isCheckedFor(null));
		action.doRun(null);
		assertEquals(LanguageSettings.POLICY_NEVER, LanguageSettings.getUpdatePolicy());
		assertFalse(action.isCheckedFor(null));
		action.doRun(null);
		assertEquals(LanguageSettings.POLICY_ALWAYS, LanguageSettings.getUpdatePolicy());
	}
}
