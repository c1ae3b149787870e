package jp.co.zentevex.addon.batch.soshikiupdate.ejb;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Map;

import javax.ejb.EJBObject;
import javax.naming.NamingException;

import jp.co.zentevex.addon.batch.soshikiupdate.exception.WrongArgumentException;
import jp.co.zentevex.addon.batch.soshikiupdate.vo.SoshikiCsvVOList;

/**
 * <p>
 * 組織CSVファイルをDBに新規更新削除処理を行うSession EJBです
 * </p>
 * 
 */
public interface SoshikiEditorEJB extends EJBObject {

    /**
     * 組織CSVファイルをパース後DB処理をします。
     * パース結果クラスのリストをチェックし、レコードごとのＤＢの新規更新削除処理後連鎖項目整合性チェック
     * をします。
     * @param list csvからパースしたobjectのList
     * @return 新規更新削除処理の結果
     * @exception RemoteException リモート通信に失敗した
     * @exception NamingException EJBの取得に失敗した
     * @exception IOException 入出力に関する例外が発生した
     * @exception WrongArgumentException 不正な引数が渡された
     * @exception FileNotFoundException ファイルが見つからなかった
     * @exception Exception 想定内例外が発生した
     * @exception SQLException SQLの取得に失敗した
     */
    public Map edit(SoshikiCsvVOList list) 
    throws FileNotFoundException, SQLException, NamingException, IOException, WrongArgumentException, RemoteException, Exception;
}
