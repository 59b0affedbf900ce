// Stand-in for androidx navigation's back-stack entry.
package navigation

class RouteEntry
