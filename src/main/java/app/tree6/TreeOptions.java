package app.tree6;

   /**
    * A set of flags for which diagram categories ProjectTreeModel.setup keeps in the tree. The
    * fields are package-private, so the setup overloads assign them directly.
    */
   public class TreeOptions {

          /** property fields. */

          boolean internalBlock = true;
          /**
           * Internal block, parametric, registered diagrams, user stories and enterprise
           * architecture default to true. Everything else defaults to false.
           */
          boolean parametric = true;
          boolean textualAnalysis = false;
          boolean useCaseDescription = false;
          boolean firstPlaceholder = false;
          boolean matrix = false;
          boolean analysis = false;
          boolean wsdl = false;
          boolean grid = false;
          /**
           * When this flag is false, setup prunes leaves. When it is true, leaves are kept.
           */
          boolean pruneLeaves = false;
          boolean report = false;
          boolean chart = false;
          boolean zachman = false;
          boolean decisionTable = false;
          boolean registeredDiagrams = true;
          /**
           * When true, setup closes the registered diagrams after removing the disabled
           * categories.
           */
          boolean closeRegistered = false;
          boolean userStories = true;
          boolean enterpriseArchitecture = true;

       /**
        * Returns the flag indicating wehter to include Placeholder diagram
        *
        * @return true if going to include Placeholder diagram, otherwise false
        */


       public boolean isFirstPlaceholder() {
           return firstPlaceholder;
       }

          // ------------------------------------------------------------------------
          // public accessor methods.
          // ------------------------------------------------------------------------

          /**
           * Sets the flag indicating wehter to include Placeholder diagram
           *
           * @param firstPlaceholder boolean; true will include Placeholder
           */

          public void setFirstPlaceholder(boolean firstPlaceholder) {
              this.firstPlaceholder = firstPlaceholder;
          }

          /**
           * Returns the flag indicating wehter to include internal block diagrams
           *
           * @return true if going to include internal block diagrams, otherwise false
           */


          public boolean isInternalBlock() {
              return internalBlock;
          }

          /**
           * Sets the flag indicating wehter to include internal block diagrams
           *
           * @param internalBlock boolean; true will include internal block
           */

          public void setInternalBlock(boolean internalBlock) {
              this.internalBlock = internalBlock;
          }

          /**
           * Returns the flag indicating wehter to include parametric diagrams
           *
           * @return true if going to include parametric diagrams, otherwise false
           */


          public boolean isParametric() {
              return parametric;
          }

          /**
           * Sets the flag indicating wehter to include Parametric
           *
           * @param parametric boolean; true will include Parametric
           */

          public void setParametric(boolean parametric) {
              this.parametric = parametric;
          }

          /**
           * Returns the flag indicating wehter to include textual analysis diagrams
           *
           * @return true if going to include textual analysis diagrams, otherwise false
           */


          public boolean isTextualAnalysis() {
              return textualAnalysis;
          }

          /**
           * Sets the flag indicating wehter to include TextualAnalysis
           *
           * @param textualAnalysis boolean; true will include TextualAnalysis
           */

          public void setTextualAnalysis(boolean textualAnalysis) {
              this.textualAnalysis = textualAnalysis;
          }

          /**
           * Returns the flag indicating wehter to include use case description diagrams
           *
           * @return true if going to include use case description diagrams, otherwise false
           */


          public boolean isUseCaseDescription() {
              return useCaseDescription;
          }

          /**
           * Sets the flag indicating wehter to include UseCaseDescription
           *
           * @param useCaseDescription boolean; true will include UseCaseDescription
           */

          public void setUseCaseDescription(boolean useCaseDescription) {
              this.useCaseDescription = useCaseDescription;
          }

          /**
           * Returns the flag indicating wehter to include matrix diagrams
           *
           * @return true if going to include matrix diagrams, otherwise false
           */


          public boolean isMatrix() {
              return matrix;
          }

          /**
           * Sets the flag indicating wehter to include Matrix
           *
           * @param matrix boolean; true will include Matrix
           */

          public void setMatrix(boolean matrix) {
              this.matrix = matrix;
          }

          /**
           * Returns the flag indicating wehter to include Analysis
           *
           * @return true if going to include Analysis, otherwise false
           */


          public boolean isAnalysis() {
              return analysis;
          }

          /**
           * Sets the flag indicating wehter to include Analysis
           *
           * @param analysis boolean; true will include Analysis
           */

          public void setAnalysis(boolean analysis) {
              this.analysis = analysis;
          }

          /**
           * Returns the flag indicating wehter to include grid diagrams
           *
           * @return true if going to include grid diagrams, otherwise false
           */


          public boolean isGrid() {
              return grid;
          }

          /**
           * Sets the flag indicating wehter to include Grid
           *
           * @param grid boolean; true will include grid diagram
           */

          public void setGrid(boolean grid) {
              this.grid = grid;
          }

          /**
           * Returns the flag indicating wehter to include wsdl diagrams
           *
           * @return true if going to include wsdl diagrams, otherwise false
           */


          public boolean isWsdl() {
              return wsdl;
          }

          /**
           * Sets the flag indicating wehter to include wsdl diagrams
           *
           * @param wsdl boolean; true will include wsdl diagrams
           */

          public void setWsdl(boolean wsdl) {
              this.wsdl = wsdl;
          }



          /**
         * Sets and returns the pruneLeaves flag.
         */

              public void setPruneLeaves(boolean pruneLeaves) {
                  this.pruneLeaves = pruneLeaves;
              }
        /**
         * The meaning is inverted: setup prunes leaves only when this returns false.
         */
        public boolean isPruneLeaves() {
                  return pruneLeaves;
              }


          /**
           * Returns the flag indicating wehter to include Report
           *
           * @return true if going to include Report, otherwise false
           */


          public boolean isReport() {
              return report;
          }

          /**
           * Sets the flag indicating wehter to include Report
           *
           * @param report boolean; true will include Report
           */

          public void setReport(boolean report) {
              this.report = report;
          }

          /**
           * Returns the flag indicating wehter to include Chart
           *
           * @return true if going to include Chart, otherwise false
           */


          public boolean isChart() {
              return chart;
          }

          /**
           * Sets the flag indicating wehter to include Chart
           *
           * @param chart boolean; true will include Chart
           */

          public void setChart(boolean chart) {
              this.chart = chart;
          }

          public boolean isZachman() {
              return zachman;
          }

          public void setZachman(boolean zachman) {
              this.zachman = zachman;
          }

          public boolean isDecisionTable() {
              return decisionTable;
          }

          public void setDecisionTable(boolean decisionTable) {
              this.decisionTable = decisionTable;
          }

          public boolean isRegisteredDiagrams() {
              return registeredDiagrams;
          }

          public void setRegisteredDiagrams(boolean registeredDiagrams) {
              this.registeredDiagrams = registeredDiagrams;
          }

          public boolean isCloseRegistered() {
              return closeRegistered;
          }

          public void setCloseRegistered(boolean closeRegistered) {
              this.closeRegistered = closeRegistered;
          }

          public boolean isUserStories() {
              return userStories;
          }

          public void setUserStories(boolean userStories) {
              this.userStories = userStories;
          }

          public boolean isEnterpriseArchitecture() {
              return enterpriseArchitecture;
          }

          public void setEnterpriseArchitecture(boolean enterpriseArchitecture) {
              this.enterpriseArchitecture = enterpriseArchitecture;
          }
      
          /** The same flags as is*(), under the names the diagram selection tree reads. */
          public boolean showUseCaseDescriptionDiagrams() {
              return useCaseDescription;
          }

          public boolean showMatrixDiagrams() {
              return matrix;
          }

          public boolean showAnalysisDiagrams() {
              return analysis;
          }

          public boolean showReportDiagrams() {
              return report;
          }

          public boolean showWSDLDiagrams() {
              return wsdl;
          }

          public boolean showGridDiagrams() {
              return grid;
          }

          public boolean showChartDiagrams() {
              return chart;
          }

          /** What the diagram selection panel asks of the tree it fills. */
          boolean checkable = false;
          boolean expandAll = false;
          boolean showDiagrams = false;
          boolean showModels = false;
          boolean showPackages = false;
          boolean showCategories = false;
          boolean showSubDiagrams = false;
          boolean showEmptyFolders = false;
          boolean showDiagramTypes = false;

          public void setCheckable(boolean checkable) {
              this.checkable = checkable;
          }

          public void setExpandAll(boolean expandAll) {
              this.expandAll = expandAll;
          }

          public void setShowDiagrams(boolean showDiagrams) {
              this.showDiagrams = showDiagrams;
          }

          public void setShowModels(boolean showModels) {
              this.showModels = showModels;
          }

          public void setShowPackages(boolean showPackages) {
              this.showPackages = showPackages;
          }

          public void setShowCategories(boolean showCategories) {
              this.showCategories = showCategories;
          }

          public void setShowSubDiagrams(boolean showSubDiagrams) {
              this.showSubDiagrams = showSubDiagrams;
          }

          public void setShowEmptyFolders(boolean showEmptyFolders) {
              this.showEmptyFolders = showEmptyFolders;
          }

          public void setShowDiagramTypes(boolean showDiagramTypes) {
              this.showDiagramTypes = showDiagramTypes;
          }
}
