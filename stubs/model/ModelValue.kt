// Stand-in for a store model value (type only).
package model

class ModelValue
