/*
 * Fills the tools panel with feature tiles in a fixed order: the first feature group, the publish
 * action, three more groups, and one trailing separator. Every feature goes through addAction, so
 * unavailable ones are dropped and registry-listed ones start hidden. The same sequence runs on
 * the first populate and again on every rebuild.
 */
package app.menu8;

import ui.buttons.Feature;

public class ToolsPanel extends ActionPanel
{
    public ToolsPanel(DragController dragHandler)
    {
        super(dragHandler);
    }

    /**
     * Tile order here is display order, because ItemPanel lays tiles out in the order they are
     * added; the groups have no separators between them, only one at the end.
     */
    @Override
    protected void buildItems()
    {
        // === Doc Composer ===
        this.addDocComposerActions();

        // Add publishing
        this.addAction(Feature.TOOLS_PUBLISH_PROJECT);

        // === Database ===
        this.addDatabaseActions();

        // === Hibernate ===
        this.addHibernateActions();

        // === Code Tools ===
        this.addCodeActions();
        this.addSeparator();
    }

    /**
     * Each helper passes its whole group in a single addActions call, which keeps the listed
     * order.
     */
    private void addDocComposerActions()
    {
        this.addActions(Feature.TOOLS_DOC_COMPOSER,
            Feature.TOOLS_DOC_COMPOSER_MANAGE_DOC_TEMPLATES,
            Feature.TOOLS_DOC_COMPOSER_MANAGE_TEMPLATE_XMLS,
            Feature.TOOLS_DOC_COMPOSER_MANAGE_STYLES,
            Feature.TOOLS_DOC_COMPOSER_MANAGE_NUMBERING,
            Feature.TOOLS_DOC_COMPOSER_SYNC_TO_VPOSITORY);
    }

    private void addDatabaseActions()
    {
        this.addActions(Feature.TOOLS_DB_GENERATE_DATABASE,
            Feature.TOOLS_DB_REVERSE_DATABASE,
            Feature.TOOLS_DB_REVERSE_DDL,
            Feature.TOOLS_DB_REVERSE_ENTERPRISE_OBJECT_FRAMEWORK,
            Feature.TOOLS_DB_DATABASE_CONFIGURATION);
    }

    private void addHibernateActions()
    {
        this.addActions(Feature.TOOLS_HIBERNATE_WIZARD,
            Feature.TOOLS_HIBERNATE_REVERSE_JAVA_CLASSES,
            Feature.TOOLS_HIBERNATE_REVERSE_HIBERATE,
            Feature.TOOLS_HIBERNATE_SYNCHRONIZE_TO_CLASS_DIAGRAM,
            Feature.TOOLS_HIBERNATE_SYNCHRONIZE_TO_ENTITY_RELATIONSHIP_DIAGRAM,
            Feature.TOOLS_HIBERNATE_IGNORE_ENTITIES_WHEN_SYNCHRONIZING,
            Feature.TOOLS_HIBERNATE_IGNORE_CLASSES_WHEN_SYNCHRONIZING,
            Feature.TOOLS_HIBERNATE_GENERATE_CODE);
    }

    /**
     * This is the last group before the separator; if any of its features are unavailable, the
     * group just shrinks.
     */
    private void addCodeActions()
    {
        this.addActions(Feature.TOOLS_CODE_GENERATE_JAVA_CODE,
            Feature.TOOLS_CODE_REVERSE_JAVA_CODE,
            Feature.TOOLS_CODE_GENERATE_CPP_CODE,
            Feature.TOOLS_CODE_REVERSE_CPP_CODE,
            Feature.TOOLS_CODE_INSTANT_GENERATOR,
            Feature.TOOLS_CODE_INSTANT_REVERSE,
            Feature.TOOLS_CODE_GENERATE_STATE_MACHINE_CODE,
            Feature.TOOLS_CODE_REVERSE_STATE_MACHINE_CODE,
            Feature.TOOLS_CODE_INSTANT_REVERSE_JAVA_TO_SEQUENCE_DIAGRAM,
            Feature.TOOLS_CODE_GENERATE_REST_API);
    }
}
