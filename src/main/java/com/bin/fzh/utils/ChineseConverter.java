/*
 * Builds a character map once, in the static block, by pairing the two strings position by
 * position, then converts text one char at a time through that map.
 */
package com.bin.fzh.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Simplified to traditional Chinese for common characters; characters not in the table are kept.
 */
public class ChineseConverter {

	/**
	 * Each character must sit at the same index as its counterpart in TRADITIONAL; adding or
	 * removing one shifts every later pair.
	 */
	private static final String SIMPLIFIED = "爱罢办帮宝报贝备笔边变宾补财参产长场车陈称诚齿虫处传创词从达带单当党导灯敌点电东动冻斗读对队吨夺儿尔"
			+ "发饭范飞费风丰妇复该盖赶刚钢个给贡沟构购顾关观馆广归贵国过汉号红后护华话画划欢环还换会汇货获机鸡级极"
			+ "几计记际继价驾坚间见将讲奖脚觉节结进尽紧经惊镜旧举剧军开壳课块宽况来兰蓝劳乐类离礼丽连联脸练两辆疗邻"
			+ "灵领刘龙楼录陆乱论罗妈马买卖麦门们梦庙灭鸣难脑内鸟农盘贫苹齐气钱浅枪墙桥亲轻请庆穷区权劝确让热认荣软"
			+ "伞扫杀伤烧设绍声胜师诗时识实视试书输树数双说丝诉岁孙谈汤讨题体条铁听厅头图团万网为卫问温闻无务雾习戏"
			+ "细虾吓县现线乡响项写谢兴续选学压鸭亚严盐颜养样药爷业叶页医仪亿义艺忆译阴银饮应营拥优邮鱼语园员远愿约"
			+ "跃云运杂灾载赞则责择张账这针阵争证织职纸质钟种众猪专转庄装状资总组钻闽厦湾讯饺吗么饿钥锁铺虽坏脏轮骑"
			+ "驴鹅鸽蛮惯岛鲜鲤饼锅厨";

	private static final String TRADITIONAL = "愛罷辦幫寶報貝備筆邊變賓補財參產長場車陳稱誠齒蟲處傳創詞從達帶單當黨導燈敵點電東動凍鬥讀對隊噸奪兒爾"
			+ "發飯範飛費風豐婦復該蓋趕剛鋼個給貢溝構購顧關觀館廣歸貴國過漢號紅後護華話畫劃歡環還換會匯貨獲機雞級極"
			+ "幾計記際繼價駕堅間見將講獎腳覺節結進盡緊經驚鏡舊舉劇軍開殼課塊寬況來蘭藍勞樂類離禮麗連聯臉練兩輛療鄰"
			+ "靈領劉龍樓錄陸亂論羅媽馬買賣麥門們夢廟滅鳴難腦內鳥農盤貧蘋齊氣錢淺槍牆橋親輕請慶窮區權勸確讓熱認榮軟"
			+ "傘掃殺傷燒設紹聲勝師詩時識實視試書輸樹數雙說絲訴歲孫談湯討題體條鐵聽廳頭圖團萬網為衛問溫聞無務霧習戲"
			+ "細蝦嚇縣現線鄉響項寫謝興續選學壓鴨亞嚴鹽顏養樣藥爺業葉頁醫儀億義藝憶譯陰銀飲應營擁優郵魚語園員遠願約"
			+ "躍雲運雜災載贊則責擇張賬這針陣爭證織職紙質鐘種眾豬專轉莊裝狀資總組鑽閩廈灣訊餃嗎麼餓鑰鎖舖雖壞髒輪騎"
			+ "驢鵝鴿蠻慣島鮮鯉餅鍋廚";

	/**
	 * Written only in the static block and only read after that.
	 */
	private static final Map<Character, Character> TABLE = new HashMap<Character, Character>();

	static {
		// The loop runs over SIMPLIFIED's length, so TRADITIONAL must be at least as long.
		for (int i = 0; i < SIMPLIFIED.length(); i++) {
			TABLE.put(SIMPLIFIED.charAt(i), TRADITIONAL.charAt(i));
		}
	}

	public static String toTraditional(String str) {
		if (str == null) {
			// Null input gives null output.
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			// Works per UTF-16 char, so a character outside the basic plane never matches and is
			// copied as its two halves unchanged.
			Character t = TABLE.get(str.charAt(i));
			sb.append(t != null ? t : str.charAt(i));
		}
		return sb.toString();
	}

}
