// Stand-in for TinyPinyin's Pinyin (not served by any registry): turns Chinese text into pinyin.
package com.github.promeg.pinyinhelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chinese to pinyin (uppercase, no tones, ü written V). Words of the lexicons given to
 * {@link #init} are read first, longest match first; other characters take the reading of a
 * compact table of about 400 characters, enough for the names of China's provinces and cities;
 * characters it does not know are kept as they are.
 */
public final class Pinyin {

    /** Each entry is a syllable followed by the characters read that way. */
    private static final String[] TABLE = {
            "A阿", "AN安鞍", "AO澳", "BA坝巴", "BAI白百", "BAN版", "BANG蚌", "BAO保包宝", "BEI北贝", "BEN本", "BI壁毕",
            "BIAN边", "BIE别", "BIN宾滨", "BO亳博波", "BU埠布", "CANG沧藏", "CHA察", "CHANG常昌长", "CHAO朝潮", "CHEN郴",
            "CHENG城成承", "CHI池赤", "CHONG充崇", "CHU楚滁", "CHUAN川", "CHUN春", "DA大达", "DAN丹儋郸", "DAO岛", "DE德",
            "DI地底迪", "DIAN店", "DING定顶", "DONG东", "DOU都", "DUO多", "E鄂", "EN恩", "ER尔洱", "FAN番", "FANG坊防",
            "FEI肥", "FEN汾", "FENG封峰", "FO佛", "FU抚浮福阜", "GAN感甘赣", "GANG冈岗港", "GAO高", "GONG贡", "GU古固",
            "GUAN关莞", "GUANG广", "GUI桂贵", "GUO果郭", "HA哈", "HAI海", "HAN汉邯", "HANG杭", "HAO浩", "HE合和河菏贺鹤",
            "HEI黑", "HENG衡", "HONG宏红", "HU呼湖葫", "HUA化华花", "HUAI怀淮", "HUANG皇黄", "HUI徽惠", "JI吉济鸡", "JIA佳嘉家架",
            "JIAN建", "JIANG江疆", "JIAO焦", "JIE揭界节", "JIN晋津金锦", "JING京景荆靖", "JIU九酒", "KA喀", "KAI开", "KANG康",
            "KE克", "KOU口", "KUN昆", "LA拉", "LAI来", "LAN兰", "LANG廊", "LE乐勒", "LENG楞", "LI丽犁理里", "LIAN连",
            "LIANG凉梁", "LIAO聊辽", "LIN临林", "LING岭陵", "LIU六柳", "LONG陇龙", "LOU娄", "LU泸芦鲁", "LUN伦", "LUO洛漯",
            "LV吕", "MA玛马", "MAO茂", "MEI梅眉", "MEN门", "MENG盟蒙", "MI密", "MIAN绵", "MING名明", "MU木牡", "NA纳那",
            "NAN南", "NAO淖", "NEI内", "NING宁", "NONG农", "NU怒", "PAN攀盘", "PING平萍", "PU普濮莆", "QI七齐", "QIAN潜迁黔",
            "QIN秦钦", "QING庆清青", "QIU丘", "QU区曲衢", "QUAN泉", "RAO饶", "REN仁", "RI日", "SA萨", "SAN三", "SE色",
            "SHA厦沙", "SHAN善山汕陕", "SHANG上商", "SHAO绍邵韶", "SHEN沈深神", "SHENG省", "SHI什十市施石", "SHU树", "SHUANG双",
            "SHUI水", "SHUN顺", "SHUO朔", "SI四斯", "SONG松", "SU宿肃苏", "SUI绥遂随", "TA塔", "TAI台太泰", "TAN潭",
            "TANG唐", "TAO桃", "TE特", "TIAN天田", "TIE铁", "TONG同通铜", "TOU头", "TU吐", "WAN湾", "WEI卫威尾渭潍",
            "WEN文温", "WU乌吴无梧武芜", "XI溪西锡", "XIA夏峡", "XIAN仙县咸", "XIANG乡湘襄香", "XIAO孝", "XIN信忻新", "XING兴行邢",
            "XIONG雄", "XU徐许", "XUAN宣", "YA亚雅鸭", "YAN堰岩延彦烟盐", "YANG扬阳", "YE掖", "YI义伊依宜沂益", "YIN银音",
            "YING营鹰", "YONG永", "YU余峪榆玉", "YUAN元原源远", "YUE岳", "YUN云运", "ZAO枣", "ZE则泽", "ZHAN湛", "ZHANG张漳",
            "ZHAO昭照肇", "ZHE浙", "ZHEN圳镇", "ZHENG政郑", "ZHI枝治芝", "ZHONG中忠重", "ZHOU周州洲舟", "ZHU株珠驻", "ZHUANG庄",
            "ZI子孜淄自资", "ZUI嘴", "ZUN遵", "ZUO作左"
    };

    private static final Map<Character, String> CHARACTERS = new HashMap<>();

    static {
        for (String entry : TABLE) {
            int split = 0;
            while (split < entry.length() && entry.charAt(split) < 0x80) {
                split++;
            }
            String syllable = entry.substring(0, split);
            for (int i = split; i < entry.length(); i++) {
                CHARACTERS.put(entry.charAt(i), syllable);
            }
        }
    }

    private static volatile List<PinyinDict> dicts = Collections.emptyList();

    private Pinyin() {
    }

    /**
     * Uses the lexicons of the config from now on, replacing those of an earlier init.
     */
    public static void init(Config config) {
        dicts = Collections.unmodifiableList(new ArrayList<>(config.dicts));
    }

    public static Config newConfig() {
        return new Config();
    }

    /**
     * The pinyin of each character of {@code text}, joined by {@code separator}; e.g. "重庆市"
     * with "" gives "CHONGQINGSHI" when a city lexicon is in use.
     */
    public static String toPinyin(String text, String separator) {
        List<PinyinDict> lexicons = dicts;
        StringBuilder out = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            String[] word = null;
            int wordLength = 0;
            for (PinyinDict lexicon : lexicons) {
                for (Map.Entry<String, String[]> entry : lexicon.mapping().entrySet()) {
                    String key = entry.getKey();
                    if (key.length() > wordLength && text.startsWith(key, i)) {
                        word = entry.getValue();
                        wordLength = key.length();
                    }
                }
            }
            if (word != null) {
                for (String syllable : word) {
                    append(out, syllable, separator);
                }
                i += wordLength;
            } else {
                char c = text.charAt(i);
                String syllable = CHARACTERS.get(c);
                append(out, syllable != null ? syllable : String.valueOf(c), separator);
                i++;
            }
        }
        return out.toString();
    }

    private static void append(StringBuilder out, String token, String separator) {
        if (out.length() > 0 && separator != null) {
            out.append(separator);
        }
        out.append(token);
    }

    /**
     * The lexicons to read words with.
     */
    public static final class Config {

        private final List<PinyinDict> dicts = new ArrayList<>();

        private Config() {
        }

        public Config with(PinyinDict dict) {
            if (dict != null) {
                dicts.add(dict);
            }
            return this;
        }
    }
}
