/*
 * Shared constants: small int codes in groups named CATEGORY, KIND, STATE and MODE; short codes in
 * groups named LEVEL and OPTION; text labels such as "Nullable" and "Visibility"; the names
 * "attribute", "operation" and "column"; and string keys such as "projectID" and
 * "notificationType". As interface fields they are implicitly public, static and final. Being
 * compile-time constants, they are inlined into the classes that use them, so changing a value
 * requires recompiling those classes. Values repeat across groups: KIND_1, STATE_1 and MODE_1 are
 * all 1, so a number alone does not tell which group it belongs to.
 */
package app.teamwork3;

public interface ModelConstants {
    /**
     * CATEGORY has no 4 and KIND has no 7, so code that walks a numeric range cannot assume every
     * number has a named constant.
     */
    int CATEGORY_1 = 0x1;
    int CATEGORY_2 = 0x2;
    int CATEGORY_3 = 0x3;
    int CATEGORY_5 = 0x5;
    int CATEGORY_6 = 0x6;
    int KIND_0 = 0x0;
    int KIND_1 = 0x1;
    int KIND_2 = 0x2;
    int KIND_3 = 0x3;
    int KIND_4 = 0x4;
    int KIND_5 = 0x5;
    int KIND_6 = 0x6;
    int KIND_8 = 0x8;
    int KIND_9 = 0x9;
    int KIND_10 = 0xA;
    int KIND_11 = 0xB;
    int KIND_12 = 0xC;
    int STATE_0 = 0x0;
    int STATE_1 = 0x1;
    int STATE_2 = 0x2;
    int STATE_3 = 0x3;
    int STATE_4 = 0x4;
    int STATE_5 = 0x5;
    int STATE_6 = 0x6;
    int STATE_7 = 0x7;

    int MODE_0 = 0x0;
    int MODE_1 = 0x1;
    int MODE_2 = 0x2;
    int MODE_3 = 0x3;
    int MODE_4 = 0x4;
    int MODE_5 = 0x5;
    int MODE_6 = 0x6;
    int MODE_7 = 0x7;
    short LEVEL_0 = 0;
    short LEVEL_1 = 1;
    short LEVEL_2 = 2;
    short LEVEL_3 = 3;
    short OPTION_0 = 0;
    short OPTION_1 = 1;
    short OPTION_2 = 2;
    short OPTION_3 = 3;
    short OPTION_4 = 4;
    short OPTION_5 = 5;
    short OPTION_6 = 6;
    String ABSTRACT_LABEL = "Abstract";
    String PRIMARY_KEY_LABEL = "Include in Primary Key";
    String FOREIGN_KEY_LABEL = "Foreign Key";
    String NULLABLE_LABEL = "Nullable";
    String TYPE_LABEL = "Type";
    String LENGTH_LABEL = "Length";
    String INITIAL_VALUE_LABEL = "Initial value";
    String VISIBILITY_LABEL = "Visibility";
    String RETURN_TYPE_LABEL = "Return type";
    String ATTRIBUTE_NAME = "attribute";
    String OPERATION_NAME = "operation";
    String COLUMN_NAME = "column";
    String PROJECT_ID_KEY = "projectID";
    String NOTIFICATION_TYPE_KEY = "notificationType";
    String SHOW_READ_KEY = "showRead";
    String START_KEY = "start";
    String COUNT_KEY = "count";
    String TOPIC_ID_KEY = "topicID";
    String CONTENT_ID_KEY = "contentID";
    String NOTIFICATION_IDS_KEY = "notificationIDs";
    String DIAGRAM_ID_KEY = "diagramID";
    String SHAPE_ID_KEY = "shapeID";
    String MODEL_ID_KEY = "modelID";
    String TITLE_KEY = "title";
    String CONTENT_KEY = "content";
    String X_KEY = "x";
    String Y_KEY = "y";
    String WATCH_KEY = "watch";
    String TW_PROJECT_ID_KEY = "twProjectID";
    String MARK_READED_KEY = "markReaded";
    String NOTIFY_USER_IDS_KEY = "notifyUserIDs";
    String SESSION_INVALID_MARKER = "__SESSION_INVALID__";
    String POST_MANIA_ACTION_TYPE_KEY = "selriTiaActionType";
}
