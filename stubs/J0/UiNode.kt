// Stand-in for Compose UI's layout node: the composite key hash it carries.
package J0

class UiNode {
    @JvmField
    var compositeKeyHash = 0
}
