// Stand-in for Compose text's keyboard action scope.
package text

class ActionScope
