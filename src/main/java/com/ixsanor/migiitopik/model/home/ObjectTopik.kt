package com.ixsanor.migiitopik.model.home

/**
 * One TOPIK level of the dataJsonTopik.json asset: its skills ("listen", "read", "write"), each
 * with its practice kinds.
 */
class ObjectTopik {
    var types: List<TypeObject?>? = null

    class TypeObject {
        var type: String? = null
        var practiceObject: ArrayList<PracticeObject>? = null
    }

    /**
     * The progress fields are not in the asset; screens fill them from stored results.
     */
    class PracticeObject {
        var idKind: String? = null
        var titleVN: String? = null
        var titleKO: String? = null
        var isLock: Boolean? = null
        var processRecommend: Int = 0
        var totalSubQuestionDid: Int = 0
        var totalSubQuestionCorrect: Int = 0
        var totalSubQuestion: Int = 0
    }
}
