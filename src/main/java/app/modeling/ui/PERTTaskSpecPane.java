/*
 * Builds a new, fixed description of the editing dialog for models of type "PERTTask" and returns
 * it to the caller; nothing is read from outside and the class holds no fields, so every call
 * produces a separate tree of fresh objects. The single method fills in one EditorPane, eleven
 * EditorPage tabs and the PropertyEditor entries on some of those tabs. Each entry gets a property
 * name, an editor class named by string, a label and its own GridBagConstraints. Every page is
 * filled with its components before it is attached with addPage, and the pane is returned only
 * after the last page is attached.
 */
package app.modeling.ui;

import java.awt.GridBagConstraints;

import app.dependents.EditorPage;
import app.dependents.EditorPane;
import app.dependents.PropertyEditor;

/**
 * <p>Title: PERTTaskSpecPane.java</p>
 * <p>Description: Details dialog for PERTTask object.</p>
 */
public class PERTTaskSpecPane implements PaneProvider
{
    /**
     * Build a specification pane for PERTTasks.
     */
    public EditorPane buildSpecification()
    {
        // Root of the tree this method returns. It stays empty until the first addPage call, after
        // the General page is complete, and it collects all eleven pages before the return. The
        // size of 500 by 550 is passed as plain ints and is the only size set anywhere in the
        // method.
        EditorPane mainPane = new EditorPane();
        // The pane and every EditorPage get a null property name. Only PropertyEditor entries are
        // given real property names such as "name" or "pmStatus". The cast to String picks the
        // String overload of the setter for a null argument.
        mainPane.setPropertyName( (String) null );
        // Editor classes are named by string throughout, both here and on every page and editor
        // below. A misspelt or renamed class name is therefore not caught when this file is
        // compiled.
        mainPane.setEditorClass( "ModelPane" );
        mainPane.setTitle( "Task  Specification" );
        mainPane.setWidth( 500 );
        mainPane.setHeight( 550 );
        // The model type is also a bare string. It is the only place in this method where the
        // dialog is tied to the kind of model it edits.
        mainPane.setModelType( "PERTTask" );
        // General tab: nine editors stacked in column 0, rows 0 to 8, each with its own gridy. It
        // is the only page whose editor class is "PERTTaskGeneralPage", and it is not scrollable,
        // unlike RACI and Project Management.
        EditorPage editorPage0 = new EditorPage();
        editorPage0.setPropertyName( (String) null );
        editorPage0.setEditorClass( "PERTTaskGeneralPage" );
        editorPage0.setLabel( null );
        editorPage0.setToolTip( null );
        editorPage0.setPosition( 0 );
        editorPage0.setLabelWidth( null );
        // Pages get null constraints. Only editors, and the nested Process group further down, get
        // GridBagConstraints objects.
        editorPage0.setConstraints( (GridBagConstraints) null );
        editorPage0.setTabTitle( "General" );
        editorPage0.setScrollable( false );
        // The editor for "name" sets the pattern that most editors below repeat: property name,
        // editor class string, label with a trailing colon and space, null tooltip, position -1, a
        // mnemonic letter and a label width string. Every PropertyEditor here uses position -1,
        // and every page uses 0.
        PropertyEditor propertyEditor0 = new PropertyEditor();
        propertyEditor0.setPropertyName( "name" );
        propertyEditor0.setEditorClass( "ModelNamePropertyEditor" );
        propertyEditor0.setLabel( "Name: " );
        propertyEditor0.setToolTip( null );
        propertyEditor0.setPosition( -1 );
        propertyEditor0.setMnemonic( 'n' );
        // Label width is passed as the string "70", not as an int. Every labelled editor on the
        // General and RACI pages uses "70". The documentation, voices and checkbox rows pass null
        // instead.
        propertyEditor0.setLabelWidth( "70" );
        // Each editor gets its own new GridBagConstraints. The fields are mutable, so reusing one
        // instance could let the settings for a later row change an earlier row if setConstraints
        // keeps the reference rather than a copy.
        GridBagConstraints constraints0_1 = new GridBagConstraints();
        // LINE_START pins the editor to the leading edge of
        // its cell: the left in left-to-right locales and the right in right-to-left ones. The
        // editor stretches in both directions to fill its cell.
        constraints0_1.anchor = GridBagConstraints.LINE_START;
        constraints0_1.fill = GridBagConstraints.BOTH;
        constraints0_1.gridheight = 1;
        // gridx 0 with gridwidth 6 makes this editor span columns 0 through 5, the full six-column
        // width used by most rows on this page.
        constraints0_1.gridwidth = 6;
        constraints0_1.gridx = 0;
        constraints0_1.gridy = 0;
        constraints0_1.ipadx = 0;
        constraints0_1.ipady = 0;
        // GridBagLayout shares extra width among columns in proportion to their weights, so only
        // the ratio between weights matters, not 0.1 itself. A weighty of 0.0 keeps this row at
        // its preferred height when the page grows taller.
        constraints0_1.weightx = 0.1d;
        constraints0_1.weighty = 0.0d;
        propertyEditor0.setConstraints( constraints0_1 );
        // The row is fixed by gridy, not by the order of the addComponent calls. GridBagLayout
        // places components with explicit gridx and gridy in those cells whatever order they
        // arrive in.
        editorPage0.addComponent( propertyEditor0 );
        PropertyEditor propertyEditor1 = new PropertyEditor();
        // "userID" goes to row 1 with the same layout as "name". Only the property name, editor
        // class, label and mnemonic differ.
        propertyEditor1.setPropertyName( "userID" );
        propertyEditor1.setEditorClass( "ModelUserIDPropertyEditor" );
        propertyEditor1.setLabel( "ID: " );
        propertyEditor1.setToolTip( null );
        propertyEditor1.setPosition( -1 );
        propertyEditor1.setMnemonic( 'u' );
        propertyEditor1.setLabelWidth( "70" );
        GridBagConstraints constraints1_1 = new GridBagConstraints();
        constraints1_1.anchor = GridBagConstraints.LINE_START;
        constraints1_1.fill = GridBagConstraints.BOTH;
        constraints1_1.gridheight = 1;
        constraints1_1.gridwidth = 6;
        constraints1_1.gridx = 0;
        constraints1_1.gridy = 1;
        constraints1_1.ipadx = 0;
        constraints1_1.ipady = 0;
        constraints1_1.weightx = 0.1d;
        constraints1_1.weighty = 0.0d;
        propertyEditor1.setConstraints( constraints1_1 );
        editorPage0.addComponent( propertyEditor1 );
        PropertyEditor propertyEditor2 = new PropertyEditor();
        // "taskId" uses the generic IntPropertyEditor, whereas name and userID use model-specific
        // editor classes.
        propertyEditor2.setPropertyName( "taskId" );
        propertyEditor2.setEditorClass( "IntPropertyEditor" );
        propertyEditor2.setLabel( "Task ID: " );
        propertyEditor2.setToolTip( null );
        propertyEditor2.setPosition( -1 );
        propertyEditor2.setMnemonic( 'd' );
        propertyEditor2.setLabelWidth( "70" );
        GridBagConstraints constraints2_1 = new GridBagConstraints();
        constraints2_1.anchor = GridBagConstraints.LINE_START;
        constraints2_1.fill = GridBagConstraints.BOTH;
        constraints2_1.gridheight = 1;
        // Task ID spans five columns (0 to 4), one fewer than the six-column rows above and below
        // it. Any column-5 space on this row is left empty.
        constraints2_1.gridwidth = 5;
        constraints2_1.gridx = 0;
        constraints2_1.gridy = 2;
        constraints2_1.ipadx = 0;
        constraints2_1.ipady = 0;
        constraints2_1.weightx = 0.1d;
        constraints2_1.weighty = 0.0d;
        propertyEditor2.setConstraints( constraints2_1 );
        editorPage0.addComponent( propertyEditor2 );
        PropertyEditor propertyEditor3 = new PropertyEditor();
        // "subject" uses the plain StringPropertyEditor and spans the full six columns on row 3.
        propertyEditor3.setPropertyName( "subject" );
        propertyEditor3.setEditorClass( "StringPropertyEditor" );
        propertyEditor3.setLabel( "Subject: " );
        propertyEditor3.setToolTip( null );
        propertyEditor3.setPosition( -1 );
        propertyEditor3.setMnemonic( 'b' );
        propertyEditor3.setLabelWidth( "70" );
        GridBagConstraints constraints3_1 = new GridBagConstraints();
        constraints3_1.anchor = GridBagConstraints.LINE_START;
        constraints3_1.fill = GridBagConstraints.BOTH;
        constraints3_1.gridheight = 1;
        constraints3_1.gridwidth = 6;
        constraints3_1.gridx = 0;
        constraints3_1.gridy = 3;
        constraints3_1.ipadx = 0;
        constraints3_1.ipady = 0;
        constraints3_1.weightx = 0.1d;
        constraints3_1.weighty = 0.0d;
        propertyEditor3.setConstraints( constraints3_1 );
        editorPage0.addComponent( propertyEditor3 );
        PropertyEditor propertyEditor4 = new PropertyEditor();
        // "startDate" and "finishDate" share the editor class "PERTTaskDatePropertyEditor" and
        // identical constraints apart from gridy 4 and 5. A layout change meant for both must be
        // made in both blocks.
        propertyEditor4.setPropertyName( "startDate" );
        propertyEditor4.setEditorClass( "PERTTaskDatePropertyEditor" );
        propertyEditor4.setLabel( "Start date: " );
        propertyEditor4.setToolTip( null );
        propertyEditor4.setPosition( -1 );
        propertyEditor4.setMnemonic( 's' );
        propertyEditor4.setLabelWidth( "70" );
        GridBagConstraints constraints4_1 = new GridBagConstraints();
        // The date editor is
        // centred vertically and stretches only across its cell.
        constraints4_1.anchor = GridBagConstraints.CENTER;
        constraints4_1.fill = GridBagConstraints.HORIZONTAL;
        constraints4_1.gridheight = 1;
        // A gridwidth of 1 limits the date editor to column 0 alone, unlike the six-column rows.
        // Its width therefore follows the width GridBagLayout gives column 0.
        constraints4_1.gridwidth = 1;
        constraints4_1.gridx = 0;
        constraints4_1.gridy = 4;
        constraints4_1.ipadx = 0;
        // ipady is internal padding added to the component's minimum height. A value of -1 takes
        // one pixel off the height GridBagLayout gives the editor. The same -1 appears on the
        // finish-date row and on all five RACI rows, and nowhere else in this method.
        constraints4_1.ipady = -1;
        constraints4_1.weightx = 0.1d;
        constraints4_1.weighty = 0.0d;
        propertyEditor4.setConstraints( constraints4_1 );
        editorPage0.addComponent( propertyEditor4 );
        PropertyEditor propertyEditor5 = new PropertyEditor();
        propertyEditor5.setPropertyName( "finishDate" );
        propertyEditor5.setEditorClass( "PERTTaskDatePropertyEditor" );
        propertyEditor5.setLabel( "Finish date: " );
        propertyEditor5.setToolTip( null );
        propertyEditor5.setPosition( -1 );
        propertyEditor5.setMnemonic( 'f' );
        propertyEditor5.setLabelWidth( "70" );
        GridBagConstraints constraints5_1 = new GridBagConstraints();
        constraints5_1.anchor = GridBagConstraints.CENTER;
        constraints5_1.fill = GridBagConstraints.HORIZONTAL;
        constraints5_1.gridheight = 1;
        constraints5_1.gridwidth = 1;
        constraints5_1.gridx = 0;
        constraints5_1.gridy = 5;
        constraints5_1.ipadx = 0;
        constraints5_1.ipady = -1;
        constraints5_1.weightx = 0.1d;
        constraints5_1.weighty = 0.0d;
        propertyEditor5.setConstraints( constraints5_1 );
        editorPage0.addComponent( propertyEditor5 );
        PropertyEditor propertyEditor6 = new PropertyEditor();
        // The documentation editor has no label width. Its row is the only one on this page with a
        // nonzero weighty.
        propertyEditor6.setPropertyName( "documentation" );
        propertyEditor6.setEditorClass( "ModelDocumentationEditor" );
        propertyEditor6.setLabel( "Description: " );
        propertyEditor6.setToolTip( null );
        propertyEditor6.setPosition( -1 );
        propertyEditor6.setMnemonic( 'c' );
        propertyEditor6.setLabelWidth( null );
        GridBagConstraints constraints6_1 = new GridBagConstraints();
        constraints6_1.anchor = GridBagConstraints.LINE_START;
        constraints6_1.fill = GridBagConstraints.BOTH;
        constraints6_1.gridheight = 1;
        constraints6_1.gridwidth = 6;
        constraints6_1.gridx = 0;
        constraints6_1.gridy = 6;
        constraints6_1.ipadx = 0;
        constraints6_1.ipady = 0;
        constraints6_1.weightx = 0.1d;
        // Because row 6 is the only row with weight in the vertical direction, GridBagLayout gives
        // it all spare height. For example, if the page is 120 pixels taller than its preferred
        // height, all 120 pixels go to this row and rows 0 to 5, 7 and 8 keep their preferred
        // heights.
        constraints6_1.weighty = 0.1d;
        propertyEditor6.setConstraints( constraints6_1 );
        editorPage0.addComponent( propertyEditor6 );
        PropertyEditor propertyEditor7 = new PropertyEditor();
        // The "voices" editor spans five columns like Task ID. Its weighty of 0.0 means it does
        // not share the spare height given to the description row above it.
        propertyEditor7.setPropertyName( "voices" );
        propertyEditor7.setEditorClass( "ModelVoicesEditor" );
        propertyEditor7.setLabel( "Voices: " );
        propertyEditor7.setToolTip( null );
        propertyEditor7.setPosition( -1 );
        propertyEditor7.setMnemonic( 'v' );
        propertyEditor7.setLabelWidth( null );
        GridBagConstraints constraints7_1 = new GridBagConstraints();
        constraints7_1.anchor = GridBagConstraints.LINE_START;
        constraints7_1.fill = GridBagConstraints.BOTH;
        constraints7_1.gridheight = 1;
        constraints7_1.gridwidth = 5;
        constraints7_1.gridx = 0;
        constraints7_1.gridy = 7;
        constraints7_1.ipadx = 0;
        constraints7_1.ipady = 0;
        constraints7_1.weightx = 0.1d;
        constraints7_1.weighty = 0.0d;
        propertyEditor7.setConstraints( constraints7_1 );
        editorPage0.addComponent( propertyEditor7 );
        PropertyEditor propertyEditor8 = new PropertyEditor();
        // The label has no trailing colon, unlike the other labelled editors. The editor class is
        // BooleanPropertyEditor, which the existing note below calls a checkbox.
        propertyEditor8.setPropertyName( "nonImplementable" );
        propertyEditor8.setEditorClass( "BooleanPropertyEditor" );
        propertyEditor8.setLabel( "Non-implementable" );
        propertyEditor8.setToolTip( null );
        propertyEditor8.setPosition( -1 );
        propertyEditor8.setMnemonic( 'i' );
        propertyEditor8.setLabelWidth( null );
        GridBagConstraints constraints8_1 = new GridBagConstraints();
        // LINE_START keeps the checkbox at the leading edge of its single-column cell. Since fill
        // is NONE, any space in that cell is left beside it rather than taken up.
        constraints8_1.anchor = GridBagConstraints.LINE_START;
        // With weightx 0.0 the checkbox keeps its preferred size and does not
        // widen when the dialog is resized.
        constraints8_1.fill = GridBagConstraints.NONE;
        constraints8_1.gridheight = 1;
        constraints8_1.gridwidth = 1;
        constraints8_1.gridx = 0;
        constraints8_1.gridy = 8;
        constraints8_1.ipadx = 0;
        constraints8_1.ipady = 0;
        constraints8_1.weightx = 0.0d;
        constraints8_1.weighty = 0.0d;
        propertyEditor8.setConstraints( constraints8_1 );
        editorPage0.addComponent( propertyEditor8 );
        // The General page is attached only after all nine of its editors have been added. The
        // rest of the method follows the same fill-then-attach order for each page.
        mainPane.addPage( editorPage0 );
        // RACI tab: scrollable, with five editors of the same class
        // "PERTTaskSelectMemberPropertyEditor" in rows 0 to 4. The editors differ only in property
        // name, label, mnemonic and gridy.
        EditorPage editorPage1 = new EditorPage();
        editorPage1.setPropertyName( (String) null );
        editorPage1.setEditorClass( "ModelPage" );
        editorPage1.setLabel( null );
        editorPage1.setToolTip( null );
        editorPage1.setPosition( 0 );
        editorPage1.setLabelWidth( null );
        editorPage1.setConstraints( (GridBagConstraints) null );
        editorPage1.setTabTitle( "RACI" );
        editorPage1.setScrollable( true );
        PropertyEditor propertyEditor9 = new PropertyEditor();
        // Every RACI row uses the same settings as the date rows: CENTER anchor, HORIZONTAL fill,
        // a single column, ipady -1 and weightx 0.1. Changing one row's look means changing all
        // five blocks.
        propertyEditor9.setPropertyName( "responsible" );
        propertyEditor9.setEditorClass( "PERTTaskSelectMemberPropertyEditor" );
        propertyEditor9.setLabel( "Responsible: " );
        propertyEditor9.setToolTip( null );
        propertyEditor9.setPosition( -1 );
        propertyEditor9.setMnemonic( 'e' );
        propertyEditor9.setLabelWidth( "70" );
        GridBagConstraints constraints9_1 = new GridBagConstraints();
        constraints9_1.anchor = GridBagConstraints.CENTER;
        constraints9_1.fill = GridBagConstraints.HORIZONTAL;
        constraints9_1.gridheight = 1;
        constraints9_1.gridwidth = 1;
        constraints9_1.gridx = 0;
        constraints9_1.gridy = 0;
        constraints9_1.ipadx = 0;
        constraints9_1.ipady = -1;
        constraints9_1.weightx = 0.1d;
        constraints9_1.weighty = 0.0d;
        propertyEditor9.setConstraints( constraints9_1 );
        editorPage1.addComponent( propertyEditor9 );
        PropertyEditor propertyEditor10 = new PropertyEditor();
        propertyEditor10.setPropertyName( "accountable" );
        propertyEditor10.setEditorClass( "PERTTaskSelectMemberPropertyEditor" );
        propertyEditor10.setLabel( "Accountable: " );
        propertyEditor10.setToolTip( null );
        propertyEditor10.setPosition( -1 );
        propertyEditor10.setMnemonic( 'a' );
        propertyEditor10.setLabelWidth( "70" );
        GridBagConstraints constraints10_1 = new GridBagConstraints();
        constraints10_1.anchor = GridBagConstraints.CENTER;
        constraints10_1.fill = GridBagConstraints.HORIZONTAL;
        constraints10_1.gridheight = 1;
        constraints10_1.gridwidth = 1;
        constraints10_1.gridx = 0;
        constraints10_1.gridy = 1;
        constraints10_1.ipadx = 0;
        constraints10_1.ipady = -1;
        constraints10_1.weightx = 0.1d;
        constraints10_1.weighty = 0.0d;
        propertyEditor10.setConstraints( constraints10_1 );
        editorPage1.addComponent( propertyEditor10 );
        PropertyEditor propertyEditor11 = new PropertyEditor();
        propertyEditor11.setPropertyName( "approval" );
        propertyEditor11.setEditorClass( "PERTTaskSelectMemberPropertyEditor" );
        propertyEditor11.setLabel( "Approval: " );
        propertyEditor11.setToolTip( null );
        propertyEditor11.setPosition( -1 );
        propertyEditor11.setMnemonic( 'p' );
        propertyEditor11.setLabelWidth( "70" );
        GridBagConstraints constraints11_1 = new GridBagConstraints();
        constraints11_1.anchor = GridBagConstraints.CENTER;
        constraints11_1.fill = GridBagConstraints.HORIZONTAL;
        constraints11_1.gridheight = 1;
        constraints11_1.gridwidth = 1;
        constraints11_1.gridx = 0;
        constraints11_1.gridy = 2;
        constraints11_1.ipadx = 0;
        constraints11_1.ipady = -1;
        constraints11_1.weightx = 0.1d;
        constraints11_1.weighty = 0.0d;
        propertyEditor11.setConstraints( constraints11_1 );
        editorPage1.addComponent( propertyEditor11 );
        PropertyEditor propertyEditor12 = new PropertyEditor();
        // "consulted" uses mnemonic 's', and "Consulted: " contains that letter. The letter is set
        // per editor and is not derived from the label.
        propertyEditor12.setPropertyName( "consulted" );
        propertyEditor12.setEditorClass( "PERTTaskSelectMemberPropertyEditor" );
        propertyEditor12.setLabel( "Consulted: " );
        propertyEditor12.setToolTip( null );
        propertyEditor12.setPosition( -1 );
        propertyEditor12.setMnemonic( 's' );
        propertyEditor12.setLabelWidth( "70" );
        GridBagConstraints constraints12_1 = new GridBagConstraints();
        constraints12_1.anchor = GridBagConstraints.CENTER;
        constraints12_1.fill = GridBagConstraints.HORIZONTAL;
        constraints12_1.gridheight = 1;
        constraints12_1.gridwidth = 1;
        constraints12_1.gridx = 0;
        constraints12_1.gridy = 3;
        constraints12_1.ipadx = 0;
        constraints12_1.ipady = -1;
        constraints12_1.weightx = 0.1d;
        constraints12_1.weighty = 0.0d;
        propertyEditor12.setConstraints( constraints12_1 );
        editorPage1.addComponent( propertyEditor12 );
        PropertyEditor propertyEditor13 = new PropertyEditor();
        propertyEditor13.setPropertyName( "informed" );
        propertyEditor13.setEditorClass( "PERTTaskSelectMemberPropertyEditor" );
        propertyEditor13.setLabel( "Informed: " );
        propertyEditor13.setToolTip( null );
        propertyEditor13.setPosition( -1 );
        propertyEditor13.setMnemonic( 'i' );
        propertyEditor13.setLabelWidth( "70" );
        GridBagConstraints constraints13_1 = new GridBagConstraints();
        constraints13_1.anchor = GridBagConstraints.CENTER;
        constraints13_1.fill = GridBagConstraints.HORIZONTAL;
        constraints13_1.gridheight = 1;
        constraints13_1.gridwidth = 1;
        constraints13_1.gridx = 0;
        constraints13_1.gridy = 4;
        constraints13_1.ipadx = 0;
        constraints13_1.ipady = -1;
        constraints13_1.weightx = 0.1d;
        constraints13_1.weighty = 0.0d;
        propertyEditor13.setConstraints( constraints13_1 );
        editorPage1.addComponent( propertyEditor13 );
        // After RACI, pages 2 to 10 are attached in this order: Stereotypes, Tagged Values,
        // Constraints, Diagrams, References, Traceability, Project Management, Quality and
        // Comments.
        mainPane.addPage( editorPage1 );
        // The Stereotypes page gets no components from this method: only its editor class, tab
        // title and flags are set before it is attached. Tagged Values, Diagrams, Traceability and
        // References follow the same pattern.
        EditorPage editorPage2 = new EditorPage();
        editorPage2.setPropertyName( (String) null );
        editorPage2.setEditorClass( "StereotypesPage" );
        editorPage2.setLabel( null );
        editorPage2.setToolTip( null );
        editorPage2.setPosition( 0 );
        editorPage2.setLabelWidth( null );
        editorPage2.setConstraints( (GridBagConstraints) null );
        editorPage2.setTabTitle( "Stereotypes" );
        editorPage2.setScrollable( false );
        mainPane.addPage( editorPage2 );
        EditorPage editorPage3 = new EditorPage();
        editorPage3.setPropertyName( (String) null );
        editorPage3.setEditorClass( "TaggedValuesPage" );
        editorPage3.setLabel( null );
        editorPage3.setToolTip( null );
        editorPage3.setPosition( 0 );
        editorPage3.setLabelWidth( null );
        editorPage3.setConstraints( (GridBagConstraints) null );
        editorPage3.setTabTitle( "Tagged Values" );
        editorPage3.setScrollable( false );
        mainPane.addPage( editorPage3 );
        // Constraints tab: a "ModelPage" holding a single "ConstraintsEditor" bound to the
        // "constraints" property, with no label and no mnemonic call.
        EditorPage editorPage4 = new EditorPage();
        editorPage4.setPropertyName( (String) null );
        editorPage4.setEditorClass( "ModelPage" );
        editorPage4.setLabel( null );
        editorPage4.setToolTip( null );
        editorPage4.setPosition( 0 );
        editorPage4.setLabelWidth( null );
        editorPage4.setConstraints( (GridBagConstraints) null );
        editorPage4.setTabTitle( "Constraints" );
        editorPage4.setScrollable( false );
        PropertyEditor propertyEditor14 = new PropertyEditor();
        propertyEditor14.setPropertyName( "constraints" );
        propertyEditor14.setEditorClass( "ConstraintsEditor" );
        propertyEditor14.setLabel( null );
        propertyEditor14.setToolTip( null );
        propertyEditor14.setPosition( -1 );
        propertyEditor14.setLabelWidth( null );
        GridBagConstraints constraints14_1 = new GridBagConstraints();
        constraints14_1.anchor = GridBagConstraints.LINE_START;
        constraints14_1.fill = GridBagConstraints.BOTH;
        constraints14_1.gridheight = 1;
        constraints14_1.gridwidth = 1;
        constraints14_1.gridx = 0;
        constraints14_1.gridy = 0;
        constraints14_1.ipadx = 0;
        constraints14_1.ipady = 0;
        constraints14_1.weightx = 0.1d;
        // With fill BOTH and a nonzero weight in both directions, and being the only component on
        // the page, this editor takes all spare width and height. Under GridBagLayout it fills the
        // whole page.
        constraints14_1.weighty = 0.1d;
        propertyEditor14.setConstraints( constraints14_1 );
        editorPage4.addComponent( propertyEditor14 );
        mainPane.addPage( editorPage4 );
        EditorPage editorPage5 = new EditorPage();
        editorPage5.setPropertyName( (String) null );
        // The Diagrams, Traceability and References pages differ only in editor class and tab
        // title. None of them has components added here.
        editorPage5.setEditorClass( "SubDiagramContainer" );
        editorPage5.setLabel( null );
        editorPage5.setToolTip( null );
        editorPage5.setPosition( 0 );
        editorPage5.setLabelWidth( null );
        editorPage5.setConstraints( (GridBagConstraints) null );
        editorPage5.setTabTitle( "Diagrams" );
        editorPage5.setScrollable( false );
        mainPane.addPage( editorPage5 );
        EditorPage editorPage6 = new EditorPage();
        editorPage6.setPropertyName( (String) null );
        editorPage6.setEditorClass( "TraceabilityContainer" );
        editorPage6.setLabel( null );
        editorPage6.setToolTip( null );
        editorPage6.setPosition( 0 );
        editorPage6.setLabelWidth( null );
        editorPage6.setConstraints( (GridBagConstraints) null );
        editorPage6.setTabTitle( "Traceability" );
        editorPage6.setScrollable( false );
        mainPane.addPage( editorPage6 );
        EditorPage editorPage7 = new EditorPage();
        editorPage7.setPropertyName( (String) null );
        editorPage7.setEditorClass( "FilesContainer" );
        editorPage7.setLabel( null );
        editorPage7.setToolTip( null );
        editorPage7.setPosition( 0 );
        editorPage7.setLabelWidth( null );
        editorPage7.setConstraints( (GridBagConstraints) null );
        editorPage7.setTabTitle( "References" );
        editorPage7.setScrollable( false );
        mainPane.addPage( editorPage7 );
        // Project Management tab: scrollable, with the nested Process group in row 0 of the page.
        // Rows 1 to 8 hold Version, Priority, Status, Difficulty, Author, Create date time, Last
        // modified and the lookup-configuration editor.
        EditorPage editorPage8 = new EditorPage();
        editorPage8.setPropertyName( (String) null );
        editorPage8.setEditorClass( "ModelPage" );
        editorPage8.setLabel( null );
        editorPage8.setToolTip( null );
        editorPage8.setPosition( 0 );
        editorPage8.setLabelWidth( null );
        editorPage8.setConstraints( (GridBagConstraints) null );
        editorPage8.setTabTitle( "Project Management" );
        editorPage8.setScrollable( true );
        // Nested group holding the process-related selectors
        EditorPage processGroup = new EditorPage();
        processGroup.setPropertyName( (String) null );
        // The group is an EditorPage with the editor class "ComponentGroup" and the label
        // "Process". Unlike the top-level pages, it gets real constraints and a null tab title.
        processGroup.setEditorClass( "ComponentGroup" );
        processGroup.setLabel( "Process" );
        processGroup.setToolTip( null );
        processGroup.setPosition( 0 );
        processGroup.setLabelWidth( null );
        GridBagConstraints constraints15_1 = new GridBagConstraints();
        constraints15_1.anchor = GridBagConstraints.LINE_START;
        constraints15_1.fill = GridBagConstraints.BOTH;
        constraints15_1.gridheight = 1;
        // The group spans six columns on row 0 of the Project Management page. Its three editors'
        // gridy values 0 to 2 are set on editors added to the group, not to the page, so they do
        // not clash with the page's own rows 1 and 2.
        constraints15_1.gridwidth = 6;
        constraints15_1.gridx = 0;
        constraints15_1.gridy = 0;
        constraints15_1.ipadx = 0;
        constraints15_1.ipady = 0;
        constraints15_1.weightx = 0.1d;
        constraints15_1.weighty = 0.0d;
        processGroup.setConstraints( constraints15_1 );
        processGroup.setTabTitle( null );
        processGroup.setScrollable( false );
        PropertyEditor propertyEditor16 = new PropertyEditor();
        propertyEditor16.setPropertyName( "pmIteration" );
        propertyEditor16.setEditorClass( "PMSelectionPropertyEditor" );
        // Seven editors in this method use the same class, PMSelectionPropertyEditor. Apart from
        // property name, label and mnemonic, the "containerType" string set here, such as
        // "PMIterationContainer", is the only thing that tells them apart. It is also the only use
        // of setProperty in the method.
        propertyEditor16.setProperty( "containerType", "PMIterationContainer" );
        propertyEditor16.setLabel( "Iteration: " );
        propertyEditor16.setToolTip( null );
        propertyEditor16.setPosition( -1 );
        propertyEditor16.setMnemonic( 'i' );
        // Every labelled editor in the Project Management tab, including those inside the Process
        // group, uses the label width "80" instead of the "70" used on the General and RACI tabs.
        propertyEditor16.setLabelWidth( "80" );
        GridBagConstraints constraints16_1 = new GridBagConstraints();
        constraints16_1.anchor = GridBagConstraints.LINE_START;
        constraints16_1.fill = GridBagConstraints.BOTH;
        constraints16_1.gridheight = 1;
        constraints16_1.gridwidth = 6;
        constraints16_1.gridx = 0;
        constraints16_1.gridy = 0;
        constraints16_1.ipadx = 0;
        constraints16_1.ipady = 0;
        constraints16_1.weightx = 0.1d;
        constraints16_1.weighty = 0.0d;
        propertyEditor16.setConstraints( constraints16_1 );
        processGroup.addComponent( propertyEditor16 );
        PropertyEditor propertyEditor17 = new PropertyEditor();
        propertyEditor17.setPropertyName( "pmPhase" );
        propertyEditor17.setEditorClass( "PMSelectionPropertyEditor" );
        propertyEditor17.setProperty( "containerType", "PMPhaseContainer" );
        propertyEditor17.setLabel( "Phase: " );
        propertyEditor17.setToolTip( null );
        propertyEditor17.setPosition( -1 );
        propertyEditor17.setMnemonic( 'e' );
        propertyEditor17.setLabelWidth( "80" );
        GridBagConstraints constraints17_1 = new GridBagConstraints();
        constraints17_1.anchor = GridBagConstraints.LINE_START;
        constraints17_1.fill = GridBagConstraints.BOTH;
        constraints17_1.gridheight = 1;
        constraints17_1.gridwidth = 6;
        constraints17_1.gridx = 0;
        constraints17_1.gridy = 1;
        constraints17_1.ipadx = 0;
        constraints17_1.ipady = 0;
        constraints17_1.weightx = 0.1d;
        constraints17_1.weighty = 0.0d;
        propertyEditor17.setConstraints( constraints17_1 );
        processGroup.addComponent( propertyEditor17 );
        PropertyEditor propertyEditor18 = new PropertyEditor();
        propertyEditor18.setPropertyName( "pmDiscipline" );
        propertyEditor18.setEditorClass( "PMSelectionPropertyEditor" );
        propertyEditor18.setProperty( "containerType", "PMDisciplineContainer" );
        propertyEditor18.setLabel( "Discipline: " );
        propertyEditor18.setToolTip( null );
        propertyEditor18.setPosition( -1 );
        propertyEditor18.setMnemonic( 'n' );
        propertyEditor18.setLabelWidth( "80" );
        GridBagConstraints constraints18_1 = new GridBagConstraints();
        constraints18_1.anchor = GridBagConstraints.LINE_START;
        constraints18_1.fill = GridBagConstraints.BOTH;
        constraints18_1.gridheight = 1;
        constraints18_1.gridwidth = 6;
        constraints18_1.gridx = 0;
        constraints18_1.gridy = 2;
        constraints18_1.ipadx = 0;
        constraints18_1.ipady = 0;
        constraints18_1.weightx = 0.1d;
        constraints18_1.weighty = 0.0d;
        propertyEditor18.setConstraints( constraints18_1 );
        processGroup.addComponent( propertyEditor18 );
        // The group is added to the page only after its three editors are added to the group, and
        // before the page's own editors.
        editorPage8.addComponent( processGroup );
        PropertyEditor propertyEditor19 = new PropertyEditor();
        propertyEditor19.setPropertyName( "pmVersion" );
        propertyEditor19.setEditorClass( "PMSelectionPropertyEditor" );
        propertyEditor19.setProperty( "containerType", "PMVersionContainer" );
        propertyEditor19.setLabel( "Version: " );
        propertyEditor19.setToolTip( null );
        propertyEditor19.setPosition( -1 );
        propertyEditor19.setMnemonic( 'v' );
        propertyEditor19.setLabelWidth( "80" );
        GridBagConstraints constraints19_1 = new GridBagConstraints();
        constraints19_1.anchor = GridBagConstraints.LINE_START;
        constraints19_1.fill = GridBagConstraints.BOTH;
        constraints19_1.gridheight = 1;
        constraints19_1.gridwidth = 6;
        constraints19_1.gridx = 0;
        // Version sits on row 1 of the page itself, directly below the Process group on row 0, and
        // not inside the group.
        constraints19_1.gridy = 1;
        constraints19_1.ipadx = 0;
        constraints19_1.ipady = 0;
        constraints19_1.weightx = 0.1d;
        constraints19_1.weighty = 0.0d;
        propertyEditor19.setConstraints( constraints19_1 );
        editorPage8.addComponent( propertyEditor19 );
        PropertyEditor propertyEditor20 = new PropertyEditor();
        propertyEditor20.setPropertyName( "pmPriority" );
        propertyEditor20.setEditorClass( "PMSelectionPropertyEditor" );
        propertyEditor20.setProperty( "containerType", "PMPriorityContainer" );
        propertyEditor20.setLabel( "Priority: " );
        propertyEditor20.setToolTip( null );
        propertyEditor20.setPosition( -1 );
        propertyEditor20.setMnemonic( 'p' );
        propertyEditor20.setLabelWidth( "80" );
        GridBagConstraints constraints20_1 = new GridBagConstraints();
        constraints20_1.anchor = GridBagConstraints.LINE_START;
        constraints20_1.fill = GridBagConstraints.BOTH;
        constraints20_1.gridheight = 1;
        constraints20_1.gridwidth = 6;
        constraints20_1.gridx = 0;
        constraints20_1.gridy = 2;
        constraints20_1.ipadx = 0;
        constraints20_1.ipady = 0;
        constraints20_1.weightx = 0.1d;
        constraints20_1.weighty = 0.0d;
        propertyEditor20.setConstraints( constraints20_1 );
        editorPage8.addComponent( propertyEditor20 );
        PropertyEditor propertyEditor21 = new PropertyEditor();
        propertyEditor21.setPropertyName( "pmStatus" );
        propertyEditor21.setEditorClass( "PMSelectionPropertyEditor" );
        propertyEditor21.setProperty( "containerType", "PMStatusContainer" );
        propertyEditor21.setLabel( "Status: " );
        propertyEditor21.setToolTip( null );
        propertyEditor21.setPosition( -1 );
        propertyEditor21.setMnemonic( 's' );
        propertyEditor21.setLabelWidth( "80" );
        GridBagConstraints constraints21_1 = new GridBagConstraints();
        constraints21_1.anchor = GridBagConstraints.LINE_START;
        constraints21_1.fill = GridBagConstraints.BOTH;
        constraints21_1.gridheight = 1;
        constraints21_1.gridwidth = 6;
        constraints21_1.gridx = 0;
        constraints21_1.gridy = 3;
        constraints21_1.ipadx = 0;
        constraints21_1.ipady = 0;
        constraints21_1.weightx = 0.1d;
        constraints21_1.weighty = 0.0d;
        propertyEditor21.setConstraints( constraints21_1 );
        editorPage8.addComponent( propertyEditor21 );
        PropertyEditor propertyEditor22 = new PropertyEditor();
        propertyEditor22.setPropertyName( "pmDifficulty" );
        propertyEditor22.setEditorClass( "PMSelectionPropertyEditor" );
        propertyEditor22.setProperty( "containerType", "PMDifficultyContainer" );
        propertyEditor22.setLabel( "Difficulty: " );
        propertyEditor22.setToolTip( null );
        propertyEditor22.setPosition( -1 );
        propertyEditor22.setMnemonic( 'd' );
        propertyEditor22.setLabelWidth( "80" );
        GridBagConstraints constraints22_1 = new GridBagConstraints();
        constraints22_1.anchor = GridBagConstraints.LINE_START;
        constraints22_1.fill = GridBagConstraints.BOTH;
        constraints22_1.gridheight = 1;
        constraints22_1.gridwidth = 6;
        constraints22_1.gridx = 0;
        constraints22_1.gridy = 4;
        constraints22_1.ipadx = 0;
        constraints22_1.ipady = 0;
        constraints22_1.weightx = 0.1d;
        constraints22_1.weighty = 0.0d;
        propertyEditor22.setConstraints( constraints22_1 );
        editorPage8.addComponent( propertyEditor22 );
        PropertyEditor propertyEditor23 = new PropertyEditor();
        propertyEditor23.setPropertyName( "pmAuthor" );
        // Author uses its own editor class with no "containerType" property, unlike the selection
        // editors above it.
        propertyEditor23.setEditorClass( "PMAuthorPropertyEditor" );
        propertyEditor23.setLabel( "Author: " );
        propertyEditor23.setToolTip( null );
        propertyEditor23.setPosition( -1 );
        propertyEditor23.setMnemonic( 'a' );
        propertyEditor23.setLabelWidth( "80" );
        GridBagConstraints constraints23_1 = new GridBagConstraints();
        constraints23_1.anchor = GridBagConstraints.LINE_START;
        constraints23_1.fill = GridBagConstraints.BOTH;
        constraints23_1.gridheight = 1;
        constraints23_1.gridwidth = 6;
        constraints23_1.gridx = 0;
        constraints23_1.gridy = 5;
        constraints23_1.ipadx = 0;
        constraints23_1.ipady = 0;
        constraints23_1.weightx = 0.1d;
        constraints23_1.weighty = 0.0d;
        propertyEditor23.setConstraints( constraints23_1 );
        editorPage8.addComponent( propertyEditor23 );
        PropertyEditor propertyEditor24 = new PropertyEditor();
        propertyEditor24.setPropertyName( "pmCreateDateTime" );
        // Create date time and Last modified each have their own editor class. They are on rows 6
        // and 7 with the same six-column BOTH layout as the rest of this page.
        propertyEditor24.setEditorClass( "PMDateTimePropertyEditor" );
        propertyEditor24.setLabel( "Create date time: " );
        propertyEditor24.setToolTip( null );
        propertyEditor24.setPosition( -1 );
        propertyEditor24.setMnemonic( 'm' );
        propertyEditor24.setLabelWidth( "80" );
        GridBagConstraints constraints24_1 = new GridBagConstraints();
        constraints24_1.anchor = GridBagConstraints.LINE_START;
        constraints24_1.fill = GridBagConstraints.BOTH;
        constraints24_1.gridheight = 1;
        constraints24_1.gridwidth = 6;
        constraints24_1.gridx = 0;
        constraints24_1.gridy = 6;
        constraints24_1.ipadx = 0;
        constraints24_1.ipady = 0;
        constraints24_1.weightx = 0.1d;
        constraints24_1.weighty = 0.0d;
        propertyEditor24.setConstraints( constraints24_1 );
        editorPage8.addComponent( propertyEditor24 );
        PropertyEditor propertyEditor25 = new PropertyEditor();
        propertyEditor25.setPropertyName( "pmLastModified" );
        propertyEditor25.setEditorClass( "PMLastModifiedPropertyEditor" );
        propertyEditor25.setLabel( "Last modified: " );
        propertyEditor25.setToolTip( null );
        propertyEditor25.setPosition( -1 );
        propertyEditor25.setMnemonic( 'l' );
        propertyEditor25.setLabelWidth( "80" );
        GridBagConstraints constraints25_1 = new GridBagConstraints();
        constraints25_1.anchor = GridBagConstraints.LINE_START;
        constraints25_1.fill = GridBagConstraints.BOTH;
        constraints25_1.gridheight = 1;
        constraints25_1.gridwidth = 6;
        constraints25_1.gridx = 0;
        constraints25_1.gridy = 7;
        constraints25_1.ipadx = 0;
        constraints25_1.ipady = 0;
        constraints25_1.weightx = 0.1d;
        constraints25_1.weighty = 0.0d;
        propertyEditor25.setConstraints( constraints25_1 );
        editorPage8.addComponent( propertyEditor25 );
        PropertyEditor propertyEditor26 = new PropertyEditor();
        // The lookup-configuration editor has a null property name, null label and null label
        // width, and no mnemonic call. It fills the last row, 8, of the page.
        propertyEditor26.setPropertyName( null );
        propertyEditor26.setEditorClass( "PMConfigureLookupsEditor" );
        propertyEditor26.setLabel( null );
        propertyEditor26.setToolTip( null );
        propertyEditor26.setPosition( -1 );
        propertyEditor26.setLabelWidth( null );
        GridBagConstraints constraints26_1 = new GridBagConstraints();
        constraints26_1.anchor = GridBagConstraints.LINE_START;
        constraints26_1.fill = GridBagConstraints.BOTH;
        constraints26_1.gridheight = 1;
        constraints26_1.gridwidth = 6;
        constraints26_1.gridx = 0;
        constraints26_1.gridy = 8;
        constraints26_1.ipadx = 0;
        constraints26_1.ipady = 0;
        constraints26_1.weightx = 0.1d;
        constraints26_1.weighty = 0.0d;
        propertyEditor26.setConstraints( constraints26_1 );
        editorPage8.addComponent( propertyEditor26 );
        // Project Management is attached as the ninth page, index 8, after the group and all eight
        // of its row editors are in place.
        mainPane.addPage( editorPage8 );
        // Quality tab: a "ModelQualityPage" holding one "ModelQualityEditor" that, like the lookup
        // editor, is given a null property name.
        EditorPage editorPage9 = new EditorPage();
        editorPage9.setPropertyName( (String) null );
        editorPage9.setEditorClass( "ModelQualityPage" );
        editorPage9.setLabel( null );
        editorPage9.setToolTip( null );
        editorPage9.setPosition( 0 );
        editorPage9.setLabelWidth( null );
        editorPage9.setConstraints( (GridBagConstraints) null );
        editorPage9.setTabTitle( "Quality" );
        editorPage9.setScrollable( false );
        PropertyEditor propertyEditor27 = new PropertyEditor();
        propertyEditor27.setPropertyName( null );
        propertyEditor27.setEditorClass( "ModelQualityEditor" );
        propertyEditor27.setLabel( null );
        propertyEditor27.setToolTip( null );
        propertyEditor27.setPosition( -1 );
        propertyEditor27.setLabelWidth( null );
        GridBagConstraints constraints27_1 = new GridBagConstraints();
        constraints27_1.anchor = GridBagConstraints.LINE_START;
        constraints27_1.fill = GridBagConstraints.BOTH;
        constraints27_1.gridheight = 1;
        constraints27_1.gridwidth = 1;
        constraints27_1.gridx = 0;
        constraints27_1.gridy = 0;
        constraints27_1.ipadx = 0;
        constraints27_1.ipady = 0;
        constraints27_1.weightx = 0.1d;
        // With weight in both directions, fill BOTH and no other component on the page, the
        // quality editor takes all the page's spare space, the same way the constraints editor
        // does.
        constraints27_1.weighty = 0.1d;
        propertyEditor27.setConstraints( constraints27_1 );
        editorPage9.addComponent( propertyEditor27 );
        mainPane.addPage( editorPage9 );
        // Comments tab, the last page attached: one "CommentsPropertyEditor" bound to the
        // "comments" property, without label or mnemonic.
        EditorPage editorPage10 = new EditorPage();
        editorPage10.setPropertyName( (String) null );
        editorPage10.setEditorClass( "ModelPage" );
        editorPage10.setLabel( null );
        editorPage10.setToolTip( null );
        editorPage10.setPosition( 0 );
        editorPage10.setLabelWidth( null );
        editorPage10.setConstraints( (GridBagConstraints) null );
        editorPage10.setTabTitle( "Comments" );
        editorPage10.setScrollable( false );
        PropertyEditor propertyEditor28 = new PropertyEditor();
        propertyEditor28.setPropertyName( "comments" );
        propertyEditor28.setEditorClass( "CommentsPropertyEditor" );
        propertyEditor28.setLabel( null );
        propertyEditor28.setToolTip( null );
        propertyEditor28.setPosition( -1 );
        propertyEditor28.setLabelWidth( null );
        GridBagConstraints constraints28_1 = new GridBagConstraints();
        constraints28_1.anchor = GridBagConstraints.LINE_START;
        constraints28_1.fill = GridBagConstraints.BOTH;
        constraints28_1.gridheight = 1;
        constraints28_1.gridwidth = 1;
        constraints28_1.gridx = 0;
        // Row 0 holds nothing on this page. GridBagLayout gives a row with no components no
        // height, so gridy 1 still places the editor at the top.
        constraints28_1.gridy = 1;
        constraints28_1.ipadx = 0;
        constraints28_1.ipady = 0;
        constraints28_1.weightx = 0.1d;
        constraints28_1.weighty = 0.1d;
        propertyEditor28.setConstraints( constraints28_1 );
        editorPage10.addComponent( propertyEditor28 );
        mainPane.addPage( editorPage10 );
        // The caller receives the pane with all eleven pages attached. Nothing is kept by this
        // class, so a later call builds a separate tree.
        return mainPane;
    }
}
