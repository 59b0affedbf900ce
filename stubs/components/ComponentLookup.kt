// Stand-in for Firebase components' container, which factories read their dependencies from.
package components

interface ComponentLookup
