package jp.co.zentevex.addon.batch.import_personal.record;

import java.io.Serializable;

/**
 * 1行（レコード）分のデータを持つインターフェース。
 * ここではレコードは何らかのオブジェクトであるものと想定する。
 */
public interface Record extends Serializable {}
