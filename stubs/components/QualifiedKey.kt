// Stand-in for Firebase components' qualified key: a type under a qualifier annotation.
package components

class QualifiedKey(val qualifier: Class<*>, val type: Class<*>)
