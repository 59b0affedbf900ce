// Stand-in for a list element type (type only).
package model

class ListItem
