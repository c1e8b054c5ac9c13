/*
 * Describes the specification dialog for an ORMQualifier model element as a tree of settings
 * objects: one 500 by 550 EditorPane holding six EditorPages. Pages carry PropertyEditors and, on
 * one page, a nested group, and every editor carries the GridBagConstraints that place it.
 * createSpecificationPane builds the whole tree in one pass with no shared state, so the pane it
 * returns is new on every call. The pages are appended in the order General, Traceability,
 * References, Project Management, Quality, Comments, and each is filled with its editors before it
 * is added to the pane.
 */
package app.modeling.ui;

import java.awt.GridBagConstraints;
import app.dependents.EditorPane;
import app.dependents.EditorPage;
import app.dependents.PropertyEditor;

/**
 * Implements PaneProvider with an empty constructor and no fields, so any instance produces the
 * same pane.
 */
public class QualifierSpecificationProvider implements PaneProvider {
    public QualifierSpecificationProvider() {
    }

    /**
     * Returns a newly built pane. Where an object has no label, title, field width or constraints,
     * the setter is still called with an explicit null rather than left out.
     */
    public EditorPane createSpecificationPane() {
        EditorPane pane = new EditorPane();
        pane.setPropertyName((String)null);
        pane.setComponentType("ModelPane");
        // The title, the 500 by 550 size and the "ORMQualifier" model type are literals; nothing
        // in this method derives them.
        pane.setTitle("ORM Qualifier Specification");
        pane.setWidth(500);
        pane.setHeight(550);
        pane.setModelType("ORMQualifier");
        // The General tab is a plain ModelPage whose three editors stack in rows 0, 1 and 2 of a
        // single column starting at gridx 0.
        EditorPage generalPage = new EditorPage();
        generalPage.setPropertyName((String)null);
        generalPage.setComponentType("ModelPage");
        generalPage.setLabel((String)null);
        generalPage.setTitle((String)null);
        // Index 0 is used on every page and on the Process group, and -1 on every editor; this
        // method sets these values but never reads them back.
        generalPage.setIndex(0);
        generalPage.setFieldWidth((String)null);
        // Like every page here, this one gets null constraints; only the editors and the Process
        // group are given GridBagConstraints.
        generalPage.setConstraints((GridBagConstraints)null);
        generalPage.setTabTitle("General");
        generalPage.setScrollable(false);
        // Name field: its label ends in ": " like every labelled editor in this pane, its mnemonic
        // is 'n', and its field width is passed as the string "80" rather than a number.
        PropertyEditor nameEditor = new PropertyEditor();
        nameEditor.setPropertyName("name");
        nameEditor.setComponentType("ORMQualifierNamePropertyEditor");
        nameEditor.setLabel("Name: ");
        nameEditor.setTitle((String)null);
        nameEditor.setIndex(-1);
        nameEditor.setMnemonic('n');
        nameEditor.setFieldWidth("80");
        GridBagConstraints nameConstraints = new GridBagConstraints();
        // Each field is
        // left-aligned and stretches in both directions inside its cell.
        nameConstraints.anchor = GridBagConstraints.LINE_START;
        nameConstraints.fill = GridBagConstraints.BOTH;
        nameConstraints.gridheight = 1;
        // The name and ID rows span six grid columns while the attributes row spans one; all three
        // start at gridx 0.
        nameConstraints.gridwidth = 6;
        nameConstraints.gridx = 0;
        nameConstraints.gridy = 0;
        nameConstraints.ipadx = 0;
        nameConstraints.ipady = 0;
        // Every editor and the group in this pane use weightx 0.1, so none is given a larger share
        // of spare width than another.
        nameConstraints.weightx = 0.1;
        // A weighty of 0.0 means that, under GridBagLayout rules, this row gets no spare height
        // and the name field keeps its preferred height when the page is taller than its content.
        nameConstraints.weighty = 0.0;
        nameEditor.setConstraints(nameConstraints);
        generalPage.addEditor(nameEditor);
        // ID field, one row below the name at gridy 1, with mnemonic 'u', the same "80" width and
        // the same six-column span.
        PropertyEditor userIdEditor = new PropertyEditor();
        userIdEditor.setPropertyName("userID");
        userIdEditor.setComponentType("ModelUserIDPropertyEditor");
        userIdEditor.setLabel("ID: ");
        userIdEditor.setTitle((String)null);
        userIdEditor.setIndex(-1);
        userIdEditor.setMnemonic('u');
        userIdEditor.setFieldWidth("80");
        GridBagConstraints userIdConstraints = new GridBagConstraints();
        userIdConstraints.anchor = GridBagConstraints.LINE_START;
        userIdConstraints.fill = GridBagConstraints.BOTH;
        userIdConstraints.gridheight = 1;
        userIdConstraints.gridwidth = 6;
        userIdConstraints.gridx = 0;
        userIdConstraints.gridy = 1;
        userIdConstraints.ipadx = 0;
        userIdConstraints.ipady = 0;
        userIdConstraints.weightx = 0.1;
        userIdConstraints.weighty = 0.0;
        userIdEditor.setConstraints(userIdConstraints);
        generalPage.addEditor(userIdEditor);
        // The attributes editor has no label, title or field width set; it is the last row of the
        // General page, at gridy 2.
        PropertyEditor attributesEditor = new PropertyEditor();
        attributesEditor.setPropertyName("attributes");
        attributesEditor.setComponentType("ORMQualifierAttributesEditor");
        attributesEditor.setLabel((String)null);
        attributesEditor.setTitle((String)null);
        attributesEditor.setIndex(-1);
        attributesEditor.setFieldWidth((String)null);
        GridBagConstraints attributesConstraints = new GridBagConstraints();
        attributesConstraints.anchor = GridBagConstraints.LINE_START;
        attributesConstraints.fill = GridBagConstraints.BOTH;
        attributesConstraints.gridheight = 1;
        attributesConstraints.gridwidth = 1;
        attributesConstraints.gridx = 0;
        attributesConstraints.gridy = 2;
        attributesConstraints.ipadx = 0;
        attributesConstraints.ipady = 0;
        attributesConstraints.weightx = 0.1;
        // Here weighty is 0.1, the only non-zero vertical weight on this page. Under
        // GridBagLayout, any extra height on the General tab therefore goes to the attributes
        // editor, while the name and ID rows stay at their preferred height.
        attributesConstraints.weighty = 0.1;
        attributesEditor.setConstraints(attributesConstraints);
        generalPage.addEditor(attributesEditor);
        // General is added first, after all three of its editors are in place.
        pane.addPage(generalPage);
        // Traceability and References get only a component type and a tab title here; no editors
        // are added to them in this method.
        EditorPage traceabilityPage = new EditorPage();
        traceabilityPage.setPropertyName((String)null);
        traceabilityPage.setComponentType("TraceabilityContainer");
        traceabilityPage.setLabel((String)null);
        traceabilityPage.setTitle((String)null);
        traceabilityPage.setIndex(0);
        traceabilityPage.setFieldWidth((String)null);
        traceabilityPage.setConstraints((GridBagConstraints)null);
        traceabilityPage.setTabTitle("Traceability");
        traceabilityPage.setScrollable(false);
        pane.addPage(traceabilityPage);
        // References uses the FilesContainer component type; like Traceability it has scrolling
        // off and index 0.
        EditorPage referencesPage = new EditorPage();
        referencesPage.setPropertyName((String)null);
        referencesPage.setComponentType("FilesContainer");
        referencesPage.setLabel((String)null);
        referencesPage.setTitle((String)null);
        referencesPage.setIndex(0);
        referencesPage.setFieldWidth((String)null);
        referencesPage.setConstraints((GridBagConstraints)null);
        referencesPage.setTabTitle("References");
        referencesPage.setScrollable(false);
        pane.addPage(referencesPage);
        // The Project Management tab is a ModelPage holding the Process group in row 0 and eight
        // page-level editors in rows 1 to 8.
        EditorPage projectManagementPage = new EditorPage();
        projectManagementPage.setPropertyName((String)null);
        projectManagementPage.setComponentType("ModelPage");
        projectManagementPage.setLabel((String)null);
        projectManagementPage.setTitle((String)null);
        projectManagementPage.setIndex(0);
        projectManagementPage.setFieldWidth((String)null);
        projectManagementPage.setConstraints((GridBagConstraints)null);
        projectManagementPage.setTabTitle("Project Management");
        // This is the only one of the six pages built with setScrollable(true).
        projectManagementPage.setScrollable(true);
        // The Process group is built as an EditorPage with component type ComponentGroup and the
        // label "Process". It is attached with addGroup rather than addPage, and unlike the pages
        // it gets its own constraints.
        EditorPage processGroup = new EditorPage();
        processGroup.setPropertyName((String)null);
        processGroup.setComponentType("ComponentGroup");
        processGroup.setLabel("Process");
        processGroup.setTitle((String)null);
        processGroup.setIndex(0);
        processGroup.setFieldWidth((String)null);
        GridBagConstraints processConstraints = new GridBagConstraints();
        processConstraints.anchor = GridBagConstraints.LINE_START;
        processConstraints.fill = GridBagConstraints.BOTH;
        processConstraints.gridheight = 1;
        processConstraints.gridwidth = 6;
        processConstraints.gridx = 0;
        // The group sits at gridy 0 of the Project Management page with weighty 0.0, so it takes
        // no spare height; the page-level rows start at gridy 1 below it.
        processConstraints.gridy = 0;
        processConstraints.ipadx = 0;
        processConstraints.ipady = 0;
        processConstraints.weightx = 0.1;
        processConstraints.weighty = 0.0;
        processGroup.setConstraints(processConstraints);
        // Its tab title is null and scrolling is off; the group is never passed to addPage, only
        // to addGroup.
        processGroup.setTabTitle((String)null);
        processGroup.setScrollable(false);
        PropertyEditor iterationEditor = new PropertyEditor();
        iterationEditor.setPropertyName("pmIteration");
        iterationEditor.setComponentType("PMSelectionPropertyEditor");
        // Iteration, phase, discipline, version, priority, status and difficulty all use
        // PMSelectionPropertyEditor. They differ only in property name, label, mnemonic, row and
        // the containerType parameter, for example "PMIterationContainer" here and
        // "PMPhaseContainer" for phase.
        iterationEditor.setParameter("containerType", "PMIterationContainer");
        iterationEditor.setLabel("Iteration: ");
        iterationEditor.setTitle((String)null);
        iterationEditor.setIndex(-1);
        iterationEditor.setMnemonic('i');
        iterationEditor.setFieldWidth("80");
        GridBagConstraints iterationConstraints = new GridBagConstraints();
        iterationConstraints.anchor = GridBagConstraints.LINE_START;
        iterationConstraints.fill = GridBagConstraints.BOTH;
        iterationConstraints.gridheight = 1;
        iterationConstraints.gridwidth = 6;
        iterationConstraints.gridx = 0;
        // Iteration, phase and discipline take gridy 0, 1 and 2 and are added to processGroup,
        // while the page's own editors reuse gridy 1 and 2 for version and priority. The row
        // numbers therefore only hold within the container an editor is added to.
        iterationConstraints.gridy = 0;
        iterationConstraints.ipadx = 0;
        iterationConstraints.ipady = 0;
        iterationConstraints.weightx = 0.1;
        iterationConstraints.weighty = 0.0;
        iterationEditor.setConstraints(iterationConstraints);
        processGroup.addEditor(iterationEditor);
        PropertyEditor phaseEditor = new PropertyEditor();
        phaseEditor.setPropertyName("pmPhase");
        phaseEditor.setComponentType("PMSelectionPropertyEditor");
        phaseEditor.setParameter("containerType", "PMPhaseContainer");
        phaseEditor.setLabel("Phase: ");
        phaseEditor.setTitle((String)null);
        phaseEditor.setIndex(-1);
        phaseEditor.setMnemonic('e');
        phaseEditor.setFieldWidth("80");
        GridBagConstraints phaseConstraints = new GridBagConstraints();
        phaseConstraints.anchor = GridBagConstraints.LINE_START;
        phaseConstraints.fill = GridBagConstraints.BOTH;
        phaseConstraints.gridheight = 1;
        phaseConstraints.gridwidth = 6;
        phaseConstraints.gridx = 0;
        phaseConstraints.gridy = 1;
        phaseConstraints.ipadx = 0;
        phaseConstraints.ipady = 0;
        phaseConstraints.weightx = 0.1;
        phaseConstraints.weighty = 0.0;
        phaseEditor.setConstraints(phaseConstraints);
        processGroup.addEditor(phaseEditor);
        PropertyEditor disciplineEditor = new PropertyEditor();
        disciplineEditor.setPropertyName("pmDiscipline");
        disciplineEditor.setComponentType("PMSelectionPropertyEditor");
        disciplineEditor.setParameter("containerType", "PMDisciplineContainer");
        disciplineEditor.setLabel("Discipline: ");
        disciplineEditor.setTitle((String)null);
        disciplineEditor.setIndex(-1);
        disciplineEditor.setMnemonic('n');
        disciplineEditor.setFieldWidth("80");
        GridBagConstraints disciplineConstraints = new GridBagConstraints();
        disciplineConstraints.anchor = GridBagConstraints.LINE_START;
        disciplineConstraints.fill = GridBagConstraints.BOTH;
        disciplineConstraints.gridheight = 1;
        disciplineConstraints.gridwidth = 6;
        disciplineConstraints.gridx = 0;
        disciplineConstraints.gridy = 2;
        disciplineConstraints.ipadx = 0;
        disciplineConstraints.ipady = 0;
        disciplineConstraints.weightx = 0.1;
        disciplineConstraints.weighty = 0.0;
        disciplineEditor.setConstraints(disciplineConstraints);
        processGroup.addEditor(disciplineEditor);
        // The group is attached after its three editors are filled in and before version, the
        // first page-level editor, is created.
        projectManagementPage.addGroup(processGroup);
        PropertyEditor versionEditor = new PropertyEditor();
        versionEditor.setPropertyName("pmVersion");
        versionEditor.setComponentType("PMSelectionPropertyEditor");
        versionEditor.setParameter("containerType", "PMVersionContainer");
        versionEditor.setLabel("Version: ");
        versionEditor.setTitle((String)null);
        versionEditor.setIndex(-1);
        versionEditor.setMnemonic('v');
        versionEditor.setFieldWidth("80");
        GridBagConstraints versionConstraints = new GridBagConstraints();
        versionConstraints.anchor = GridBagConstraints.LINE_START;
        versionConstraints.fill = GridBagConstraints.BOTH;
        versionConstraints.gridheight = 1;
        versionConstraints.gridwidth = 6;
        versionConstraints.gridx = 0;
        // Version opens the page-level rows at gridy 1, directly under the group at gridy 0;
        // priority, status and difficulty continue at 2, 3 and 4.
        versionConstraints.gridy = 1;
        versionConstraints.ipadx = 0;
        versionConstraints.ipady = 0;
        versionConstraints.weightx = 0.1;
        versionConstraints.weighty = 0.0;
        versionEditor.setConstraints(versionConstraints);
        projectManagementPage.addEditor(versionEditor);
        PropertyEditor priorityEditor = new PropertyEditor();
        priorityEditor.setPropertyName("pmPriority");
        priorityEditor.setComponentType("PMSelectionPropertyEditor");
        priorityEditor.setParameter("containerType", "PMPriorityContainer");
        priorityEditor.setLabel("Priority: ");
        priorityEditor.setTitle((String)null);
        priorityEditor.setIndex(-1);
        priorityEditor.setMnemonic('p');
        priorityEditor.setFieldWidth("80");
        GridBagConstraints priorityConstraints = new GridBagConstraints();
        priorityConstraints.anchor = GridBagConstraints.LINE_START;
        priorityConstraints.fill = GridBagConstraints.BOTH;
        priorityConstraints.gridheight = 1;
        priorityConstraints.gridwidth = 6;
        priorityConstraints.gridx = 0;
        priorityConstraints.gridy = 2;
        priorityConstraints.ipadx = 0;
        priorityConstraints.ipady = 0;
        priorityConstraints.weightx = 0.1;
        priorityConstraints.weighty = 0.0;
        priorityEditor.setConstraints(priorityConstraints);
        projectManagementPage.addEditor(priorityEditor);
        PropertyEditor statusEditor = new PropertyEditor();
        statusEditor.setPropertyName("pmStatus");
        statusEditor.setComponentType("PMSelectionPropertyEditor");
        statusEditor.setParameter("containerType", "PMStatusContainer");
        statusEditor.setLabel("Status: ");
        statusEditor.setTitle((String)null);
        statusEditor.setIndex(-1);
        statusEditor.setMnemonic('s');
        statusEditor.setFieldWidth("80");
        GridBagConstraints statusConstraints = new GridBagConstraints();
        statusConstraints.anchor = GridBagConstraints.LINE_START;
        statusConstraints.fill = GridBagConstraints.BOTH;
        statusConstraints.gridheight = 1;
        statusConstraints.gridwidth = 6;
        statusConstraints.gridx = 0;
        statusConstraints.gridy = 3;
        statusConstraints.ipadx = 0;
        statusConstraints.ipady = 0;
        statusConstraints.weightx = 0.1;
        statusConstraints.weighty = 0.0;
        statusEditor.setConstraints(statusConstraints);
        projectManagementPage.addEditor(statusEditor);
        PropertyEditor difficultyEditor = new PropertyEditor();
        difficultyEditor.setPropertyName("pmDifficulty");
        difficultyEditor.setComponentType("PMSelectionPropertyEditor");
        difficultyEditor.setParameter("containerType", "PMDifficultyContainer");
        difficultyEditor.setLabel("Difficulty: ");
        difficultyEditor.setTitle((String)null);
        difficultyEditor.setIndex(-1);
        difficultyEditor.setMnemonic('d');
        difficultyEditor.setFieldWidth("80");
        GridBagConstraints difficultyConstraints = new GridBagConstraints();
        difficultyConstraints.anchor = GridBagConstraints.LINE_START;
        difficultyConstraints.fill = GridBagConstraints.BOTH;
        difficultyConstraints.gridheight = 1;
        difficultyConstraints.gridwidth = 6;
        difficultyConstraints.gridx = 0;
        difficultyConstraints.gridy = 4;
        difficultyConstraints.ipadx = 0;
        difficultyConstraints.ipady = 0;
        difficultyConstraints.weightx = 0.1;
        difficultyConstraints.weighty = 0.0;
        difficultyEditor.setConstraints(difficultyConstraints);
        projectManagementPage.addEditor(difficultyEditor);
        // Author, create date time and last modified have their own editor types
        // (PMAuthorPropertyEditor, PMDateTimePropertyEditor, PMLastModifiedPropertyEditor) and no
        // containerType parameter; they fill rows 5, 6 and 7.
        PropertyEditor authorEditor = new PropertyEditor();
        authorEditor.setPropertyName("pmAuthor");
        authorEditor.setComponentType("PMAuthorPropertyEditor");
        authorEditor.setLabel("Author: ");
        authorEditor.setTitle((String)null);
        authorEditor.setIndex(-1);
        authorEditor.setMnemonic('a');
        authorEditor.setFieldWidth("80");
        GridBagConstraints authorConstraints = new GridBagConstraints();
        authorConstraints.anchor = GridBagConstraints.LINE_START;
        authorConstraints.fill = GridBagConstraints.BOTH;
        authorConstraints.gridheight = 1;
        authorConstraints.gridwidth = 6;
        authorConstraints.gridx = 0;
        authorConstraints.gridy = 5;
        authorConstraints.ipadx = 0;
        authorConstraints.ipady = 0;
        authorConstraints.weightx = 0.1;
        authorConstraints.weighty = 0.0;
        authorEditor.setConstraints(authorConstraints);
        projectManagementPage.addEditor(authorEditor);
        PropertyEditor createDateTimeEditor = new PropertyEditor();
        createDateTimeEditor.setPropertyName("pmCreateDateTime");
        createDateTimeEditor.setComponentType("PMDateTimePropertyEditor");
        createDateTimeEditor.setLabel("Create date time: ");
        createDateTimeEditor.setTitle((String)null);
        createDateTimeEditor.setIndex(-1);
        createDateTimeEditor.setMnemonic('m');
        createDateTimeEditor.setFieldWidth("80");
        GridBagConstraints createDateTimeConstraints = new GridBagConstraints();
        createDateTimeConstraints.anchor = GridBagConstraints.LINE_START;
        createDateTimeConstraints.fill = GridBagConstraints.BOTH;
        createDateTimeConstraints.gridheight = 1;
        createDateTimeConstraints.gridwidth = 6;
        createDateTimeConstraints.gridx = 0;
        createDateTimeConstraints.gridy = 6;
        createDateTimeConstraints.ipadx = 0;
        createDateTimeConstraints.ipady = 0;
        createDateTimeConstraints.weightx = 0.1;
        createDateTimeConstraints.weighty = 0.0;
        createDateTimeEditor.setConstraints(createDateTimeConstraints);
        projectManagementPage.addEditor(createDateTimeEditor);
        PropertyEditor lastModifiedEditor = new PropertyEditor();
        lastModifiedEditor.setPropertyName("pmLastModified");
        lastModifiedEditor.setComponentType("PMLastModifiedPropertyEditor");
        lastModifiedEditor.setLabel("Last modified: ");
        lastModifiedEditor.setTitle((String)null);
        lastModifiedEditor.setIndex(-1);
        lastModifiedEditor.setMnemonic('l');
        lastModifiedEditor.setFieldWidth("80");
        GridBagConstraints lastModifiedConstraints = new GridBagConstraints();
        lastModifiedConstraints.anchor = GridBagConstraints.LINE_START;
        lastModifiedConstraints.fill = GridBagConstraints.BOTH;
        lastModifiedConstraints.gridheight = 1;
        lastModifiedConstraints.gridwidth = 6;
        lastModifiedConstraints.gridx = 0;
        lastModifiedConstraints.gridy = 7;
        lastModifiedConstraints.ipadx = 0;
        lastModifiedConstraints.ipady = 0;
        lastModifiedConstraints.weightx = 0.1;
        lastModifiedConstraints.weighty = 0.0;
        lastModifiedEditor.setConstraints(lastModifiedConstraints);
        projectManagementPage.addEditor(lastModifiedEditor);
        // Unlike the fields above it, the lookups editor has a null property name and label and no
        // mnemonic; it closes the page at gridy 8 with the same six-column span.
        PropertyEditor lookupsEditor = new PropertyEditor();
        lookupsEditor.setPropertyName((String)null);
        lookupsEditor.setComponentType("PMConfigureLookupsEditor");
        lookupsEditor.setLabel((String)null);
        lookupsEditor.setTitle((String)null);
        lookupsEditor.setIndex(-1);
        lookupsEditor.setFieldWidth((String)null);
        GridBagConstraints lookupsConstraints = new GridBagConstraints();
        lookupsConstraints.anchor = GridBagConstraints.LINE_START;
        lookupsConstraints.fill = GridBagConstraints.BOTH;
        lookupsConstraints.gridheight = 1;
        lookupsConstraints.gridwidth = 6;
        lookupsConstraints.gridx = 0;
        lookupsConstraints.gridy = 8;
        lookupsConstraints.ipadx = 0;
        lookupsConstraints.ipady = 0;
        lookupsConstraints.weightx = 0.1;
        lookupsConstraints.weighty = 0.0;
        lookupsEditor.setConstraints(lookupsConstraints);
        projectManagementPage.addEditor(lookupsEditor);
        // Project Management is added fourth, after General, Traceability and References.
        pane.addPage(projectManagementPage);
        // The Quality tab uses the ModelQualityPage component type and holds one
        // ModelQualityEditor with no property name.
        EditorPage qualityPage = new EditorPage();
        qualityPage.setPropertyName((String)null);
        qualityPage.setComponentType("ModelQualityPage");
        qualityPage.setLabel((String)null);
        qualityPage.setTitle((String)null);
        qualityPage.setIndex(0);
        qualityPage.setFieldWidth((String)null);
        qualityPage.setConstraints((GridBagConstraints)null);
        qualityPage.setTabTitle("Quality");
        qualityPage.setScrollable(false);
        PropertyEditor qualityEditor = new PropertyEditor();
        qualityEditor.setPropertyName((String)null);
        qualityEditor.setComponentType("ModelQualityEditor");
        qualityEditor.setLabel((String)null);
        qualityEditor.setTitle((String)null);
        qualityEditor.setIndex(-1);
        qualityEditor.setFieldWidth((String)null);
        GridBagConstraints qualityConstraints = new GridBagConstraints();
        qualityConstraints.anchor = GridBagConstraints.LINE_START;
        qualityConstraints.fill = GridBagConstraints.BOTH;
        qualityConstraints.gridheight = 1;
        qualityConstraints.gridwidth = 1;
        qualityConstraints.gridx = 0;
        qualityConstraints.gridy = 0;
        qualityConstraints.ipadx = 0;
        qualityConstraints.ipady = 0;
        qualityConstraints.weightx = 0.1;
        // As with the attributes editor on General, gridwidth 1 and weighty 0.1 let this editor
        // take the page's spare height under GridBagLayout; it is the page's only editor, at gridx
        // 0, gridy 0.
        qualityConstraints.weighty = 0.1;
        qualityEditor.setConstraints(qualityConstraints);
        qualityPage.addEditor(qualityEditor);
        pane.addPage(qualityPage);
        // The Comments tab is a plain ModelPage with one CommentsPropertyEditor whose property
        // name is "comments" and which has no label.
        EditorPage commentsPage = new EditorPage();
        commentsPage.setPropertyName((String)null);
        commentsPage.setComponentType("ModelPage");
        commentsPage.setLabel((String)null);
        commentsPage.setTitle((String)null);
        commentsPage.setIndex(0);
        commentsPage.setFieldWidth((String)null);
        commentsPage.setConstraints((GridBagConstraints)null);
        commentsPage.setTabTitle("Comments");
        commentsPage.setScrollable(false);
        PropertyEditor commentsEditor = new PropertyEditor();
        commentsEditor.setPropertyName("comments");
        commentsEditor.setComponentType("CommentsPropertyEditor");
        commentsEditor.setLabel((String)null);
        commentsEditor.setTitle((String)null);
        commentsEditor.setIndex(-1);
        commentsEditor.setFieldWidth((String)null);
        GridBagConstraints commentsConstraints = new GridBagConstraints();
        commentsConstraints.anchor = GridBagConstraints.LINE_START;
        commentsConstraints.fill = GridBagConstraints.BOTH;
        commentsConstraints.gridheight = 1;
        commentsConstraints.gridwidth = 1;
        commentsConstraints.gridx = 0;
        commentsConstraints.gridy = 1;
        commentsConstraints.ipadx = 0;
        commentsConstraints.ipady = 0;
        commentsConstraints.weightx = 0.1;
        // The comments editor sits at gridy 1 with weighty 0.1, the only vertical weight on its
        // page, so it receives all of the spare height.
        commentsConstraints.weighty = 0.1;
        commentsEditor.setConstraints(commentsConstraints);
        commentsPage.addEditor(commentsEditor);
        // Comments is added last as the sixth page, and the pane is returned with no further
        // changes.
        pane.addPage(commentsPage);
        return pane;
    }
}
