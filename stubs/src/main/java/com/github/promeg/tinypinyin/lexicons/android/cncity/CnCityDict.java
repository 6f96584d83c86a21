// Stand-in for TinyPinyin's Chinese city lexicon CnCityDict (not served by any registry): place names read differently from their characters.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Chinese place names whose characters read differently there than usual (e.g. 重庆 CHONG QING,
 * 厦门 XIA MEN, 六安 LU AN).
 */
public final class CnCityDict implements PinyinDict {

    private static final String[] WORDS = {
            "重庆 CHONG QING", "厦门 XIA MEN", "蚌埠 BENG BU", "六安 LU AN", "西藏 XI ZANG", "成都 CHENG DU",
            "昌都 CHANG DU", "番禺 PAN YU", "东阿 DONG E", "单县 SHAN XIAN", "莘县 SHEN XIAN", "乐亭 LAO TING",
            "蔚县 YU XIAN", "尉氏 YU SHI", "黄陂 HUANG PI", "枞阳 ZONG YANG", "铅山 YAN SHAN", "浚县 XUN XIAN"
    };

    private static CnCityDict instance;

    private final Map<String, String[]> mapping;

    private CnCityDict() {
        Map<String, String[]> words = new HashMap<>();
        for (String entry : WORDS) {
            String[] parts = entry.split(" ");
            String[] syllables = new String[parts.length - 1];
            System.arraycopy(parts, 1, syllables, 0, syllables.length);
            words.put(parts[0], syllables);
        }
        mapping = Collections.unmodifiableMap(words);
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) {
            instance = new CnCityDict();
        }
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mapping;
    }
}
