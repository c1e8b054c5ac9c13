/*
 * Holds the UX-prefixed messages, UX0001 to UX0030, for user stories, UeXceler data and related
 * initiation. Texts repeat heavily under separate codes, such as initiate failed seven times and
 * open JIT failed four times, so each reporting place stays identifiable by code. UX0002 to UX0009
 * use last argument 2 and the rest use 0. The instance is cached weakly and recreated by
 * getInstance after collection.
 */
package app.message;

import java.lang.ref.WeakReference;

import app.config2.ProductEnvironment;
import app.error.ErrorCodeExporter;
import app.error.ErrorMessage;
import app.error.ErrorPrefix;

public class UserStoryErrors extends ErrorCodeExporter {

	private static WeakReference<UserStoryErrors> instance;

	private UserStoryErrors() {
		super(ErrorPrefix.UX);
	}

	public static synchronized UserStoryErrors getInstance() {
		// The local r keeps the instance strongly reachable from get() to return.
		UserStoryErrors r = null;
		if (instance != null) {
			r = instance.get();
		}
		if (r == null) {
			instance = new WeakReference<UserStoryErrors>(r = new UserStoryErrors());
		}
		return r;
	}

	/**
	 * By the quoting in the text, {0} is the user ID and {1} the user story.
	 */
	public final ErrorMessage userIdExists = new ErrorMessage(
			"UX0001", "",
			"User ID \"{0}\" in user story \"{1}\" is already exists.",
			0);

	public final ErrorMessage changesNotApplied = new ErrorMessage(
			"UX0002", "",
			"Changes will not apply to uexceler until merge to trunk or until merge to owned branch.",
			2);

	/**
	 * Same text as changesNotApplied under the next code.
	 */
	public final ErrorMessage changesNotAppliedAlt = new ErrorMessage(
			"UX0003", "",
			"Changes will not apply to uexceler until merge to trunk or until merge to owned branch.",
			2);

	public final ErrorMessage deleteConnectFailed = new ErrorMessage(
			"UX0004", "",
			"Cannot delete user story due to a failure in connecting to server.",
			2);

	public final ErrorMessage deleteManagedBySprint = new ErrorMessage(
			"UX0005", "",
			"Cannot delete user story that is managed by a sprint.",
			2);

	public final ErrorMessage openConnectFailed = new ErrorMessage(
			"UX0006", "",
			"Cannot open user story due to a failure in connecting to server.",
			2);

	public final ErrorMessage openMissingData = new ErrorMessage(
			"UX0007", "",
			"Cannot open user story due to missing UeXceler data.",
			2);

	public final ErrorMessage convertDownloadFailed = new ErrorMessage(
			"UX0008", "",
			"Cannot download UeXceler data after convert project.",
			2);

	/**
	 * Same text as dataFileInvalidB (UX0030), but with last argument 2 instead of 0.
	 */
	public final ErrorMessage dataFileInvalid = new ErrorMessage(
			"UX0009", "",
			"UeXceler data file is invalid \"{0}\"",
			2);

	public final ErrorMessage backupInvalidFailed = new ErrorMessage(
			"UX0010", "",
			"Failed to backup invalid UeXceler data file \"{0}\"",
			0);

	/**
	 * The product short name is read once, when the instance is built, and fixed into the text. A
	 * later change shows only after the instance is collected and rebuilt.
	 */
	public final ErrorMessage installUpgradeLegacy = new ErrorMessage(
			"UX0011", "",
			"Failed to initiate UeXceler due to installation is upgraded from a legacy build. "
					+ "Please reinstall " + ProductEnvironment.getProductShortName()
					+ " to solve the problem.",
			0);

	public final ErrorMessage loginRetry = new ErrorMessage(
			"UX0012", "",
			"Failed to connect to server, please try login again to solve the problem.",
			0);

	/**
	 * UX0013 to UX0017 each give a different reason why creation failed.
	 */
	public final ErrorMessage createReadonly = new ErrorMessage(
			"UX0013", "",
			"Cannot create User Story due to UeXceler is readonly.",
			0);

	public final ErrorMessage createConnectFailed = new ErrorMessage(
			"UX0014", "",
			"Cannot create User Story due to a failure in connecting to server.",
			0);

	public final ErrorMessage createDisabled = new ErrorMessage(
			"UX0015", "",
			"Cannot create User Story due to UeXceler is disabled in server.",
			0);

	public final ErrorMessage createNotAvailable = new ErrorMessage(
			"UX0016", "",
			"Cannot create User Story due to UeXceler is not available.",
			0);

	public final ErrorMessage createNotSupported = new ErrorMessage(
			"UX0017", "",
			"Cannot create User Story due to UeXceler is not supported.",
			0);

	public final ErrorMessage nameEmpty = new ErrorMessage(
			"UX0018", "",
			"User Story name cannot be empty.",
			0);

	/**
	 * One of seven identical initiate-failed entries: UX0019 to UX0022 and UX0027 to UX0029.
	 */
	public final ErrorMessage initiateFailed = new ErrorMessage(
			"UX0019", "",
			"UeXceler initiate failed.",
			0);

	public final ErrorMessage initiateFailedB = new ErrorMessage(
			"UX0020", "",
			"UeXceler initiate failed.",
			0);

	public final ErrorMessage initiateFailedC = new ErrorMessage(
			"UX0021", "",
			"UeXceler initiate failed.",
			0);

	public final ErrorMessage initiateFailedD = new ErrorMessage(
			"UX0022", "",
			"UeXceler initiate failed.",
			0);

	/**
	 * UX0023 to UX0026 repeat this text.
	 */
	public final ErrorMessage openJitFailed = new ErrorMessage(
			"UX0023", "",
			"Failed to open JIT Agile Process.",
			0);

	public final ErrorMessage openJitFailedB = new ErrorMessage(
			"UX0024", "",
			"Failed to open JIT Agile Process.",
			0);

	public final ErrorMessage openJitFailedC = new ErrorMessage(
			"UX0025", "",
			"Failed to open JIT Agile Process.",
			0);

	public final ErrorMessage openJitFailedD = new ErrorMessage(
			"UX0026", "",
			"Failed to open JIT Agile Process.",
			0);

	/**
	 * Resumes the initiate-failed series after the JIT entries.
	 */
	public final ErrorMessage initiateFailedE = new ErrorMessage(
			"UX0027", "",
			"UeXceler initiate failed.",
			0);

	public final ErrorMessage initiateFailedF = new ErrorMessage(
			"UX0028", "",
			"UeXceler initiate failed.",
			0);

	public final ErrorMessage initiateFailedG = new ErrorMessage(
			"UX0029", "",
			"UeXceler initiate failed.",
			0);

	/**
	 * Highest code here; a new entry would take UX0031.
	 */
	public final ErrorMessage dataFileInvalidB = new ErrorMessage(
			"UX0030", "",
			"UeXceler data file is invalid \"{0}\"",
			0);
}
