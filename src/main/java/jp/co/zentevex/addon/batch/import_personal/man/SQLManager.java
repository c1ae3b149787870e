package jp.co.zentevex.addon.batch.import_personal.man;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ResourceBundle;

/**
 * Singleton over the SQL resource bundle. SQL text is looked up by id and returned exactly as
 * stored, with no escaping or parameter binding.
 */
public final class SQLManager {
    private static volatile Object lock = "lock";
    private static volatile SQLManager me;
    private ResourceBundle resource;
    private static final String PROP_PATH = "jp.co.zentevex.addon.batch.import_personal.resource.SQL";
    private static final String CONVINE_KEY = ".";
    private static final String EXTENSION = ".sql";
    
    /**
     * SQLマネージャのインスタンスを取得します。
     * @return SQLマネージャのインスタンス。
     * @throws IOException 
     */
    public static final SQLManager getInstance() throws IOException{
        // The check and the creation share one lock, so concurrent first calls load the bundle
        // only once.
        synchronized(lock) {
            if(me == null) {
                me = new SQLManager();
            }
        }
        return me;
    }
    
    /**
     * コンストラクタ。
     * @throws FileNotFoundException 
     * @throws IOException 
     */
    private SQLManager() throws FileNotFoundException, IOException{
        load();
    }
    
    /**
     * リソース読み込み。
     * @throws FileNotFoundException 
     * @throws IOException 
     */
    private void load() throws FileNotFoundException, IOException {
        resource = ResourceBundle.getBundle(PROP_PATH);
    }
    
    /**
     * SQLの取得をします。
     * @param sqlId SQLID
     * @return プロパティからダイクトに引っ張ってきたSQL文です。ここではエスケープなどはしません。
     * @throws FileNotFoundException 
     * @throws IOException 
     */
    public static String getSQL(String sqlId) throws FileNotFoundException, IOException {
        // A null sqlId raises NullPointerException. An id missing from the bundle makes
        // ResourceBundle.getString throw MissingResourceException.
        SQLManager self = getInstance();
        return self.getSQLLocal(sqlId);
    }
    
    /**
     * 引数のSQLID.sqlでファイルを生成
     * @param sqlId SQLID
     * @throws IOException 
     */
    public static void printSQL(String sqlId) throws IOException {
        // The file name is the id plus ".sql", resolved against the working directory. For
        // example, id "selectA" writes "selectA.sql".
        SQLManager self = getInstance();
        self.printSQLLocal(sqlId);
    }
    
    /**
     * 指定ファイル名でファイルを生成
     * @param sqlId SQLID
     * @param fileName ファイル名
     * @throws IOException 
     */
    public static void printSQL(String sqlId, String fileName) throws IOException {
        SQLManager self = getInstance();
        self.printSQLLocal(sqlId, fileName);
    }
    
    /**
     * FileWriterを指定してファイルを生成
     * @param sqlId SQLID
     * @param out 出力先
     * @throws IOException 
     */
    public static void printSQL(String sqlId, FileWriter out) throws IOException {
        SQLManager self = getInstance();
        self.printSQLLocal(sqlId, out);
    }
    
    /**
     * プロパティからダイクトに引っ張ってきたSQL文です。ここではエスケープなどはしません。
     * @param sqlId SQLID
     * @return SQL文
     */
    private String getSQLLocal(String sqlId) {
        if(resource == null || sqlId == null) {
            throw new NullPointerException(getClass().getName() + "#getSQLLocal(): resource or sqlId is null.");
        }
        String rtnStr = resource.getString(sqlId);
        if(rtnStr == null) {
            return "";
        }
        return rtnStr;
    }
    
    /**
     * 引数のSQLID.sqlでファイルを生成
     * @param sqlId SQLID
     * @throws IOException 
     */
     private void printSQLLocal(String sqlId) throws IOException {
        StringBuffer fileName = new StringBuffer(sqlId);
        fileName.append(EXTENSION);
        printSQLLocal(sqlId, fileName.toString());
    }
    
    /**
     * 指定ファイル名でファイルを生成
     * @param sqlId SQLID
     * @param fileName ファイル名
     * @throws IOException 
     */
    private void printSQLLocal(String sqlId, String fileName) throws IOException {
        // FileWriter creates or truncates the file before the lookup runs. If the id is missing,
        // the file is left empty.
        FileWriter out = new FileWriter(fileName);
        printSQLLocal(sqlId, out);
    }
    
    /**
     * FileWriterを指定してファイルを生成
     * @param sqlId SQLID
     * @param out 出力先
     * @throws IOException 
     */
    private void printSQLLocal(String sqlId, FileWriter out) throws IOException {
        // The SQL is fetched before anything is written. The writer is closed afterwards, so a
        // FileWriter passed in by the caller cannot be reused after this call.
        try {
            String sql = getSQL(sqlId);
            out.write(sql);
        } finally {
            out.close();
        }
    }
}
