/*
 * Returns message text for a key from the resource bundle named by PROP_PATH. The bundle is loaded
 * only once, when the first call to getMessage or getInstance builds the single shared instance,
 * and later calls reuse that instance.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.man;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ResourceBundle;

/**
 * <p>メッセージ情報の取得を行う.</p>
 */
public final class MessageManager {
	/** インスタンス生成ロックオブジェクト */
	private volatile static Object lock = "lock";
	/** 唯一のMessageManagerクラスオブジェクト */
	private volatile static MessageManager me;
	/** リソースのバンドル */
	private ResourceBundle resource;
	/** プロパティファイルのパス */
	private static final String PROP_PATH = "jp.co.zentevex.addon.batch.soshikiupdate.resource.Message";

	/**
	 * <p>MessageManagerクラスのインスタンスを返却する</p>
	 * @return MessageManagerクラスの唯一のインスタンス
	 * @throws IOException 
	 */
	public final static MessageManager getInstance()
	throws IOException {
		// Every caller takes the lock, so at most one instance is built; if the bundle load
		// throws, me stays null and the next call tries again.
		synchronized(lock) {
			if(me == null) {
				me = new MessageManager();
			}
		}
		return me;
	}

	/**
	 * <p>コンストラクタ<p>
	 * <p>指定されたプロパティファイル「{@link #PROP_PATH}」を読み込む<p>
	 * @throws FileNotFoundException, IOException
	 */
	private MessageManager() throws FileNotFoundException, IOException {
		// 指定されたプロパティファイルを読み込む
		load();
	}

	/**
	 * <p>指定されたリソースファイルからメッセージ情報を読み込む
	 * @throws FileNotFoundException, IOException
	 */
	private void load()
	throws FileNotFoundException, IOException {
		// getBundle uses the default locale and throws MissingResourceException when no bundle
		// with this name is found.
		resource = ResourceBundle.getBundle(PROP_PATH);
	}

	/**
	 * <p>メッセージを取得する</p>
	 * @param messageKey 取得するメッセージのキー
	 * @return messageKeyに対応するメッセージ
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	public static String getMessage(String messageKey)
	throws FileNotFoundException, IOException {
		MessageManager self = getInstance();
		return self.getMessageLocal(messageKey);
	}
	
	/**
	 * <p>メッセージを取得する</p>
	 * @param messageKey 取得するメッセージのキー
	 * @return messageKeyに対応するメッセージ
	 */
	private String getMessageLocal(String messageKey) {
		String rtnStr = "";

		if((resource != null) && (messageKey != null)) {
			// getString throws MissingResourceException for a key the bundle does not contain.
			rtnStr = resource.getString(messageKey);
			if(rtnStr == null) {
				rtnStr = "";
			}
		}
		else {
			// A null key ends up here with this exception rather than an empty message.
			throw new NullPointerException(getClass().getName() + "#getMessageLocal(): resource or messageKey is null.");
		}

		return rtnStr;
	}
}
