/*
 * One row of the use case table. It is either an element row holding a use case, or a header row
 * holding only a label and, for rank or status headers, the rank or status it stands for. The
 * static factories build the header rows that the column sets insert. The comparators read getRank
 * or getStatus from rows that have no element.
 */
package app.awt;

import app.codes.CodedValues;
import app.i18n.LanguageManager;
import app.model.UseCase3;

public final class UseCaseRow {
	public UseCaseRow(UseCase3 element) {
		this.element = element;
		// Element rows carry no label; toString uses the element's nickname instead.
		label = null;
	}

	public static UseCaseRow pendingRow() {
		// A Pending header has no element and sets neither rank nor status.
		return new UseCaseRow(LanguageManager.getInstance().translate("Pending"));
	}

	public static UseCaseRow rankRow(int rank) {
		String rankString = CodedValues.getLabel("UseCase", "ucRank", rank);
		// The label is the coded rank label in angle brackets followed by the word Ranking, passed
		// to translation as a whole.
		String label = LanguageManager.getInstance().translate(
				("<" + rankString) + " Ranking>");
		UseCaseRow instance = new UseCaseRow(label);
		instance.rank = Integer.valueOf(rank);
		return instance;
	}

	public static UseCaseRow statusRow(int status) {
		String statusString = CodedValues.getLabel("UseCase", "status",
				status);
		// Status headers use the translated coded label of the status.
		String label = LanguageManager.getInstance()
				.translate(statusString);
		UseCaseRow instance = new UseCaseRow(label);
		instance.status = Integer.valueOf(status);
		return instance;
	}

	private UseCaseRow(String label) {
		this.element = null;
		this.label = label;
	}

	public UseCase3 getElement() {
		return element;
	}

	public String getLabel() {
		return label;
	}

	public Integer getRank() {
		return rank;
	}

	public Integer getStatus() {
		return status;
	}

	/**
	 * @return the element's nickname, or the label for rows without an element
	 */
	@Override
	public String toString() {
		if (element != null) {
			String nickname = element.getNickname();
			// A null or empty nickname is shown as the translated word Unnamed.
			if (nickname == null || nickname.length() == 0) {
				nickname = LanguageManager.getInstance().translate("Unnamed");
			}
			return nickname;
		}
		return label;
	}

	private final UseCase3 element;

	private final String label;

	/**
	 * Set only by rankRow; null otherwise.
	 */
	private Integer rank = null;

	/**
	 * Set only by statusRow; null otherwise.
	 */
	private Integer status = null;
}
