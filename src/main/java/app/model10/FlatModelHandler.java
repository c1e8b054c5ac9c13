/*
 * Keeps a journal of model edits as one-line text records and replays such a journal into the
 * model. Each log method that finds a branch for its item builds one record: a record letter,
 * usually a subtype letter, then DELIM-separated fields such as Name22 values and attributes. It
 * appends the record to pendingRecords and, except in logDelete, logClear, logConnect and
 * logDisconnect, passes the item to model.markSet. flush writes the batch as CRLF-terminated lines
 * to a file in the view's getKindName directory, dispatches a SyncTransactionRequest and then
 * deletes or keeps the file. loadTransactions reads that file line by line, routing each record to
 * an apply method and then to a decoder or model setter. track, pending and reset separately keep
 * a list of indirectly changed items, filtered by the ids of classes and fields created in the
 * current batch.
 */
package app.model10;

import app.config.AppSettings;
import app.model3.ModelContainer;
import app.prefs.SyncTransactionRequest;
import command.CommandService;
import command.NativeHandler;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Vector;
import app.util.Logger;

/**
 * The goal of transaction class is to save and load operation that contasten last changes in model
 */
public class FlatModelHandler {

    //model that this class belongs to
    private ModelController model;

    //has all records for transaction of code model
    private Vector pendingRecords;
    //has all elements that visial change resulted from transaction recorded
    private Vector pendingObjects;
    //ids of inserted classes and fields
    private Vector createdIds;

    /**
     * Stores the controller that supplies the view, the element lookup and every setter the apply
     * and decode methods call; the handler reaches the model only through this reference.
     */
    public FlatModelHandler(ModelController model){
        this.model = model;

        // pendingRecords keeps encoded strings in the order the log methods made them and is
        // drained by flush. pendingObjects keeps the items accepted by track and is read by
        // pending. createdIds keeps the Name22 of each MemberItem and VSCodeField passed to
        // logChange. reset clears only the last two.
        pendingRecords = new Vector();
        pendingObjects = new Vector();
        createdIds = new Vector();
    }

    /**
     * Writes the batch, requests a project sync and then deletes or keeps the journal file. When
     * pendingRecords is empty nothing is written, no sync is dispatched and only the closing debug
     * message is logged. The FileOutputStream is opened without append, so each flush replaces any
     * journal already in the directory.
     */
    protected void flush(){
        FileOutputStream fos;
        PrintWriter pw;
        //get project path through model
        String projPath = model.getView().getKindName();

        // This outer try covers opening the file, the sync request, the markSet pass and the file
        // handling; any exception from those is logged and the method still reaches the finish
        // message.
        try{
        //if there are records
        if(pendingRecords.size() > 0){
            boolean buildAfterSync = true;

            //output transactions file in path
            fos = new FileOutputStream(new File(projPath, TRANSACTION_FILE_NAME));
            // Records are encoded as UTF-8, the same charset loadTransactions uses when it reads
            // them back.
            pw = new PrintWriter(new OutputStreamWriter(fos, "UTF-8"));
            try{
            //chunk size for writing
            final int bufferSize = 1024;
            //get records
            Object[] records = pendingRecords.toArray();
            // The list is emptied as soon as it is copied, so records logged from here on belong
            // to the next batch, and the copied array is the only holder of this batch.
            pendingRecords.clear();

            //go through records
            int size = records.length;
            //make sfl buffer for writing them
            StringBuffer strData = new StringBuffer(2048);
            //write to sfl buffer
            for(int i = 0; i < size; i++){
                // Each record ends with CRLF, and BufferedReader.readLine in loadTransactions
                // splits on that terminator, so the text of a record must not contain a line break
                // of its own.
                strData.append(records[i].toString());
                strData.append("\r\n");
            }
            //get string value of sfl buffer
            String data = strData.toString();
            int len = data.length();
            //save records
            int i = 0;
            //write records to file in chunks
            for(; i + bufferSize <= len; i = i + bufferSize){
                // Writes the text in 1024-character slices. With len 2500 the loop writes 0–1023
                // and 1024–2047, then stops with i = 2048 because 2048 + 1024 > 2500, and the
                // remaining 452 characters are written below. With len 2048 the loop ends with i
                // equal to len and nothing is left over.
                pw.write(data, i, bufferSize);
            }
            //write the rest of file
            if(i != len){
                // Only reached when len is not a multiple of 1024, including any len below 1024,
                // where the loop body never runs and the whole text is written here.
                pw.write(data, i, len - i);
            }

        }catch(Exception ex){
            // An exception while building or writing the text is logged here, and control goes on
            // to close the writer and request the sync.
            NativeHandler.logError(ex);
        }
            // Closing flushes the text still buffered in the PrintWriter and OutputStreamWriter,
            // so the file is complete only after this call.
            pw.close();
            //if should build after changes
            if(buildAfterSync){
                //request sync of the project
                SyncTransactionRequest req = new SyncTransactionRequest();
                // The request carries the same project path that names the journal's directory,
                // set as its command id.
                req.setCommandId(projPath);
                // The request goes through the router of the CommandService singleton; the journal
                // file is deleted or renamed as soon as this call returns.
                CommandService.getInstance().getRouter().dispatch(req);

                //unmark all that has been marked
                //get them if any
                TreeItem[] elements = model.getView().getAllNodes();
                // getAllNodes may return null, in which case no node is passed to markSet.
                if(elements != null){
                    int modified = elements.length;
                    //unmark them
                    for(int i = modified - 1; i >= 0; i--){
                        // Walks the nodes from the last index down to 0, calling model.markSet on
                        // each one.
                        model.markSet(elements[i]);
                    }
                }

                //if debugging
                if(NativeHandler.isDebugShown() || NativeHandler.isDebugEnabled()){
                    //keep the transaction file
                    File current = new File(projPath, TRANSACTION_FILE_NAME);
                    // When either debug switch is on, the journal is kept under
                    // TRANSACTION_LAST_FILE_NAME in the same directory rather than deleted.
                    File last = new File(projPath, TRANSACTION_LAST_FILE_NAME);
                    //make backup of current file
                    if(last.exists()){
                        // An older kept copy is removed first, because File.renameTo may fail when
                        // the target already exists, depending on the platform.
                        last.delete();
                    }
                    // renameTo signals failure by returning false rather than throwing, in which
                    // case the journal keeps its original name.
                    current.renameTo(last);
                }else{
                    //delete transaction file
                    File f = new File(projPath, TRANSACTION_FILE_NAME);
                    // Without debugging the journal is removed right after the sync has been
                    // dispatched.
                    f.delete();
                }
            }
        }

        }catch(Exception ex){
            NativeHandler.logError(ex);
        }
        // Logged on every call, including when there was nothing to write and when an exception
        // was caught.
        NativeHandler.logDebug("TRANSACTION -- FINISH");

    }

    /**
     * Encodes a creation record: RECORD_CREATE, then the subtype letter and fields built by the
     * matching encode method. The first instanceof test that matches decides the encoding, so if
     * one of these types extends another, the earlier branch takes it. An item of any other type
     * produces no record and is not marked.
     */
    protected void logChange( TreeItem item){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_CREATE);

        //if item is simpleNode
        if(item instanceof SimpleNode){
            //encode the node
            confirmBuffer.append(encodeNode((SimpleNode)item));

        //if item is MemberItem
        }else if(item instanceof MemberItem){

            confirmBuffer.append(encodeCell((MemberItem)item));
            //remember it was added to model
            createdIds.add(item.getName22());

        //if item is VSCodeField
        }else if(item instanceof VSCodeField){

            // Same bookkeeping as the class branch above: the field's Name22 joins createdIds
            // after its record text is built.
            confirmBuffer.append(encodeRange((VSCodeField)item));
            createdIds.add(item.getName22());

        //if item is a VSCodeMethod
        }else if(item instanceof VSCodeMethod){

            confirmBuffer.append(encodeChart((VSCodeMethod)item));

        //if item is an IndexedNode
        }else if(item instanceof IndexedNode){

            confirmBuffer.append(encodeLine((IndexedNode)item));

        //if item is a TertiaryNode
        }else if(item instanceof TertiaryNode){
            confirmBuffer.append(encodeShape((TertiaryNode)item));

        //if item is a PrimaryNode
        }else if(item instanceof PrimaryNode){
            confirmBuffer.append(encodeText((PrimaryNode)item));

        //if item is an ExtendedEntry
        }else if(item instanceof ExtendedEntry){
            confirmBuffer.append(encodeImage((ExtendedEntry)item));

        //if item is InstanceTypeNode
        }else if(item instanceof InstanceTypeNode){
            confirmBuffer.append(encodeLink((InstanceTypeNode)item));

        //if item is a NamedTypeNode
        }else if(item instanceof NamedTypeNode){
            confirmBuffer.append(encodeGroup((NamedTypeNode)item));

        //if item is MethodTypeNode
        }else if(item instanceof MethodTypeNode){
            confirmBuffer.append(encodeFrame((MethodTypeNode)item));

        //if item is a ParameterTypeNode
        }else if(item instanceof ParameterTypeNode){
            confirmBuffer.append(encodeMarker((ParameterTypeNode)item));

        }else{
            // Returning here skips both addRecord and markSet, so unknown item types leave no
            // trace in the journal or the model.
            return;
        }

        //add record
        addRecord(confirmBuffer.toString());
        //mark these items as changed
        model.markSet(item);

    }

    /**
     * Builds the package subtype from six fields: parent Name22, own Name22, name, escaped alias,
     * state and escaped base name, with no delimiter after the last. decodePackage reads the same
     * six positions, unescaping the fourth and taking the fifth by its first character.
     */
    private String encodeNode(SimpleNode package_){
        //new sfl buffer for appending data of record
        StringBuffer packageString = new StringBuffer(100);
        //print name record type
        packageString.append(CREATE_PACKAGE);

        // Note: This assumes package are always part of a parent
        packageString.append(package_.getParent4().getName22()).append(DELIM);

        packageString.append(package_.getName22()).append(DELIM);
        packageString.append(package_.getName()).append(DELIM);
        // Free-text values pass through DelimitedText.escape, while names, ids and the state go in
        // as they are.
        packageString.append(DelimitedText.escape(package_.getAlias())).append(DELIM);
        packageString.append(package_.getState()).append(DELIM);
        packageString.append(DelimitedText.escape(package_.getBaseName()));

        return packageString.toString();
    }

    /**
     * Builds the class subtype with 11 fields, or 13 when the default mode is not 'b'. decodeClass
     * parses the fifth and sixth (order and level, counting the parent id as the first) with
     * Integer.parseInt and takes the seventh (scope) by its first character, so those values must
     * print as decimal integers and a non-empty string.
     */
    private String encodeCell(MemberItem class_){
        //new sfl buffer for appending data of record
        StringBuffer classString = new StringBuffer(100);
        //print name record type
        classString.append(CREATE_CLASS);

        // Note: This assumes classes are always part of a parent
        classString.append(class_.getParent4().getName22()).append(DELIM);

        classString.append(class_.getName22()).append(DELIM);
        classString.append(class_.getShortName()).append(DELIM);
        classString.append(class_.getName()).append(DELIM);
        classString.append(class_.getOrder()).append(DELIM);
        classString.append(class_.getLevel()).append(DELIM);
        classString.append(class_.getScope()).append(DELIM);
        classString.append(DelimitedText.escape(class_.getLabel())).append(DELIM);
        classString.append(DelimitedText.escape(class_.getStereotype())).append(DELIM);
            //generic parts are left out in mode 'b'
            if('b' != AppSettings.getInstance().getDefaultMode()){
                classString.append(DelimitedText.escape(class_.getGenericName())).append(DELIM);
                classString.append(DelimitedText.escape(class_.getGenericSuffix())).append(DELIM);
            }
        classString.append(DelimitedText.escape(class_.getAlias())).append(DELIM);
        classString.append(class_.getState()).append(DELIM);
        classString.append(DelimitedText.escape(class_.getBaseName()));

        return classString.toString();
    }

    /**
     * Builds the field subtype with 13 fields. Counting the parent id as the first,
     * decodeOperation parses the fourth and fifth as integers, takes the seventh (modifier) and
     * the last (state) by first character, and reads the ninth and tenth with
     * DelimitedText.parseBoolean.
     */
    private String encodeRange(VSCodeField field){
        //new sfl buffer for appending data of record
        StringBuffer fieldString = new StringBuffer(100);
        //print name record type
        fieldString.append(CREATE_FIELD);
        fieldString.append(field.getParent4().getName22()).append(DELIM);

        fieldString.append(field.getName22()).append(DELIM);
        fieldString.append(field.getName()).append(DELIM);
        fieldString.append(field.getFlagIndex()).append(DELIM);
        fieldString.append(field.getIndex()).append(DELIM);
        fieldString.append(DelimitedText.escape(field.getLabel())).append(DELIM);
        fieldString.append(field.getModifier()).append(DELIM);
        fieldString.append(DelimitedText.escape(field.getValue())).append(DELIM);
        // The read-only and enabled flags go through DelimitedText.formatBoolean, and the reader
        // turns them back with DelimitedText.parseBoolean.
        fieldString.append(DelimitedText.formatBoolean(field.isReadOnly())).append(DELIM);
        fieldString.append(DelimitedText.formatBoolean(field.isEnabled())).append(DELIM);
        fieldString.append(DelimitedText.escape(field.getStereotype())).append(DELIM);
        fieldString.append(DelimitedText.escape(field.getAlias())).append(DELIM);
        fieldString.append(field.getState());
        return fieldString.toString();
    }

    /**
     * Builds the method subtype with 13 fields, or 14 when the mode is not 'b', with the
     * annotation placed just before the final state. decodeAttribute parses the fourth and fifth
     * as integers and takes the seventh and the last by their first character.
     */
    private String encodeChart(VSCodeMethod method){
        //buffer for method to encode
        StringBuffer methodString = new StringBuffer(100);
        //encode header of record type
        methodString.append(CREATE_METHOD);
        methodString.append(method.getParent4().getName22()).append(DELIM);

        methodString.append(method.getName22()).append(DELIM);
        methodString.append(method.getName()).append(DELIM);
        methodString.append(method.getFlagIndex()).append(DELIM);
        methodString.append(method.getLevel()).append(DELIM);
        methodString.append(DelimitedText.escape(method.getTypeName())).append(DELIM);
        methodString.append(method.getModifier()).append(DELIM);
        methodString.append(DelimitedText.escape(method.getAlias2())).append(DELIM);
        methodString.append(DelimitedText.escape(method.getOwnerName())).append(DELIM);
        methodString.append(DelimitedText.escape(method.getDocumentation())).append(DELIM);
        methodString.append(DelimitedText.escape(method.getStereotype())).append(DELIM);
        methodString.append(DelimitedText.escape(method.getAlias())).append(DELIM);
        //annotation is left out in mode 'b'
        if('b' != AppSettings.getInstance().getDefaultMode()){
            methodString.append(DelimitedText.escape(method.getAnnotation())).append(DELIM);
        }
        methodString.append(method.getState());
        return methodString.toString();
    }


    /**
     * Builds the association subtype with 11 fields. With text shown before escaping, parent P, id
     * A, name n, flag 1, index 2, type T, label L, index2 3, stereotype S, alias X and state s
     * give "qP;A;n;1;2;T;L;3;S;X;s". decodeAssociation parses the fourth, fifth and eighth as
     * integers and the last by first character.
     */
    private String encodeLine(IndexedNode assoc){
        //new sfl buffer for appending data of record
        StringBuffer assocString = new StringBuffer(100);
        assocString.append(CREATE_ASSOCIATION);
        assocString.append(assoc.getParent4().getName22()).append(DELIM);

        assocString.append(assoc.getName22()).append(DELIM);
        assocString.append(assoc.getName()).append(DELIM);
        assocString.append(assoc.getFlagIndex()).append(DELIM);
        assocString.append(assoc.getIndex()).append(DELIM);
        assocString.append(DelimitedText.escape(assoc.getTypeName())).append(DELIM);
        assocString.append(DelimitedText.escape(assoc.getLabelText())).append(DELIM);
        assocString.append(assoc.getIndex2()).append(DELIM);
        assocString.append(DelimitedText.escape(assoc.getStereotype())).append(DELIM);
        assocString.append(DelimitedText.escape(assoc.getAlias())).append(DELIM);
        assocString.append(assoc.getState());
        return assocString.toString();
    }

    /**
     * Builds the generalization subtype with six fields. For example, parent P, id G, name n,
     * subtitle sub, position 4 and state s give "lP;G;n;sub;4;s", stored behind the create letter
     * as "clP;G;n;sub;4;s". decodeGeneralization parses the fifth as an integer and the sixth by
     * first character.
     */
    private String encodeShape(TertiaryNode gen){
        //new sfl buffer for appending data of record
        StringBuffer genString = new StringBuffer(100);
        //print name record type
        genString.append(CREATE_GENERALIZATION);
        genString.append(gen.getParent4().getName22()).append(DELIM);

        genString.append(gen.getName22()).append(DELIM);
        genString.append(gen.getName()).append(DELIM);
        genString.append(DelimitedText.escape(gen.getSubtitle())).append(DELIM);
        genString.append(gen.getPosition()).append(DELIM);
        genString.append(gen.getState());
        return genString.toString();
    }

    /**
     * Builds the dependency subtype with nine fields. decodeDependency parses the fourth, fifth
     * and eighth (flag index, index and position) as integers and takes the final state by its
     * first character.
     */
    private String encodeText(PrimaryNode dep){
        //new sfl buffer for appending data of record
        StringBuffer depString = new StringBuffer(100);
        //print name record type
        depString.append(CREATE_DEPENDENCY);
        depString.append(dep.getParent4().getName22()).append(DELIM);

        depString.append(dep.getName22()).append(DELIM);
        depString.append(dep.getName()).append(DELIM);
        depString.append(dep.getFlagIndex()).append(DELIM);
        depString.append(dep.getIndex()).append(DELIM);
        depString.append(DelimitedText.escape(dep.getTypeName())).append(DELIM);
        depString.append(DelimitedText.escape(dep.getSubtitle())).append(DELIM);
        depString.append(dep.getPosition()).append(DELIM);
        depString.append(dep.getState());
        return depString.toString();
    }

    /**
     * Builds the sequence subtype with six fields: parent, id, escaped full name, escaped UML
     * name, ticket and kind. decodeSequence parses the last two as integers and hands the fourth
     * field, then the third, to setNameAndArgs.
     */
    private String encodeImage(ExtendedEntry seq){
        //new sfl buffer for appending data of record
        StringBuffer seqString = new StringBuffer(100);
        //print name record type
        seqString.append(CREATE_SEQUENCE);
        seqString.append(seq.getParent4().getName22()).append(DELIM);

        seqString.append(seq.getName22()).append(DELIM);
        seqString.append(DelimitedText.escape(seq.getFullName())).append(DELIM);
        seqString.append(DelimitedText.escape(seq.getUmlName())).append(DELIM);
        seqString.append(seq.getTicket()).append(DELIM);
        seqString.append(seq.getKind());

        return seqString.toString();

    }

    /**
     * Same six-field layout as encodeImage under CREATE_LINK; decodeLink parses ticket and kind as
     * integers.
     */
    private String encodeLink(InstanceTypeNode link){
        //new sfl buffer for appending data of record
        StringBuffer linkString = new StringBuffer(100);
        //print name record type
        linkString.append(CREATE_LINK);
        linkString.append(link.getParent4().getName22()).append(DELIM);

        linkString.append(link.getName22()).append(DELIM);
        linkString.append(DelimitedText.escape(link.getFullName())).append(DELIM);
        linkString.append(DelimitedText.escape(link.getUmlName())).append(DELIM);
        linkString.append(link.getTicket()).append(DELIM);
        linkString.append(link.getKind());

        return linkString.toString();

    }

    /**
     * Builds the component subtype with four fields: parent, id, escaped full name and escaped UML
     * name. decodeComponent passes the last two to setNameAndArgs in reverse order.
     */
    private String encodeGroup(NamedTypeNode component){
        //new sfl buffer for appending data of record
        StringBuffer componentString = new StringBuffer(100);
        //print name record type
        componentString.append(CREATE_COMPONENT);
        componentString.append(component.getParent4().getName22()).append(DELIM);

        componentString.append(component.getName22()).append(DELIM);
        componentString.append(DelimitedText.escape(component.getFullName())).append(DELIM);
        componentString.append(DelimitedText.escape(component.getUmlName()));

        return componentString.toString();
    }

    /**
     * Same four-field layout as encodeGroup under CREATE_CONNECTOR, read back by decodeConnector.
     */
    private String encodeFrame(MethodTypeNode connector){
        //new sfl buffer for appending data of record
        StringBuffer connectorString = new StringBuffer(100);
        //print name record type
        connectorString.append(CREATE_CONNECTOR);
        connectorString.append(connector.getParent4().getName22()).append(DELIM);

        connectorString.append(connector.getName22()).append(DELIM);
        connectorString.append(DelimitedText.escape((connector.getFullName()))).append(DELIM);
        connectorString.append(DelimitedText.escape(connector.getUmlName()));

        return connectorString.toString();
    }

    /**
     * Same four-field layout as encodeGroup under CREATE_PORT, read back by decodePort.
     */
    private String encodeMarker(ParameterTypeNode port){
        //new sfl buffer for appending data of record
        StringBuffer portString = new StringBuffer(100);
        //print name record type
        portString.append(CREATE_PORT);
        portString.append(port.getParent4().getName22()).append(DELIM);

        portString.append(port.getName22()).append(DELIM);
        portString.append(DelimitedText.escape(port.getFullName())).append(DELIM);
        portString.append(DelimitedText.escape(port.getUmlName()));

        return portString.toString();
    }

    /**
     * Records an UPDATE_UNDO update carrying the element's name, which applyUpdate passes to
     * model.setStringProperty for that id. Only the seven listed types produce a record; for any
     * other type the partly built buffer is dropped and nothing is recorded or marked.
     */
    protected void logUndo(MemberItemContainer item){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_UNDO);
        confirmBuffer.append(item.getName22()).append(DELIM);

        if(item instanceof SimpleNode){
        //if package
            confirmBuffer.append(((SimpleNode)item).getName());
        }else if(item instanceof MemberItem){
        //if class
            confirmBuffer.append(((MemberItem)item).getName());
        }else if(item instanceof VSCodeField){
            confirmBuffer.append(((VSCodeField)item).getName());
        }else if(item instanceof VSCodeMethod){
            confirmBuffer.append(((VSCodeMethod)item).getName());
        }else if(item instanceof IndexedNode){
            confirmBuffer.append(((IndexedNode)item).getName());
        }else if(item instanceof TertiaryNode){
            confirmBuffer.append(((TertiaryNode)item).getName());
        }else if(item instanceof PrimaryNode){
            confirmBuffer.append(((PrimaryNode)item).getName());
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        // markSet takes a TreeItem, so the item must also be one; otherwise this cast throws
        // ClassCastException after the record has already been added.
        model.markSet((TreeItem)item);

    }

    /**
     * Records an UPDATE_FORMAT update with a class's short name, read back through
     * model.setFlagString. Items other than MemberItem are ignored.
     */
    protected void logRemoveFormat(MemberItemContainer method){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_FORMAT);
        confirmBuffer.append(method.getName22()).append(DELIM);

        if(method instanceof MemberItem){
        //if class, encode short name
            confirmBuffer.append(((MemberItem)method).getShortName());
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)method);

    }

    /**
     * Records an UPDATE_ITEM update whose value is read back with Integer.parseInt into
     * model.setIntProperty. Classes send their order, fields, methods, associations and
     * dependencies their flag index, and the two entry types their ticket, so each must print as a
     * decimal integer.
     */
    protected void logRemoveItem(TreeItem item){
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_ITEM);
        confirmBuffer.append(item.getName22()).append(DELIM);

        if(item instanceof MemberItem){
        //if class
            confirmBuffer.append(((MemberItem)item).getOrder());
        }else if(item instanceof VSCodeField){
            confirmBuffer.append(((VSCodeField)item).getFlagIndex());
        }else if(item instanceof VSCodeMethod){
            confirmBuffer.append(((VSCodeMethod)item).getFlagIndex());
        }else if(item instanceof IndexedNode){
            confirmBuffer.append(((IndexedNode)item).getFlagIndex());
        }else if(item instanceof PrimaryNode){
            confirmBuffer.append(((PrimaryNode)item).getFlagIndex());
        }else if(item instanceof ExtendedEntry){
            confirmBuffer.append(((ExtendedEntry)item).getTicket());
        }else if(item instanceof InstanceTypeNode){
            confirmBuffer.append(((InstanceTypeNode)item).getTicket());
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet(item);
    }

    /**
     * Records an UPDATE_LAYER update, parsed as an integer into model.setIntProperty2. Classes and
     * methods send their level, fields, associations and dependencies their index, and the two
     * entry types their kind.
     */
    protected void logRemoveLayer(TreeItem item){
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_LAYER);
        confirmBuffer.append(item.getName22()).append(DELIM);

        if(item instanceof MemberItem){
        //if class
            confirmBuffer.append(((MemberItem)item).getLevel());
        }else if(item instanceof VSCodeField){
            confirmBuffer.append(((VSCodeField)item).getIndex());
        }else if(item instanceof VSCodeMethod){
            confirmBuffer.append(((VSCodeMethod)item).getLevel());
        }else if(item instanceof IndexedNode){
            confirmBuffer.append(((IndexedNode)item).getIndex());
        }else if(item instanceof PrimaryNode){
            confirmBuffer.append(((PrimaryNode)item).getIndex());
        }else if(item instanceof ExtendedEntry){
            confirmBuffer.append(((ExtendedEntry)item).getKind());
        }else if(item instanceof InstanceTypeNode){
            confirmBuffer.append(((InstanceTypeNode)item).getKind());
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet(item);
    }

    /**
     * Records an UPDATE_LINK update with escaped type text: a field's label or the type name of a
     * method, association or dependency. applyUpdate passes it to model.setNameProperty.
     */
    protected void logRemoveLink(MemberItemContainer field){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_LINK);
        confirmBuffer.append(field.getName22()).append(DELIM);

        if(field instanceof VSCodeField){
        //if field
            confirmBuffer.append(DelimitedText.escape(((VSCodeField)field).getLabel()));
        }else if(field instanceof VSCodeMethod){
        //if method
            confirmBuffer.append(DelimitedText.escape(((VSCodeMethod)field).getTypeName()));
        }else if(field instanceof IndexedNode){
            confirmBuffer.append(DelimitedText.escape(((IndexedNode)field).getTypeName()));
        }else if(field instanceof PrimaryNode){
            confirmBuffer.append(DelimitedText.escape(((PrimaryNode)field).getTypeName()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_STYLE update, read back by its first character into model.setCharProperty.
     * Classes send their scope, fields and methods their modifier; an empty value would make
     * charAt(0) throw and end the load.
     */
    protected void logRemoveStyle(MemberItemContainer field){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_STYLE);
        confirmBuffer.append(field.getName22()).append(DELIM);

        if(field instanceof MemberItem){
        //if class
            confirmBuffer.append(((MemberItem)field).getScope());
        }else if(field instanceof VSCodeField){
            confirmBuffer.append(((VSCodeField)field).getModifier());
        }else if(field instanceof VSCodeMethod){
            confirmBuffer.append(((VSCodeMethod)field).getModifier());
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_VALUE update with a class's escaped label, read back through
     * model.setVisibilityString.
     */
    protected void logRemoveValue(MemberItemContainer field){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_VALUE);
        confirmBuffer.append(field.getName22()).append(DELIM);

        if(field instanceof MemberItem){
            confirmBuffer.append(DelimitedText.escape(((MemberItem)field).getLabel()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_FONT update with a field's escaped value, read back through
     * model.setTagString.
     */
    protected void logRemoveFont(MemberItemContainer field){

        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_FONT);
        confirmBuffer.append(field.getName22()).append(DELIM);

        if(field instanceof VSCodeField){
        //if member
            confirmBuffer.append(DelimitedText.escape(((VSCodeField)field).getValue()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_ALIGN update with an association's label text or the subtitle of a
     * generalization or dependency, read back through model.setTypeString.
     */
    protected void logRemoveAlign(MemberItemContainer linktype){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_ALIGN);
        confirmBuffer.append(linktype.getName22()).append(DELIM);

        if(linktype instanceof IndexedNode){
        //if association
            confirmBuffer.append(DelimitedText.escape(((IndexedNode)linktype).getLabelText()));
        }else if(linktype instanceof TertiaryNode){
        //if generalization
            confirmBuffer.append(DelimitedText.escape(((TertiaryNode)linktype).getSubtitle()));
        }else if(linktype instanceof PrimaryNode){
        //if dependency
            confirmBuffer.append(DelimitedText.escape(((PrimaryNode)linktype).getSubtitle()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)linktype);
    }


    /**
     * Records an UPDATE_SIZE update with an association's index2 or the position of a
     * generalization or dependency; applyUpdate parses it as an integer for
     * model.setOrdinalProperty.
     */
    protected void logRemoveSize(MemberItemContainer linktype){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_SIZE);
        confirmBuffer.append(linktype.getName22()).append(DELIM);

        if(linktype instanceof IndexedNode){
        //if association
            confirmBuffer.append(((IndexedNode)linktype).getIndex2());
        }else if(linktype instanceof TertiaryNode){
        //if generalization
            confirmBuffer.append(((TertiaryNode)linktype).getPosition());
        }else if(linktype instanceof PrimaryNode){
        //if dependency
            confirmBuffer.append(((PrimaryNode)linktype).getPosition());
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)linktype);
    }

    /**
     * Records an UPDATE_ROTATION update with a field's read-only flag, formatted by
     * DelimitedText.formatBoolean and read back through parseBoolean into model.setFlagOn.
     */
    protected void logRemoveRotation(MemberItemContainer field){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_ROTATION);
        confirmBuffer.append(field.getName22()).append(DELIM);

        if(field instanceof VSCodeField){
        //if field
            confirmBuffer.append(DelimitedText.formatBoolean(((VSCodeField)field).isReadOnly()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_SCALE update with a field's enabled flag, read back through parseBoolean
     * into model.setFlagOff.
     */
    protected void logRemoveScale(MemberItemContainer field){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_SCALE);
        confirmBuffer.append(field.getName22()).append(DELIM);

        if(field instanceof VSCodeField){
        //if field
            confirmBuffer.append(DelimitedText.formatBoolean(((VSCodeField)field).isEnabled()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_LABEL update with a method's escaped getAlias2 value, read back through
     * model.setTypeNameProperty.
     */
    protected void logRemoveLabel(MemberItemContainer field){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_LABEL);
        confirmBuffer.append(field.getName22()).append(DELIM);

        if(field instanceof VSCodeMethod){
        //if method
            confirmBuffer.append(DelimitedText.escape(((VSCodeMethod)field).getAlias2()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_CAPTION update with a method's escaped owner name, read back through
     * model.setDefaultProperty.
     */
    protected void logRemoveCaption(MemberItemContainer method){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_CAPTION);
        confirmBuffer.append(method.getName22()).append(DELIM);

        if(method instanceof VSCodeMethod){
        //if method
            confirmBuffer.append(DelimitedText.escape(((VSCodeMethod)method).getOwnerName()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)method);
    }

    /**
     * Records an UPDATE_TITLE update with a method's escaped documentation, read back through
     * model.setBodyProperty.
     */
    protected void logRemoveTitle(MemberItemContainer method){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_TITLE);
        confirmBuffer.append(method.getName22()).append(DELIM);

        if(method instanceof VSCodeMethod){
        //if method
            confirmBuffer.append(DelimitedText.escape(((VSCodeMethod)method).getDocumentation()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)method);
    }

    /**
     * Records an UPDATE_COMMENT update with the escaped stereotype of a class, field, method or
     * association, read back through model.setMultiplicityProperty.
     */
    protected void logRemoveComment(MemberItemContainer field){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_COMMENT);
        confirmBuffer.append(field.getName22()).append(DELIM);

        if(field instanceof MemberItem){
        //if class
            confirmBuffer.append(DelimitedText.escape(((MemberItem)field).getStereotype()));
        }else if(field instanceof VSCodeField){
            confirmBuffer.append(DelimitedText.escape(((VSCodeField)field).getStereotype()));
        }else if(field instanceof VSCodeMethod){
            confirmBuffer.append(DelimitedText.escape(((VSCodeMethod)field).getStereotype()));
        }else if(field instanceof IndexedNode){
            confirmBuffer.append(DelimitedText.escape(((IndexedNode)field).getStereotype()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_TAG update with a class's escaped generic name, read back through
     * model.setRoleString. It is written whatever the default mode, unlike the generic fields in
     * encodeCell.
     */
    protected void logRemoveTag(MemberItemContainer field){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_TAG);
        confirmBuffer.append(field.getName22()).append(DELIM);

        if(field instanceof MemberItem){
        //if class
            confirmBuffer.append(DelimitedText.escape(((MemberItem)field).getGenericName()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_MARK update with a class's escaped generic suffix, read back through
     * model.setDocString.
     */
    protected void logRemoveMark(MemberItemContainer field){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_MARK);
        confirmBuffer.append(field.getName22()).append(DELIM);

        if(field instanceof MemberItem){
        //if class
            confirmBuffer.append(DelimitedText.escape(((MemberItem)field).getGenericSuffix()));
        }else{
            return;
        }

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_MOVE update with two escaped fields, UML name then full name. applyUpdate
     * reads them as two nextField arguments, which Java evaluates left to right, so
     * setPairProperty gets them in the order written. The entry goes to markSet without a cast.
     */
    protected void logMove(NamedEntry modelEntry){
        //new sfl buffer for appending data of record
        StringBuffer m = new StringBuffer(100);
        m.append(RECORD_UPDATE);
        m.append(UPDATE_MOVE);
        m.append(modelEntry.getName22()).append(DELIM);
        //record name and fullname
        m.append(DelimitedText.escape(modelEntry.getUmlName())).append(DELIM);
        m.append(DelimitedText.escape(modelEntry.getFullName()));

        addRecord(m.toString());
        model.markSet(modelEntry);
    }

    /**
     * Records an UPDATE_RENAME update with the escaped alias of any container, with no type check,
     * read back through model.setOwnerProperty.
     */
    protected void logRename(MemberItemContainer item){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_RENAME);
        confirmBuffer.append(item.getName22()).append(DELIM);
        //get alias
        Object alias = item.getAlias();

        confirmBuffer.append(DelimitedText.escape(alias));
        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)item);
    }

    /**
     * Records an UPDATE_RESIZE update with a method's escaped annotation, read back through
     * model.setQualifierProperty. It is written whatever the default mode, unlike the annotation
     * field in encodeChart.
     */
    protected void logResize(VSCodeMethod unit){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_RESIZE);
        confirmBuffer.append(unit.getName22()).append(DELIM);

        confirmBuffer.append(DelimitedText.escape(unit.getAnnotation()));
        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)unit);
    }

    /**
     * Records an UPDATE_REORDER update holding only the id, with no trailing delimiter; on load it
     * triggers model.activateElement.
     */
    protected void logReorder(MemberItemContainer field){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_REORDER);
        confirmBuffer.append(field.getName22());

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)field);
    }

    /**
     * Records an UPDATE_GROUP update holding only the id; on load it triggers
     * model.deactivateElement.
     */
    protected void logGroup(MemberItemContainer packg){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_GROUP);
        confirmBuffer.append(packg.getName22());

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)packg);
    }

    /**
     * Records an UPDATE_UNGROUP update with the id and the Name22 of getParentItem (not
     * getParent4); applyUpdate hands both to model.linkTarget. getParentItem must not return null
     * here.
     */
    protected void logUngroup(MemberItemContainer packg){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_UNGROUP);
        confirmBuffer.append(packg.getName22()).append(DELIM);

        confirmBuffer.append(packg.getParentItem().getName22());
        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)packg);

    }

    /**
     * Records an UPDATE_RESTYLE update with the container's state, read back by its first
     * character into model.setCharValue.
     */
    protected void logRestyle(MemberItemContainer packg){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_RESTYLE);
        confirmBuffer.append(packg.getName22()).append(DELIM);

        confirmBuffer.append(packg.getState());
        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)packg);

    }

    /**
     * Records an UPDATE_REPARENT update for methods only: id, new parent's Name22, name and state.
     * For example "ujM1;C2;run;s" makes applyUpdate fetch method M1 through obtainAttribute, set
     * its name to run and state to 's', then attach it under C2 with addChildElement.
     */
    protected void logReparent(MemberItemContainer item){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_REPARENT);
        confirmBuffer.append(item.getName22()).append(DELIM);

        if(item instanceof VSCodeMethod){
        //if method
            confirmBuffer.append(item.getParent4().getName22()).append(DELIM);
            confirmBuffer.append(((VSCodeMethod)item).getName()).append(DELIM);
            confirmBuffer.append(item.getState());
            addRecord(confirmBuffer.toString());
            model.markSet((TreeItem)item);
        }else{
            return;
        }

    }

    /**
     * Records an UPDATE_RELINK update with the escaped base name, read back through
     * model.setReferenceProperty. The item must be a ModelContainer or the cast throws before any
     * record is added.
     */
    protected void logRelink(MemberItemContainer item){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_UPDATE);
        confirmBuffer.append(UPDATE_RELINK);
        confirmBuffer.append(item.getName22()).append(DELIM);
        //get base name
        Object baseName = ((ModelContainer)item).getBaseName();

        confirmBuffer.append(DelimitedText.escape(baseName));

        addRecord(confirmBuffer.toString());
        model.markSet((TreeItem)item);
    }

    /**
     * Writes a RECORD_MOVE line with the parent's Name22 and the item's Name22, plus the state
     * when the item is a MemberItemContainer. applyMove reads the first field as id and the second
     * as parentID, and uses '1' as the type when the state is absent. The item is not marked.
     */
    protected void logDelete(TreeItem item){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_MOVE);
        confirmBuffer.append(item.getParent4().getName22()).append(DELIM);

        confirmBuffer.append(item.getName22());
        if(item instanceof MemberItemContainer){
            confirmBuffer.append(DELIM);
            confirmBuffer.append(((MemberItemContainer)item).getState());
        }
        addRecord(confirmBuffer.toString());
    }

    /**
     * Writes a RECORD_REMOVE line with the Name22 and, for containers, the state, so "dX;s" and
     * "dX" are both valid; applyRemove defaults the type to '1' for the short form. No markSet
     * call is made.
     */
    protected void logClear(TreeItem item){
        //new sfl buffer for appending data of record
        StringBuffer confirmBuffer = new StringBuffer(100);
        confirmBuffer.append(RECORD_REMOVE);

        confirmBuffer.append(item.getName22());
        if(item instanceof MemberItemContainer){
            confirmBuffer.append(DELIM);
            confirmBuffer.append(((MemberItemContainer)item).getState());
        }
        addRecord(confirmBuffer.toString());
    }


    /**
     * Writes a RECORD_RENAME line with the parent's Name22 then the item's; applyRename passes
     * them to model.connectElements in reverse order. No markSet call is made.
     */
    protected void logConnect(final MemberItemContainer item){

        //new sfl buffer for appending data of record
        StringBuffer connectBuffer = new StringBuffer(100);
        connectBuffer.append(RECORD_RENAME);
        connectBuffer.append(item.getParent4().getName22()).append(DELIM);

        connectBuffer.append(item.getName22());

        addRecord(connectBuffer.toString());

    }

    /**
     * Writes a RECORD_REPARENT line with the parent's Name22 then the item's; applyReparent calls
     * model.setGroupChild with the second field first. No markSet call is made.
     */
    protected void logDisconnect(final MemberItemContainer item){

        //new sfl buffer for appending data of record
        StringBuffer disconnectBuffer = new StringBuffer(100);
        disconnectBuffer.append(RECORD_REPARENT);
        disconnectBuffer.append(item.getParent4().getName22()).append(DELIM);

        disconnectBuffer.append(item.getName22());

        addRecord(disconnectBuffer.toString());

    }

    /**
     * Replays the journal in modelDir line by line and returns whether it was read without an
     * exception. Records are applied in file order, and the first exception stops the loop;
     * records applied before it stay in the model. A missing file counts as success and is only
     * logged.
     */
    protected boolean loadTransactions(String modelDir){
        String data = null;
        File file;
        boolean success = true;

        //get sync file
        file = new File(modelDir, TRANSACTION_FILE_NAME);
        // Without this file no record is read and success stays true.
        if(file.exists()){
            try{
                BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
                //read first line
                try{
                    // The first character of each line is the record letter and the rest is its
                    // body; an empty line makes charAt(0) throw, which ends the loop through the
                    // catch below.
                    data = br.readLine();
                    //go through records
                    while(data != null){
                        //get type
                        char type = data.charAt(0);
                        //get rid of type character
                        data = data.substring(1);
                        //run through the switch
                        switch(type){
                        // Create and update bodies still start with a subtype letter, which
                        // applyCreate and applyUpdate strip in turn.
                        case RECORD_CREATE:
                            //process insertition of elements
                            applyCreate(data);
                            break;
                        case RECORD_UPDATE:
                            //process updated elements
                            applyUpdate(data);
                            break;
                        // Lines written by logDelete carry this letter.
                        case RECORD_MOVE:
                            //process moved tree items
                            applyMove(data);
                            break;
                        // Lines written by logClear carry this letter.
                        case RECORD_REMOVE:
                            //process removed tree items
                            applyRemove(data);
                            break;
                        // Lines written by logConnect carry this letter.
                        case RECORD_RENAME:
                            //process renamed tree items
                            applyRename(data);
                            break;
                        // Lines written by logDisconnect carry this letter.
                        case RECORD_REPARENT:
                            //process reparented tree items
                            applyReparent(data);
                            break;
                        // Connect and disconnect lines have no subtype or fields to split; the
                        // whole remainder after the letter reaches the model as one string.
                        case RECORD_CONNECT:
                            //process connected tree items
                            applyConnect(data);
                            break;
                        case RECORD_DISCONNECT:
                            //process disconnected tree items
                            applyDisconnect(data);
                            break;
                        // Unknown record letters are skipped and reading continues with the next
                        // line.
                        default:
                        }

                        //read next line
                        data = br.readLine();
                    }
                }catch(Exception ex){
                    // The failing line's text is logged before the exception, and success turns
                    // false.
                    NativeHandler.logDebug("== Error -- ModelTransactor.syncFromCode : " + data + " ==================");
                    NativeHandler.logError(ex);
                    success = false;
                }
                // Reached after the loop ends or fails, because the inner catch absorbs every
                // Exception from the records.
                br.close();
            }catch(Exception ex){
                // Reached when the file cannot be opened, the charset is rejected or close fails;
                // the failure is sent to both logs.
                NativeHandler.logError(ex);
                Logger.logException(ex);
                success = false;
            }
        }else{
            NativeHandler.logDebug("Invaild Sync Transaction (FILE NOT FOUND): " + file.getAbsoluteFile());
        }

        // Both catch paths set success to false; the missing-file path does not.
        if(!success){
            NativeHandler.logDebug("Invaild Sync Transaction : " + modelDir);
            Logger.logMessage("Invaild Sync Transaction : " + modelDir);
        }
        NativeHandler.logDebug("TRANSACTION -- END");
        return success;
    }

    /**
     * Strips the subtype letter and wraps the rest in a StringBuffer that the decoder consumes
     * field by field from the front. CREATE_CONNECTOR_ALT and CREATE_PORT_ALT lead to the same
     * decoders as CREATE_CONNECTOR and CREATE_PORT; no encoder in this class writes them. Unknown
     * subtypes are ignored.
     */
    private void applyCreate(String data){
        //get type
        char type = data.charAt(0);
        data = data.substring(1);
        //sfl buffer for appending data
        StringBuffer strBuff = new StringBuffer(100);
        //append data
        strBuff.append(data);
        //do through the switch
        switch(type){
        //port
        case CREATE_PORT:
            decodePort(strBuff);
            break;
        //connector
        case CREATE_CONNECTOR_ALT:
            decodeConnector(strBuff);
            break;
        //class
        case CREATE_CLASS:
            decodeClass(strBuff);
            break;
        //port
        case CREATE_PORT_ALT:
            decodePort(strBuff);
            break;
        //sequence
        case CREATE_SEQUENCE:
            decodeSequence(strBuff);
            break;
        //field
        case CREATE_FIELD:
            decodeOperation(strBuff);
            break;
        //component
        case CREATE_COMPONENT:
            decodeComponent(strBuff);
            break;
        //link
        case CREATE_LINK:
            decodeLink(strBuff);
            break;
        //dependency
        case CREATE_DEPENDENCY:
            decodeDependency(strBuff);
            break;
        //generalization
        case CREATE_GENERALIZATION:
            decodeGeneralization(strBuff);
            break;
        //method
        case CREATE_METHOD:
            decodeAttribute(strBuff);
            break;
        //connector
        case CREATE_CONNECTOR:
            decodeConnector(strBuff);
            break;
        //package
        case CREATE_PACKAGE:
            decodePackage(strBuff);
            break;
        //association
        case CREATE_ASSOCIATION:
            decodeAssociation(strBuff);
            break;
        // An unmatched subtype leaves the model untouched and lets loadTransactions go on to the
        // next line.
        default:
        }
    }

    /**
     * Reads six fields in the order encodeNode writes them. The first goes to model.addElement as
     * the element id and the second to obtainPackage; the fourth is unescaped into the descriptor
     * and the fifth gives the state by its first character.
     */
    private void decodePackage(StringBuffer strBuff){
        //get info for package and process it
        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        String scope = nextField(strBuff);
        // An empty fifth field throws StringIndexOutOfBoundsException, which ends the whole load.
        char role = nextField(strBuff).charAt(0);
        String alias = nextField(strBuff);

        //get package from lookup
        SimpleNode pkg = model.getElementLookup().obtainPackage(parentID);
        pkg.setNameQuietly(path);
        pkg.setDescriptorSilently(DelimitedText.unescape(scope));
        pkg.setStateSilently(role);
        pkg.setDisplayName(alias);

        //add element -- register and do parenting thing
        model.addElement(pkg, ID);
    }


    /**
     * Reads 11 or 13 fields, matching encodeCell under the same mode. The fifth and sixth go
     * through Integer.parseInt, so non-numeric text throws NumberFormatException and ends the
     * load, and the seventh and the twelfth-from-start-or-last-but-one char fields must not be
     * empty.
     */
    private void decodeClass(StringBuffer strBuff){
       String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        String fullPath = nextField(strBuff);
        int role = Integer.parseInt(nextField(strBuff));
        int scope = Integer.parseInt(nextField(strBuff));
        char tag = nextField(strBuff).charAt(0);
        String alias = nextField(strBuff);
        String digth = nextField(strBuff);

        String genericName = null;
        String genericSuffix = null;
        //generic parts are not recorded in mode 'b'
        if('b' == AppSettings.getInstance().getDefaultMode()){
            genericName = null;
            genericSuffix = null;
        }else{
            genericName = nextField(strBuff);
            genericSuffix = nextField(strBuff);
        }

        String format = nextField(strBuff);
        char sign = nextField(strBuff).charAt(0);
        String style = nextField(strBuff);

        //get class from lookup
        MemberItem cls = model.getElementLookup().obtainClass(parentID);
        // All setters run before model.addElement, which receives the first field as the class id.
        cls.setNameSilently(path);
        cls.setShortNameSilently(fullPath);
        cls.setModifiersSilently(role);
        cls.setModifiersNotify(scope);
        cls.setSeparatorSilently(tag);
        cls.setFullNameSilently(DelimitedText.unescape(alias));
        cls.setQualifiedNameSilently(DelimitedText.unescape(digth));
        // The mode is checked again so that the null generic values are never passed to the
        // setters.
        if('b' != AppSettings.getInstance().getDefaultMode()){
            cls.setGenericNameSilently(DelimitedText.unescape(genericName));
            cls.setGenericSuffixSilently(DelimitedText.unescape(genericSuffix));
        }
        cls.setDescriptorSilently(DelimitedText.unescape(format));
        cls.setStateSilently(sign);
        cls.setRawName(style);

        //add element -- register and do parenting thing
        model.addElement(cls, ID);
    }

    /**
     * Reads the 13 fields written by encodeRange: the fourth and fifth go through
     * Integer.parseInt, the seventh and last are taken by first character and the ninth and tenth
     * through DelimitedText.parseBoolean. Text fields are unescaped before being set.
     */
    private void decodeOperation(StringBuffer strBuff){
        //get info for field and process it
        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        int role = Integer.parseInt(nextField(strBuff));
        int scope = Integer.parseInt(nextField(strBuff));
        String fullPath = nextField(strBuff);
        char format = nextField(strBuff).charAt(0);
        String alias = nextField(strBuff);
        boolean isStatic = DelimitedText.parseBoolean(nextField(strBuff));
        boolean isAbstract = DelimitedText.parseBoolean(nextField(strBuff));
        String typeName = nextField(strBuff);
        String comment = nextField(strBuff);
        char tag = nextField(strBuff).charAt(0);

        //get member from lookup
        VSCodeField fld = model.getElementLookup().obtainOperation(parentID);
        fld.setNameSilently(path);
        fld.setSizeSilently(role);
        fld.setOffsetSilently(scope);
        fld.setLabelSilently(DelimitedText.unescape(fullPath));
        fld.setModifierSilently(format);
        fld.setValueSilently(DelimitedText.unescape(alias));
        fld.setStaticSilently(isStatic);
        fld.setAbstractSilently(isAbstract);
        fld.setTypeNameSilently(DelimitedText.unescape(typeName));
        fld.setDescriptorSilently(DelimitedText.unescape(comment));
        fld.setStateSilently(tag);

        model.addElement(fld, ID);
    }

    /**
     * Reads the 13 or 14 fields written by encodeChart under the same mode. The optional
     * annotation is read just before the final state character, so the mode check must come before
     * that last read.
     */
    private void decodeAttribute(StringBuffer strBuff){
        //get info for method and process it
        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        int role = Integer.parseInt(nextField(strBuff));
        int scope = Integer.parseInt(nextField(strBuff));
        String fullPath = nextField(strBuff);
        char format = nextField(strBuff).charAt(0);
        String alias = nextField(strBuff);
        String digth = nextField(strBuff);
        String style = nextField(strBuff);
        String sign = nextField(strBuff);
        String tag = nextField(strBuff);
        String format2 = null;
        // In mode 'b' no annotation field was written, so reading one here would take the state
        // field instead.
        if('b' == AppSettings.getInstance().getDefaultMode()){
            format2 = null;
        }else{
            format2 = nextField(strBuff);
        }
        char method = nextField(strBuff).charAt(0);

        //get element with parent, etc. set
        VSCodeMethod mth = model.getElementLookup().obtainAttribute(parentID);
        mth.setNameSilently(path);
        mth.setSizeSilently(role);
        mth.setOffsetSilently(scope);
        mth.setTypeNameSilently(DelimitedText.unescape(fullPath));
        mth.setModifierSilently(format);
        mth.setDefaultValueSilently(DelimitedText.unescape(alias));
        mth.setSignatureSilently(DelimitedText.unescape(digth));
        mth.setDocumentationSilently(DelimitedText.unescape(style));
        mth.setStereotypeSilently(DelimitedText.unescape(sign));
        mth.setDescriptorSilently(DelimitedText.unescape(tag));
        if('b' != AppSettings.getInstance().getDefaultMode()){
            mth.setAnnotationSilently(DelimitedText.unescape(format2));
        }
        mth.setStateSilently(method);

        model.addElement(mth, ID);
    }

    /**
     * Reads the 11 fields written by encodeLine, parsing the fourth, fifth and eighth as integers
     * and taking the state from the last field's first character.
     */
    private void decodeAssociation(StringBuffer strBuff){
        //get info for assoc and process it
        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        int role = Integer.parseInt(nextField(strBuff));
        int scope = Integer.parseInt(nextField(strBuff));
        String fullPath = nextField(strBuff);
        String alias = nextField(strBuff);
        int digth = Integer.parseInt(nextField(strBuff));
        String style = nextField(strBuff);
        String sign = nextField(strBuff);
        char format = nextField(strBuff).charAt(0);

        //get element that has parent eet
        IndexedNode assoc = model.getElementLookup().obtainAssociation(parentID);
        assoc.setNameQuietly(path);
        assoc.setPositionQuietly(role);
        assoc.setLevelQuietly(scope);
        assoc.setCaptionQuietly(DelimitedText.unescape(fullPath));
        assoc.setLabelQuietly(DelimitedText.unescape(alias));
        assoc.setIndexRaw(digth);
        assoc.setTextQuietly(DelimitedText.unescape(style));
        assoc.setDescriptorSilently(DelimitedText.unescape(sign));
        assoc.setStateSilently(format);

        //register element and do the parenting thing
        model.addElement(assoc, ID);
    }

    /**
     * Reads the six fields written by encodeShape; the fifth becomes the position through
     * setPosition and the sixth supplies the state character.
     */
    private void decodeGeneralization(StringBuffer strBuff){
        //get info for gen and process it
       String ID = nextField(strBuff);
         String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        String fullPath = nextField(strBuff);
        int role = Integer.parseInt(nextField(strBuff));
        char scope = nextField(strBuff).charAt(0);

        //get element that has parent eet
        TertiaryNode gen = model.getElementLookup().obtainGeneralization(parentID);
        gen.setNameQuietly(path);
        gen.setSubtitleQuietly(DelimitedText.unescape(fullPath));
        gen.setPosition(role);
        gen.setStateSilently(scope);

        //register element and do the parenting thing
        model.addElement(gen, ID);
    }

    /**
     * Reads the nine fields written by encodeText. The fifth field goes to setPositionQuietly and
     * the eighth to setPosition, both after Integer.parseInt.
     */
    private void decodeDependency(StringBuffer strBuff){
        //get info for dep and process it
        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        int role = Integer.parseInt(nextField(strBuff));
        int scope = Integer.parseInt(nextField(strBuff));
        String fullPath = nextField(strBuff);
        String alias = nextField(strBuff);
        int digth = Integer.parseInt(nextField(strBuff));
        char style = nextField(strBuff).charAt(0);

        //get element that has parent eet
        PrimaryNode dep = model.getElementLookup().obtainDependency(parentID);
        dep.setNameQuietly(path);
        dep.setOrderQuietly(role);
        dep.setPositionQuietly(scope);
        dep.setTypeNameQuietly(DelimitedText.unescape(fullPath));
        dep.setSubtitleQuietly(DelimitedText.unescape(alias));
        dep.setPosition(digth);
        dep.setStateSilently(style);

        //register element and do the parenting thing
        model.addElement(dep, ID);
    }

    /**
     * Reads the six fields written by encodeImage, fetching the element through obtainLink and
     * passing the fourth field before the third to setNameAndArgs. Ticket and kind are parsed as
     * integers.
     */
    private void decodeSequence(StringBuffer strBuff){
        //get info for seq and process it
        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        String fullPath = nextField(strBuff);
        int role = Integer.parseInt(nextField(strBuff));
        int scope = Integer.parseInt(nextField(strBuff));

        //get element that has parent eet
        ExtendedEntry seq = model.getElementLookup().obtainLink(parentID);
        seq.setNameAndArgs(fullPath, path);
        seq.setIndexQuietly(role);
        seq.setLevelQuietly(scope);

        //register element and do the parenting thing
        model.addElement(seq, ID);


    }

    /**
     * Reads the six fields written by encodeLink, fetching the element through obtainSequence; the
     * last two are parsed as integers into setValueSilently and setIndexSilently.
     */
    private void decodeLink(StringBuffer strBuff){
        //get info for link and process it
        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        String fullPath = nextField(strBuff);
        int role = Integer.parseInt(nextField(strBuff));
        int scope = Integer.parseInt(nextField(strBuff));

        //get element that has parent eet
        InstanceTypeNode link = model.getElementLookup().obtainSequence(parentID);
        link.setNameAndArgs(fullPath, path);
        link.setValueSilently(role);
        link.setIndexSilently(scope);

        //register element and do the parenting thing
        model.addElement(link, ID);
    }

    /**
     * Reads the four fields written by encodeGroup and passes the last two to setNameAndArgs,
     * fourth before third, before registering the element.
     */
    private void decodeComponent(StringBuffer strBuff){
        //get info for comp and process it
        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        String fullPath = nextField(strBuff);

        //get element that has parent eet
        NamedTypeNode comp = model.getElementLookup().obtainComponent(parentID);
        comp.setNameAndArgs(fullPath, path);

        //register element and do the parenting thing
        model.addElement(comp, ID);
    }

    /**
     * Reads the four fields written by encodeFrame; applyCreate sends both connector subtypes
     * here.
     */
    private void decodeConnector(StringBuffer strBuff){
       //get info for connector and process it
        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        String fullPath = nextField(strBuff);

        //get element that has parent eet
        MethodTypeNode conn = model.getElementLookup().obtainConnector(parentID);
        conn.setNameAndArgs(fullPath, path);

        //register element and do the parenting thing
        model.addElement(conn, ID);
    }

    /**
     * Reads the four fields written by encodeMarker; applyCreate sends both port subtypes here.
     */
    private void decodePort(StringBuffer strBuff){
        //get info for port and process it
        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        String fullPath = nextField(strBuff);

        //get element that has parent eet
        ParameterTypeNode port = model.getElementLookup().obtainPort(parentID);
        port.setNameAndArgs(fullPath, path);

        //register element and do the parenting thing
        model.addElement(port, ID);
    }

    /**
     * Performs the same four-field decode and registration as decodeComponent.
     */
    private void decodeComponentCopy(StringBuffer strBuff){
        //get info for comp and process it

        String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        String fullPath = nextField(strBuff);

        //get element that has parent eet
        NamedTypeNode comp = model.getElementLookup().obtainComponent(parentID);
        comp.setNameAndArgs(fullPath, path);

        //register element and do the parenting thing
        model.addElement(comp, ID);
    }

    /**
     * Performs the same four-field decode and registration as decodeConnector.
     */
    private void decodeConnectorCopy(StringBuffer strBuff){
       //get info for connector and process it
       String ID = nextField(strBuff);
        String parentID = nextField(strBuff);
        String path = nextField(strBuff);
        String fullPath = nextField(strBuff);

        //get element that has parent eet
        MethodTypeNode conn = model.getElementLookup().obtainConnector(parentID);
        conn.setNameAndArgs(fullPath, path);

        //register element and do the parenting thing
        model.addElement(conn, ID);
    }

    /**
     * Strips the subtype letter, reads the element id as the first field, then hands any remaining
     * field to one model call per subtype. Integer subtypes go through Integer.parseInt and char
     * subtypes take the first character, so malformed values throw and end the load. A subtype
     * without a case, UPDATE_RESERVED among them, is ignored.
     */
    private void applyUpdate(String data){
        //get type
        char type = data.charAt(0);
        StringBuffer strBuff = new StringBuffer(100);
        strBuff.append(data.substring(1));
        //get id of element
        String id = nextField(strBuff);
        //do through the switch
        switch(type){

        // Each case reads what one log method wrote; UPDATE_CAPTION comes from logRemoveCaption
        // and UPDATE_COMMENT from logRemoveComment.
        case UPDATE_CAPTION:
            model.setDefaultProperty(id, nextField(strBuff));
            break;
        case UPDATE_COMMENT:
            model.setMultiplicityProperty(id, nextField(strBuff));
            break;
        case UPDATE_VALUE:
            model.setVisibilityString(id, nextField(strBuff));
            break;
        case UPDATE_LABEL:
            model.setTypeNameProperty(id, nextField(strBuff));
            break;
        case UPDATE_MARK:
            model.setDocString(id, nextField(strBuff));
            break;
        case UPDATE_TAG:
            model.setRoleString(id, nextField(strBuff));
            break;
        case UPDATE_ALIGN:
            model.setTypeString(id, nextField(strBuff));
            break;
        case UPDATE_RENAME:
            model.setOwnerProperty(id, nextField(strBuff));
            break;
        // Reorder and group records end after the id, so these two cases read no further field.
        case UPDATE_REORDER:
            model.activateElement(id);
            break;
        case UPDATE_FORMAT:
            model.setFlagString(id, nextField(strBuff));
            break;
        case UPDATE_SCALE:
            // Enabled flags from logRemoveScale go to setFlagOff, while read-only flags from
            // logRemoveRotation go to setFlagOn below.
            model.setFlagOff(id, DelimitedText.parseBoolean(nextField(strBuff)));
            break;
        case UPDATE_TITLE:
            model.setBodyProperty(id, nextField(strBuff));
            break;
        case UPDATE_SIZE:
            // The value from logRemoveSize must be decimal text, or parseInt throws and the load
            // stops.
            model.setOrdinalProperty(id, Integer.parseInt(nextField(strBuff)));
            break;
        //method moved to another parent
        case UPDATE_REPARENT:
            // The second field is the new parent's id, and the next two are the name and state
            // that logReparent wrote after it.
            String parentID = nextField(strBuff);
            VSCodeMethod method = model.getElementLookup().obtainAttribute(id);
            method.setNameSilently(nextField(strBuff));
            method.setStateSilently(nextField(strBuff).charAt(0));
            // The method's name and state are set before addChildElement attaches it under
            // parentID.
            model.addChildElement(parentID, method);
            break;
        case UPDATE_UNGROUP:
            // The single extra field is the Name22 of the old parent item written by logUngroup.
            String m = nextField(strBuff);
            model.linkTarget(id, m);
            break;
        case UPDATE_ITEM:
            // Order, flag index or ticket values from logRemoveItem must be decimal text for
            // parseInt.
            model.setIntProperty(id, Integer.parseInt(nextField(strBuff)));
            break;
        case UPDATE_UNDO:
            model.setStringProperty(id, nextField(strBuff));
            break;
        case UPDATE_RELINK:
            model.setReferenceProperty(id, nextField(strBuff));
            break;
        case UPDATE_LAYER:
            // Level, index or kind values from logRemoveLayer are parsed the same way as
            // UPDATE_ITEM.
            model.setIntProperty2(id, Integer.parseInt(nextField(strBuff)));
            break;
        case UPDATE_ROTATION:
            model.setFlagOn(id, DelimitedText.parseBoolean(nextField(strBuff)));
            break;
        case UPDATE_RESTYLE:
            model.setCharValue(id, nextField(strBuff).charAt(0));
            break;
        case UPDATE_LINK:
            model.setNameProperty(id, nextField(strBuff));
            break;
        case UPDATE_GROUP:
            model.deactivateElement(id);
            break;
        case UPDATE_FONT:
            model.setTagString(id, nextField(strBuff));
            break;
        //name and full name pair
        case UPDATE_MOVE:
            // The two nextField calls run left to right, so the UML name comes before the full
            // name, as logMove wrote them.
            model.setPairProperty(id, nextField(strBuff), nextField(strBuff));
            break;
        case UPDATE_RESIZE:
            model.setQualifierProperty(id, nextField(strBuff));
            break;
        case UPDATE_STYLE:
            // Only the first character of the scope or modifier value is kept.
            model.setCharProperty(id, nextField(strBuff).charAt(0));
            break;
        default:
        }

    }

    /**
     * Reads a line written by logDelete: the first field becomes id, the second parentID, and the
     * third, when present, the type. For example "P;X;s" calls relinkElement("X", "P", 's') and
     * "P;X" calls relinkElement("X", "P", '1').
     */
    private void applyMove(String data){
        //get data to buffer
        StringBuffer strBuff = new StringBuffer(100);
        strBuff.append(data);
        //get id attribute
        String id = nextField(strBuff);

        String parentID = nextField(strBuff);
        //get type
        String str = nextField(strBuff);
        // A null third field, as in records for non-container items, is replaced with '1'.
        char type = str == null? '1' : str.charAt(0);

        //process move by default
        model.relinkElement(parentID, id, type);
    }

    /**
     * Reads a line written by logClear: the id and an optional type, so "X;s" deletes with type
     * 's' and "X" with type '1'.
     */
    private void applyRemove(String data){
        //get data to buffer
        StringBuffer strBuff = new StringBuffer(100);
        strBuff.append(data);
        //get id attribute
        String id = nextField(strBuff);

        //get type
        String str = nextField(strBuff);
        char type = str == null? '1' : str.charAt(0);

        model.deleteElement(id, type);

    }

    /**
     * Reads a line written by logConnect and calls connectElements with the second field first and
     * the first field second.
     */
    private void applyRename(String data){
        //get data to buffer
        StringBuffer strBuff = new StringBuffer(100);
        strBuff.append(data);
        //get id attribute
        String id = nextField(strBuff);

        String name = nextField(strBuff);

        model.connectElements(name, id);

    }

    /**
     * Reads a line written by logDisconnect and calls setGroupChild with the second field as
     * parent and the first as child.
     */
    private void applyReparent(String data){
        //get data to buffer
        StringBuffer strBuff = new StringBuffer(100);
        strBuff.append(data);
        //get id attribute
        String id = nextField(strBuff);

        String parentID = nextField(strBuff);

        model.setGroupChild(parentID, id);

    }

    /**
     * The whole record body after the letter is passed through without splitting on DELIM.
     */
    private void applyConnect(String data){
        //process connection
        model.finishElement(data);
    }

    /**
     * Like applyConnect, the body is passed whole to clearReference.
     */
    private void applyDisconnect(String data){
        //process disconnection
        model.clearReference(data);
    }

    /**
     * Every decoder consumes fields through this call, so successive calls on one buffer return
     * successive fields; how DELIM, escapes and an exhausted buffer are handled is up to
     * DelimitedText.readToken.
     */
    private String nextField(StringBuffer strBuff){
        //read next field from buffer
        return DelimitedText.readToken(strBuff);
    }

    /**
     * Adds given string to list of records in transaction
     */
    private void addRecord(String encoded){
        // Records keep insertion order, which is the order flush writes them and loadTransactions
        // replays them.
        pendingRecords.add(encoded);
    }

    /**
     * Marks element as changed, unless it is already marked or its relation was just inserted
     */
    void track(MemberItemContainer item, MemberItemContainer relationContainer){
        //no item nothing to add to change
        if(item == null){
            // A null item is ignored before relationContainer is touched, so a null relation is
            // accepted in that case.
            return;
        }
        //this element has been previously marked
        if(pendingObjects.contains(item)){
            // contains compares with equals, so an item equal to one already pending is not added
            // twice.
            return;
        }
        //check whether relation was just inserted
        Iterator iter = createdIds.iterator();
        // relationContainer must not be null here, since its Name22 is read without a check. For
        // example, if logChange recorded a class whose Name22 is C7, a call whose relation has
        // Name22 C7 returns without adding the item.
        String relationName = relationContainer.getName22();
        //cycle thruough inserted elements
        while(iter.hasNext()){
            //current element
            Object name = iter.next();
            //element found
            if(relationName.equals(name)){
                return;
            }

        }

        //add it to changed updates
        pendingObjects.add(item);

    }

    /**
     * Returns visual elements of transaction -- in this case elements whose appearance must be updated since they were indirectly changed
     */
    MemberItemContainer[] pending(){
        // A new array of exact size is filled in insertion order; the list itself stays until
        // reset is called.
        return (MemberItemContainer[]) pendingObjects.toArray(new MemberItemContainer[pendingObjects.size()]);
    }

    /**
     * Resets transactor -- resets marked and inserted elements
     */
    void reset(){
        // pendingRecords is left alone, so a reset between log calls and flush keeps the recorded
        // lines.
        pendingObjects.clear();
        createdIds.clear();
    }

    //field delimiter of a record
    private static final String DELIM = ";";
    //name of transaction file
    private static final String TRANSACTION_FILE_NAME = "transactionFile.txt";
    //name of the kept copy of the last transaction file
    private static final String TRANSACTION_LAST_FILE_NAME = "javatocs_last_transactionFile.txt";

    //record types
    private static final char RECORD_CREATE = 'c';
    /**
     * Record letters are the first character of each journal line and drive the switch in
     * loadTransactions.
     */
    private static final char RECORD_UPDATE = 'u';
    private static final char RECORD_MOVE = 'r';
    private static final char RECORD_REMOVE = 'd';
    private static final char RECORD_RENAME = 't';
    private static final char RECORD_REPARENT = 's';
    /**
     * RECORD_CONNECT and RECORD_DISCONNECT are read by loadTransactions, but the log methods here
     * write only create, update, move, remove, rename and reparent letters.
     */
    private static final char RECORD_CONNECT = 'x';
    private static final char RECORD_DISCONNECT = 'n';

    //specific insert branches
    private static final char CREATE_PACKAGE = 'p';
    /**
     * Create subtypes are read from the second character, after the record letter is stripped, so
     * sharing a letter with a record type causes no clash: a class creation line starts with "cc".
     */
    private static final char CREATE_CLASS = 'c';
    private static final char CREATE_FIELD = 'f';
    private static final char CREATE_METHOD = 'm';
    private static final char CREATE_ASSOCIATION = 'q';
    private static final char CREATE_GENERALIZATION = 'l';
    private static final char CREATE_DEPENDENCY = 'j';
    private static final char CREATE_SEQUENCE = 'e';
    private static final char CREATE_LINK = 'i';
    private static final char CREATE_COMPONENT = 'g';
    private static final char CREATE_CONNECTOR = 'n';
    private static final char CREATE_PORT = 'a';
    /**
     * Both of these letters are decoded like CREATE_CONNECTOR and CREATE_PORT respectively.
     */
    private static final char CREATE_CONNECTOR_ALT = 'b';
    private static final char CREATE_PORT_ALT = 'd';

    //specific update branches
    private static final char UPDATE_RESERVED = 'x';
    /**
     * Update subtypes sit in the second character of 'u' lines and are matched exactly by case, so
     * 'L' (label) and 'l' (ungroup) are separate subtypes.
     */
    private static final char UPDATE_UNDO = 'n';
    private static final char UPDATE_FORMAT = 'f';
    private static final char UPDATE_ITEM = 'm';
    private static final char UPDATE_LAYER = 'q';
    private static final char UPDATE_LINK = 't';
    private static final char UPDATE_STYLE = 'z';
    private static final char UPDATE_VALUE = 'E';
    private static final char UPDATE_FONT = 'v';
    private static final char UPDATE_ALIGN = 'a';
    private static final char UPDATE_SIZE = 'i';
    private static final char UPDATE_ROTATION = 'r';
    private static final char UPDATE_SCALE = 'g';
    private static final char UPDATE_LABEL = 'L';
    private static final char UPDATE_CAPTION = 'A';
    private static final char UPDATE_TITLE = 'h';
    private static final char UPDATE_COMMENT = 'D';
    private static final char UPDATE_TAG = 'T';
    private static final char UPDATE_MARK = 'M';
    private static final char UPDATE_MOVE = 'w';
    /**
     * The rename subtype shares 'c' with RECORD_CREATE without conflict, since it is only tested
     * after the 'u' has been removed.
     */
    private static final char UPDATE_RENAME = 'c';
    private static final char UPDATE_RESIZE = 'y';
    private static final char UPDATE_REORDER = 'e';
    private static final char UPDATE_GROUP = 'u';
    private static final char UPDATE_UNGROUP = 'l';
    private static final char UPDATE_RESTYLE = 's';
    private static final char UPDATE_REPARENT = 'j';
    private static final char UPDATE_RELINK = 'p';
    private static final int BUFFER_SIZE = 100;

}
