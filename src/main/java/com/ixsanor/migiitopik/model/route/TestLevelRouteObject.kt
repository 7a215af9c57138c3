package com.ixsanor.migiitopik.model.route

/**
 * Result of the route's level test, handed to the route screen's callback; it carries nothing yet.
 */
class TestLevelRouteObject
