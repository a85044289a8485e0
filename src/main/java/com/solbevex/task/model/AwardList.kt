/*
 * Holds the rewards a task returns: a nullable list of award entries, each with a type and an
 * amount.
 */
package com.solbevex.task.model

/**
 * 任务奖励：awardList 中每项为一次奖励的金币数
 */
class AwardList {

    var awardList: List<Award>? = null

    class Award {
        /** 奖励类型，如 "gold" */
        var awardType: String? = null

        /** 奖励数量 */
        var awardCount: Int = 0

        override fun toString(): String = "Award(awardType=$awardType, awardCount=$awardCount)"
    }

    override fun toString(): String = "AwardList(awardList=$awardList)"
}
