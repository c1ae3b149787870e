/*
 * Keeps PersonalProfileCsvVO records in an untyped ArrayList in the order they were added, and
 * hands them back by index, by count or through an iterator. Only add puts elements in, and it
 * accepts only PersonalProfileCsvVO, so the cast in get always holds.
 */
package jp.co.zentevex.addon.batch.import_personal.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * PersonalProfileCsvVOのArrayList
 */
public class PersonalProfileCsvVOList implements Serializable{

    /**
     * Raw list created once in the constructor, so it is never null for any instance.
     */
    private ArrayList list;

    /**
     * コンストラクタ。
     */
    public PersonalProfileCsvVOList() {

        list = new ArrayList();

    }

    /**
     * リストにVOを追加する。<BR>
     * 
     * @param vo 追加するVO 
     */
    public void add(PersonalProfileCsvVO vo) {

        list.add(vo);
        
    }

    /**
     * サイズを取得する。<BR>
     * 
     * @return リストサイズ
     */
    public int size() {

        return list.size();
        
    }

    /**
     * 指定されたインデックスのVOを返す。<BR>
     * 
     * @param index   インデックス 
     * @return        指定されたインデックスのPersonalProfileCsvVO
     * @throws        ArrayIndexOutOfBoundsException
     */
    public PersonalProfileCsvVO get(int index)
    throws ArrayIndexOutOfBoundsException {

        // An index outside 0 to size()-1 makes ArrayList.get throw IndexOutOfBoundsException.
        return (PersonalProfileCsvVO) list.get(index);
        
    }

    /**
     * イテレータを返す。<BR>
     * 
     * @return イテレータ
     */
    public Iterator iterator() {

        // This is the backing list's own iterator, so its remove() deletes from this list.
        return list.iterator();
        
    }

}
