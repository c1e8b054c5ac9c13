/*
 * Holds one shared instance that lazily creates and caches the option parser, the code and name
 * helpers and the per-kind facades, handing each facade this instance when it is first built.
 * Later calls to a getter return the same cached object, so every caller shares those helpers. The
 * static methods reach the shared instance through getInstance. They forward element name, type
 * and match work to the facade behind getElementFacade, and state statement work to the one behind
 * getStateFacade, so callers need no reference of their own.
 */
package app.base;

import app.ast.ScriptParser;
import app.uml.cpp.builder.CppModelBuilder;
import app.uml.cpp.builder.MatchVisitor;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ModelFacade {
    /**
     * Created on the first getInstance call and kept for the rest of the run; the private
     * constructor leaves getInstance as the only way to obtain a ModelFacade.
     */
    private static ModelFacade instance;

    private ScriptParser options;
    private CppModelBuilder codeHelper;
    private MatchVisitor nameHelper;
    private ModelTypeBinder elementFacade;
    private SlotTextHelper attributeFacade;
    private NameTypeFacade operationFacade;
    private ElementFacade modelTypeFacade;
    private StatementQueryHelper parameterFacade;
    private StateFacade stateFacade;

    public static ModelFacade getInstance() {
        if(ModelFacade.instance == null) {
            ModelFacade.instance = new ModelFacade();
        }

        return ModelFacade.instance;
    }

    private ModelFacade() {

    }

    public ScriptParser getOptions() {
        if(this.options == null) {
            this.options = new ScriptParser();
        }

        return this.options;
    }

    public CppModelBuilder getCodeHelper() {
        if(this.codeHelper == null) {
            this.codeHelper = new CppModelBuilder();
        }

        return this.codeHelper;
    }

    public MatchVisitor getNameHelper() {
        if(this.nameHelper == null) {
            this.nameHelper = new MatchVisitor();
        }

        return this.nameHelper;
    }

    /**
     * The cached ModelTypeBinder serves getTypeNames and the static formatName, formatType and
     * matchesName methods.
     */
    public ModelTypeBinder getElementFacade() {
        if(this.elementFacade == null) {
            this.elementFacade = new ModelTypeBinder(this);
        }

        return this.elementFacade;
    }

    /** The facade that writes the type an element holds as text: the element facade. */
    public ModelTypeBinder getTypeNames() {
        return getElementFacade();
    }

    public SlotTextHelper getAttributeFacade() {
        if(this.attributeFacade == null) {
            this.attributeFacade = new SlotTextHelper(this);
        }

        return this.attributeFacade;
    }

    public NameTypeFacade getOperationFacade() {
        if(this.operationFacade == null) {
            this.operationFacade = new NameTypeFacade(this);
        }

        return this.operationFacade;
    }

    /**
     * Builds the ElementFacade, which in turn creates its TriggerParser only when that parser is
     * first asked for.
     */
    public ElementFacade getModelTypeFacade() {
        if(this.modelTypeFacade == null) {
            this.modelTypeFacade = new ElementFacade(this);
        }

        return this.modelTypeFacade;
    }

    public StatementQueryHelper getParameterFacade() {
        if(this.parameterFacade == null) {
            this.parameterFacade = new StatementQueryHelper(this);
        }

        return this.parameterFacade;
    }

    public StateFacade getStateFacade() {
        if(this.stateFacade == null) {
            this.stateFacade = new StateFacade(this);
        }

        return this.stateFacade;
    }

    public static String formatName(ModelElement3 element, boolean nicknameOnly) {
        return ModelFacade.getInstance().getElementFacade().getStatementText(element, nicknameOnly);
    }

    public static String formatType(ModelElement3 parameter, boolean includeName) {
        return ModelFacade.getInstance().getElementFacade().getStatementTextFull(parameter, includeName);
    }

    public static boolean matchesName(String text, ModelElement3 element) {
        // Passes false for both the nickname flag and the small-symbol flag.
        return ModelFacade.matchesName(text, element, false, false);
    }

    public static boolean matchesName(String text, ModelElement3 element, boolean useNickname, boolean forSmallSymbol) {
        return ModelFacade.getInstance().getElementFacade().parseStatementWithFlags(text, element, useNickname, forSmallSymbol);
    }

    public static String formatStateStatement(ModelElement3 stateNode) {
        return ModelFacade.getInstance().getStateFacade().getStateStatement(stateNode);
    }

    public static boolean parseStateStatement(String stringLiteral, ModelElement3 stateNode) {
        return ModelFacade.getInstance().getStateFacade().parseStateStatement(stringLiteral, stateNode);
    }

    /**
     * Returns true only for a non-null project whose language string equals "C#", "Visual Basic"
     * or "C++" exactly. A null project, a null language or any other text gives false; for example
     * "Java" or "c++" both give false.
     */
    public static boolean isCodeLanguage(ModelRepository2 project) {
        boolean isCodeLanguage = false;
        if(project != null) {
            String sourceLang = project.getLanguage();
            isCodeLanguage = "C#".equals(sourceLang) || "Visual Basic".equals(sourceLang) || "C++".equals(sourceLang);
        }
        return isCodeLanguage;
    }
}
