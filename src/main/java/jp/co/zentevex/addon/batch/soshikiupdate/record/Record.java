package jp.co.zentevex.addon.batch.soshikiupdate.record;

import java.io.Serializable;

/**
 * 各INテーブルレコードを格納するインターフェース
 */
public interface Record extends Serializable{

}
