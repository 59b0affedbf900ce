// Stand-in for Compose layout's placement scope.
package layout

class Placement
