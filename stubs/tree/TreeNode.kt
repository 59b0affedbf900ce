// Stand-in for a tree node library (not identified): a dispatcher hands a node's result to its listener.
package tree

open class TreeNode {
    fun interface Listener {
        fun onNode(node: TreeNode)
    }

    fun interface Dispatcher {
        fun dispatchResult(listener: Listener, node: TreeNode, flag: Boolean)
    }
}
