/*
 * Collects CSS class name strings as shared constants, so elements refer to one constant instead
 * of repeating the literal. Each value is what appears in an emitted class attribute, so any
 * stylesheet that targets it has to use the exact string, not the constant name.
 */
package app.htmlelement;

public class StyleNames
{

	/**
	 * Most values are the constant name in camel case, for example TABLE_HEADER becomes
	 * TableHeader, and renaming a constant leaves the emitted class unchanged.
	 */
	public static final String TABLE_HEADER = "TableHeader";
	public static final String SUBTABLE_HEADER = "SubtableHeader";

	public static final String TABLE_ROW_1 = "TableRow1";
	public static final String TABLE_ROW_2 = "TableRow2";

	public static final String TABLE_ROW_3 = "TableRow3";
	
	public static final String TABLE_HEADER_LINE = "TableHeaderLine";
	public static final String TABLE_HEADER_LINE_1 = "TableHeaderLine1";
	public static final String TABLE_HEADER_LINE_2 = "TableHeaderLine2";	
	
	public static final String TABLE_CONTENT = "TableContent";
	/**
	 * The space holder values carry their size inside the string, such as TableCellSpaceHolder5Px
	 * for the 5px entry, so a new size needs both a new constant and a new string.
	 */
	public static final String TABLE_CELL_SPACE_HOLDER_5PX = "TableCellSpaceHolder5Px";
	public static final String TABLE_CELL_SPACE_HOLDER_10PX = "TableCellSpaceHolder10Px";
	public static final String TABLE_CELL_SPACE_HOLDER_14PX = "TableCellSpaceHolder14Px";
	public static final String TABLE_CELL_SPACE_HOLDER_18PX = "TableCellSpaceHolder18Px";
	public static final String TABLE_CELL_SPACE_HOLDER_20PX = "TableCellSpaceHolder20Px";
	public static final String TABLE_CELL_SPACE_HOLDER_25_PERCENT = "TableCellSpaceHolder25Percent";
	public static final String TABLE_CELL_SPACE_HOLDER_40_PERCENT = "TableCellSpaceHolder40Percent";
	public static final String TABLE_CELL_SPACE_HOLDER_5PX_TALL = "TableCellSpaceHolder5PxTall";
	public static final String TABLE_CELL_SPACE_HOLDER_1PX_TALL = "TableCellSpaceHolder1PxTall";	 

	public static final String TABLE_FOOTER = "TableFooter";
	public static final String CATEGORY = "Category";
	/**
	 * The level classes keep an underscore, Category_Level2 and Category_Level3, unlike the plain
	 * camel case used elsewhere, and must be matched with it.
	 */
	public static final String CATEGORY_LEVEL_2 = "Category_Level2";
	public static final String CATEGORY_LEVEL_3 = "Category_Level3";
	
	/**
	 * ITEM_LINK, PAGE_PARENT_TITLE, TABLE_HEADER_TEXT and CATEGORY_ITEM_LINK hold the same strings
	 * as constants in HtmlText or HtmlLink, so changing one value without the other makes them
	 * differ.
	 */
	public static final String TABLE_HEADER_TEXT = "TableHeaderText";
	public static final String ITEM_LINK = "ItemLink";
	public static final String PROJECT_NAME = "ProjectName";
	public static final String FOE_INDEX = "FoeIndex";
	public static final String FOE_CONTROL = "FoeControl";
	public static final String FOE_CONTROL_SYSTEM = "FoeControlSystem";
	public static final String USE_CASE_NOTE_INDEX = "UseCaseNoteIndex";

	public static final String HEADER_LINE_1 = "HeaderLine1";
	public static final String HEADER_LINE_2 = "HeaderLine2";
	public static final String HEADER_LINE_3 = "HeaderLine3";
	public static final String CATEGORY_ITEM_LINK = "CategoryItemLink";

	public static final String HEADER_TEXT = "HeaderText";

	public static final String FOOTER_LINE = "FooterLine";
	
	public static final String PAGE_PARENT_TITLE = "PageParentTitle";
	public static final String PAGE_TITLE_LINK = "PageTitleLink";
	public static final String PAGE_TITLE = "PageTitle";
	public static final String PROJECT_TITLE_1 = "ProjectTitle1";
	public static final String DOCUMENTATION = "Documentation";
	/**
	 * The matrix header classes also use an underscore suffix naming the element kind, such as
	 * _Div, _Span and _Anchor.
	 */
	public static final String MATRIX_VERTICAL_COLUMN_HEADER_DIV = "MatrixVerticalColumnHeader_Div";
	public static final String MATRIX_VERTICAL_COLUMN_HEADER_SPAN = "MatrixVerticalColumnHeader_Span";
	public static final String MATRIX_VERTICAL_COLUMN_HEADER_ANCHOR = "MatrixVerticalColumnHeader_Anchor";
	public static final String MATRIX_HORIZONTAL_ROW_HEADER_ANCHOR = "MatrixHorizontalRowHeader_Anchor";
	public static final String DECISION_TABLE_HEADER = "DecisionTableHeader";
	public static final String DECISION_TABLE_HEADER_TEXT = "DecisionTableHeaderText";
	public static final String DECISION_TABLE_RULE_HEADER_TEXT = "DecisionTableRuleHeaderText";
	public static final String DECISION_TABLE_CONDITION_ACTION_HEADER_TEXT = "DecisionTableConditionActionHeaderText";
	public static final String ZACHMAN_DIAGRAM_HORIZONTAL_HEADER = "ZachmanDiagramHorizontalHeader";
	public static final String ZACHMAN_DIAGRAM_VERTICAL_HEADER = "ZachmanDiagramVerticalHeader";
	public static final String ZACHMAN_DIAGRAM_HEADER_TEXT = "ZachmanDiagramHeaderText";
}
