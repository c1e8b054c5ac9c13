/*
 * Holds the EA-prefixed messages raised while auto generating deliverables from an enterprise
 * process, and while authoring or editing one. Many entries share a text but carry separate codes
 * from EA0001 to EA0021, so each reporting site can be told apart by code alone. The instance is
 * cached weakly and recreated by getInstance after collection. Fields are built in declaration
 * order during construction, after the prefix is passed up.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class EnterpriseProcessErrors extends ErrorCodeExporter {

	private static WeakReference<EnterpriseProcessErrors> instance;

	private EnterpriseProcessErrors() {
		super(ErrorPrefix.EA);
	}

	public static synchronized EnterpriseProcessErrors getInstance() {
		// Synchronized so two threads cannot both see a cleared reference at once and build
		// separate instances.
		EnterpriseProcessErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<EnterpriseProcessErrors>(r = new EnterpriseProcessErrors());
		}
		return r;
	}

	/**
	 * Last argument 2, as in multipleProcesses. The corrupted-data entries use 0 and the two
	 * outcome notices use 1.
	 */
	public final ErrorMessage notSaved = new ErrorMessage(
			"EA0001", "",
			"Failed to auto generate deliverable due to the project is not yet saved.",
			2);

	/**
	 * Same text as corruptedProcessCopy and corruptedProcessThird through corruptedProcessTenth;
	 * only the code differs.
	 */
	public final ErrorMessage corruptedProcess = new ErrorMessage(
			"EA0002", "",
			"Failed to auto generate deliverable due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage corruptedProcessCopy = new ErrorMessage(
			"EA0003", "",
			"Failed to auto generate deliverable due to enterprise process data is corrupted.",
			0);

	/**
	 * {0} sits where the deliverable is named. The Copy, Second and Third variants repeat this
	 * text under EA0005, EA0006 and EA0011.
	 */
	public final ErrorMessage deliverableCorrupted = new ErrorMessage(
			"EA0004", "",
			"Failed to auto generate deliverable \"{0}\" due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage deliverableCorruptedCopy = new ErrorMessage(
			"EA0005", "",
			"Failed to auto generate deliverable \"{0}\" due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage deliverableCorruptedSecond = new ErrorMessage(
			"EA0006", "",
			"Failed to auto generate deliverable \"{0}\" due to enterprise process data is corrupted.",
			0);

	/**
	 * This and deliverableGenerated report outcomes rather than failures, and both put {0} inside
	 * the quotes.
	 */
	public final ErrorMessage deliverableReplaced = new ErrorMessage(
			"EA0007", "",
			"The deliverable \"{0}\" is replaced by the auto generated one.",
			1);

	public final ErrorMessage deliverableGenerated = new ErrorMessage(
			"EA0008", "",
			"The deliverable \"{0}\" is auto generated.",
			1);

	/**
	 * {0} appears twice, so the same value fills both places.
	 */
	public final ErrorMessage processRecreate = new ErrorMessage(
			"EA0009", "",
			"Enterprise process \"{0}\" data is corrupted. Please re-create enterprise process \"{0}\" manually.",
			0);

	/**
	 * {0} stands in the count position, e.g. a value of 3 reads There are 3 enterprise process
	 * within project.
	 */
	public final ErrorMessage multipleProcesses = new ErrorMessage(
			"EA0010", "",
			"There are {0} enterprise process within project. Please delete other enterprise process to "
			+ "ensure only have one enterprise process. Otherwise, it will easy to produce problem.",
			2);

	public final ErrorMessage deliverableCorruptedThird = new ErrorMessage(
			"EA0011", "",
			"Failed to auto generate deliverable \"{0}\" due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage workingProcessAuthoring = new ErrorMessage(
			"EA0012", "",
			"Unable to author process which already working...",
			0);

	public final ErrorMessage corruptedProcessThird = new ErrorMessage(
			"EA0013", "",
			"Failed to auto generate deliverable due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage corruptedProcessFourth = new ErrorMessage(
			"EA0014", "",
			"Failed to auto generate deliverable due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage corruptedProcessFifth = new ErrorMessage(
			"EA0015", "",
			"Failed to auto generate deliverable due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage corruptedProcessSixth = new ErrorMessage(
			"EA0016", "",
			"Failed to auto generate deliverable due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage corruptedProcessSeventh = new ErrorMessage(
			"EA0017", "",
			"Failed to auto generate deliverable due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage corruptedProcessEighth = new ErrorMessage(
			"EA0018", "",
			"Failed to auto generate deliverable due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage corruptedProcessNinth = new ErrorMessage(
			"EA0019", "",
			"Failed to auto generate deliverable due to enterprise process data is corrupted.",
			0);

	public final ErrorMessage corruptedProcessTenth = new ErrorMessage(
			"EA0020", "",
			"Failed to auto generate deliverable due to enterprise process data is corrupted.",
			0);

	/**
	 * EA0021 is the highest code here; a new entry would take EA0022.
	 */
	public final ErrorMessage editOperatingProcess = new ErrorMessage(
			"EA0021", "",
			"Unable to edit an operating process.",
			0);

}
