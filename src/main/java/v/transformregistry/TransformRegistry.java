/*
 * Lazily created single instance holding three scope-to-class tables and creating a new
 * DiagramNode from one of them. The private constructor calls registerDefaults, which fills each
 * table with the same two scope keys. create chooses the table from which of policy and priority
 * are non-null, looks the scope up there and instantiates the class found.
 */
package v.transformregistry;

import java.util.Hashtable;

import app.model4.DiagramNode;
import v.transform.TransformNames;
import v.usecase.flow.AddFlowOfEventItemAction;
import v.usecase.flow.RemoveFlowOfEventItemAction;
import v.usecase.noop.UseCaseNoOpA;
import v.usecase.noop.UseCaseNoOpB;
import v.usecase.stubs.UseCaseStubA;
import v.usecase.stubs.UseCaseStubB;
import app.util.Logger;

public class TransformRegistry {

	private TransformRegistry() {
		this.registerDefaults();
	}

	public static TransformRegistry getInstance() {
		if (instance == null) {
			instance = new TransformRegistry();
		}

		return instance;
	}

	/**
	 * Table choice: policy and priority both set uses keyedMap, only policy uses alternateMap,
	 * only priority uses defaultMap, neither gives null. Their values are only tested for null.
	 * For example create("x", null, ACTIVITY_TO_USE_CASE) instantiates
	 * RemoveFlowOfEventItemAction.
	 */
	public DiagramNode create(String policy, String priority, String scope) {
		DiagramNode result = null;

		if (scope != null) {
			@SuppressWarnings("rawtypes")
			Class clazz = null;
			if (policy != null) {
				if (priority != null) {
					clazz = (Class) this.keyedMap.get(scope);
				} else {
					clazz = (Class) this.alternateMap.get(scope);
				}
			} else {
				if (priority != null) {
					clazz = (Class) this.defaultMap.get(scope);
				}
			}

			if (clazz != null) {
				try {
					// Uses the no-argument constructor; instantiation or cast failures are logged
					// as warnings and leave the result null.
					result = (DiagramNode) clazz.newInstance();
				} catch (Exception e) {
					Logger.warn(e);
				}
			}
		}
		return result;
	}

	private void registerDefaults() {
		this.registerDefault(TransformNames.ACTIVITY_TO_USE_CASE, UseCaseStubB.class);
		this.registerDefault(StateTransformNames.ACTION_STATE_TO_FLOW, UseCaseStubA.class);

		this.registerKeyed(TransformNames.ACTIVITY_TO_USE_CASE, UseCaseNoOpB.class);
		this.registerKeyed(StateTransformNames.ACTION_STATE_TO_FLOW, UseCaseNoOpA.class);

		this.registerAlternate(TransformNames.ACTIVITY_TO_USE_CASE, RemoveFlowOfEventItemAction.class);
		this.registerAlternate(StateTransformNames.ACTION_STATE_TO_FLOW, AddFlowOfEventItemAction.class);
	}

	@SuppressWarnings("rawtypes")
	private void registerDefault(String scope, Class type) {
		this.defaultMap.put(scope, type);
	}

	@SuppressWarnings("rawtypes")
	private void registerKeyed(String scope, Class type) {
		this.keyedMap.put(scope, type);
	}

	@SuppressWarnings("rawtypes")
	private void registerAlternate(String scope, Class type) {
		this.alternateMap.put(scope, type);
	}

	private static TransformRegistry instance = null;

	@SuppressWarnings("rawtypes")
	private Hashtable defaultMap = new Hashtable();

	@SuppressWarnings("rawtypes")
	private Hashtable keyedMap = new Hashtable();

	@SuppressWarnings("rawtypes")
	private Hashtable alternateMap = new Hashtable();
}
