/*
 * Holds the options that steer report generation: output location, which sections and diagrams to
 * include, front-page text and alignment, page size, sorting and rendering flags. They are kept as
 * bean properties on a subclass of XmlBoundBean. Each setter stores the new value, then passes the
 * old and new values to the inherited firePropertyChange under a string name; the setters for
 * coded byte and int options then log an error if the value is outside their listed codes, after
 * it is already stored. save writes each field as its own child element with a value attribute,
 * and load reads the same names back, keeping the current value when an element is absent. load
 * assigns fields directly, so it triggers no notifications and no range checks.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

/**
 * Inherits firePropertyChange and the save and load signatures from XmlBoundBean. Each option
 * below repeats one pattern: a private field whose initializer is its starting value, a public key
 * constant holding its stored name, a setter that notifies, and a getter that returns the field
 * unchanged.
 */
public class ReportPreferences3
        extends XmlBoundBean
{
    /**
     * Starts as the empty string. That is what save writes for a fresh instance, and what load
     * keeps when the stored XML has no FileLocation child.
     */
    private String fileLocation = "";

    /**
     * Holds the same text as the literal used in setFileLocation, save and load, which repeat the
     * literal instead of referring to this constant. Renaming the stored element means editing all
     * of those places together, or files written earlier no longer load into this field.
     */
    public static final String FILE_LOCATION_KEY = "FileLocation";

    /**
     * Captures the old value before overwriting, so the notification can carry both. The reference
     * is stored as given; nothing here rejects null or empty text.
     */
    public void setFileLocation(String value)
    {
        String oldValue = fileLocation;
        fileLocation = value;
        // Fires after the field is updated, so code reacting to the notification and calling
        // getFileLocation already sees the new value.
        firePropertyChange("FileLocation", oldValue, fileLocation);
    }

    public String getFileLocation()
    {
        return fileLocation;
    }

    /**
     * Starts true. Like most boolean options here it has no DEFAULT constant, so this initializer
     * is the only place its default lives; load keeps it when the GenerateDiagrams element is
     * missing.
     */
    private boolean generateDiagrams = true;

    public static final String GENERATE_DIAGRAMS_KEY = "GenerateDiagrams";

    /**
     * Same sequence as the other boolean setters: capture the old value, store the new one, then
     * notify under GenerateDiagrams. No range check follows, since both boolean values are valid
     * settings.
     */
    public void setGenerateDiagrams(boolean value)
    {
        boolean oldValue = generateDiagrams;
        generateDiagrams = value;
        firePropertyChange("GenerateDiagrams", oldValue, generateDiagrams);
    }

    public boolean isGenerateDiagrams()
    {
        return generateDiagrams;
    }

    /**
     * Starts true; persisted under GenerateReferenceLink, the same name used for its notification.
     */
    private boolean generateReferenceLink = true;

    public static final String GENERATE_REFERENCE_LINK_KEY = "GenerateReferenceLink";

    /**
     * Nothing in this method compares old and new before notifying; whether an unchanged value
     * produces an event is left to the inherited firePropertyChange.
     */
    public void setGenerateReferenceLink(boolean value)
    {
        boolean oldValue = generateReferenceLink;
        generateReferenceLink = value;
        firePropertyChange("GenerateReferenceLink", oldValue, generateReferenceLink);
    }

    public boolean isGenerateReferenceLink()
    {
        return generateReferenceLink;
    }

    /**
     * Starts true. Among the boolean generate flags, only generateUseCaseStatements and
     * generateGeneralUserStories start false.
     */
    private boolean generateModelsAndDiagramsLink = true;

    public static final String GENERATE_MODELS_AND_DIAGRAMS_LINK_KEY = "GenerateModelsAndDiagramsLink";

    /**
     * Stores, then notifies under GenerateModelsAndDiagramsLink, the same string save and load use
     * for this option's element.
     */
    public void setGenerateModelsAndDiagramsLink(boolean value)
    {
        boolean oldValue = generateModelsAndDiagramsLink;
        generateModelsAndDiagramsLink = value;
        firePropertyChange("GenerateModelsAndDiagramsLink", oldValue, generateModelsAndDiagramsLink);
    }

    public boolean isGenerateModelsAndDiagramsLink()
    {
        return generateModelsAndDiagramsLink;
    }

    /**
     * Starts true. Boolean options expose is-prefixed getters, while String and numeric options
     * use get-prefixed ones.
     */
    private boolean generateUseCaseScheduling = true;

    public static final String GENERATE_USE_CASE_SCHEDULING_KEY = "GenerateUseCaseScheduling";

    public void setGenerateUseCaseScheduling(boolean value)
    {
        boolean oldValue = generateUseCaseScheduling;
        generateUseCaseScheduling = value;
        firePropertyChange("GenerateUseCaseScheduling", oldValue, generateUseCaseScheduling);
    }

    public boolean isGenerateUseCaseScheduling()
    {
        return generateUseCaseScheduling;
    }

    /**
     * Starts true; saved and loaded under GenerateStereotype.
     */
    private boolean generateStereotype = true;

    public static final String GENERATE_STEREOTYPE_KEY = "GenerateStereotype";

    public void setGenerateStereotype(boolean value)
    {
        boolean oldValue = generateStereotype;
        generateStereotype = value;
        firePropertyChange("GenerateStereotype", oldValue, generateStereotype);
    }

    public boolean isGenerateStereotype()
    {
        return generateStereotype;
    }

    /**
     * Starts true. The four grid-diagram flags (actors, use cases, requirements, glossary) are
     * separate fields and separate elements, so each can be switched on its own.
     */
    private boolean generateActorsGridDiagram = true;

    public static final String GENERATE_ACTORS_GRID_DIAGRAM_KEY = "GenerateActorsGridDiagram";

    public void setGenerateActorsGridDiagram(boolean value)
    {
        boolean oldValue = generateActorsGridDiagram;
        generateActorsGridDiagram = value;
        firePropertyChange("GenerateActorsGridDiagram", oldValue, generateActorsGridDiagram);
    }

    public boolean isGenerateActorsGridDiagram()
    {
        return generateActorsGridDiagram;
    }

    /**
     * Starts true; independent of the actors, requirements and glossary grid flags beside it.
     */
    private boolean generateUseCasesGridDiagram = true;

    public static final String GENERATE_USE_CASES_GRID_DIAGRAM_KEY = "GenerateUseCasesGridDiagram";

    public void setGenerateUseCasesGridDiagram(boolean value)
    {
        boolean oldValue = generateUseCasesGridDiagram;
        generateUseCasesGridDiagram = value;
        firePropertyChange("GenerateUseCasesGridDiagram", oldValue, generateUseCasesGridDiagram);
    }

    public boolean isGenerateUseCasesGridDiagram()
    {
        return generateUseCasesGridDiagram;
    }

    /**
     * Starts true; stored as GenerateRequirementsGridDiagram.
     */
    private boolean generateRequirementsGridDiagram = true;

    public static final String GENERATE_REQUIREMENTS_GRID_DIAGRAM_KEY = "GenerateRequirementsGridDiagram";

    public void setGenerateRequirementsGridDiagram(boolean value)
    {
        boolean oldValue = generateRequirementsGridDiagram;
        generateRequirementsGridDiagram = value;
        firePropertyChange("GenerateRequirementsGridDiagram", oldValue, generateRequirementsGridDiagram);
    }

    public boolean isGenerateRequirementsGridDiagram()
    {
        return generateRequirementsGridDiagram;
    }

    /**
     * Starts true; stored as GenerateGlossaryGridDiagram.
     */
    private boolean generateGlossaryGridDiagram = true;

    public static final String GENERATE_GLOSSARY_GRID_DIAGRAM_KEY = "GenerateGlossaryGridDiagram";

    public void setGenerateGlossaryGridDiagram(boolean value)
    {
        boolean oldValue = generateGlossaryGridDiagram;
        generateGlossaryGridDiagram = value;
        firePropertyChange("GenerateGlossaryGridDiagram", oldValue, generateGlossaryGridDiagram);
    }

    public boolean isGenerateGlossaryGridDiagram()
    {
        return generateGlossaryGridDiagram;
    }

    /**
     * Starts false, one of the two generate flags that are off by default. A fresh instance, or a
     * load whose XML lacks GenerateUseCaseStatements, leaves it false.
     */
    private boolean generateUseCaseStatements = false;

    public static final String GENERATE_USE_CASE_STATEMENTS_KEY = "GenerateUseCaseStatements";

    public void setGenerateUseCaseStatements(boolean value)
    {
        boolean oldValue = generateUseCaseStatements;
        generateUseCaseStatements = value;
        firePropertyChange("GenerateUseCaseStatements", oldValue, generateUseCaseStatements);
    }

    public boolean isGenerateUseCaseStatements()
    {
        return generateUseCaseStatements;
    }

    /**
     * Starts false, the other boolean generate flag that is off by default; stored as
     * GenerateGeneralUserStories.
     */
    private boolean generateGeneralUserStories = false;

    public static final String GENERATE_GENERAL_USER_STORIES_KEY = "GenerateGeneralUserStories";

    public void setGenerateGeneralUserStories(boolean value)
    {
        boolean oldValue = generateGeneralUserStories;
        generateGeneralUserStories = value;
        firePropertyChange("GenerateGeneralUserStories", oldValue, generateGeneralUserStories);
    }

    public boolean isGenerateGeneralUserStories()
    {
        return generateGeneralUserStories;
    }

    /**
     * Starts true. Graphics and text anti-aliasing are stored as separate elements, so one can be
     * turned off while the other stays on.
     */
    private boolean graphicsAntiAliasing = true;

    public static final String GRAPHICS_ANTI_ALIASING_KEY = "GraphicsAntiAliasing";

    public void setGraphicsAntiAliasing(boolean value)
    {
        boolean oldValue = graphicsAntiAliasing;
        graphicsAntiAliasing = value;
        firePropertyChange("GraphicsAntiAliasing", oldValue, graphicsAntiAliasing);
    }

    public boolean isGraphicsAntiAliasing()
    {
        return graphicsAntiAliasing;
    }

    /**
     * Starts true; the text counterpart of graphicsAntiAliasing, with its own element
     * TextAntiAliasing.
     */
    private boolean textAntiAliasing = true;

    public static final String TEXT_ANTI_ALIASING_KEY = "TextAntiAliasing";

    public void setTextAntiAliasing(boolean value)
    {
        boolean oldValue = textAntiAliasing;
        textAntiAliasing = value;
        firePropertyChange("TextAntiAliasing", oldValue, textAntiAliasing);
    }

    public boolean isTextAntiAliasing()
    {
        return textAntiAliasing;
    }

    /**
     * Starts false; stored as ShowIndicatorsOnShapes.
     */
    private boolean showIndicatorsOnShapes = false;

    public static final String SHOW_INDICATORS_ON_SHAPES_KEY = "ShowIndicatorsOnShapes";

    public void setShowIndicatorsOnShapes(boolean value)
    {
        boolean oldValue = showIndicatorsOnShapes;
        showIndicatorsOnShapes = value;
        firePropertyChange("ShowIndicatorsOnShapes", oldValue, showIndicatorsOnShapes);
    }

    public boolean isShowIndicatorsOnShapes()
    {
        return showIndicatorsOnShapes;
    }

    /**
     * The default is the word English rather than a character-set name. The setter accepts any
     * text and nothing in this class checks it against a list of allowed values.
     */
    private String encoding = "English";

    public static final String ENCODING_KEY = "Encoding";

    /**
     * Stores any string, null included, then notifies under Encoding; save later writes whatever
     * reference the field holds.
     */
    public void setEncoding(String value)
    {
        String oldValue = encoding;
        encoding = value;
        firePropertyChange("Encoding", oldValue, encoding);
    }

    public String getEncoding()
    {
        return encoding;
    }

    /**
     * Starts true; stored as LaunchViewer.
     */
    private boolean launchViewer = true;

    public static final String LAUNCH_VIEWER_KEY = "LaunchViewer";

    public void setLaunchViewer(boolean value)
    {
        boolean oldValue = launchViewer;
        launchViewer = value;
        firePropertyChange("LaunchViewer", oldValue, launchViewer);
    }

    public boolean isLaunchViewer()
    {
        return launchViewer;
    }

    /**
     * Starts empty. Title, author and keywords are free text that save writes as the value
     * attribute and load reads back unchanged when their elements exist.
     */
    private String title = "";

    public static final String TITLE_KEY = "Title";

    public void setTitle(String value)
    {
        String oldValue = title;
        title = value;
        firePropertyChange("Title", oldValue, title);
    }

    public String getTitle()
    {
        return title;
    }

    /**
     * Starts empty; stored under Author, separate from frontPageAuthorName further down, which has
     * its own element.
     */
    private String author = "";

    public static final String AUTHOR_KEY = "Author";

    public void setAuthor(String value)
    {
        String oldValue = author;
        author = value;
        firePropertyChange("Author", oldValue, author);
    }

    public String getAuthor()
    {
        return author;
    }

    /**
     * Starts empty. The keywords are kept as one string; this class does no splitting or trimming
     * of separators.
     */
    private String keywords = "";

    public static final String KEYWORDS_KEY = "Keywords";

    public void setKeywords(String value)
    {
        String oldValue = keywords;
        keywords = value;
        firePropertyChange("Keywords", oldValue, keywords);
    }

    public String getKeywords()
    {
        return keywords;
    }

    /**
     * Starts true; stored as DetailChildren.
     */
    private boolean detailChildren = true;

    public static final String DETAIL_CHILDREN_KEY = "DetailChildren";

    public void setDetailChildren(boolean value)
    {
        boolean oldValue = detailChildren;
        detailChildren = value;
        firePropertyChange("DetailChildren", oldValue, detailChildren);
    }

    public boolean isDetailChildren()
    {
        return detailChildren;
    }

    /**
     * Starts false, unlike detailChildren beside it, which starts true. The two are stored
     * separately and nothing in this class ties one to the other.
     */
    private boolean detailChildrenDiagramBased = false;

    public static final String DETAIL_CHILDREN_DIAGRAM_BASED_KEY = "DetailChildrenDiagramBased";

    public void setDetailChildrenDiagramBased(boolean value)
    {
        boolean oldValue = detailChildrenDiagramBased;
        detailChildrenDiagramBased = value;
        firePropertyChange("DetailChildrenDiagramBased", oldValue, detailChildrenDiagramBased);
    }

    public boolean isDetailChildrenDiagramBased()
    {
        return detailChildrenDiagramBased;
    }

    /**
     * Starts true. The detail flags from here through detailModelQualityProperties all start true.
     */
    private boolean detailMembers = true;

    public static final String DETAIL_MEMBERS_KEY = "DetailMembers";

    public void setDetailMembers(boolean value)
    {
        boolean oldValue = detailMembers;
        detailMembers = value;
        firePropertyChange("DetailMembers", oldValue, detailMembers);
    }

    public boolean isDetailMembers()
    {
        return detailMembers;
    }

    /**
     * Starts true; stored as DetailProperties, separate from DetailPmProperties next to it.
     */
    private boolean detailProperties = true;

    public static final String DETAIL_PROPERTIES_KEY = "DetailProperties";

    public void setDetailProperties(boolean value)
    {
        boolean oldValue = detailProperties;
        detailProperties = value;
        firePropertyChange("DetailProperties", oldValue, detailProperties);
    }

    public boolean isDetailProperties()
    {
        return detailProperties;
    }

    /**
     * Starts true; its stored name DetailPmProperties keeps the mixed capitals of the key
     * constant.
     */
    private boolean detailPmProperties = true;

    public static final String DETAIL_PM_PROPERTIES_KEY = "DetailPmProperties";

    public void setDetailPmProperties(boolean value)
    {
        boolean oldValue = detailPmProperties;
        detailPmProperties = value;
        firePropertyChange("DetailPmProperties", oldValue, detailPmProperties);
    }

    public boolean isDetailPmProperties()
    {
        return detailPmProperties;
    }

    /**
     * Starts true; stored as DetailRelationships.
     */
    private boolean detailRelationships = true;

    public static final String DETAIL_RELATIONSHIPS_KEY = "DetailRelationships";

    public void setDetailRelationships(boolean value)
    {
        boolean oldValue = detailRelationships;
        detailRelationships = value;
        firePropertyChange("DetailRelationships", oldValue, detailRelationships);
    }

    public boolean isDetailRelationships()
    {
        return detailRelationships;
    }

    /**
     * Starts true. detailReferencesDocumentation below is a separate flag, so references can be
     * listed with or without their documentation.
     */
    private boolean detailReferences = true;

    public static final String DETAIL_REFERENCES_KEY = "DetailReferences";

    public void setDetailReferences(boolean value)
    {
        boolean oldValue = detailReferences;
        detailReferences = value;
        firePropertyChange("DetailReferences", oldValue, detailReferences);
    }

    public boolean isDetailReferences()
    {
        return detailReferences;
    }

    /**
     * Starts true; stored as DetailReferencesDocumentation.
     */
    private boolean detailReferencesDocumentation = true;

    public static final String DETAIL_REFERENCES_DOCUMENTATION_KEY = "DetailReferencesDocumentation";

    public void setDetailReferencesDocumentation(boolean value)
    {
        boolean oldValue = detailReferencesDocumentation;
        detailReferencesDocumentation = value;
        firePropertyChange("DetailReferencesDocumentation", oldValue, detailReferencesDocumentation);
    }

    public boolean isDetailReferencesDocumentation()
    {
        return detailReferencesDocumentation;
    }

    /**
     * Starts true; stored as DetailSubDiagrams, a separate element from IncludeSubDiagramDetails
     * further down.
     */
    private boolean detailSubDiagrams = true;

    public static final String DETAIL_SUB_DIAGRAMS_KEY = "DetailSubDiagrams";

    public void setDetailSubDiagrams(boolean value)
    {
        boolean oldValue = detailSubDiagrams;
        detailSubDiagrams = value;
        firePropertyChange("DetailSubDiagrams", oldValue, detailSubDiagrams);
    }

    public boolean isDetailSubDiagrams()
    {
        return detailSubDiagrams;
    }

    /**
     * Starts true; stored as DetailTaggedValues.
     */
    private boolean detailTaggedValues = true;

    public static final String DETAIL_TAGGED_VALUES_KEY = "DetailTaggedValues";

    public void setDetailTaggedValues(boolean value)
    {
        boolean oldValue = detailTaggedValues;
        detailTaggedValues = value;
        firePropertyChange("DetailTaggedValues", oldValue, detailTaggedValues);
    }

    public boolean isDetailTaggedValues()
    {
        return detailTaggedValues;
    }

    /**
     * Starts true. The sort order for the same section is a separate int option,
     * detailCommentsSortByDateTime, near the end of the class.
     */
    private boolean detailComments = true;

    public static final String DETAIL_COMMENTS_KEY = "DetailComments";

    public void setDetailComments(boolean value)
    {
        boolean oldValue = detailComments;
        detailComments = value;
        firePropertyChange("DetailComments", oldValue, detailComments);
    }

    public boolean isDetailComments()
    {
        return detailComments;
    }

    /**
     * Starts true; stored as DetailUseCaseDetails.
     */
    private boolean detailUseCaseDetails = true;

    public static final String DETAIL_USE_CASE_DETAILS_KEY = "DetailUseCaseDetails";

    public void setDetailUseCaseDetails(boolean value)
    {
        boolean oldValue = detailUseCaseDetails;
        detailUseCaseDetails = value;
        firePropertyChange("DetailUseCaseDetails", oldValue, detailUseCaseDetails);
    }

    public boolean isDetailUseCaseDetails()
    {
        return detailUseCaseDetails;
    }

    /**
     * Starts true; stored as DetailOrmClassDetails.
     */
    private boolean detailOrmClassDetails = true;

    public static final String DETAIL_ORM_CLASS_DETAILS_KEY = "DetailOrmClassDetails";

    public void setDetailOrmClassDetails(boolean value)
    {
        boolean oldValue = detailOrmClassDetails;
        detailOrmClassDetails = value;
        firePropertyChange("DetailOrmClassDetails", oldValue, detailOrmClassDetails);
    }

    public boolean isDetailOrmClassDetails()
    {
        return detailOrmClassDetails;
    }

    /**
     * Starts true. The key, notification name and stored element spell the abbreviation in
     * capitals, DetailERDColumnDetails, while the field and accessors use Erd. Stored files depend
     * on the capitalized form.
     */
    private boolean detailErdColumnDetails = true;

    public static final String DETAIL_ERD_COLUMN_DETAILS_KEY = "DetailERDColumnDetails";

    public void setDetailErdColumnDetails(boolean value)
    {
        boolean oldValue = detailErdColumnDetails;
        detailErdColumnDetails = value;
        firePropertyChange("DetailERDColumnDetails", oldValue, detailErdColumnDetails);
    }

    public boolean isDetailErdColumnDetails()
    {
        return detailErdColumnDetails;
    }

    /**
     * Starts true; like the column-details flag, it is stored and announced as
     * DetailERDEntityRecords with a capitalized ERD.
     */
    private boolean detailErdEntityRecords = true;

    public static final String DETAIL_ERD_ENTITY_RECORDS_KEY = "DetailERDEntityRecords";

    public void setDetailErdEntityRecords(boolean value)
    {
        boolean oldValue = detailErdEntityRecords;
        detailErdEntityRecords = value;
        firePropertyChange("DetailERDEntityRecords", oldValue, detailErdEntityRecords);
    }

    public boolean isDetailErdEntityRecords()
    {
        return detailErdEntityRecords;
    }

    /**
     * Starts true; the last of the detail flags, stored as DetailModelQualityProperties.
     */
    private boolean detailModelQualityProperties = true;

    public static final String DETAIL_MODEL_QUALITY_PROPERTIES_KEY = "DetailModelQualityProperties";

    public void setDetailModelQualityProperties(boolean value)
    {
        boolean oldValue = detailModelQualityProperties;
        detailModelQualityProperties = value;
        firePropertyChange("DetailModelQualityProperties", oldValue, detailModelQualityProperties);
    }

    public boolean isDetailModelQualityProperties()
    {
        return detailModelQualityProperties;
    }

    /**
     * Codes that setShapeTypeStyle accepts without logging. The class attaches no meaning to them
     * beyond the numbers 0, 1 and 2.
     */
    public static final byte SHAPE_TYPE_STYLE_0 = 0;
    public static final byte SHAPE_TYPE_STYLE_1 = 1;
    public static final byte SHAPE_TYPE_STYLE_2 = 2;
    /**
     * Equals the field initializer below. The field is initialized with the literal 1 rather than
     * this constant, so changing the constant alone does not change what a new instance starts
     * with.
     */
    public static final byte SHAPE_TYPE_STYLE_DEFAULT = 1;

    /**
     * Kept as a byte. save widens it to short for the attribute, and load narrows the int it reads
     * back to byte.
     */
    private byte shapeTypeStyle = 1;

    public static final String SHAPE_TYPE_STYLE_KEY = "ShapeTypeStyle";

    /**
     * Stores and notifies first, then validates, so an unrecognized value is kept and only logged.
     * For example, setShapeTypeStyle((byte) 5) leaves 5 in the field, fires ShapeTypeStyle from
     * the old value to 5, matches none of 0, 1 and 2, and writes an error naming this object.
     */
    public void setShapeTypeStyle(byte value)
    {
        byte oldValue = shapeTypeStyle;
        shapeTypeStyle = value;
        // Both bytes are boxed into Byte objects before being handed over. The new value passed is
        // the field, which already equals value at this point.
        firePropertyChange("ShapeTypeStyle", new Byte(oldValue), new Byte(shapeTypeStyle));
        // log values outside the known range
        boolean known = false;
        if(0 == value)
            known = true;
        if(1 == value)
            known = true;
        if(2 == value)
            known = true;
        if(1 == value)
            known = true;
        // known is still false only when none of the comparisons matched. Logger.error then
        // reports the object through its string form plus the property name, and the method
        // returns normally without restoring the old value.
        if(!known)
            Logger.error("unknown setting on VPPreference: " + this + ".ShapeTypeStyle");
    }

    public byte getShapeTypeStyle()
    {
        return shapeTypeStyle;
    }

    /**
     * Starts true; stored as GenerateTableOfContents.
     */
    private boolean generateTableOfContents = true;

    public static final String GENERATE_TABLE_OF_CONTENTS_KEY = "GenerateTableOfContents";

    public void setGenerateTableOfContents(boolean value)
    {
        boolean oldValue = generateTableOfContents;
        generateTableOfContents = value;
        firePropertyChange("GenerateTableOfContents", oldValue, generateTableOfContents);
    }

    public boolean isGenerateTableOfContents()
    {
        return generateTableOfContents;
    }

    /**
     * Starts true; separate from the table-of-contents flag and stored as GenerateTableOfFigures.
     */
    private boolean generateTableOfFigures = true;

    public static final String GENERATE_TABLE_OF_FIGURES_KEY = "GenerateTableOfFigures";

    public void setGenerateTableOfFigures(boolean value)
    {
        boolean oldValue = generateTableOfFigures;
        generateTableOfFigures = value;
        firePropertyChange("GenerateTableOfFigures", oldValue, generateTableOfFigures);
    }

    public boolean isGenerateTableOfFigures()
    {
        return generateTableOfFigures;
    }

    /**
     * Starts true; stored as GenerateUseCaseRanks.
     */
    private boolean generateUseCaseRanks = true;

    public static final String GENERATE_USE_CASE_RANKS_KEY = "GenerateUseCaseRanks";

    public void setGenerateUseCaseRanks(boolean value)
    {
        boolean oldValue = generateUseCaseRanks;
        generateUseCaseRanks = value;
        firePropertyChange("GenerateUseCaseRanks", oldValue, generateUseCaseRanks);
    }

    public boolean isGenerateUseCaseRanks()
    {
        return generateUseCaseRanks;
    }

    /**
     * Starts true. The four front-page text fields and four alignment codes below are stored and
     * loaded whatever this flag holds.
     */
    private boolean frontPageGen = true;

    public static final String FRONT_PAGE_GEN_KEY = "FrontPageGen";

    public void setFrontPageGen(boolean value)
    {
        boolean oldValue = frontPageGen;
        frontPageGen = value;
        firePropertyChange("FrontPageGen", oldValue, frontPageGen);
    }

    public boolean isFrontPageGen()
    {
        return frontPageGen;
    }

    /**
     * Starts empty. It holds whatever text the caller sets; nothing here checks that the text
     * names an existing image.
     */
    private String frontPageLogoImage = "";

    public static final String FRONT_PAGE_LOGO_IMAGE_KEY = "FrontPageLogoImage";

    public void setFrontPageLogoImage(String value)
    {
        String oldValue = frontPageLogoImage;
        frontPageLogoImage = value;
        firePropertyChange("FrontPageLogoImage", oldValue, frontPageLogoImage);
    }

    public String getFrontPageLogoImage()
    {
        return frontPageLogoImage;
    }

    /**
     * Starts empty; stored under FrontPageReportTitle, separate from the Title option above.
     */
    private String frontPageReportTitle = "";

    public static final String FRONT_PAGE_REPORT_TITLE_KEY = "FrontPageReportTitle";

    public void setFrontPageReportTitle(String value)
    {
        String oldValue = frontPageReportTitle;
        frontPageReportTitle = value;
        firePropertyChange("FrontPageReportTitle", oldValue, frontPageReportTitle);
    }

    public String getFrontPageReportTitle()
    {
        return frontPageReportTitle;
    }

    /**
     * Starts empty; paired with frontPageOrganizationAlignment, which holds its alignment code.
     */
    private String frontPageOrganizationName = "";

    public static final String FRONT_PAGE_ORGANIZATION_NAME_KEY = "FrontPageOrganizationName";

    public void setFrontPageOrganizationName(String value)
    {
        String oldValue = frontPageOrganizationName;
        frontPageOrganizationName = value;
        firePropertyChange("FrontPageOrganizationName", oldValue, frontPageOrganizationName);
    }

    public String getFrontPageOrganizationName()
    {
        return frontPageOrganizationName;
    }

    /**
     * Starts empty; paired with frontPageAuthorAlignment, which holds its alignment code.
     */
    private String frontPageAuthorName = "";

    public static final String FRONT_PAGE_AUTHOR_NAME_KEY = "FrontPageAuthorName";

    public void setFrontPageAuthorName(String value)
    {
        String oldValue = frontPageAuthorName;
        frontPageAuthorName = value;
        firePropertyChange("FrontPageAuthorName", oldValue, frontPageAuthorName);
    }

    public String getFrontPageAuthorName()
    {
        return frontPageAuthorName;
    }

    /**
     * Codes 0, 1 and 2 pass the check in setFrontPageLogoAlignment. The logo defaults to 0,
     * whereas title, organization and author alignment default to 1.
     */
    public static final byte FRONT_PAGE_LOGO_ALIGNMENT_0 = 0;
    public static final byte FRONT_PAGE_LOGO_ALIGNMENT_1 = 1;
    public static final byte FRONT_PAGE_LOGO_ALIGNMENT_2 = 2;
    public static final byte FRONT_PAGE_LOGO_ALIGNMENT_DEFAULT = 0;

    /**
     * Initialized with the literal 0, matching FRONT_PAGE_LOGO_ALIGNMENT_DEFAULT; change both
     * together when moving the default.
     */
    private byte frontPageLogoAlignment = 0;

    public static final String FRONT_PAGE_LOGO_ALIGNMENT_KEY = "FrontPageLogoAlignment";

    /**
     * Uses the same store, notify, then check order as setShapeTypeStyle. A value such as -1 is
     * stored and announced, then logged as unknown because it equals none of 0, 1 and 2.
     */
    public void setFrontPageLogoAlignment(byte value)
    {
        byte oldValue = frontPageLogoAlignment;
        frontPageLogoAlignment = value;
        firePropertyChange("FrontPageLogoAlignment", new Byte(oldValue), new Byte(frontPageLogoAlignment));
        // log values outside the known range
        boolean known = false;
        if(0 == value)
            known = true;
        if(1 == value)
            known = true;
        if(2 == value)
            known = true;
        if(0 == value)
            known = true;
        if(!known)
            Logger.error("unknown setting on VPPreference: " + this + ".FrontPageLogoAlignment");
    }

    public byte getFrontPageLogoAlignment()
    {
        return frontPageLogoAlignment;
    }

    /**
     * Same three codes as the logo alignment, but the default here is 1.
     */
    public static final byte FRONT_PAGE_TITLE_ALIGNMENT_0 = 0;
    public static final byte FRONT_PAGE_TITLE_ALIGNMENT_1 = 1;
    public static final byte FRONT_PAGE_TITLE_ALIGNMENT_2 = 2;
    public static final byte FRONT_PAGE_TITLE_ALIGNMENT_DEFAULT = 1;

    /**
     * Starts at 1, matching FRONT_PAGE_TITLE_ALIGNMENT_DEFAULT.
     */
    private byte frontPageTitleAlignment = 1;

    public static final String FRONT_PAGE_TITLE_ALIGNMENT_KEY = "FrontPageTitleAlignment";

    /**
     * setFrontPageTitleAlignment((byte) 2) stores 2, notifies from the previous code to 2, matches
     * the third comparison and logs nothing.
     */
    public void setFrontPageTitleAlignment(byte value)
    {
        byte oldValue = frontPageTitleAlignment;
        frontPageTitleAlignment = value;
        firePropertyChange("FrontPageTitleAlignment", new Byte(oldValue), new Byte(frontPageTitleAlignment));
        // log values outside the known range
        boolean known = false;
        if(0 == value)
            known = true;
        if(1 == value)
            known = true;
        if(2 == value)
            known = true;
        if(1 == value)
            known = true;
        if(!known)
            Logger.error("unknown setting on VPPreference: " + this + ".FrontPageTitleAlignment");
    }

    public byte getFrontPageTitleAlignment()
    {
        return frontPageTitleAlignment;
    }

    /**
     * Codes 0, 1 and 2 are recognized; 1 is the default.
     */
    public static final byte FRONT_PAGE_ORGANIZATION_ALIGNMENT_0 = 0;
    public static final byte FRONT_PAGE_ORGANIZATION_ALIGNMENT_1 = 1;
    public static final byte FRONT_PAGE_ORGANIZATION_ALIGNMENT_2 = 2;
    public static final byte FRONT_PAGE_ORGANIZATION_ALIGNMENT_DEFAULT = 1;

    /**
     * Starts at 1, matching FRONT_PAGE_ORGANIZATION_ALIGNMENT_DEFAULT.
     */
    private byte frontPageOrganizationAlignment = 1;

    public static final String FRONT_PAGE_ORGANIZATION_ALIGNMENT_KEY = "FrontPageOrganizationAlignment";

    /**
     * Follows the pattern of the other alignment setters: an out-of-range code is kept in the
     * field after being announced, and only the log records it.
     */
    public void setFrontPageOrganizationAlignment(byte value)
    {
        byte oldValue = frontPageOrganizationAlignment;
        frontPageOrganizationAlignment = value;
        firePropertyChange("FrontPageOrganizationAlignment", new Byte(oldValue), new Byte(frontPageOrganizationAlignment));
        // log values outside the known range
        boolean known = false;
        if(0 == value)
            known = true;
        if(1 == value)
            known = true;
        if(2 == value)
            known = true;
        if(1 == value)
            known = true;
        if(!known)
            Logger.error("unknown setting on VPPreference: " + this + ".FrontPageOrganizationAlignment");
    }

    public byte getFrontPageOrganizationAlignment()
    {
        return frontPageOrganizationAlignment;
    }

    /**
     * Codes 0, 1 and 2 are recognized; 1 is the default, as for the title and organization
     * alignments.
     */
    public static final byte FRONT_PAGE_AUTHOR_ALIGNMENT_0 = 0;
    public static final byte FRONT_PAGE_AUTHOR_ALIGNMENT_1 = 1;
    public static final byte FRONT_PAGE_AUTHOR_ALIGNMENT_2 = 2;
    public static final byte FRONT_PAGE_AUTHOR_ALIGNMENT_DEFAULT = 1;

    /**
     * Starts at 1, matching FRONT_PAGE_AUTHOR_ALIGNMENT_DEFAULT.
     */
    private byte frontPageAuthorAlignment = 1;

    public static final String FRONT_PAGE_AUTHOR_ALIGNMENT_KEY = "FrontPageAuthorAlignment";

    /**
     * The error message names FrontPageAuthorAlignment, the same string used for the notification
     * and the stored element.
     */
    public void setFrontPageAuthorAlignment(byte value)
    {
        byte oldValue = frontPageAuthorAlignment;
        frontPageAuthorAlignment = value;
        firePropertyChange("FrontPageAuthorAlignment", new Byte(oldValue), new Byte(frontPageAuthorAlignment));
        // log values outside the known range
        boolean known = false;
        if(0 == value)
            known = true;
        if(1 == value)
            known = true;
        if(2 == value)
            known = true;
        if(1 == value)
            known = true;
        if(!known)
            Logger.error("unknown setting on VPPreference: " + this + ".FrontPageAuthorAlignment");
    }

    public byte getFrontPageAuthorAlignment()
    {
        return frontPageAuthorAlignment;
    }

    /**
     * Starts false; stored as CopyReferenceFiles.
     */
    private boolean copyReferenceFiles = false;

    public static final String COPY_REFERENCE_FILES_KEY = "CopyReferenceFiles";

    public void setCopyReferenceFiles(boolean value)
    {
        boolean oldValue = copyReferenceFiles;
        copyReferenceFiles = value;
        firePropertyChange("CopyReferenceFiles", oldValue, copyReferenceFiles);
    }

    public boolean isCopyReferenceFiles()
    {
        return copyReferenceFiles;
    }

    /**
     * The default page size is the text A4. Any string can be set, and on a fresh instance load
     * keeps A4 when there is no PageSize element.
     */
    private String pageSize = "A4";

    public static final String PAGE_SIZE_KEY = "PageSize";

    public void setPageSize(String value)
    {
        String oldValue = pageSize;
        pageSize = value;
        firePropertyChange("PageSize", oldValue, pageSize);
    }

    public String getPageSize()
    {
        return pageSize;
    }

    /**
     * Sort codes 0, 1 and 2; 0 is the default and also the field's starting value.
     */
    public static final byte SORT_TYPE_0 = 0;
    public static final byte SORT_TYPE_1 = 1;
    public static final byte SORT_TYPE_2 = 2;
    public static final byte SORT_TYPE_DEFAULT = 0;

    private byte sortType = 0;

    public static final String SORT_TYPE_KEY = "SortType";

    /**
     * For example, setSortType((byte) 2) stores 2, fires SortType from the old code to 2, matches
     * a comparison and logs nothing; setSortType((byte) 3) would do the same but also log.
     */
    public void setSortType(byte value)
    {
        byte oldValue = sortType;
        sortType = value;
        firePropertyChange("SortType", new Byte(oldValue), new Byte(sortType));
        // log values outside the known range
        boolean known = false;
        if(0 == value)
            known = true;
        if(1 == value)
            known = true;
        if(2 == value)
            known = true;
        if(0 == value)
            known = true;
        if(!known)
            Logger.error("unknown setting on VPPreference: " + this + ".SortType");
    }

    public byte getSortType()
    {
        return sortType;
    }

    /**
     * Starts true; stored as GenerateDiagramProperties.
     */
    private boolean generateDiagramProperties = true;

    public static final String GENERATE_DIAGRAM_PROPERTIES_KEY = "GenerateDiagramProperties";

    public void setGenerateDiagramProperties(boolean value)
    {
        boolean oldValue = generateDiagramProperties;
        generateDiagramProperties = value;
        firePropertyChange("GenerateDiagramProperties", oldValue, generateDiagramProperties);
    }

    public boolean isGenerateDiagramProperties()
    {
        return generateDiagramProperties;
    }

    /**
     * Starts true; stored as GenerateDiagramSummary.
     */
    private boolean generateDiagramSummary = true;

    public static final String GENERATE_DIAGRAM_SUMMARY_KEY = "GenerateDiagramSummary";

    public void setGenerateDiagramSummary(boolean value)
    {
        boolean oldValue = generateDiagramSummary;
        generateDiagramSummary = value;
        firePropertyChange("GenerateDiagramSummary", oldValue, generateDiagramSummary);
    }

    public boolean isGenerateDiagramSummary()
    {
        return generateDiagramSummary;
    }

    /**
     * Starts false; stored as SkipHeadingForEmptyModelSection.
     */
    private boolean skipHeadingForEmptyModelSection = false;

    public static final String SKIP_HEADING_FOR_EMPTY_MODEL_SECTION_KEY = "SkipHeadingForEmptyModelSection";

    public void setSkipHeadingForEmptyModelSection(boolean value)
    {
        boolean oldValue = skipHeadingForEmptyModelSection;
        skipHeadingForEmptyModelSection = value;
        firePropertyChange("SkipHeadingForEmptyModelSection", oldValue, skipHeadingForEmptyModelSection);
    }

    public boolean isSkipHeadingForEmptyModelSection()
    {
        return skipHeadingForEmptyModelSection;
    }

    /**
     * Starts false; separate from showMultilineModelName further down, which has its own element.
     */
    private boolean convertMultilineModelHeadingToSingleLine = false;

    public static final String CONVERT_MULTILINE_MODEL_HEADING_TO_SINGLE_LINE_KEY = "ConvertMultilineModelHeadingToSingleLine";

    public void setConvertMultilineModelHeadingToSingleLine(boolean value)
    {
        boolean oldValue = convertMultilineModelHeadingToSingleLine;
        convertMultilineModelHeadingToSingleLine = value;
        firePropertyChange("ConvertMultilineModelHeadingToSingleLine", oldValue, convertMultilineModelHeadingToSingleLine);
    }

    public boolean isConvertMultilineModelHeadingToSingleLine()
    {
        return convertMultilineModelHeadingToSingleLine;
    }

    /**
     * Starts false; stored as SuppressDetailsIfDuplicated.
     */
    private boolean suppressDetailsIfDuplicated = false;

    public static final String SUPPRESS_DETAILS_IF_DUPLICATED_KEY = "SuppressDetailsIfDuplicated";

    public void setSuppressDetailsIfDuplicated(boolean value)
    {
        boolean oldValue = suppressDetailsIfDuplicated;
        suppressDetailsIfDuplicated = value;
        firePropertyChange("SuppressDetailsIfDuplicated", oldValue, suppressDetailsIfDuplicated);
    }

    public boolean isSuppressDetailsIfDuplicated()
    {
        return suppressDetailsIfDuplicated;
    }

    /**
     * The constants spell the word APPEARANCE, while the field, accessors, key string and stored
     * element use RTFContentAppearence. Code reading stored files must use the latter spelling
     * exactly.
     */
    public static final byte RTF_CONTENT_APPEARANCE_0 = 0;
    public static final byte RTF_CONTENT_APPEARANCE_1 = 1;
    public static final byte RTF_CONTENT_APPEARANCE_2 = 2;
    public static final byte RTF_CONTENT_APPEARANCE_DEFAULT = 1;

    /**
     * Starts at 1, matching RTF_CONTENT_APPEARANCE_DEFAULT.
     */
    private byte rtfContentAppearence = 1;

    public static final String RTF_CONTENT_APPEARANCE_KEY = "RTFContentAppearence";

    /**
     * Recognizes 0, 1 and 2. Anything else is stored, announced under RTFContentAppearence and
     * then logged.
     */
    public void setRtfContentAppearence(byte value)
    {
        byte oldValue = rtfContentAppearence;
        rtfContentAppearence = value;
        firePropertyChange("RTFContentAppearence", new Byte(oldValue), new Byte(rtfContentAppearence));
        // log values outside the known range
        boolean known = false;
        if(0 == value)
            known = true;
        if(1 == value)
            known = true;
        if(2 == value)
            known = true;
        if(1 == value)
            known = true;
        if(!known)
            Logger.error("unknown setting on VPPreference: " + this + ".RTFContentAppearence");
    }

    public byte getRtfContentAppearence()
    {
        return rtfContentAppearence;
    }

    /**
     * One of the few boolean options with a DEFAULT constant; its value matches the field
     * initializer, false.
     */
    public static final boolean CONVERT_TAGS_TO_HTML_TAGS_DEFAULT = false;

    private boolean convertTagsToHtmlTags = false;

    public static final String CONVERT_TAGS_TO_HTML_TAGS_KEY = "ConvertTagsToHTMLTags";

    /**
     * Notifies under ConvertTagsToHTMLTags, with HTML in capitals, while the Java names use Html.
     */
    public void setConvertTagsToHtmlTags(boolean value)
    {
        boolean oldValue = convertTagsToHtmlTags;
        convertTagsToHtmlTags = value;
        firePropertyChange("ConvertTagsToHTMLTags", oldValue, convertTagsToHtmlTags);
    }

    public boolean isConvertTagsToHtmlTags()
    {
        return convertTagsToHtmlTags;
    }

    /**
     * The constant names shorten the property to SUPPRESS_ELEMENT_BLANK_DOC, but the key string
     * and stored element use the full name SuppressElementWithBlankDocInSummaryTable.
     */
    public static final boolean SUPPRESS_ELEMENT_BLANK_DOC_DEFAULT = false;

    private boolean suppressElementWithBlankDocInSummaryTable = false;

    public static final String SUPPRESS_ELEMENT_BLANK_DOC_KEY = "SuppressElementWithBlankDocInSummaryTable";

    public void setSuppressElementWithBlankDocInSummaryTable(boolean value)
    {
        boolean oldValue = suppressElementWithBlankDocInSummaryTable;
        suppressElementWithBlankDocInSummaryTable = value;
        firePropertyChange("SuppressElementWithBlankDocInSummaryTable", oldValue, suppressElementWithBlankDocInSummaryTable);
    }

    public boolean isSuppressElementWithBlankDocInSummaryTable()
    {
        return suppressElementWithBlankDocInSummaryTable;
    }

    /**
     * Default false, matching the initializer below.
     */
    public static final boolean SUPPRESS_NON_MASTER_VIEW_ELEMENT_DEFAULT = false;

    private boolean suppressNonMasterViewElement = false;

    public static final String SUPPRESS_NON_MASTER_VIEW_ELEMENT_KEY = "SuppressNonMasterViewElement";

    public void setSuppressNonMasterViewElement(boolean value)
    {
        boolean oldValue = suppressNonMasterViewElement;
        suppressNonMasterViewElement = value;
        firePropertyChange("SuppressNonMasterViewElement", oldValue, suppressNonMasterViewElement);
    }

    public boolean isSuppressNonMasterViewElement()
    {
        return suppressNonMasterViewElement;
    }

    /**
     * Default false. This flag is separate from detailSubDiagrams above, which starts true.
     */
    public static final boolean INCLUDE_SUB_DIAGRAM_DETAILS_DEFAULT = false;

    private boolean includeSubDiagramDetails = false;

    public static final String INCLUDE_SUB_DIAGRAM_DETAILS_KEY = "IncludeSubDiagramDetails";

    public void setIncludeSubDiagramDetails(boolean value)
    {
        boolean oldValue = includeSubDiagramDetails;
        includeSubDiagramDetails = value;
        firePropertyChange("IncludeSubDiagramDetails", oldValue, includeSubDiagramDetails);
    }

    public boolean isIncludeSubDiagramDetails()
    {
        return includeSubDiagramDetails;
    }

    /**
     * Default false, matching the initializer below; stored as IncludeExtraDetails.
     */
    public static final boolean INCLUDE_EXTRA_DETAILS_DEFAULT = false;

    private boolean includeExtraDetails = false;

    public static final String INCLUDE_EXTRA_DETAILS_KEY = "IncludeExtraDetails";

    public void setIncludeExtraDetails(boolean value)
    {
        boolean oldValue = includeExtraDetails;
        includeExtraDetails = value;
        firePropertyChange("IncludeExtraDetails", oldValue, includeExtraDetails);
    }

    public boolean isIncludeExtraDetails()
    {
        return includeExtraDetails;
    }

    /**
     * Default false, matching the initializer below; stored as ShowMultilineModelName.
     */
    public static final boolean SHOW_MULTILINE_MODEL_NAME_DEFAULT = false;

    private boolean showMultilineModelName = false;

    public static final String SHOW_MULTILINE_MODEL_NAME_KEY = "ShowMultilineModelName";

    public void setShowMultilineModelName(boolean value)
    {
        boolean oldValue = showMultilineModelName;
        showMultilineModelName = value;
        firePropertyChange("ShowMultilineModelName", oldValue, showMultilineModelName);
    }

    public boolean isShowMultilineModelName()
    {
        return showMultilineModelName;
    }

    /**
     * int codes rather than byte; setDiagramTitleStyle recognizes only 0 and 1, and 0 is the
     * default.
     */
    public static final int DIAGRAM_TITLE_STYLE_0 = 0;
    public static final int DIAGRAM_TITLE_STYLE_1 = 1;
    public static final int DIAGRAM_TITLE_STYLE_DEFAULT = 0;

    private int diagramTitleStyle = 0;

    public static final String DIAGRAM_TITLE_STYLE_KEY = "DiagramTitleStyle";

    /**
     * Boxes the values into Integer for the notification. save writes this option with
     * setIntAttribute and load reads it with getIntAttribute, so no narrowing cast is involved,
     * unlike the byte options.
     */
    public void setDiagramTitleStyle(int value)
    {
        int oldValue = diagramTitleStyle;
        diagramTitleStyle = value;
        firePropertyChange("DiagramTitleStyle", new Integer(oldValue), new Integer(diagramTitleStyle));
        // log values outside the known range
        boolean known = false;
        if(0 == value)
            known = true;
        if(1 == value)
            known = true;
        if(0 == value)
            known = true;
        if(!known)
            Logger.error("unknown setting on VPPreference: " + this + ".DiagramTitleStyle");
    }

    public int getDiagramTitleStyle()
    {
        return diagramTitleStyle;
    }

    /**
     * Two int codes, 0 and 1, with 1 as the default.
     */
    public static final int DETAIL_COMMENTS_SORT_0 = 0;
    public static final int DETAIL_COMMENTS_SORT_1 = 1;
    public static final int DETAIL_COMMENTS_SORT_DEFAULT = 1;

    /**
     * Although the name suggests a yes/no choice, the stored value is an int code, with 1 as the
     * starting value.
     */
    private int detailCommentsSortByDateTime = 1;

    public static final String DETAIL_COMMENTS_SORT_BY_DATE_TIME_KEY = "DetailCommentsSortByDateTime";

    /**
     * setDetailCommentsSortByDateTime(2) stores 2 and notifies, then logs an error because only 0
     * and 1 are recognized.
     */
    public void setDetailCommentsSortByDateTime(int value)
    {
        int oldValue = detailCommentsSortByDateTime;
        detailCommentsSortByDateTime = value;
        firePropertyChange("DetailCommentsSortByDateTime", new Integer(oldValue), new Integer(detailCommentsSortByDateTime));
        // log values outside the known range
        boolean known = false;
        if(0 == value)
            known = true;
        if(1 == value)
            known = true;
        if(1 == value)
            known = true;
        if(!known)
            Logger.error("unknown setting on VPPreference: " + this + ".DetailCommentsSortByDateTime");
    }

    public int getDetailCommentsSortByDateTime()
    {
        return detailCommentsSortByDateTime;
    }

    /**
     * Codes 0, 1 and 2 for the diagram image type; 1 is the default.
     */
    public static final byte GENERATE_DIAGRAM_IMAGE_TYPE_0 = 0;
    public static final byte GENERATE_DIAGRAM_IMAGE_TYPE_1 = 1;
    public static final byte GENERATE_DIAGRAM_IMAGE_TYPE_2 = 2;
    public static final byte GENERATE_DIAGRAM_IMAGE_TYPE_DEFAULT = 1;

    /**
     * Starts at 1, matching GENERATE_DIAGRAM_IMAGE_TYPE_DEFAULT.
     */
    private byte generateDiagramImageType = 1;

    public static final String GENERATE_DIAGRAM_IMAGE_TYPE_KEY = "GenerateDiagramImageType";

    /**
     * Last of the coded setters: store, announce as GenerateDiagramImageType, then log if the code
     * is not 0, 1 or 2.
     */
    public void setGenerateDiagramImageType(byte value)
    {
        byte oldValue = generateDiagramImageType;
        generateDiagramImageType = value;
        firePropertyChange("GenerateDiagramImageType", new Byte(oldValue), new Byte(generateDiagramImageType));
        // log values outside the known range
        boolean known = false;
        if(0 == value)
            known = true;
        if(1 == value)
            known = true;
        if(2 == value)
            known = true;
        if(1 == value)
            known = true;
        if(!known)
            Logger.error("unknown setting on VPPreference: " + this + ".GenerateDiagramImageType");
    }

    public byte getGenerateDiagramImageType()
    {
        return generateDiagramImageType;
    }

    // writes every setting as a child element holding a "value" attribute
    @Override
    public void save(XmlElement element)
    {
        // Each option is copied into a local and written under its element name. The writing order
        // mirrors the reading order in load, although load finds children by name rather than by
        // position.
        String fileLocationValue = fileLocation;
        // addChild creates the child element and setAttribute is called on what it returns. The
        // string is passed exactly as held, so a fresh instance writes its empty default.
        element.addChild("FileLocation").setAttribute("value", fileLocationValue);
        boolean generateDiagramsValue = generateDiagrams;
        // Boolean options go through the boolean overload of setAttribute; load reads them back
        // through getAttribute with a boolean second argument.
        element.addChild("GenerateDiagrams").setAttribute("value", generateDiagramsValue);
        boolean generateReferenceLinkValue = generateReferenceLink;
        element.addChild("GenerateReferenceLink").setAttribute("value", generateReferenceLinkValue);
        boolean generateModelsAndDiagramsLinkValue = generateModelsAndDiagramsLink;
        element.addChild("GenerateModelsAndDiagramsLink").setAttribute("value", generateModelsAndDiagramsLinkValue);
        boolean generateUseCaseSchedulingValue = generateUseCaseScheduling;
        element.addChild("GenerateUseCaseScheduling").setAttribute("value", generateUseCaseSchedulingValue);
        boolean generateStereotypeValue = generateStereotype;
        element.addChild("GenerateStereotype").setAttribute("value", generateStereotypeValue);
        boolean generateActorsGridDiagramValue = generateActorsGridDiagram;
        element.addChild("GenerateActorsGridDiagram").setAttribute("value", generateActorsGridDiagramValue);
        boolean generateUseCasesGridDiagramValue = generateUseCasesGridDiagram;
        element.addChild("GenerateUseCasesGridDiagram").setAttribute("value", generateUseCasesGridDiagramValue);
        boolean generateRequirementsGridDiagramValue = generateRequirementsGridDiagram;
        element.addChild("GenerateRequirementsGridDiagram").setAttribute("value", generateRequirementsGridDiagramValue);
        boolean generateGlossaryGridDiagramValue = generateGlossaryGridDiagram;
        element.addChild("GenerateGlossaryGridDiagram").setAttribute("value", generateGlossaryGridDiagramValue);
        boolean generateUseCaseStatementsValue = generateUseCaseStatements;
        element.addChild("GenerateUseCaseStatements").setAttribute("value", generateUseCaseStatementsValue);
        boolean generateGeneralUserStoriesValue = generateGeneralUserStories;
        element.addChild("GenerateGeneralUserStories").setAttribute("value", generateGeneralUserStoriesValue);
        boolean graphicsAntiAliasingValue = graphicsAntiAliasing;
        element.addChild("GraphicsAntiAliasing").setAttribute("value", graphicsAntiAliasingValue);
        boolean textAntiAliasingValue = textAntiAliasing;
        element.addChild("TextAntiAliasing").setAttribute("value", textAntiAliasingValue);
        boolean showIndicatorsOnShapesValue = showIndicatorsOnShapes;
        element.addChild("ShowIndicatorsOnShapes").setAttribute("value", showIndicatorsOnShapesValue);
        String encodingValue = encoding;
        // Encoding is written as free text, so the default English is stored as that word.
        element.addChild("Encoding").setAttribute("value", encodingValue);
        boolean launchViewerValue = launchViewer;
        element.addChild("LaunchViewer").setAttribute("value", launchViewerValue);
        String titleValue = title;
        element.addChild("Title").setAttribute("value", titleValue);
        String authorValue = author;
        element.addChild("Author").setAttribute("value", authorValue);
        String keywordsValue = keywords;
        element.addChild("Keywords").setAttribute("value", keywordsValue);
        boolean detailChildrenValue = detailChildren;
        element.addChild("DetailChildren").setAttribute("value", detailChildrenValue);
        boolean detailChildrenDiagramBasedValue = detailChildrenDiagramBased;
        element.addChild("DetailChildrenDiagramBased").setAttribute("value", detailChildrenDiagramBasedValue);
        boolean detailMembersValue = detailMembers;
        element.addChild("DetailMembers").setAttribute("value", detailMembersValue);
        boolean detailPropertiesValue = detailProperties;
        element.addChild("DetailProperties").setAttribute("value", detailPropertiesValue);
        boolean detailPmPropertiesValue = detailPmProperties;
        element.addChild("DetailPmProperties").setAttribute("value", detailPmPropertiesValue);
        boolean detailRelationshipsValue = detailRelationships;
        element.addChild("DetailRelationships").setAttribute("value", detailRelationshipsValue);
        boolean detailReferencesValue = detailReferences;
        element.addChild("DetailReferences").setAttribute("value", detailReferencesValue);
        boolean detailReferencesDocumentationValue = detailReferencesDocumentation;
        element.addChild("DetailReferencesDocumentation").setAttribute("value", detailReferencesDocumentationValue);
        boolean detailSubDiagramsValue = detailSubDiagrams;
        element.addChild("DetailSubDiagrams").setAttribute("value", detailSubDiagramsValue);
        boolean detailTaggedValuesValue = detailTaggedValues;
        element.addChild("DetailTaggedValues").setAttribute("value", detailTaggedValuesValue);
        boolean detailCommentsValue = detailComments;
        element.addChild("DetailComments").setAttribute("value", detailCommentsValue);
        boolean detailUseCaseDetailsValue = detailUseCaseDetails;
        element.addChild("DetailUseCaseDetails").setAttribute("value", detailUseCaseDetailsValue);
        boolean detailOrmClassDetailsValue = detailOrmClassDetails;
        element.addChild("DetailOrmClassDetails").setAttribute("value", detailOrmClassDetailsValue);
        boolean detailErdColumnDetailsValue = detailErdColumnDetails;
        // The element name is DetailERDColumnDetails with capital ERD; load looks up the same
        // spelling.
        element.addChild("DetailERDColumnDetails").setAttribute("value", detailErdColumnDetailsValue);
        boolean detailErdEntityRecordsValue = detailErdEntityRecords;
        element.addChild("DetailERDEntityRecords").setAttribute("value", detailErdEntityRecordsValue);
        boolean detailModelQualityPropertiesValue = detailModelQualityProperties;
        element.addChild("DetailModelQualityProperties").setAttribute("value", detailModelQualityPropertiesValue);
        byte shapeTypeStyleValue = shapeTypeStyle;
        // The byte is cast to short to select the short overload of setAttribute. load reads it
        // back through getIntAttribute and casts to byte, so a stored 2 comes back as 2.
        element.addChild("ShapeTypeStyle").setAttribute("value", (short) shapeTypeStyleValue);
        boolean generateTableOfContentsValue = generateTableOfContents;
        element.addChild("GenerateTableOfContents").setAttribute("value", generateTableOfContentsValue);
        boolean generateTableOfFiguresValue = generateTableOfFigures;
        element.addChild("GenerateTableOfFigures").setAttribute("value", generateTableOfFiguresValue);
        boolean generateUseCaseRanksValue = generateUseCaseRanks;
        element.addChild("GenerateUseCaseRanks").setAttribute("value", generateUseCaseRanksValue);
        boolean frontPageGenValue = frontPageGen;
        element.addChild("FrontPageGen").setAttribute("value", frontPageGenValue);
        String frontPageLogoImageValue = frontPageLogoImage;
        // Front-page strings are written even when frontPageGen is false, so they survive a save
        // and load while the front page is switched off.
        element.addChild("FrontPageLogoImage").setAttribute("value", frontPageLogoImageValue);
        String frontPageReportTitleValue = frontPageReportTitle;
        element.addChild("FrontPageReportTitle").setAttribute("value", frontPageReportTitleValue);
        String frontPageOrganizationNameValue = frontPageOrganizationName;
        element.addChild("FrontPageOrganizationName").setAttribute("value", frontPageOrganizationNameValue);
        String frontPageAuthorNameValue = frontPageAuthorName;
        element.addChild("FrontPageAuthorName").setAttribute("value", frontPageAuthorNameValue);
        byte frontPageLogoAlignmentValue = frontPageLogoAlignment;
        // Alignment codes use the same short cast as the other byte options.
        element.addChild("FrontPageLogoAlignment").setAttribute("value", (short) frontPageLogoAlignmentValue);
        byte frontPageTitleAlignmentValue = frontPageTitleAlignment;
        element.addChild("FrontPageTitleAlignment").setAttribute("value", (short) frontPageTitleAlignmentValue);
        byte frontPageOrganizationAlignmentValue = frontPageOrganizationAlignment;
        element.addChild("FrontPageOrganizationAlignment").setAttribute("value", (short) frontPageOrganizationAlignmentValue);
        byte frontPageAuthorAlignmentValue = frontPageAuthorAlignment;
        element.addChild("FrontPageAuthorAlignment").setAttribute("value", (short) frontPageAuthorAlignmentValue);
        boolean copyReferenceFilesValue = copyReferenceFiles;
        element.addChild("CopyReferenceFiles").setAttribute("value", copyReferenceFilesValue);
        String pageSizeValue = pageSize;
        // Page size is written as text, for example A4 on a fresh instance.
        element.addChild("PageSize").setAttribute("value", pageSizeValue);
        byte sortTypeValue = sortType;
        // Sort type follows the byte path: short on write, int then byte on read.
        element.addChild("SortType").setAttribute("value", (short) sortTypeValue);
        boolean generateDiagramPropertiesValue = generateDiagramProperties;
        element.addChild("GenerateDiagramProperties").setAttribute("value", generateDiagramPropertiesValue);
        boolean generateDiagramSummaryValue = generateDiagramSummary;
        element.addChild("GenerateDiagramSummary").setAttribute("value", generateDiagramSummaryValue);
        boolean skipHeadingForEmptyModelSectionValue = skipHeadingForEmptyModelSection;
        element.addChild("SkipHeadingForEmptyModelSection").setAttribute("value", skipHeadingForEmptyModelSectionValue);
        boolean convertMultilineModelHeadingToSingleLineValue = convertMultilineModelHeadingToSingleLine;
        element.addChild("ConvertMultilineModelHeadingToSingleLine").setAttribute("value", convertMultilineModelHeadingToSingleLineValue);
        boolean suppressDetailsIfDuplicatedValue = suppressDetailsIfDuplicated;
        element.addChild("SuppressDetailsIfDuplicated").setAttribute("value", suppressDetailsIfDuplicatedValue);
        byte rtfContentAppearenceValue = rtfContentAppearence;
        // Written under the stored spelling RTFContentAppearence.
        element.addChild("RTFContentAppearence").setAttribute("value", (short) rtfContentAppearenceValue);
        boolean convertTagsToHtmlTagsValue = convertTagsToHtmlTags;
        element.addChild("ConvertTagsToHTMLTags").setAttribute("value", convertTagsToHtmlTagsValue);
        boolean suppressElementWithBlankDocInSummaryTableValue = suppressElementWithBlankDocInSummaryTable;
        element.addChild("SuppressElementWithBlankDocInSummaryTable").setAttribute("value", suppressElementWithBlankDocInSummaryTableValue);
        boolean suppressNonMasterViewElementValue = suppressNonMasterViewElement;
        element.addChild("SuppressNonMasterViewElement").setAttribute("value", suppressNonMasterViewElementValue);
        boolean includeSubDiagramDetailsValue = includeSubDiagramDetails;
        element.addChild("IncludeSubDiagramDetails").setAttribute("value", includeSubDiagramDetailsValue);
        boolean includeExtraDetailsValue = includeExtraDetails;
        element.addChild("IncludeExtraDetails").setAttribute("value", includeExtraDetailsValue);
        boolean showMultilineModelNameValue = showMultilineModelName;
        element.addChild("ShowMultilineModelName").setAttribute("value", showMultilineModelNameValue);
        int diagramTitleStyleValue = diagramTitleStyle;
        // int options use setIntAttribute, the counterpart of the getIntAttribute call in load.
        element.addChild("DiagramTitleStyle").setIntAttribute("value", diagramTitleStyleValue);
        int detailCommentsSortByDateTimeValue = detailCommentsSortByDateTime;
        element.addChild("DetailCommentsSortByDateTime").setIntAttribute("value", detailCommentsSortByDateTimeValue);
        byte generateDiagramImageTypeValue = generateDiagramImageType;
        // The last element written. Because it is a byte option it goes through the short cast,
        // even though load reads it with getIntAttribute.
        element.addChild("GenerateDiagramImageType").setAttribute("value", (short) generateDiagramImageTypeValue);
    }

    // reads every setting back; a missing child element keeps the current value
    @Override
    public void load(XmlElement element)
    {
        // Each option takes four steps: start from the current field value, look up the child with
        // that name at index 0, replace the local only if the child exists, then assign the field.
        // Assigning directly skips the setters, so no notification fires and no unknown-code error
        // is logged while loading.
        String fileLocationValue = fileLocation;
        XmlElement fileLocationElement = element.getChild("FileLocation", 0);
        if(fileLocationElement != null)
            fileLocationValue = fileLocationElement.getAttribute("value", fileLocation);
        // The field is assigned even when no child was found; in that case it receives its own
        // value again.
        fileLocation = fileLocationValue;
        boolean generateDiagramsValue = generateDiagrams;
        XmlElement generateDiagramsElement = element.getChild("GenerateDiagrams", 0);
        if(generateDiagramsElement != null)
            generateDiagramsValue = generateDiagramsElement.getAttribute("value", generateDiagrams);
        generateDiagrams = generateDiagramsValue;
        boolean generateReferenceLinkValue = generateReferenceLink;
        XmlElement generateReferenceLinkElement = element.getChild("GenerateReferenceLink", 0);
        if(generateReferenceLinkElement != null)
            generateReferenceLinkValue = generateReferenceLinkElement.getAttribute("value", generateReferenceLink);
        generateReferenceLink = generateReferenceLinkValue;
        boolean generateModelsAndDiagramsLinkValue = generateModelsAndDiagramsLink;
        XmlElement generateModelsAndDiagramsLinkElement = element.getChild("GenerateModelsAndDiagramsLink", 0);
        if(generateModelsAndDiagramsLinkElement != null)
            generateModelsAndDiagramsLinkValue = generateModelsAndDiagramsLinkElement.getAttribute("value", generateModelsAndDiagramsLink);
        generateModelsAndDiagramsLink = generateModelsAndDiagramsLinkValue;
        boolean generateUseCaseSchedulingValue = generateUseCaseScheduling;
        XmlElement generateUseCaseSchedulingElement = element.getChild("GenerateUseCaseScheduling", 0);
        if(generateUseCaseSchedulingElement != null)
            generateUseCaseSchedulingValue = generateUseCaseSchedulingElement.getAttribute("value", generateUseCaseScheduling);
        generateUseCaseScheduling = generateUseCaseSchedulingValue;
        boolean generateStereotypeValue = generateStereotype;
        XmlElement generateStereotypeElement = element.getChild("GenerateStereotype", 0);
        if(generateStereotypeElement != null)
            generateStereotypeValue = generateStereotypeElement.getAttribute("value", generateStereotype);
        generateStereotype = generateStereotypeValue;
        boolean generateActorsGridDiagramValue = generateActorsGridDiagram;
        XmlElement generateActorsGridDiagramElement = element.getChild("GenerateActorsGridDiagram", 0);
        if(generateActorsGridDiagramElement != null)
            generateActorsGridDiagramValue = generateActorsGridDiagramElement.getAttribute("value", generateActorsGridDiagram);
        generateActorsGridDiagram = generateActorsGridDiagramValue;
        boolean generateUseCasesGridDiagramValue = generateUseCasesGridDiagram;
        XmlElement generateUseCasesGridDiagramElement = element.getChild("GenerateUseCasesGridDiagram", 0);
        if(generateUseCasesGridDiagramElement != null)
            generateUseCasesGridDiagramValue = generateUseCasesGridDiagramElement.getAttribute("value", generateUseCasesGridDiagram);
        generateUseCasesGridDiagram = generateUseCasesGridDiagramValue;
        boolean generateRequirementsGridDiagramValue = generateRequirementsGridDiagram;
        XmlElement generateRequirementsGridDiagramElement = element.getChild("GenerateRequirementsGridDiagram", 0);
        if(generateRequirementsGridDiagramElement != null)
            generateRequirementsGridDiagramValue = generateRequirementsGridDiagramElement.getAttribute("value", generateRequirementsGridDiagram);
        generateRequirementsGridDiagram = generateRequirementsGridDiagramValue;
        boolean generateGlossaryGridDiagramValue = generateGlossaryGridDiagram;
        XmlElement generateGlossaryGridDiagramElement = element.getChild("GenerateGlossaryGridDiagram", 0);
        if(generateGlossaryGridDiagramElement != null)
            generateGlossaryGridDiagramValue = generateGlossaryGridDiagramElement.getAttribute("value", generateGlossaryGridDiagram);
        generateGlossaryGridDiagram = generateGlossaryGridDiagramValue;
        boolean generateUseCaseStatementsValue = generateUseCaseStatements;
        XmlElement generateUseCaseStatementsElement = element.getChild("GenerateUseCaseStatements", 0);
        if(generateUseCaseStatementsElement != null)
            generateUseCaseStatementsValue = generateUseCaseStatementsElement.getAttribute("value", generateUseCaseStatements);
        generateUseCaseStatements = generateUseCaseStatementsValue;
        boolean generateGeneralUserStoriesValue = generateGeneralUserStories;
        XmlElement generateGeneralUserStoriesElement = element.getChild("GenerateGeneralUserStories", 0);
        if(generateGeneralUserStoriesElement != null)
            generateGeneralUserStoriesValue = generateGeneralUserStoriesElement.getAttribute("value", generateGeneralUserStories);
        generateGeneralUserStories = generateGeneralUserStoriesValue;
        boolean graphicsAntiAliasingValue = graphicsAntiAliasing;
        XmlElement graphicsAntiAliasingElement = element.getChild("GraphicsAntiAliasing", 0);
        if(graphicsAntiAliasingElement != null)
            graphicsAntiAliasingValue = graphicsAntiAliasingElement.getAttribute("value", graphicsAntiAliasing);
        graphicsAntiAliasing = graphicsAntiAliasingValue;
        boolean textAntiAliasingValue = textAntiAliasing;
        XmlElement textAntiAliasingElement = element.getChild("TextAntiAliasing", 0);
        if(textAntiAliasingElement != null)
            textAntiAliasingValue = textAntiAliasingElement.getAttribute("value", textAntiAliasing);
        textAntiAliasing = textAntiAliasingValue;
        boolean showIndicatorsOnShapesValue = showIndicatorsOnShapes;
        XmlElement showIndicatorsOnShapesElement = element.getChild("ShowIndicatorsOnShapes", 0);
        if(showIndicatorsOnShapesElement != null)
            showIndicatorsOnShapesValue = showIndicatorsOnShapesElement.getAttribute("value", showIndicatorsOnShapes);
        showIndicatorsOnShapes = showIndicatorsOnShapesValue;
        String encodingValue = encoding;
        XmlElement encodingElement = element.getChild("Encoding", 0);
        if(encodingElement != null)
            encodingValue = encodingElement.getAttribute("value", encoding);
        encoding = encodingValue;
        boolean launchViewerValue = launchViewer;
        XmlElement launchViewerElement = element.getChild("LaunchViewer", 0);
        if(launchViewerElement != null)
            launchViewerValue = launchViewerElement.getAttribute("value", launchViewer);
        launchViewer = launchViewerValue;
        String titleValue = title;
        XmlElement titleElement = element.getChild("Title", 0);
        if(titleElement != null)
            titleValue = titleElement.getAttribute("value", title);
        title = titleValue;
        String authorValue = author;
        XmlElement authorElement = element.getChild("Author", 0);
        if(authorElement != null)
            authorValue = authorElement.getAttribute("value", author);
        author = authorValue;
        String keywordsValue = keywords;
        XmlElement keywordsElement = element.getChild("Keywords", 0);
        if(keywordsElement != null)
            keywordsValue = keywordsElement.getAttribute("value", keywords);
        keywords = keywordsValue;
        boolean detailChildrenValue = detailChildren;
        XmlElement detailChildrenElement = element.getChild("DetailChildren", 0);
        if(detailChildrenElement != null)
            detailChildrenValue = detailChildrenElement.getAttribute("value", detailChildren);
        detailChildren = detailChildrenValue;
        boolean detailChildrenDiagramBasedValue = detailChildrenDiagramBased;
        XmlElement detailChildrenDiagramBasedElement = element.getChild("DetailChildrenDiagramBased", 0);
        if(detailChildrenDiagramBasedElement != null)
            detailChildrenDiagramBasedValue = detailChildrenDiagramBasedElement.getAttribute("value", detailChildrenDiagramBased);
        detailChildrenDiagramBased = detailChildrenDiagramBasedValue;
        boolean detailMembersValue = detailMembers;
        XmlElement detailMembersElement = element.getChild("DetailMembers", 0);
        if(detailMembersElement != null)
            detailMembersValue = detailMembersElement.getAttribute("value", detailMembers);
        detailMembers = detailMembersValue;
        boolean detailPropertiesValue = detailProperties;
        XmlElement detailPropertiesElement = element.getChild("DetailProperties", 0);
        if(detailPropertiesElement != null)
            detailPropertiesValue = detailPropertiesElement.getAttribute("value", detailProperties);
        detailProperties = detailPropertiesValue;
        boolean detailPmPropertiesValue = detailPmProperties;
        XmlElement detailPmPropertiesElement = element.getChild("DetailPmProperties", 0);
        if(detailPmPropertiesElement != null)
            detailPmPropertiesValue = detailPmPropertiesElement.getAttribute("value", detailPmProperties);
        detailPmProperties = detailPmPropertiesValue;
        boolean detailRelationshipsValue = detailRelationships;
        XmlElement detailRelationshipsElement = element.getChild("DetailRelationships", 0);
        if(detailRelationshipsElement != null)
            detailRelationshipsValue = detailRelationshipsElement.getAttribute("value", detailRelationships);
        detailRelationships = detailRelationshipsValue;
        boolean detailReferencesValue = detailReferences;
        XmlElement detailReferencesElement = element.getChild("DetailReferences", 0);
        if(detailReferencesElement != null)
            detailReferencesValue = detailReferencesElement.getAttribute("value", detailReferences);
        detailReferences = detailReferencesValue;
        boolean detailReferencesDocumentationValue = detailReferencesDocumentation;
        XmlElement detailReferencesDocumentationElement = element.getChild("DetailReferencesDocumentation", 0);
        if(detailReferencesDocumentationElement != null)
            detailReferencesDocumentationValue = detailReferencesDocumentationElement.getAttribute("value", detailReferencesDocumentation);
        detailReferencesDocumentation = detailReferencesDocumentationValue;
        boolean detailSubDiagramsValue = detailSubDiagrams;
        XmlElement detailSubDiagramsElement = element.getChild("DetailSubDiagrams", 0);
        if(detailSubDiagramsElement != null)
            detailSubDiagramsValue = detailSubDiagramsElement.getAttribute("value", detailSubDiagrams);
        detailSubDiagrams = detailSubDiagramsValue;
        boolean detailTaggedValuesValue = detailTaggedValues;
        XmlElement detailTaggedValuesElement = element.getChild("DetailTaggedValues", 0);
        if(detailTaggedValuesElement != null)
            detailTaggedValuesValue = detailTaggedValuesElement.getAttribute("value", detailTaggedValues);
        detailTaggedValues = detailTaggedValuesValue;
        boolean detailCommentsValue = detailComments;
        XmlElement detailCommentsElement = element.getChild("DetailComments", 0);
        if(detailCommentsElement != null)
            detailCommentsValue = detailCommentsElement.getAttribute("value", detailComments);
        detailComments = detailCommentsValue;
        boolean detailUseCaseDetailsValue = detailUseCaseDetails;
        XmlElement detailUseCaseDetailsElement = element.getChild("DetailUseCaseDetails", 0);
        if(detailUseCaseDetailsElement != null)
            detailUseCaseDetailsValue = detailUseCaseDetailsElement.getAttribute("value", detailUseCaseDetails);
        detailUseCaseDetails = detailUseCaseDetailsValue;
        boolean detailOrmClassDetailsValue = detailOrmClassDetails;
        XmlElement detailOrmClassDetailsElement = element.getChild("DetailOrmClassDetails", 0);
        if(detailOrmClassDetailsElement != null)
            detailOrmClassDetailsValue = detailOrmClassDetailsElement.getAttribute("value", detailOrmClassDetails);
        detailOrmClassDetails = detailOrmClassDetailsValue;
        boolean detailErdColumnDetailsValue = detailErdColumnDetails;
        // The lookup uses DetailERDColumnDetails, the spelling save writes; a differently spelled
        // element is treated as absent, and the field keeps its value.
        XmlElement detailErdColumnDetailsElement = element.getChild("DetailERDColumnDetails", 0);
        if(detailErdColumnDetailsElement != null)
            detailErdColumnDetailsValue = detailErdColumnDetailsElement.getAttribute("value", detailErdColumnDetails);
        detailErdColumnDetails = detailErdColumnDetailsValue;
        boolean detailErdEntityRecordsValue = detailErdEntityRecords;
        XmlElement detailErdEntityRecordsElement = element.getChild("DetailERDEntityRecords", 0);
        if(detailErdEntityRecordsElement != null)
            detailErdEntityRecordsValue = detailErdEntityRecordsElement.getAttribute("value", detailErdEntityRecords);
        detailErdEntityRecords = detailErdEntityRecordsValue;
        boolean detailModelQualityPropertiesValue = detailModelQualityProperties;
        XmlElement detailModelQualityPropertiesElement = element.getChild("DetailModelQualityProperties", 0);
        if(detailModelQualityPropertiesElement != null)
            detailModelQualityPropertiesValue = detailModelQualityPropertiesElement.getAttribute("value", detailModelQualityProperties);
        detailModelQualityProperties = detailModelQualityPropertiesValue;
        // Starts from the current byte, which is widened to int when passed as the fallback to
        // getIntAttribute.
        byte shapeTypeStyleValue = shapeTypeStyle;
        XmlElement shapeTypeStyleElement = element.getChild("ShapeTypeStyle", 0);
        if(shapeTypeStyleElement != null)
            shapeTypeStyleValue = (byte)shapeTypeStyleElement.getIntAttribute("value", shapeTypeStyle);
        shapeTypeStyle = shapeTypeStyleValue;
        boolean generateTableOfContentsValue = generateTableOfContents;
        XmlElement generateTableOfContentsElement = element.getChild("GenerateTableOfContents", 0);
        if(generateTableOfContentsElement != null)
            generateTableOfContentsValue = generateTableOfContentsElement.getAttribute("value", generateTableOfContents);
        generateTableOfContents = generateTableOfContentsValue;
        boolean generateTableOfFiguresValue = generateTableOfFigures;
        XmlElement generateTableOfFiguresElement = element.getChild("GenerateTableOfFigures", 0);
        if(generateTableOfFiguresElement != null)
            generateTableOfFiguresValue = generateTableOfFiguresElement.getAttribute("value", generateTableOfFigures);
        generateTableOfFigures = generateTableOfFiguresValue;
        boolean generateUseCaseRanksValue = generateUseCaseRanks;
        XmlElement generateUseCaseRanksElement = element.getChild("GenerateUseCaseRanks", 0);
        if(generateUseCaseRanksElement != null)
            generateUseCaseRanksValue = generateUseCaseRanksElement.getAttribute("value", generateUseCaseRanks);
        generateUseCaseRanks = generateUseCaseRanksValue;
        boolean frontPageGenValue = frontPageGen;
        XmlElement frontPageGenElement = element.getChild("FrontPageGen", 0);
        if(frontPageGenElement != null)
            frontPageGenValue = frontPageGenElement.getAttribute("value", frontPageGen);
        frontPageGen = frontPageGenValue;
        String frontPageLogoImageValue = frontPageLogoImage;
        XmlElement frontPageLogoImageElement = element.getChild("FrontPageLogoImage", 0);
        // The front-page strings load whatever text the element holds, empty included.
        if(frontPageLogoImageElement != null)
            frontPageLogoImageValue = frontPageLogoImageElement.getAttribute("value", frontPageLogoImage);
        frontPageLogoImage = frontPageLogoImageValue;
        String frontPageReportTitleValue = frontPageReportTitle;
        XmlElement frontPageReportTitleElement = element.getChild("FrontPageReportTitle", 0);
        if(frontPageReportTitleElement != null)
            frontPageReportTitleValue = frontPageReportTitleElement.getAttribute("value", frontPageReportTitle);
        frontPageReportTitle = frontPageReportTitleValue;
        String frontPageOrganizationNameValue = frontPageOrganizationName;
        XmlElement frontPageOrganizationNameElement = element.getChild("FrontPageOrganizationName", 0);
        if(frontPageOrganizationNameElement != null)
            frontPageOrganizationNameValue = frontPageOrganizationNameElement.getAttribute("value", frontPageOrganizationName);
        frontPageOrganizationName = frontPageOrganizationNameValue;
        String frontPageAuthorNameValue = frontPageAuthorName;
        XmlElement frontPageAuthorNameElement = element.getChild("FrontPageAuthorName", 0);
        if(frontPageAuthorNameElement != null)
            frontPageAuthorNameValue = frontPageAuthorNameElement.getAttribute("value", frontPageAuthorName);
        frontPageAuthorName = frontPageAuthorNameValue;
        byte frontPageLogoAlignmentValue = frontPageLogoAlignment;
        XmlElement frontPageLogoAlignmentElement = element.getChild("FrontPageLogoAlignment", 0);
        if(frontPageLogoAlignmentElement != null)
            frontPageLogoAlignmentValue = (byte)frontPageLogoAlignmentElement.getIntAttribute("value", frontPageLogoAlignment);
        frontPageLogoAlignment = frontPageLogoAlignmentValue;
        byte frontPageTitleAlignmentValue = frontPageTitleAlignment;
        XmlElement frontPageTitleAlignmentElement = element.getChild("FrontPageTitleAlignment", 0);
        if(frontPageTitleAlignmentElement != null)
            frontPageTitleAlignmentValue = (byte)frontPageTitleAlignmentElement.getIntAttribute("value", frontPageTitleAlignment);
        frontPageTitleAlignment = frontPageTitleAlignmentValue;
        byte frontPageOrganizationAlignmentValue = frontPageOrganizationAlignment;
        XmlElement frontPageOrganizationAlignmentElement = element.getChild("FrontPageOrganizationAlignment", 0);
        if(frontPageOrganizationAlignmentElement != null)
            frontPageOrganizationAlignmentValue = (byte)frontPageOrganizationAlignmentElement.getIntAttribute("value", frontPageOrganizationAlignment);
        frontPageOrganizationAlignment = frontPageOrganizationAlignmentValue;
        byte frontPageAuthorAlignmentValue = frontPageAuthorAlignment;
        XmlElement frontPageAuthorAlignmentElement = element.getChild("FrontPageAuthorAlignment", 0);
        if(frontPageAuthorAlignmentElement != null)
            frontPageAuthorAlignmentValue = (byte)frontPageAuthorAlignmentElement.getIntAttribute("value", frontPageAuthorAlignment);
        frontPageAuthorAlignment = frontPageAuthorAlignmentValue;
        boolean copyReferenceFilesValue = copyReferenceFiles;
        XmlElement copyReferenceFilesElement = element.getChild("CopyReferenceFiles", 0);
        if(copyReferenceFilesElement != null)
            copyReferenceFilesValue = copyReferenceFilesElement.getAttribute("value", copyReferenceFiles);
        copyReferenceFiles = copyReferenceFilesValue;
        String pageSizeValue = pageSize;
        XmlElement pageSizeElement = element.getChild("PageSize", 0);
        if(pageSizeElement != null)
            pageSizeValue = pageSizeElement.getAttribute("value", pageSize);
        pageSize = pageSizeValue;
        byte sortTypeValue = sortType;
        XmlElement sortTypeElement = element.getChild("SortType", 0);
        if(sortTypeElement != null)
            sortTypeValue = (byte)sortTypeElement.getIntAttribute("value", sortType);
        sortType = sortTypeValue;
        boolean generateDiagramPropertiesValue = generateDiagramProperties;
        XmlElement generateDiagramPropertiesElement = element.getChild("GenerateDiagramProperties", 0);
        if(generateDiagramPropertiesElement != null)
            generateDiagramPropertiesValue = generateDiagramPropertiesElement.getAttribute("value", generateDiagramProperties);
        generateDiagramProperties = generateDiagramPropertiesValue;
        boolean generateDiagramSummaryValue = generateDiagramSummary;
        XmlElement generateDiagramSummaryElement = element.getChild("GenerateDiagramSummary", 0);
        if(generateDiagramSummaryElement != null)
            generateDiagramSummaryValue = generateDiagramSummaryElement.getAttribute("value", generateDiagramSummary);
        generateDiagramSummary = generateDiagramSummaryValue;
        boolean skipHeadingForEmptyModelSectionValue = skipHeadingForEmptyModelSection;
        XmlElement skipHeadingForEmptyModelSectionElement = element.getChild("SkipHeadingForEmptyModelSection", 0);
        if(skipHeadingForEmptyModelSectionElement != null)
            skipHeadingForEmptyModelSectionValue = skipHeadingForEmptyModelSectionElement.getAttribute("value", skipHeadingForEmptyModelSection);
        skipHeadingForEmptyModelSection = skipHeadingForEmptyModelSectionValue;
        boolean convertMultilineModelHeadingToSingleLineValue = convertMultilineModelHeadingToSingleLine;
        XmlElement convertMultilineModelHeadingToSingleLineElement = element.getChild("ConvertMultilineModelHeadingToSingleLine", 0);
        if(convertMultilineModelHeadingToSingleLineElement != null)
            convertMultilineModelHeadingToSingleLineValue = convertMultilineModelHeadingToSingleLineElement.getAttribute("value", convertMultilineModelHeadingToSingleLine);
        convertMultilineModelHeadingToSingleLine = convertMultilineModelHeadingToSingleLineValue;
        boolean suppressDetailsIfDuplicatedValue = suppressDetailsIfDuplicated;
        XmlElement suppressDetailsIfDuplicatedElement = element.getChild("SuppressDetailsIfDuplicated", 0);
        if(suppressDetailsIfDuplicatedElement != null)
            suppressDetailsIfDuplicatedValue = suppressDetailsIfDuplicatedElement.getAttribute("value", suppressDetailsIfDuplicated);
        suppressDetailsIfDuplicated = suppressDetailsIfDuplicatedValue;
        byte rtfContentAppearenceValue = rtfContentAppearence;
        XmlElement rtfContentAppearenceElement = element.getChild("RTFContentAppearence", 0);
        if(rtfContentAppearenceElement != null)
            rtfContentAppearenceValue = (byte)rtfContentAppearenceElement.getIntAttribute("value", rtfContentAppearence);
        rtfContentAppearence = rtfContentAppearenceValue;
        boolean convertTagsToHtmlTagsValue = convertTagsToHtmlTags;
        XmlElement convertTagsToHtmlTagsElement = element.getChild("ConvertTagsToHTMLTags", 0);
        if(convertTagsToHtmlTagsElement != null)
            convertTagsToHtmlTagsValue = convertTagsToHtmlTagsElement.getAttribute("value", convertTagsToHtmlTags);
        convertTagsToHtmlTags = convertTagsToHtmlTagsValue;
        boolean suppressElementWithBlankDocInSummaryTableValue = suppressElementWithBlankDocInSummaryTable;
        XmlElement suppressElementWithBlankDocInSummaryTableElement = element.getChild("SuppressElementWithBlankDocInSummaryTable", 0);
        if(suppressElementWithBlankDocInSummaryTableElement != null)
            suppressElementWithBlankDocInSummaryTableValue = suppressElementWithBlankDocInSummaryTableElement.getAttribute("value", suppressElementWithBlankDocInSummaryTable);
        suppressElementWithBlankDocInSummaryTable = suppressElementWithBlankDocInSummaryTableValue;
        boolean suppressNonMasterViewElementValue = suppressNonMasterViewElement;
        XmlElement suppressNonMasterViewElementElement = element.getChild("SuppressNonMasterViewElement", 0);
        if(suppressNonMasterViewElementElement != null)
            suppressNonMasterViewElementValue = suppressNonMasterViewElementElement.getAttribute("value", suppressNonMasterViewElement);
        suppressNonMasterViewElement = suppressNonMasterViewElementValue;
        boolean includeSubDiagramDetailsValue = includeSubDiagramDetails;
        XmlElement includeSubDiagramDetailsElement = element.getChild("IncludeSubDiagramDetails", 0);
        if(includeSubDiagramDetailsElement != null)
            includeSubDiagramDetailsValue = includeSubDiagramDetailsElement.getAttribute("value", includeSubDiagramDetails);
        includeSubDiagramDetails = includeSubDiagramDetailsValue;
        boolean includeExtraDetailsValue = includeExtraDetails;
        XmlElement includeExtraDetailsElement = element.getChild("IncludeExtraDetails", 0);
        if(includeExtraDetailsElement != null)
            includeExtraDetailsValue = includeExtraDetailsElement.getAttribute("value", includeExtraDetails);
        includeExtraDetails = includeExtraDetailsValue;
        boolean showMultilineModelNameValue = showMultilineModelName;
        XmlElement showMultilineModelNameElement = element.getChild("ShowMultilineModelName", 0);
        if(showMultilineModelNameElement != null)
            showMultilineModelNameValue = showMultilineModelNameElement.getAttribute("value", showMultilineModelName);
        showMultilineModelName = showMultilineModelNameValue;
        int diagramTitleStyleValue = diagramTitleStyle;
        XmlElement diagramTitleStyleElement = element.getChild("DiagramTitleStyle", 0);
        if(diagramTitleStyleElement != null)
            diagramTitleStyleValue = diagramTitleStyleElement.getIntAttribute("value", diagramTitleStyle);
        diagramTitleStyle = diagramTitleStyleValue;
        int detailCommentsSortByDateTimeValue = detailCommentsSortByDateTime;
        XmlElement detailCommentsSortByDateTimeElement = element.getChild("DetailCommentsSortByDateTime", 0);
        if(detailCommentsSortByDateTimeElement != null)
            detailCommentsSortByDateTimeValue = detailCommentsSortByDateTimeElement.getIntAttribute("value", detailCommentsSortByDateTime);
        detailCommentsSortByDateTime = detailCommentsSortByDateTimeValue;
        byte generateDiagramImageTypeValue = generateDiagramImageType;
        XmlElement generateDiagramImageTypeElement = element.getChild("GenerateDiagramImageType", 0);
        if(generateDiagramImageTypeElement != null)
            generateDiagramImageTypeValue = (byte) generateDiagramImageTypeElement.getIntAttribute("value", generateDiagramImageType);
        // After this assignment each field holds either the stored value or its earlier value.
        // None of these changes went through firePropertyChange, so code kept in step through
        // notifications is not told about them.
        generateDiagramImageType = generateDiagramImageTypeValue;
    }
}
