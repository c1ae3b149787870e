/*
 * Lazily builds one shared InitialContext from batch.properties on the classpath and hands out
 * JNDI lookups. loadSettings reads the file as UTF-8 and lets a system property of the same name
 * replace each value in it; the result configures the context. getDataSource takes its resource
 * name from batch.datasource, and getServiceLocation looks up any name and checks its type.
 */
package jp.co.zentevex.career.learning.base;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Properties;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import jp.co.zentevex.career.util.log.Log;

/**
 * JNDIのルックアップを行うサービスロケータ（シングルトン）。<br>
 * 設定ファイル batch.properties（クラスパス上、UTF-8）の値で InitialContext を作成する。
 * 各値は同じ名前のシステムプロパティ（-D）で上書きできる。
 * 最初の getInstance() で組み込みEJBコンテナが起動する。
 */
public final class PCY_ServiceLocator {

	/** 設定ファイル名 */
	private static final String SETTINGS_FILE = "batch.properties";

	/** データソース名の設定キー */
	private static final String DATASOURCE_KEY = "batch.datasource";

	/** 唯一のインスタンス */
	private static PCY_ServiceLocator me;

	/** コンテキスト */
	private final InitialContext context;

	/** 設定値 */
	private final Properties settings;

	/**
	 * The settings serve both as the InitialContext environment and as the source of the
	 * data-source key.
	 */
	private PCY_ServiceLocator(Properties settings) throws NamingException {
		this.settings = settings;
		this.context = new InitialContext(settings);
	}

	/**
	 * インスタンスを取得する。
	 *
	 * @return サービスロケータ
	 * @throws NamingException コンテキストの作成に失敗した
	 */
	public static synchronized PCY_ServiceLocator getInstance() throws NamingException {
		// Synchronized, so only one instance is built. If loading or context creation fails, me
		// stays null and the next call tries again.
		if (me == null) {
			Log.method("", "IN", "");
			me = new PCY_ServiceLocator(loadSettings());
			Log.method("", "OUT", "");
		}
		return me;
	}

	/**
	 * データソースを取得する。
	 *
	 * @return データソース
	 * @throws NamingException ルックアップに失敗した
	 */
	public DataSource getDataSource() throws NamingException {
		// The name is "openejb:Resource/" plus the batch.datasource value. If the key is missing,
		// getProperty gives null and the name ends in "null".
		return (DataSource) context.lookup("openejb:Resource/" + settings.getProperty(DATASOURCE_KEY));
	}

	/**
	 * JNDI名でオブジェクト（EJBのホーム等）を取得する。
	 *
	 * @param jndiName JNDI名
	 * @param homeClass 取得するオブジェクトの型
	 * @return 取得したオブジェクト
	 * @throws NamingException ルックアップに失敗した
	 */
	public Object getServiceLocation(String jndiName, Class homeClass) throws NamingException {
		// Class.cast throws ClassCastException when the object is not of homeClass. The return
		// type is still Object, so callers cast again.
		return homeClass.cast(context.lookup(jndiName));
	}

	private static Properties loadSettings() throws NamingException {
		Properties prop = new Properties();
		InputStream in = null;
		try {
			in = PCY_ServiceLocator.class.getClassLoader().getResourceAsStream(SETTINGS_FILE);
			// A missing file is turned into an IOException so that the one catch below reports it.
			if (in == null) {
				throw new IOException(SETTINGS_FILE + " is not on the classpath");
			}
			prop.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			// The IOException is wrapped so getInstance only has to declare NamingException, and
			// the root cause is kept.
			NamingException ne = new NamingException(e.getMessage());
			ne.setRootCause(e);
			throw ne;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		// Only keys already in the file can be overridden; a -D property with a new key is
		// ignored.
		for (Iterator ite = prop.stringPropertyNames().iterator(); ite.hasNext();) {
			String key = (String) ite.next();
			String value = System.getProperty(key);
			if (value != null) {
				prop.setProperty(key, value);
			}
		}
		return prop;
	}
}
