package com.ixsanor.migiitopik.model.route

/**
 * The study plan of one level and target: {"route":{"route":{"route":[DetailRoute2, ...]}}}.
 */
class RouteJSONObject {
    var route: Route? = null

    class Route {
        var route: RouteList? = null
    }

    class RouteList {
        var route: List<DetailRoute2?>? = null
    }
}
