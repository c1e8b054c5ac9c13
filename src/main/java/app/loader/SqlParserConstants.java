package app.loader;

/**
 * Token literal values and constants.
 */
public interface SqlParserConstants {

    /** End of File. */
    int EOF = 0;
    /** RegularExpression Id. */
    int SINGLE_LINE_COMMENT = 8;
    /** RegularExpression Id. */
    int END_COMMENT = 9;
    /** RegularExpression Id. */
    int END_COMMENT_ALT = 10;
    /** RegularExpression Id. */
    int ACTION = 12;
    /** RegularExpression Id. */
    int ACTIVE = 13;
    /** RegularExpression Id. */
    int ADD = 14;
    /** RegularExpression Id. */
    int ADMIN = 15;
    /** RegularExpression Id. */
    int AFTER = 16;
    /** RegularExpression Id. */
    int ALL = 17;
    /** RegularExpression Id. */
    int ALTER = 18;
    /** RegularExpression Id. */
    int AND = 19;
    /** RegularExpression Id. */
    int ANY = 20;
    /** RegularExpression Id. */
    int AS = 21;
    /** RegularExpression Id. */
    int ASC = 22;
    /** RegularExpression Id. */
    int ASCENDING = 23;
    /** RegularExpression Id. */
    int AT = 24;
    /** RegularExpression Id. */
    int AUTO = 25;
    /** RegularExpression Id. */
    int AUTODDL = 26;
    /** RegularExpression Id. */
    int AVG = 27;
    /** RegularExpression Id. */
    int BASED = 28;
    /** RegularExpression Id. */
    int BASENAME = 29;
    /** RegularExpression Id. */
    int BASE_NAME = 30;
    /** RegularExpression Id. */
    int BEFORE = 31;
    /** RegularExpression Id. */
    int BEGIN = 32;
    /** RegularExpression Id. */
    int BETWEEN = 33;
    /** RegularExpression Id. */
    int BLOB = 34;
    /** RegularExpression Id. */
    int BLOBEDIT = 35;
    /** RegularExpression Id. */
    int BUFFER = 36;
    /** RegularExpression Id. */
    int BY = 37;
    /** RegularExpression Id. */
    int CACHE = 38;
    /** RegularExpression Id. */
    int CASCADE = 39;
    /** RegularExpression Id. */
    int CAST = 40;
    /** RegularExpression Id. */
    int CHAR = 41;
    /** RegularExpression Id. */
    int CHARACTER = 42;
    /** RegularExpression Id. */
    int CHARACTER_LENGTH = 43;
    /** RegularExpression Id. */
    int CHAR_LENGTH = 44;
    /** RegularExpression Id. */
    int CHECK = 45;
    /** RegularExpression Id. */
    int CHECK_POINT_LEN = 46;
    /** RegularExpression Id. */
    int CHECK_POINT_LENGTH = 47;
    /** RegularExpression Id. */
    int COLLATE = 48;
    /** RegularExpression Id. */
    int COLLATION = 49;
    /** RegularExpression Id. */
    int COLUMN = 50;
    /** RegularExpression Id. */
    int COMMIT = 51;
    /** RegularExpression Id. */
    int COMMITTED = 52;
    /** RegularExpression Id. */
    int COMPILETIME = 53;
    /** RegularExpression Id. */
    int COMPUTED = 54;
    /** RegularExpression Id. */
    int CLOSE = 55;
    /** RegularExpression Id. */
    int CONDITIONAL = 56;
    /** RegularExpression Id. */
    int CONNECT = 57;
    /** RegularExpression Id. */
    int CONSTRAINT = 58;
    /** RegularExpression Id. */
    int CONTAINING = 59;
    /** RegularExpression Id. */
    int CONTINUE = 60;
    /** RegularExpression Id. */
    int COUNT = 61;
    /** RegularExpression Id. */
    int CREATE = 62;
    /** RegularExpression Id. */
    int CSTRING = 63;
    /** RegularExpression Id. */
    int CURRENT = 64;
    /** RegularExpression Id. */
    int CURRENT_DATE = 65;
    /** RegularExpression Id. */
    int CURRENT_TIME = 66;
    /** RegularExpression Id. */
    int CURRENT_TIMESTAMP = 67;
    /** RegularExpression Id. */
    int CURSOR = 68;
    /** RegularExpression Id. */
    int DATABASE = 69;
    /** RegularExpression Id. */
    int DATE = 70;
    /** RegularExpression Id. */
    int DAY = 71;
    /** RegularExpression Id. */
    int DB_KEY = 72;
    /** RegularExpression Id. */
    int DEBUG = 73;
    /** RegularExpression Id. */
    int DEC = 74;
    /** RegularExpression Id. */
    int DECIMAL = 75;
    /** RegularExpression Id. */
    int DECLARE = 76;
    /** RegularExpression Id. */
    int DEFAULT = 77;
    /** RegularExpression Id. */
    int DELETE = 78;
    /** RegularExpression Id. */
    int DESC = 79;
    /** RegularExpression Id. */
    int DESCENDING = 80;
    /** RegularExpression Id. */
    int DESCRIBE = 81;
    /** RegularExpression Id. */
    int DESCRIPTOR = 82;
    /** RegularExpression Id. */
    int DISCONNECT = 83;
    /** RegularExpression Id. */
    int DISPLAY = 84;
    /** RegularExpression Id. */
    int DISTINCT = 85;
    /** RegularExpression Id. */
    int DO = 86;
    /** RegularExpression Id. */
    int DOMAIN = 87;
    /** RegularExpression Id. */
    int DOUBLE = 88;
    /** RegularExpression Id. */
    int DROP = 89;
    /** RegularExpression Id. */
    int ECHO = 90;
    /** RegularExpression Id. */
    int EDIT = 91;
    /** RegularExpression Id. */
    int ELSE = 92;
    /** RegularExpression Id. */
    int END = 93;
    /** RegularExpression Id. */
    int ENTRY_POINT = 94;
    /** RegularExpression Id. */
    int ESCAPE = 95;
    /** RegularExpression Id. */
    int EVENT = 96;
    /** RegularExpression Id. */
    int EXCEPTION = 97;
    /** RegularExpression Id. */
    int EXECUTE = 98;
    /** RegularExpression Id. */
    int EXISTS = 99;
    /** RegularExpression Id. */
    int EXIT = 100;
    /** RegularExpression Id. */
    int EXTERN = 101;
    /** RegularExpression Id. */
    int EXTERNAL = 102;
    /** RegularExpression Id. */
    int EXTRACT = 103;
    /** RegularExpression Id. */
    int FETCH = 104;
    /** RegularExpression Id. */
    int FILE = 105;
    /** RegularExpression Id. */
    int FILTER = 106;
    /** RegularExpression Id. */
    int FLOAT = 107;
    /** RegularExpression Id. */
    int FOR = 108;
    /** RegularExpression Id. */
    int FOREIGN = 109;
    /** RegularExpression Id. */
    int FOUND = 110;
    /** RegularExpression Id. */
    int FREE_IT = 111;
    /** RegularExpression Id. */
    int FROM = 112;
    /** RegularExpression Id. */
    int FULL = 113;
    /** RegularExpression Id. */
    int FUNCTION = 114;
    /** RegularExpression Id. */
    int GDSCODE = 115;
    /** RegularExpression Id. */
    int GENERATOR = 116;
    /** RegularExpression Id. */
    int GEN_ID = 117;
    /** RegularExpression Id. */
    int GLOBAL = 118;
    /** RegularExpression Id. */
    int GOTO = 119;
    /** RegularExpression Id. */
    int GRANT = 120;
    /** RegularExpression Id. */
    int GROUP = 121;
    /** RegularExpression Id. */
    int GROUP_COMMIT_WAIT = 122;
    /** RegularExpression Id. */
    int GROUP_COMMIT_ = 123;
    /** RegularExpression Id. */
    int WAIT_TIME = 124;
    /** RegularExpression Id. */
    int HAVING = 125;
    /** RegularExpression Id. */
    int HELP = 126;
    /** RegularExpression Id. */
    int HOUR = 127;
    /** RegularExpression Id. */
    int IF = 128;
    /** RegularExpression Id. */
    int IMMEDIATE = 129;
    /** RegularExpression Id. */
    int IN = 130;
    /** RegularExpression Id. */
    int INACTIVE = 131;
    /** RegularExpression Id. */
    int INDEX = 132;
    /** RegularExpression Id. */
    int INDICATOR = 133;
    /** RegularExpression Id. */
    int INIT = 134;
    /** RegularExpression Id. */
    int INNER = 135;
    /** RegularExpression Id. */
    int INPUT = 136;
    /** RegularExpression Id. */
    int INPUT_TYPE = 137;
    /** RegularExpression Id. */
    int INSERT = 138;
    /** RegularExpression Id. */
    int INT = 139;
    /** RegularExpression Id. */
    int INTEGER = 140;
    /** RegularExpression Id. */
    int INTO = 141;
    /** RegularExpression Id. */
    int IS = 142;
    /** RegularExpression Id. */
    int ISOLATION = 143;
    /** RegularExpression Id. */
    int ISQL = 144;
    /** RegularExpression Id. */
    int JOIN = 145;
    /** RegularExpression Id. */
    int KEY = 146;
    /** RegularExpression Id. */
    int LC_MESSAGES = 147;
    /** RegularExpression Id. */
    int LC_TYPE = 148;
    /** RegularExpression Id. */
    int LEFT = 149;
    /** RegularExpression Id. */
    int LENGTH = 150;
    /** RegularExpression Id. */
    int LEV = 151;
    /** RegularExpression Id. */
    int LEVEL = 152;
    /** RegularExpression Id. */
    int LIKE = 153;
    /** RegularExpression Id. */
    int LOGFILE = 154;
    /** RegularExpression Id. */
    int LOG_BUFFER_SIZE = 155;
    /** RegularExpression Id. */
    int LOG_BUF_SIZE = 156;
    /** RegularExpression Id. */
    int LONG = 157;
    /** RegularExpression Id. */
    int MANUAL = 158;
    /** RegularExpression Id. */
    int MAX = 159;
    /** RegularExpression Id. */
    int MAXIMUM = 160;
    /** RegularExpression Id. */
    int MAXIMUM_SEGMENT = 161;
    /** RegularExpression Id. */
    int MAX_SEGMENT = 162;
    /** RegularExpression Id. */
    int MERGE = 163;
    /** RegularExpression Id. */
    int MESSAGE = 164;
    /** RegularExpression Id. */
    int MIN = 165;
    /** RegularExpression Id. */
    int MINIMUM = 166;
    /** RegularExpression Id. */
    int MINUTE = 167;
    /** RegularExpression Id. */
    int MODULE_NAME = 168;
    /** RegularExpression Id. */
    int MONTH = 169;
    /** RegularExpression Id. */
    int NAMES = 170;
    /** RegularExpression Id. */
    int NATIONAL = 171;
    /** RegularExpression Id. */
    int NATURAL = 172;
    /** RegularExpression Id. */
    int NCHAR = 173;
    /** RegularExpression Id. */
    int NO = 174;
    /** RegularExpression Id. */
    int NOAUTO = 175;
    /** RegularExpression Id. */
    int NOT = 176;
    /** RegularExpression Id. */
    int NULL = 177;
    /** RegularExpression Id. */
    int NUMERIC = 178;
    /** RegularExpression Id. */
    int NUM_LOG_BUFS = 179;
    /** RegularExpression Id. */
    int NUM_LOG_BUFFERS = 180;
    /** RegularExpression Id. */
    int OCTET_LENGTH = 181;
    /** RegularExpression Id. */
    int OF = 182;
    /** RegularExpression Id. */
    int ON = 183;
    /** RegularExpression Id. */
    int ONLY = 184;
    /** RegularExpression Id. */
    int OPEN = 185;
    /** RegularExpression Id. */
    int OPTION = 186;
    /** RegularExpression Id. */
    int OR = 187;
    /** RegularExpression Id. */
    int ORDER = 188;
    /** RegularExpression Id. */
    int OUTER = 189;
    /** RegularExpression Id. */
    int OUTPUT = 190;
    /** RegularExpression Id. */
    int OUTPUT_TYPE = 191;
    /** RegularExpression Id. */
    int OVERFLOW = 192;
    /** RegularExpression Id. */
    int PAGE = 193;
    /** RegularExpression Id. */
    int PAGELENGTH = 194;
    /** RegularExpression Id. */
    int PAGES = 195;
    /** RegularExpression Id. */
    int PAGE_SIZE = 196;
    /** RegularExpression Id. */
    int PARAMETER = 197;
    /** RegularExpression Id. */
    int PASSWORD = 198;
    /** RegularExpression Id. */
    int PLAN = 199;
    /** RegularExpression Id. */
    int POSITION = 200;
    /** RegularExpression Id. */
    int POST_EVENT = 201;
    /** RegularExpression Id. */
    int PRECISION = 202;
    /** RegularExpression Id. */
    int PREPARE = 203;
    /** RegularExpression Id. */
    int PROCEDURE = 204;
    /** RegularExpression Id. */
    int PROTECTED = 205;
    /** RegularExpression Id. */
    int PRIMARY = 206;
    /** RegularExpression Id. */
    int PRIVILEGES = 207;
    /** RegularExpression Id. */
    int PUBLIC = 208;
    /** RegularExpression Id. */
    int QUIT = 209;
    /** RegularExpression Id. */
    int RAW_PARTITIONS = 210;
    /** RegularExpression Id. */
    int RDB_DB_KEY = 211;
    /** RegularExpression Id. */
    int READ = 212;
    /** RegularExpression Id. */
    int REAL = 213;
    /** RegularExpression Id. */
    int RECORD_VERSION = 214;
    /** RegularExpression Id. */
    int REFERENCES = 215;
    /** RegularExpression Id. */
    int RELEASE = 216;
    /** RegularExpression Id. */
    int RESERV = 217;
    /** RegularExpression Id. */
    int RESERVING = 218;
    /** RegularExpression Id. */
    int RESTRICT = 219;
    /** RegularExpression Id. */
    int RETAIN = 220;
    /** RegularExpression Id. */
    int RETURN = 221;
    /** RegularExpression Id. */
    int RETURNING_VALUES = 222;
    /** RegularExpression Id. */
    int RETURNS = 223;
    /** RegularExpression Id. */
    int REVOKE = 224;
    /** RegularExpression Id. */
    int RIGHT = 225;
    /** RegularExpression Id. */
    int ROLE = 226;
    /** RegularExpression Id. */
    int ROLLBACK = 227;
    /** RegularExpression Id. */
    int RUNTIME = 228;
    /** RegularExpression Id. */
    int SCHEMA = 229;
    /** RegularExpression Id. */
    int SECOND = 230;
    /** RegularExpression Id. */
    int SEGMENT = 231;
    /** RegularExpression Id. */
    int SELECT = 232;
    /** RegularExpression Id. */
    int SET = 233;
    /** RegularExpression Id. */
    int SHADOW = 234;
    /** RegularExpression Id. */
    int SHARED = 235;
    /** RegularExpression Id. */
    int SHELL = 236;
    /** RegularExpression Id. */
    int SHOW = 237;
    /** RegularExpression Id. */
    int SINGULAR = 238;
    /** RegularExpression Id. */
    int SIZE = 239;
    /** RegularExpression Id. */
    int SMALLINT = 240;
    /** RegularExpression Id. */
    int SNAPSHOT = 241;
    /** RegularExpression Id. */
    int SOME = 242;
    /** RegularExpression Id. */
    int SORT = 243;
    /** RegularExpression Id. */
    int SQLCODE = 244;
    /** RegularExpression Id. */
    int SQLERROR = 245;
    /** RegularExpression Id. */
    int SQLWARNING = 246;
    /** RegularExpression Id. */
    int STABILITY = 247;
    /** RegularExpression Id. */
    int STARTING = 248;
    /** RegularExpression Id. */
    int STARTS = 249;
    /** RegularExpression Id. */
    int STATEMENT = 250;
    /** RegularExpression Id. */
    int STATIC = 251;
    /** RegularExpression Id. */
    int STATISTICS = 252;
    /** RegularExpression Id. */
    int SUB_TYPE = 253;
    /** RegularExpression Id. */
    int SUM = 254;
    /** RegularExpression Id. */
    int SUSPEND = 255;
    /** RegularExpression Id. */
    int TABLE = 256;
    /** RegularExpression Id. */
    int TERM = 257;
    /** RegularExpression Id. */
    int TERMINATOR = 258;
    /** RegularExpression Id. */
    int THEN = 259;
    /** RegularExpression Id. */
    int TIME = 260;
    /** RegularExpression Id. */
    int TIMESTAMP = 261;
    /** RegularExpression Id. */
    int TO = 262;
    /** RegularExpression Id. */
    int TRANSACTION = 263;
    /** RegularExpression Id. */
    int TRANSLATE = 264;
    /** RegularExpression Id. */
    int TRANSLATION = 265;
    /** RegularExpression Id. */
    int TRIGGER = 266;
    /** RegularExpression Id. */
    int TRIM = 267;
    /** RegularExpression Id. */
    int TYPE = 268;
    /** RegularExpression Id. */
    int UNCOMMITTED = 269;
    /** RegularExpression Id. */
    int UNION = 270;
    /** RegularExpression Id. */
    int UNIQUE = 271;
    /** RegularExpression Id. */
    int UPDATE = 272;
    /** RegularExpression Id. */
    int UPPER = 273;
    /** RegularExpression Id. */
    int USER = 274;
    /** RegularExpression Id. */
    int USING = 275;
    /** RegularExpression Id. */
    int VALUE = 276;
    /** RegularExpression Id. */
    int VALUES = 277;
    /** RegularExpression Id. */
    int VARCHAR = 278;
    /** RegularExpression Id. */
    int VARIABLE = 279;
    /** RegularExpression Id. */
    int VARYING = 280;
    /** RegularExpression Id. */
    int VERSION = 281;
    /** RegularExpression Id. */
    int VIEW = 282;
    /** RegularExpression Id. */
    int WAIT = 283;
    /** RegularExpression Id. */
    int WEEKDAY = 284;
    /** RegularExpression Id. */
    int WHEN = 285;
    /** RegularExpression Id. */
    int WHENEVER = 286;
    /** RegularExpression Id. */
    int WHERE = 287;
    /** RegularExpression Id. */
    int WHILE = 288;
    /** RegularExpression Id. */
    int WITH = 289;
    /** RegularExpression Id. */
    int WORK = 290;
    /** RegularExpression Id. */
    int WRITE = 291;
    /** RegularExpression Id. */
    int YEAR = 292;
    /** RegularExpression Id. */
    int YEARDAY = 293;
    /** RegularExpression Id. */
    int ALWAYS = 294;
    /** RegularExpression Id. */
    int GENERATED = 295;
    /** RegularExpression Id. */
    int COMMENT = 296;
    /** RegularExpression Id. */
    int NUMERAL = 297;
    /** RegularExpression Id. */
    int INTEGER_LITERAL = 298;
    /** RegularExpression Id. */
    int DECIMAL_LITERAL = 299;
    /** RegularExpression Id. */
    int HEX_LITERAL = 300;
    /** RegularExpression Id. */
    int OCTAL_LITERAL = 301;
    /** RegularExpression Id. */
    int FLOATING_POINT_LITERAL = 302;
    /** RegularExpression Id. */
    int DECIMAL_FLOATING_POINT_LITERAL = 303;
    /** RegularExpression Id. */
    int DECIMAL_EXPONENT = 304;
    /** RegularExpression Id. */
    int HEXADECIMAL_FLOATING_POINT_LITERAL = 305;
    /** RegularExpression Id. */
    int HEXADECIMAL_EXPONENT = 306;
    /** RegularExpression Id. */
    int SINGLE_QUOTE_STRING_LITERAL = 307;
    /** RegularExpression Id. */
    int DOUBLE_QUOTE_STRING_LITERAL = 308;
    /** RegularExpression Id. */
    int BRACKETED_STRING_LITERAL = 309;
    /** RegularExpression Id. */
    int IDENTIFIER = 310;
    /** RegularExpression Id. */
    int LETTER = 311;
    /** RegularExpression Id. */
    int PART_LETTER = 312;
    /** RegularExpression Id. */
    int LPAREN = 313;
    /** RegularExpression Id. */
    int RPAREN = 314;
    /** RegularExpression Id. */
    int SEMICOLON = 315;
    /** RegularExpression Id. */
    int COLON = 316;
    /** RegularExpression Id. */
    int COMMA = 317;
    /** RegularExpression Id. */
    int PLUS = 318;
    /** RegularExpression Id. */
    int PERCENT = 319;
    /** RegularExpression Id. */
    int MINUS = 320;
    /** RegularExpression Id. */
    int STAR = 321;
    /** RegularExpression Id. */
    int SLASH = 322;
    /** RegularExpression Id. */
    int AMP = 323;
    /** RegularExpression Id. */
    int BAR = 324;
    /** RegularExpression Id. */
    int CARET = 325;
    /** RegularExpression Id. */
    int EQ = 326;
    /** RegularExpression Id. */
    int LT = 327;
    /** RegularExpression Id. */
    int GT = 328;
    /** RegularExpression Id. */
    int LE = 329;
    /** RegularExpression Id. */
    int GE = 330;
    /** RegularExpression Id. */
    int NE = 331;
    /** RegularExpression Id. */
    int NE_ALT = 332;
    /** RegularExpression Id. */
    int NOT_GT = 333;
    /** RegularExpression Id. */
    int NOT_LT = 334;
    /** RegularExpression Id. */
    int BANG = 335;
    /** RegularExpression Id. */
    int TILDE = 336;
    /** Lexical state. */
    int EOF_ALT = 0;
    /** Lexical state. */
    int SPACE = 1;
    /** Lexical state. */
    int TAB = 2;

    /** Literal token values. */
    String[] tokenImages = {
            "<EOF>",
            "\" \"",
            "\"\\t\"",
            "\"\\n\"",
            "\"\\r\"",
            "\"\\f\"",
            "<token of kind 6>",
            "\"/*\"",
            "<SINGLE_LINE_COMMENT>",
            "\"*/\"",
            "\"*/\"",
            "<token of kind 11>",
            "\"action\"",
            "\"active\"",
            "\"add\"",
            "\"admin\"",
            "\"after\"",
            "\"all\"",
            "\"alter\"",
            "\"and\"",
            "\"any\"",
            "\"as\"",
            "\"asc\"",
            "\"ascending\"",
            "\"at\"",
            "\"auto\"",
            "\"autoddl\"",
            "\"avg\"",
            "\"based\"",
            "\"basename\"",
            "\"base_name\"",
            "\"before\"",
            "\"begin\"",
            "\"between\"",
            "\"blob\"",
            "\"blobedit\"",
            "\"buffer\"",
            "\"by\"",
            "\"cache\"",
            "\"cascade\"",
            "\"cast\"",
            "\"char\"",
            "\"character\"",
            "\"character_length\"",
            "\"char_length\"",
            "\"check\"",
            "\"check_point_len\"",
            "\"check_point_length\"",
            "\"collate\"",
            "\"collation\"",
            "\"column\"",
            "\"commit\"",
            "\"committed\"",
            "\"compiletime\"",
            "\"computed\"",
            "\"close\"",
            "\"conditional\"",
            "\"connect\"",
            "\"constraint\"",
            "\"containing\"",
            "\"continue\"",
            "\"count\"",
            "\"create\"",
            "\"cstring\"",
            "\"current\"",
            "\"current_date\"",
            "\"current_time\"",
            "\"current_timestamp\"",
            "\"cursor\"",
            "\"database\"",
            "\"date\"",
            "\"day\"",
            "\"db_key\"",
            "\"debug\"",
            "\"dec\"",
            "\"decimal\"",
            "\"declare\"",
            "\"default\"",
            "\"delete\"",
            "\"desc\"",
            "\"descending\"",
            "\"describe\"",
            "\"descriptor\"",
            "\"disconnect\"",
            "\"display\"",
            "\"distinct\"",
            "\"do\"",
            "\"domain\"",
            "\"double\"",
            "\"drop\"",
            "\"echo\"",
            "\"edit\"",
            "\"else\"",
            "\"end\"",
            "\"entry_point\"",
            "\"escape\"",
            "\"event\"",
            "\"exception\"",
            "\"execute\"",
            "\"exists\"",
            "\"exit\"",
            "\"extern\"",
            "\"external\"",
            "\"extract\"",
            "\"fetch\"",
            "\"file\"",
            "\"filter\"",
            "\"float\"",
            "\"for\"",
            "\"foreign\"",
            "\"found\"",
            "\"free_it\"",
            "\"from\"",
            "\"full\"",
            "\"function\"",
            "\"gdscode\"",
            "\"generator\"",
            "\"gen_id\"",
            "\"global\"",
            "\"goto\"",
            "\"grant\"",
            "\"group\"",
            "\"group_commit_wait\"",
            "\"group_commit_\"",
            "\"wait_time\"",
            "\"having\"",
            "\"help\"",
            "\"hour\"",
            "\"if\"",
            "\"immediate\"",
            "\"in\"",
            "\"inactive\"",
            "\"index\"",
            "\"indicator\"",
            "\"init\"",
            "\"inner\"",
            "\"input\"",
            "\"input_type\"",
            "\"insert\"",
            "\"int\"",
            "\"integer\"",
            "\"into\"",
            "\"is\"",
            "\"isolation\"",
            "\"isql\"",
            "\"join\"",
            "\"key\"",
            "\"lc_messages\"",
            "\"lc_type\"",
            "\"left\"",
            "\"length\"",
            "\"lev\"",
            "\"level\"",
            "\"like\"",
            "\"logfile\"",
            "\"log_buffer_size\"",
            "\"log_buf_size\"",
            "\"long\"",
            "\"manual\"",
            "\"max\"",
            "\"maximum\"",
            "\"maximum_segment\"",
            "\"max_segment\"",
            "\"merge\"",
            "\"message\"",
            "\"min\"",
            "\"minimum\"",
            "\"minute\"",
            "\"module_name\"",
            "\"month\"",
            "\"names\"",
            "\"national\"",
            "\"natural\"",
            "\"nchar\"",
            "\"no\"",
            "\"noauto\"",
            "\"not\"",
            "\"null\"",
            "\"numeric\"",
            "\"num_log_bufs\"",
            "\"num_log_buffers\"",
            "\"octet_length\"",
            "\"of\"",
            "\"on\"",
            "\"only\"",
            "\"open\"",
            "\"option\"",
            "\"or\"",
            "\"order\"",
            "\"outer\"",
            "\"output\"",
            "\"output_type\"",
            "\"overflow\"",
            "\"page\"",
            "\"pagelength\"",
            "\"pages\"",
            "\"page_size\"",
            "\"parameter\"",
            "\"password\"",
            "\"plan\"",
            "\"position\"",
            "\"post_event\"",
            "\"precision\"",
            "\"prepare\"",
            "\"procedure\"",
            "\"protected\"",
            "\"primary\"",
            "\"privileges\"",
            "\"public\"",
            "\"quit\"",
            "\"raw_partitions\"",
            "\"rdb$db_key\"",
            "\"read\"",
            "\"real\"",
            "\"record_version\"",
            "\"references\"",
            "\"release\"",
            "\"reserv\"",
            "\"reserving\"",
            "\"restrict\"",
            "\"retain\"",
            "\"return\"",
            "\"returning_values\"",
            "\"returns\"",
            "\"revoke\"",
            "\"right\"",
            "\"role\"",
            "\"rollback\"",
            "\"runtime\"",
            "\"schema\"",
            "\"second\"",
            "\"segment\"",
            "\"select\"",
            "\"set\"",
            "\"shadow\"",
            "\"shared\"",
            "\"shell\"",
            "\"show\"",
            "\"singular\"",
            "\"size\"",
            "\"smallint\"",
            "\"snapshot\"",
            "\"some\"",
            "\"sort\"",
            "\"sqlcode\"",
            "\"sqlerror\"",
            "\"sqlwarning\"",
            "\"stability\"",
            "\"starting\"",
            "\"starts\"",
            "\"statement\"",
            "\"static\"",
            "\"statistics\"",
            "\"sub_type\"",
            "\"sum\"",
            "\"suspend\"",
            "\"table\"",
            "\"term\"",
            "\"terminator\"",
            "\"then\"",
            "\"time\"",
            "\"timestamp\"",
            "\"to\"",
            "\"transaction\"",
            "\"translate\"",
            "\"translation\"",
            "\"trigger\"",
            "\"trim\"",
            "\"type\"",
            "\"uncommitted\"",
            "\"union\"",
            "\"unique\"",
            "\"update\"",
            "\"upper\"",
            "\"user\"",
            "\"using\"",
            "\"value\"",
            "\"values\"",
            "\"varchar\"",
            "\"variable\"",
            "\"varying\"",
            "\"version\"",
            "\"view\"",
            "\"wait\"",
            "\"weekday\"",
            "\"when\"",
            "\"whenever\"",
            "\"where\"",
            "\"while\"",
            "\"with\"",
            "\"work\"",
            "\"write\"",
            "\"year\"",
            "\"yearday\"",
            "\"always\"",
            "\"generated\"",
            "\"comment\"",
            "<NUMERAL>",
            "<INTEGER_LITERAL>",
            "<DECIMAL_LITERAL>",
            "<HEX_LITERAL>",
            "<OCTAL_LITERAL>",
            "<FLOATING_POINT_LITERAL>",
            "<DECIMAL_FLOATING_POINT_LITERAL>",
            "<DECIMAL_EXPONENT>",
            "<HEXADECIMAL_FLOATING_POINT_LITERAL>",
            "<HEXADECIMAL_EXPONENT>",
            "<SINGLE_QUOTE_STRING_LITERAL>",
            "<DOUBLE_QUOTE_STRING_LITERAL>",
            "<BRACKETED_STRING_LITERAL>",
            "<IDENTIFIER>",
            "<LETTER>",
            "<PART_LETTER>",
            "\"(\"",
            "\")\"",
            "\";\"",
            "\":\"",
            "\",\"",
            "\"+\"",
            "\"%\"",
            "\"-\"",
            "\"*\"",
            "\"/\"",
            "\"&\"",
            "\"|\"",
            "\"^\"",
            "\"=\"",
            "\"<\"",
            "\">\"",
            "\"<=\"",
            "\">=\"",
            "\"!=\"",
            "\"<>\"",
            "\"!>\"",
            "\"!<\"",
            "\"!\"",
            "\"~\"",
            "\".\"",
    };

}
