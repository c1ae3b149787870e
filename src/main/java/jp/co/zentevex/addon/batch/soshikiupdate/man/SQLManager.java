package jp.co.zentevex.addon.batch.soshikiupdate.man;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ResourceBundle;

/**
 * <p>SQL情報の取得を行う</p>
 */
public final class SQLManager {
	/** インスタンス生成ロックオブジェクト*/
	private volatile static Object lock = "lock";
	/** 唯一のSQLManagerクラスオブジェクト */
	private volatile static SQLManager me;
	/** リソースのバンドル */
	private ResourceBundle resource;
	/** プロパティファイルのパス */
	private static final String PROP_PATH = "jp.co.zentevex.addon.batch.soshikiupdate.resource.SQL";
	/** 連結文字 */
	private static final String CONVINE_KEY = ".";
	/** ファイルの拡張子 */
	private static final String EXTENSION = ".sql";
	
	/**
	 * <p>SQLManagerクラスのインスタンスを返却する</p>
	 * @return SQLManagerクラスの唯一のインスタンス
	 * @throws IOException
	 */
	public final static SQLManager getInstance()
	throws IOException {
		// This is the same interned "lock" monitor as in MessageManager, so creation of the two
		// managers is serialized against each other.
		synchronized(lock)
		{
			// The instance is created lazily on first use. A failed bundle load leaves me null, so
			// a later call retries.
			if(me == null) {
				me = new SQLManager();
			}
		}
		return me;
	}
	/**
	 * <p>コンストラクタ</p>
	 * <p>指定されたプロパティファイル「{@link #PROP_PATH}」を読み込む</p>
	 */
	private SQLManager() 
	throws FileNotFoundException, IOException {
		// 指定されたプロパティファイルを読み込む
		load();
	}
	
	/**
	 * <p>指定されたプロパティファイルからすべての情報を読み込む</p>
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	private void load()
	throws FileNotFoundException, IOException {
		resource = ResourceBundle.getBundle(PROP_PATH);
	}
	
	/**
	 * <p>指定されたキーに対応するSQLステートメントを取得する</p>
	 * @param sqlId 取得するSQLに対応するキー
	 * @return sqlIdに対応するSQLステートメント
	 * @throws IOException 
	 * @throws FileNotFoundException 
	 */
	public static String getSQL(String sqlId) 
	throws FileNotFoundException, IOException {
		SQLManager self = getInstance();
		return self.getSQLLocal(sqlId);
	}
	
	/**
	 * <p>指定されたキーに対応するSQLステートメントをデフォルトファイルに出力する</p>
	 * @param sqlId 出力するSQLステートメントに対応するキー
	 * @throws IOException 
	 */
	public static void printSQL(String sqlId)
	throws IOException {
		SQLManager self = getInstance();
		self.printSQLLocal(sqlId);
	}
	
	/**
	 * <p>指定されたキーに対応するSQLステートメントを指定されたファイルに出力する</p>
	 * @param sqlId 出力するSQLステートメントに対応するキー
	 * @param fileName 出力ファイル名
	 * @throws IOException 
	 */
	public static void printSQL(String sqlId, String fileName)
	throws IOException {
		SQLManager self = getInstance();
		self.printSQLLocal(sqlId, fileName);
	}
	
	/**
	 * <p>指定されたキーに対応するSQLステートメントを指定されたFileWriterクラスのインスタンスに出力する</p>
	 * @param sqlId 出力するSQLステートメントに対応するキー
	 * @param out 出力先ストリーム
	 * @throws IOException 
	 */
	public static void printSQL(String sqlId, FileWriter out)
	throws IOException {
		SQLManager self = getInstance();
		self.printSQLLocal(sqlId, out);
	}
	
	/**
	 * <p>指定されたキーに対応するSQLステートメントを取得する</p>
	 * @param sqlId 取得するSQLに対応するキー
	 * @return sqlIdに対応するSQLステートメント
	 */
	private String getSQLLocal(String sqlId) {
		String rtnStr = "";

		if ((resource != null) && (sqlId != null)) {
			// An unknown sqlId throws MissingResourceException from the bundle.
			rtnStr = resource.getString(sqlId);
			if(rtnStr == null) {
				rtnStr = "";
			}
		}
		else {
			throw new NullPointerException(getClass().getName() + "#getSQLLocal(): resource or sqlId is null.");
		}
		return rtnStr;
	}
	
	/**
	 * <p>指定されたキーに対応するSQLステートメントをデフォルトファイルに出力する</p>
	 * @param sqlId 出力するSQLステートメントに対応するキー
	 * @throws IOException 
	 */
	private void printSQLLocal(String sqlId)
	throws IOException {
		StringBuffer fileName = new StringBuffer(sqlId);
		
		// The default file is named after the key and written in the working directory, e.g.
		// "selectSoshiki" is written to "selectSoshiki.sql".
		fileName.append(EXTENSION);
		
		printSQLLocal(sqlId, fileName.toString());
	}
	
	/**
	 * <p>指定されたキーに対応するSQLステートメントを指定されたファイルに出力する</p>
	 * @param sqlId 出力するSQLステートメントに対応するキー
	 * @param fileName 出力ファイル名
	 * @throws IOException 
	 */
	private void printSQLLocal(String sqlId, String fileName)
	throws IOException {
		// FileWriter replaces any existing file of that name.
		FileWriter out = new FileWriter(fileName);
		
		printSQLLocal(sqlId, out);
	}
	
	/**
	 * <p>指定されたキーに対応するSQLステートメントを指定されたFileWriterクラスのインスタンスに出力する</p>
	 * @param sqlId 出力するSQLステートメントに対応するキー
	 * @param out 出力先ストリーム
	 * @throws IOException 
	 */
	private void printSQLLocal(String sqlId, FileWriter out)
	throws IOException {
		String strSQL = "";
		
		// This goes through getSQL, so the lookup rules of getSQLLocal apply, including the
		// exception for an unknown key.
		try {
			strSQL = getSQL(sqlId);
			out.write(strSQL);
		} finally {
			// The writer is closed here, so a caller passing its own FileWriter cannot write to it
			// afterwards.
			out.close();
		}
	}
}
