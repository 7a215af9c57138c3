package com.ixsanor.migiitopik.model.route

/**
 * One route of the study plan: type "route", "bonus" or "test", days of processes ("practice",
 * "evaluate", ...); status true once done.
 */
class DetailRoute2 {
    var idRoute: Int? = null
    var type: String? = null
    var kind: String? = null
    var status: Boolean? = null
    var detail: List<Day>? = null

    class Day {
        var idDay: Int? = null
        var status: Boolean? = null
        var process: List<Process>? = null
    }

    class Process {
        var idProcess: Int? = null
        var kind: String? = null
        var type: String? = null
        var status: Boolean? = null
        var practicePerDay: Int? = null
    }
}
