package app.grid2;

import java.util.Comparator;

import app.model.ModelElement3;
import app.project.Project2;
import app.types.DataTypes;

/** Orders columns based on data type first and nickname second. */
class TypeNicknameComparator implements Comparator {
    final ColumnListPanel owner;

	TypeNicknameComparator(ColumnListPanel owner) {
		this.owner = owner;
    }

	/**
	 * Null type names and nicknames sort first; the nickname only breaks ties in type name.
	 */
	public int compare(Object a, Object b) {
		Project2 prj = owner.editor.getDiagram().getProject();
		ModelElement3 element1 = (ModelElement3)a;
		ModelElement3 element2 = (ModelElement3)b;
		int result = compareNullable(typeNameOf(prj, element1), typeNameOf(prj, element2));

		if (result == 0) {
			// Then by nickname.
			result = compareNullable((element1).getNickname(), (element2).getNickname());
		}

		return result;
	}

	private int compareNullable(String a, String b) {
		int result;

		if (a == null) {
			result = b != null? -1: 0;
		} else {
			if (b == null) {
				result = 1;
			} else {
				result = a.compareToIgnoreCase(b);
			}
		}

		return result;
	}

	/** The name of the column's data type (its JDBC type). */
	private String typeNameOf(Project2 prj, ModelElement3 element) {
		return DataTypes.getTypeName(element.getModelPropertyAsInt("type"));
	}
}
