/*
 * Maps lowercase string keys to ad network constants and back. Each constant keeps its key in
 * type, and parse turns a key into its constant.
 */
package com.solbevex.ad.data

enum class AdType(val type: String) {

    /**
     * 头条广告
     */
    CSJ("csj"),

    /**
     * 腾讯广告
     */
    GDT("gdt"),

    /**
     * 小米广告
     */
    MI("mi"),

    MS("ms"),

    /**
     * sdk广告
     */
    AD("ad"),

    /**
     * 百度广告
     */
    BAIDU("baidu");

    companion object {

        @JvmStatic
        fun parse(type: String): AdType {
            // Matching is exact and case-sensitive, so "CSJ", an empty string or any unknown key
            // falls back to CSJ instead of failing.
            return when (type) {
                "csj" ->
                    CSJ
                "gdt" ->
                    GDT
                "baidu" ->
                    BAIDU
                "mi" ->
                    MI
                "ms" ->
                    MS
                "ad" ->
                    AD
                else -> CSJ
            }
        }
    }
}
