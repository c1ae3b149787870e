/*
 * Keeps SoshikiCsvVO objects in the order they are added, backed by an untyped ArrayList. The cast
 * in get cannot fail because add accepts only SoshikiCsvVO. An index outside 0 to size()-1 makes
 * ArrayList.get throw. The iterator walks the internal list directly.
 */
package jp.co.zentevex.addon.batch.soshikiupdate.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class SoshikiCsvVOList implements Serializable
{
    private ArrayList list = new ArrayList();

    /**
     * 追加
     * @param p_soshikiCsvVO 組織CSVデータ
     */
    public void add(SoshikiCsvVO p_soshikiCsvVO)
    {
        this.list.add(p_soshikiCsvVO);
    }

    /**
     * サイズの取得
     */
    public int size(){
        return this.list.size();
    }

    /**
     * インデックスで取得
     * @param p_idx インデックス
     * @throws ArrayIndexOutOfBoundsException 
     */
    public SoshikiCsvVO get(int p_idx) throws ArrayIndexOutOfBoundsException
    {
        return (SoshikiCsvVO)this.list.get(p_idx);
    }

    /**
     * イテレータの取得
     */
    public Iterator iterator(){
        return this.list.iterator();
    }

}
