/*
 * Loads param.properties from the classpath once, during class initialisation, reading it as UTF-8
 * and copying every entry into the shared paramMapData. A missing resource is turned into an
 * IOException so it takes the same path as a read error: both are rethrown unchecked, which fails
 * initialisation, and later uses of the class then fail as well.
 */
package jp.co.zentevex.career.util.property;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * パラメータファイル（クラスパス上の param.properties、UTF-8）の読込クラス。<br>
 * 読み込んだキーと値は paramMapData に保持する。
 */
public final class ReadFile {

	/** パラメータファイル名 */
	private static final String PARAM_FILE = "param.properties";

	/** パラメータ（キー：パラメータID、値：設定値） */
	public static final Map paramMapData = new HashMap();

	static {
		Properties prop = new Properties();
		InputStream in = null;
		try {
			in = ReadFile.class.getClassLoader().getResourceAsStream(PARAM_FILE);
			if (in == null) {
				throw new IOException(PARAM_FILE + " is not on the classpath");
			}
			prop.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
		paramMapData.putAll(prop);
	}

	private ReadFile() {
	}
}
